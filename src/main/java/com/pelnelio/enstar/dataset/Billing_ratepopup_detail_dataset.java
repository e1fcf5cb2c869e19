/*
 * Describes one row of a rate popup: a plan type, tier bounds, a range, a rate and a time window.
 * It implements Serializable and IBaseModel, so it can travel wherever those types are expected.
 * All twelve fields are public Strings that start as "". The getters and setters only read and
 * assign them, and nothing here converts any value to a number or a time.
 */
package com.pelnelio.enstar.dataset;

import com.pelnelio.enstar.application.interfaces.IBaseModel;

import java.io.Serializable;

/**
 * Serialization works because every field is a String. A new field whose type is not serializable
 * would make writing an instance fail with NotSerializableException.
 */
public class Billing_ratepopup_detail_dataset implements Serializable, IBaseModel {


    public String CurrentTime = "";
    /**
     * The time window is spread over three text fields: the start time, the end time and the
     * meridian field. This class never checks that the start comes before the end.
     */
    public String FromTime = "";
    public String HexaCode = "";
    public String PlanType = "";
    public String Range = "";
    public String RangeType = "";
    public String Rate = "";
    /**
     * The tier bounds are text, so comparing them as strings orders "10" before "9". Callers must
     * parse them to compare numerically.
     */
    public String TierFrom = "";
    public String TierName = "";
    public String TierTo = "";
    public String TimeMeridian = "";
    public String ToTime = "";

    public String getCurrentTime() {
        return CurrentTime;
    }

    public String getFromTime() {
        return FromTime;
    }

    public String getHexaCode() {
        return HexaCode;
    }

    public String getPlanType() {
        return PlanType;
    }

    public String getRange() {
        return Range;
    }

    public String getRangeType() {
        return RangeType;
    }

    public String getRate() {
        return Rate;
    }

    public String getTierFrom() {
        return TierFrom;
    }

    public String getTierName() {
        return TierName;
    }

    public String getTierTo() {
        return TierTo;
    }

    public String getTimeMeridian() {
        return TimeMeridian;
    }

    public String getToTime() {
        return ToTime;
    }

    public void setCurrentTime(String currentTime) {
        CurrentTime = currentTime;
    }

    public void setFromTime(String fromTime) {
        FromTime = fromTime;
    }

    public void setHexaCode(String hexaCode) {
        HexaCode = hexaCode;
    }

    public void setPlanType(String planType) {
        PlanType = planType;
    }

    public void setRange(String range) {
        Range = range;
    }

    public void setRangeType(String rangeType) {
        RangeType = rangeType;
    }

    public void setRate(String rate) {
        // Stores the rate text unchanged; no rounding or currency handling happens here.
        Rate = rate;
    }

    public void setTierFrom(String tierFrom) {
        TierFrom = tierFrom;
    }

    public void setTierName(String tierName) {
        TierName = tierName;
    }

    public void setTierTo(String tierTo) {
        TierTo = tierTo;
    }

    public void setTimeMeridian(String timeMeridian) {
        TimeMeridian = timeMeridian;
    }

    public void setToTime(String toTime) {
        ToTime = toTime;
    }


}
