/*
 * Wraps a list of meter entries together with a bell icon flag and the icon's color, extending
 * AppData.
 */
package com.pelnelio.enstar.Usage.model.data;

import com.pelnelio.enstar.application.data.AppData;

import java.util.List;

public class GetAllMeterDataSet extends AppData {

    /**
     * The list and the color start null and the flag starts false, so callers must null-check the
     * list and color on a fresh instance.
     */
    private List<UsageMultiMeterDataset> arrListMultiMeter = null;
    private boolean isShowBellIcon = false;
    private String highUsageBellIconColor = null;

    public List<UsageMultiMeterDataset> getArrListMultiMeter() {
        return arrListMultiMeter;
    }

    public String getHighUsageBellIconColor() {
        return highUsageBellIconColor;
    }

    public boolean isShowBellIcon() {
        return isShowBellIcon;
    }

    public void setArrListMultiMeter(List<UsageMultiMeterDataset> arrListMultiMeter) {
        this.arrListMultiMeter = arrListMultiMeter;
    }

    public void setHighUsageBellIconColor(String highUsageBellIconColor) {
        this.highUsageBellIconColor = highUsageBellIconColor;
    }

    public void setShowBellIcon(boolean showBellIcon) {
        isShowBellIcon = showBellIcon;
    }
}
