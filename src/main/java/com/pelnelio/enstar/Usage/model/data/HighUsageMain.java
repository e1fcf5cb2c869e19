/*
 * Pairs two lists of high-usage notification entries, an incoming set and a drop-down set.
 */
package com.pelnelio.enstar.Usage.model.data;

import com.pelnelio.enstar.activity.Usage.DatasetHighUsageNotification;

import java.util.ArrayList;

public class HighUsageMain {

    /**
     * Both lists start empty rather than null, and the getters return the live lists, so adding to
     * a returned list changes this object; a setter can still store null.
     */
    ArrayList<DatasetHighUsageNotification> inComingDataset = new ArrayList<>();
    ArrayList<DatasetHighUsageNotification> dropDownData = new ArrayList<>();

    public ArrayList<DatasetHighUsageNotification> getDropDownData() {
        return dropDownData;
    }

    public ArrayList<DatasetHighUsageNotification> getInComingDataset() {
        return inComingDataset;
    }

    public void setDropDownData(ArrayList<DatasetHighUsageNotification> dropDownData) {
        this.dropDownData = dropDownData;
    }

    public void setInComingDataset(ArrayList<DatasetHighUsageNotification> inComingDataset) {
        this.inComingDataset = inComingDataset;
    }
}
