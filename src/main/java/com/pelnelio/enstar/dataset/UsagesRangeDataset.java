/*
 * Each instance describes one usage range: a mode, a type, a usage type, and low and high bounds
 * as doubles. The power and water rates and their current-time strings are static, so they are
 * shared by every instance and every caller. Writing one of them through any setter or by direct
 * field access changes it for all readers.
 */
package com.pelnelio.enstar.dataset;

public class UsagesRangeDataset{
    public String RangeMode = "", Type = "",UsageType="";
    /**
     * Both bounds default to 0.0. The setters accept any pair of values without checking their
     * order.
     */
    public double LowRange = 0.0, HighRange = 0.0;
    /**
     * These rates are static and never initialized, so each reads 0.0 until setPowerRate or
     * setWaterRate runs.
     */
    public static double powerRate ;
    public static  double waterRate;
    /**
     * These time strings are static like the rates. They hold whatever text was last set, starting
     * from "".
     */
    public static String powerCurrentTime="", waterCurrentTime="";

    public static String getPowerCurrentTime() {
        return powerCurrentTime;
    }

    public static double getPowerRate() {
        return powerRate;
    }

    public static String getWaterCurrentTime() {
        return waterCurrentTime;
    }

    public static double getWaterRate() {
        return waterRate;
    }

    public static void setPowerCurrentTime(String powerCurrentTime) {
        UsagesRangeDataset.powerCurrentTime = powerCurrentTime;
    }

    public static void setPowerRate(double powerRate) {
        UsagesRangeDataset.powerRate = powerRate;
    }

    public static void setWaterCurrentTime(String waterCurrentTime) {
        UsagesRangeDataset.waterCurrentTime = waterCurrentTime;
    }

    public static void setWaterRate(double waterRate) {
        UsagesRangeDataset.waterRate = waterRate;
    }

    public double getHighRange() {
        return HighRange;
    }

    public double getLowRange() {
        return LowRange;
    }

    public String getRangeMode() {
        return RangeMode;
    }

    public String getType() {
        return Type;
    }

    public String getUsageType() {
        return UsageType;
    }

    public void setHighRange(double highRange) {
        HighRange = highRange;
    }

    public void setLowRange(double lowRange) {
        LowRange = lowRange;
    }

    public void setRangeMode(String rangeMode) {
        RangeMode = rangeMode;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setUsageType(String usageType) {
        UsageType = usageType;
    }
}
