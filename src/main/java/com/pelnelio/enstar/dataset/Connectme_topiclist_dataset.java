/*
 * Describes one topic entry by its id, name, type, template id and image URL. All five are strings
 * that stay null until the matching setter is called.
 */
package com.pelnelio.enstar.dataset;

import com.pelnelio.enstar.application.interfaces.IBaseModel;

/**
 * Implementing IBaseModel makes instances usable wherever that interface type is required. The
 * class itself adds nothing beyond plain accessors.
 */
public class Connectme_topiclist_dataset implements IBaseModel {
    private String topicID;
    private String imageUrl;
    private String topicName;
    private String topicType;
    private String templateId;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTopicID() {
        return topicID;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }
}
