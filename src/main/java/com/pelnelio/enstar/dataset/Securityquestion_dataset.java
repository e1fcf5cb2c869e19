/*
 * Pairs a security question's identifier with its text. Both fields start as empty strings and can
 * be used directly or through the accessors.
 */
package com.pelnelio.enstar.dataset;

public class Securityquestion_dataset {

    public String QuestionId = "";
    public String Question = "";

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

}
