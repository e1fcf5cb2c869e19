/*
 * Holds one tier row of a water plan: the plan name, tier, minimum and maximum volume, rate, and a
 * total. All of these are strings starting as "". The getters and setters pass values through
 * unchanged, so converting volumes or rates to numbers is left to the caller.
 */
package com.pelnelio.enstar.dataset;

public class UsagesWaterAllRateDataset {
    /**
     * Volumes and rates are stored as text, so comparing them as strings would order "10" before
     * "9". Convert them to numbers before any range or tier check.
     */
    public String  WaterPlan = "", Tier = "",MinVolume = "",MaxVolume = "",IndexRate = "",
            TotalSum = "";


    public String getIndexRate() {
        return IndexRate;
    }

    public String getMaxVolume() {
        return MaxVolume;
    }

    public String getMinVolume() {
        return MinVolume;
    }

    public String getTier() {
        return Tier;
    }

    public String getTotalSum() {
        return TotalSum;
    }

    public String getWaterPlan() {
        return WaterPlan;
    }

    public void setIndexRate(String indexRate) {
        IndexRate = indexRate;
    }

    public void setMaxVolume(String maxVolume) {
        MaxVolume = maxVolume;
    }

    public void setMinVolume(String minVolume) {
        MinVolume = minVolume;
    }

    public void setTier(String tier) {
        Tier = tier;
    }

    public void setTotalSum(String totalSum) {
        TotalSum = totalSum;
    }

    public void setWaterPlan(String waterPlan) {
        WaterPlan = waterPlan;
    }

}
