/*
 * Collects a full usage view: a list of chart points, the location and weather date range, summary
 * figures for a period, and the colors used to draw them. Summary values such as soFar, peakLoad
 * and average are text set from outside and are not derived from the chart list. The two can
 * therefore disagree unless the caller keeps them in step.
 */
package com.pelnelio.enstar.Usage.model.data;

import java.util.ArrayList;

public class UsageDataset {

    /**
     * Unlike the string fields, the chart list has no initializer and reads null until set, and
     * the setter keeps the given list rather than a copy.
     */
    ArrayList<UsageChartDataSet> usageChartDataSets;

    /**
     * Location and weather fields start as "", so unset values read as blank rather than null.
     */
    String cityName = "";
    String stateName = "";
    String countryName = "";

    String weatherFromData = "";
    String weatherToDate = "";
    String zipCode = "";

    /**
     * Period bounds and summary figures are strings, so ordering fromDate before toDate and any
     * numeric work need parsing by the caller.
     */
    String fromDate = "";
    String toDate = "";
    String soFar = "";
    String expectedUsage = "";
    String peakLoad = "";
    String loadFactor = "";
    String average = "";

    String highest = "";

    /**
     * Each summary figure has a matching color code that defaults to the hex RGB string "#000000",
     * so an unset color still holds a valid hex color rather than "" or null.
     */
    String soFarColorCode = "#000000";
    String expectedUsageColorCode = "#000000";
    /**
     * PeakLoadColorCode is capitalized unlike its neighbors, but its accessors are still
     * getPeakLoadColorCode and setPeakLoadColorCode.
     */
    String PeakLoadColorCode = "#000000";
    String loadFactorColorCode = "#000000";
    String averageColorCode = "#000000";
    String highestColorCode = "#000000";
    /**
     * Defaults to 2, but the class only stores it and applies no rounding to the string figures.
     */
    int UpToDecimalPlaces = 2;
    /**
     * The low, mid and high colors share the same black default as the figure colors, and so do
     * the water allocation and solar generation colors.
     */
    String lowColor = "#000000";
    String midColor = "#000000";
    String highColor = "#000000";
    String waterAllocationColor = "#000000";
    String solarGenerationColor = "#000000";

    public String getAverage() {
        return average;
    }

    public String getAverageColorCode() {
        return averageColorCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getExpectedUsage() {
        return expectedUsage;
    }

    public String getExpectedUsageColorCode() {
        return expectedUsageColorCode;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getHighColor() {
        return highColor;
    }

    public String getHighest() {
        return highest;
    }

    public String getHighestColorCode() {
        return highestColorCode;
    }

    public String getLoadFactor() {
        return loadFactor;
    }

    public String getLoadFactorColorCode() {
        return loadFactorColorCode;
    }

    public String getLowColor() {
        return lowColor;
    }

    public String getMidColor() {
        return midColor;
    }

    public String getPeakLoad() {
        return peakLoad;
    }

    public String getPeakLoadColorCode() {
        return PeakLoadColorCode;
    }

    public String getSoFar() {
        return soFar;
    }

    public String getSoFarColorCode() {
        return soFarColorCode;
    }

    public String getSolarGenerationColor() {
        return solarGenerationColor;
    }

    public String getStateName() {
        return stateName;
    }

    public String getToDate() {
        return toDate;
    }

    public int getUpToDecimalPlaces() {
        return UpToDecimalPlaces;
    }

    public ArrayList<UsageChartDataSet> getUsageChartDataSets() {
        return usageChartDataSets;
    }

    public String getWaterAllocationColor() {
        return waterAllocationColor;
    }

    /**
     * The getter and setter keep the field's own spelling, weatherFromData, while the end bound is
     * weatherToDate.
     */
    public String getWeatherFromData() {
        return weatherFromData;
    }

    public String getWeatherToDate() {
        return weatherToDate;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public void setAverageColorCode(String averageColorCode) {
        this.averageColorCode = averageColorCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setExpectedUsage(String expectedUsage) {
        this.expectedUsage = expectedUsage;
    }

    public void setExpectedUsageColorCode(String expectedUsageColorCode) {
        this.expectedUsageColorCode = expectedUsageColorCode;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setHighColor(String highColor) {
        this.highColor = highColor;
    }

    public void setHighest(String highest) {
        this.highest = highest;
    }

    public void setHighestColorCode(String highestColorCode) {
        this.highestColorCode = highestColorCode;
    }

    public void setLoadFactor(String loadFactor) {
        this.loadFactor = loadFactor;
    }

    public void setLoadFactorColorCode(String loadFactorColorCode) {
        this.loadFactorColorCode = loadFactorColorCode;
    }

    public void setLowColor(String lowColor) {
        this.lowColor = lowColor;
    }

    public void setMidColor(String midColor) {
        this.midColor = midColor;
    }

    public void setPeakLoad(String peakLoad) {
        this.peakLoad = peakLoad;
    }

    /**
     * Assigns without this because the parameter differs from the field only by case.
     */
    public void setPeakLoadColorCode(String peakLoadColorCode) {
        PeakLoadColorCode = peakLoadColorCode;
    }

    public void setSoFar(String soFar) {
        this.soFar = soFar;
    }

    public void setSoFarColorCode(String soFarColorCode) {
        this.soFarColorCode = soFarColorCode;
    }

    public void setSolarGenerationColor(String solarGenerationColor) {
        this.solarGenerationColor = solarGenerationColor;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    /**
     * Accepts any int, including zero or negatives, with no range check.
     */
    public void setUpToDecimalPlaces(int upToDecimalPlaces) {
        UpToDecimalPlaces = upToDecimalPlaces;
    }

    /**
     * Stores the reference as given, so a caller that later changes its list changes this dataset
     * too, and passing null restores the unset state.
     */
    public void setUsageChartDataSets(ArrayList<UsageChartDataSet> usageChartDataSets) {
        this.usageChartDataSets = usageChartDataSets;
    }

    public void setWaterAllocationColor(String waterAllocationColor) {
        this.waterAllocationColor = waterAllocationColor;
    }

    public void setWeatherFromData(String weatherFromData) {
        this.weatherFromData = weatherFromData;
    }

    public void setWeatherToDate(String weatherToDate) {
        this.weatherToDate = weatherToDate;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
