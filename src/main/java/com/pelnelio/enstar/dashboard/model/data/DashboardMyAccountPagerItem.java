/*
 * Holds one account's usage figures as Serializable strings with paired color codes, plus
 * decimal-place and loading state. Values go in and come out unchanged through the setters and
 * getters; nothing here parses, validates or links the figures. Only usageType and
 * isMeterProgressLoaded have explicit defaults, and every other field starts at Java's default
 * value.
 */
package com.pelnelio.enstar.dashboard.model.data;

import java.io.Serializable;

public class DashboardMyAccountPagerItem implements Serializable {

    private String Average;
    /**
     * Each figure (Average, SoFar, LoadFactor, PeakLoad, ExpectedUsage, Highest) has its own
     * ColorCode string. The two are set separately, so a figure and its color can fall out of
     * step.
     */
    private String AverageColorCode;
    private String SoFarColorCode;
    private String LoadFactor;
    private String LoadFactorColorCode;
    private String PeakLoad;
    private String PeakLoadColorCode;
    private String ExpectedUsage;
    private String ExpectedUsageColorCode;
    private String Highest;
    private String HighestColorCode;
    /**
     * There is no range check, so a negative or very large count is kept as given. An unset value
     * reads as 0.
     */
    private int UpToDecimalPlaces;
    private String SoFar;
    private int Skey;
    private String AccountNumber;
    /**
     * Defaults to false. It is read through getIsOnlyAMI and written through setIsOnlyAMI.
     */
    private boolean IsOnlyAMI;
    private String UsageDate;

    /**
     * These three strings name the usage types, but setUsageType accepts any string, including
     * null.
     */
    public static final String GAS_USAGE_TYPE="GasUsage";
    public static final String POWER_USAGE_TYPE="PowerUsage";
    public static final String WATER_USAGE_TYPE="WaterUsage";
    /**
     * Starts false for each new instance and changes only through setMeterProgressLoaded.
     */
    private  boolean isMeterProgressLoaded=false;
    /**
     * The literal equals POWER_USAGE_TYPE but is not tied to it, so changing that constant leaves
     * this default as "PowerUsage".
     */
    private String usageType="PowerUsage";

    public String getAccountNumber() {
        return AccountNumber;
    }

    public String getAverage() {
        return Average;
    }

    public String getAverageColorCode() {
        return AverageColorCode;
    }

    public String getExpectedUsage() {
        return ExpectedUsage;
    }

    public String getExpectedUsageColorCode() {
        return ExpectedUsageColorCode;
    }

    public String getHighest() {
        return Highest;
    }

    public String getHighestColorCode() {
        return HighestColorCode;
    }

    public boolean getIsOnlyAMI() {
        return IsOnlyAMI;
    }

    public String getLoadFactor() {
        return LoadFactor;
    }

    public String getLoadFactorColorCode() {
        return LoadFactorColorCode;
    }

    public String getPeakLoad() {
        return PeakLoad;
    }

    public String getPeakLoadColorCode() {
        return PeakLoadColorCode;
    }

    public int getSkey() {
        return Skey;
    }

    public String getSoFar() {
        return SoFar;
    }

    public String getSoFarColorCode() {
        return SoFarColorCode;
    }

    public int getUpToDecimalPlaces() {
        return UpToDecimalPlaces;
    }

    /**
     * The date is held as a plain string, and no format is checked here.
     */
    public String getUsageDate() {
        return UsageDate;
    }

    /**
     * Setters take camel-case parameters and assign them to the capitalized fields of the same
     * name, as in AccountNumber = accountNumber.
     */
    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public void setAverage(String average) {
        Average = average;
    }

    public void setAverageColorCode(String averageColorCode) {
        AverageColorCode = averageColorCode;
    }

    public void setExpectedUsage(String expectedUsage) {
        ExpectedUsage = expectedUsage;
    }

    public void setExpectedUsageColorCode(String expectedUsageColorCode) {
        ExpectedUsageColorCode = expectedUsageColorCode;
    }

    public void setHighest(String highest) {
        Highest = highest;
    }

    public void setHighestColorCode(String highestColorCode) {
        HighestColorCode = highestColorCode;
    }

    public void setIsOnlyAMI(boolean isOnlyAMI) {
        IsOnlyAMI = isOnlyAMI;
    }

    public void setLoadFactor(String loadFactor) {
        LoadFactor = loadFactor;
    }

    public void setLoadFactorColorCode(String loadFactorColorCode) {
        LoadFactorColorCode = loadFactorColorCode;
    }

    public void setPeakLoad(String peakLoad) {
        PeakLoad = peakLoad;
    }

    public void setPeakLoadColorCode(String peakLoadColorCode) {
        PeakLoadColorCode = peakLoadColorCode;
    }

    public void setSkey(int skey) {
        Skey = skey;
    }

    public void setSoFar(String soFar) {
        SoFar = soFar;
    }

    public void setSoFarColorCode(String soFarColorCode) {
        SoFarColorCode = soFarColorCode;
    }

    public void setUpToDecimalPlaces(int upToDecimalPlaces) {
        UpToDecimalPlaces = upToDecimalPlaces;
    }

    public void setUsageDate(String usageDate) {
        UsageDate = usageDate;
    }

    public void setMeterProgressLoaded(boolean meterProgressLoaded) {
        isMeterProgressLoaded = meterProgressLoaded;
    }

    public boolean isMeterProgressLoaded() {
        return isMeterProgressLoaded;
    }

    public String getUsageType() {
        return usageType;
    }

    public void setUsageType(String usageType) {
        this.usageType = usageType;
    }
}
