/*
 * Plain holder for one form field's id, type string, validation type, minimum length and entered
 * response, with accessors and no logic. ResponseValue starts as "", so reading it before any set
 * gives an empty string. The other strings start null and minimumLength starts at 0.
 */
package com.pelnelio.enstar.dataset.dynamicform;

public class SmartFormBO {
    private int FormFieldId;
    private String ValidationType;

    private String FormFiledTypeString;
    private int minimumLength;
    private String ResponseValue="";

    public void setFormFieldId(int formFieldId) {
        FormFieldId = formFieldId;
    }

    public void setFormFiledTypeString(String formFiledTypeString) {
        FormFiledTypeString = formFiledTypeString;
    }

    public void setValidationType(String validationType) {
        ValidationType = validationType;
    }

    public int getFormFieldId() {
        return FormFieldId;
    }

    public String getFormFiledTypeString() {
        return FormFiledTypeString;
    }

    public String getValidationType() {
        return ValidationType;
    }

    public int getMinimumLength() {
        return minimumLength;
    }

    /**
     * No range check is made, so zero or negative lengths are stored as given.
     */
    public void setMinimumLength(int minimumLength) {
        this.minimumLength = minimumLength;
    }

    public String getResponseValue() {
        return ResponseValue;
    }

    public void setResponseValue(String responseValue) {
        ResponseValue = responseValue;
    }
}
