/*
 * Holds one topic entry with an ID, a name and an image URL. All three are strings that start
 * empty, so the getters return "" until set, and nothing here checks or loads the URL.
 */
package com.pelnelio.enstar.dataset;

public class Problem_list_dataset {

    public String TopicId = "";

    public String TopicName = "";

    public String ImageUrl = "";

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getTopicId() {
        return TopicId;
    }

    public void setTopicId(String topicId) {
        TopicId = topicId;
    }

    public String getTopicName() {
        return TopicName;
    }

    public void setTopicName(String topicName) {
        TopicName = topicName;
    }
}
