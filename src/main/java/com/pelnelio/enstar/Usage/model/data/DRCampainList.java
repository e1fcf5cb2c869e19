/*
 * Models one selectable campaign entry, an id and a name plus a selection flag, on top of AppData.
 */
package com.pelnelio.enstar.Usage.model.data;

import com.pelnelio.enstar.application.data.AppData;

public class DRCampainList extends AppData {

    /**
     * Id and name start as empty strings, so getters return "" rather than null before any setter
     * runs, and isSelected starts false.
     */
    private String CampaignId = "";

    private String CampaignName = "";

    private boolean isSelected;

    public String getCampaignId() {
        return CampaignId;
    }

    public String getCampaignName() {
        return CampaignName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCampaignId(String campaignId) {
        CampaignId = campaignId;
    }

    public void setCampaignName(String campaignName) {
        CampaignName = campaignName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
