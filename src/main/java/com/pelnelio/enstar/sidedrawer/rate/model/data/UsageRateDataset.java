/*
 * Holds one entry of the rate plan reply as plain strings, plus the bar colour already turned into
 * an int. RateParser fills each string field from the JSON key of the same name and then sets
 * Colour from HexaCode. Colour therefore matches HexaCode only when the dataset was built by the
 * parser. A dataset built any other way keeps Colour at 0 until setColour is called.
 */
package com.pelnelio.enstar.sidedrawer.rate.model.data;

import java.io.Serializable;

/**
 * One row of a utility's rate plan: an hourly rate (CurrentTime, TimeMeridian) or a tier (TierName,
 * TierFrom, TierTo), with its rate and the colour its bar is drawn in. Serializable, because the
 * list is handed to the graph fragment in its arguments.
 */
public class UsageRateDataset implements Serializable {

    /**
     * Every string field starts as the empty string, so a dataset that is never filled returns
     * empty text from its getters rather than null. The setters store whatever they are given,
     * null included.
     */
    private String PlanType = "";
    private String TierName = "";
    private String TierFrom = "";
    private String TierTo = "";
    private String Rate = "";
    private String Range = "";
    private String RangeType = "";
    private String CurrentTime = "";
    private String TimeMeridian = "";
    private String HexaCode = "";
    /**
     * The bar colour as an ARGB int, taken from HexaCode by the parser.
     */
    private int Colour;

    public String getPlanType() {
        return PlanType;
    }

    public void setPlanType(String planType) {
        PlanType = planType;
    }

    public String getTierName() {
        return TierName;
    }

    public void setTierName(String tierName) {
        TierName = tierName;
    }

    public String getTierFrom() {
        return TierFrom;
    }

    public void setTierFrom(String tierFrom) {
        TierFrom = tierFrom;
    }

    public String getTierTo() {
        return TierTo;
    }

    public void setTierTo(String tierTo) {
        TierTo = tierTo;
    }

    public String getRate() {
        return Rate;
    }

    public void setRate(String rate) {
        Rate = rate;
    }

    public String getRange() {
        return Range;
    }

    public void setRange(String range) {
        Range = range;
    }

    public String getRangeType() {
        return RangeType;
    }

    public void setRangeType(String rangeType) {
        RangeType = rangeType;
    }

    public String getCurrentTime() {
        return CurrentTime;
    }

    public void setCurrentTime(String currentTime) {
        CurrentTime = currentTime;
    }

    public String getTimeMeridian() {
        return TimeMeridian;
    }

    public void setTimeMeridian(String timeMeridian) {
        TimeMeridian = timeMeridian;
    }

    public String getHexaCode() {
        return HexaCode;
    }

    public void setHexaCode(String hexaCode) {
        HexaCode = hexaCode;
    }

    /**
     * Returns 0 until setColour is called. The parser always calls it, and uses a fallback colour
     * when HexaCode cannot be read.
     */
    public int getColour() {
        return Colour;
    }

    /**
     * Nothing here keeps this in step with HexaCode, so set both together when building a dataset
     * by hand.
     */
    public void setColour(int colour) {
        Colour = colour;
    }
}
