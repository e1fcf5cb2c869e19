/*
 * Describes one smart appliance with a name, an id, a URL and an active flag. The accessors come
 * before the field declarations, which Java allows because members may appear in any order.
 */
package com.pelnelio.enstar.dataset;

public class SmartHomeDataset {

    public String getSmartApplianceName() {
        return SmartApplianceName;
    }

    public void setSmartApplianceName(String smartApplianceName) {
        SmartApplianceName = smartApplianceName;
    }

    public String getSmartApplianceId() {
        return SmartApplianceId;
    }

    public void setSmartApplianceId(String smartApplianceId) {
        SmartApplianceId = smartApplianceId;
    }

    public String getURl() {
        return URl;
    }

    public void setURl(String URl) {
        this.URl = URl;
    }

    public String SmartApplianceName = "";
    public String SmartApplianceId = "";
    public String URl = "";
    /**
     * An int rather than a boolean, starting at 0. Nothing in this class limits which values may
     * be stored.
     */
    public int IsActive=0;

    public int getIsActive() {
        return IsActive;
    }

    public void setIsActive(int isActive) {
        IsActive = isActive;
    }

}
