/*
 * Plain holder for one saved template response: template type id, response GUID, collection id and
 * value, field label and an isParent marker. There is no logic; fields start at 0 or null until
 * set.
 */
package com.pelnelio.enstar.dataset.dynamicform;

public class TemplateResponseBO {

    private int templateTypeId;
    private String responseGuId;
    private String tCollectionValue;
    private int tCollectionID;
    /**
     * Kept as an int, not a boolean; this class does not limit it to particular values.
     */
    private int isParent;
    private String fieldLabel;

    public String getFieldLabel() {
        return fieldLabel;
    }

    public int getIsParent() {
        return isParent;
    }

    public String getResponseGuId() {
        return responseGuId;
    }

    public int getTemplateTypeId() {
        return templateTypeId;
    }

    /**
     * Accessor names follow the lowercase t of the field names, so they read gettCollectionID and
     * settCollectionID.
     */
    public int gettCollectionID() {
        return tCollectionID;
    }

    public String gettCollectionValue() {
        return tCollectionValue;
    }

    public void setFieldLabel(String fieldLabel) {
        this.fieldLabel = fieldLabel;
    }

    public void setIsParent(int isParent) {
        this.isParent = isParent;
    }

    public void setResponseGuId(String responseGuId) {
        this.responseGuId = responseGuId;
    }

    public void setTemplateTypeId(int templateTypeId) {
        this.templateTypeId = templateTypeId;
    }

    public void settCollectionID(int tCollectionID) {
        this.tCollectionID = tCollectionID;
    }

    public void settCollectionValue(String tCollectionValue) {
        this.tCollectionValue = tCollectionValue;
    }
}
