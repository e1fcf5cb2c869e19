/*
 * Pairs a security question's id with its text, extending AppData. Both private Strings are null
 * until set, and the accessors pass values through unchanged.
 */
package com.pelnelio.enstar.myaccount.model.data;

import com.pelnelio.enstar.application.data.AppData;

public class Securityquestion_dataset extends AppData {
    private String QuestionId,Question;

    public String getQuestion() {
        return Question;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }


}
