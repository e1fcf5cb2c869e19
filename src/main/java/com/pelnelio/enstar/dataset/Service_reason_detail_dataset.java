/*
 * Describes one service-request reason with an id, a display name, an image URL and a template id.
 * All four fields are private with no initializer, so each getter returns null until its setter
 * runs.
 */
package com.pelnelio.enstar.dataset;

import com.pelnelio.enstar.application.interfaces.IBaseModel;

public class Service_reason_detail_dataset implements IBaseModel {

    private String ReasonId;
    private String ReasonName;
    private String ImageUrl;
    private String templateID;

    public String getReasonId() {
        return ReasonId;
    }

    public void setReasonId(String reasonId) {
        ReasonId = reasonId;
    }

    public String getReasonName() {
        return ReasonName;
    }

    public void setReasonName(String reasonName) {
        ReasonName = reasonName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getTemplateID() {
        return templateID;
    }

    /**
     * this. is needed because the parameter shadows the field.
     */
    public void setTemplateID(String templateID) {
        this.templateID = templateID;
    }
}
