/*
 * Holds one parsed compare response: four series of CompareSpendingDataSet rows (current,
 * previous, utility and zip), header strings with their color codes, a decimal-place count and a
 * chart type. CompareParser fills a default-constructed instance through the setters and wraps it
 * in AppData, and readers then use the getters. The header strings start empty, so a response
 * without a header array still gives non-null values.
 */
package com.pelnelio.enstar.Compare.model.data;

import java.util.ArrayList;

public class CompareMainDataset
{
    /**
     * Each series stays null until set. CompareParser sets every one to a list, which is empty
     * when its JSON array is absent.
     */
    ArrayList<CompareSpendingDataSet> currentList,previousList,utilityList,zipList;
    String SoFar="";
    String ExpectedUsage="";
    String PeakLoad="";
    String LoadFactor="";

    String SoFarColorCode="";
    String ExpectedUsageColorCode="";
    String PeakLoadColorCode="";
    String LoadFactorColorCode="";
    /**
     * The default of 2 matches the fallback CompareParser passes to optInt, so the value is 2
     * whether the header array or just this key is missing.
     */
    int UpToDecimalPlaces=2;
    /**
     * Stays "Column" unless the response has a CompareChartType object; if that object lacks the
     * key, optString sets this to an empty string.
     */
    String ChartType="Column";

    /**
     * Keeps the given list references as they are, without copying them.
     */
    public CompareMainDataset(ArrayList<CompareSpendingDataSet> currentList,ArrayList<CompareSpendingDataSet> previousList,ArrayList<CompareSpendingDataSet> utilityList,ArrayList<CompareSpendingDataSet> zipList)
    {
        this.currentList=currentList;
        this.previousList=previousList;
        this.utilityList=utilityList;
        this.zipList=zipList;
    }
    /**
     * The explicit nulls match the field defaults, so callers must set the lists before they
     * iterate them.
     */
    public CompareMainDataset()
    {
        this.currentList=null;
        this.previousList=null;
        this.utilityList=null;
        this.zipList=null;
    }

    public String getChartType() {
        return ChartType;
    }

    public ArrayList<CompareSpendingDataSet> getCurrentList() {
        return currentList;
    }

    public String getExpectedUsage() {
        return ExpectedUsage;
    }

    public String getExpectedUsageColorCode() {
        return ExpectedUsageColorCode;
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

    public ArrayList<CompareSpendingDataSet> getPreviousList() {
        return previousList;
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

    public ArrayList<CompareSpendingDataSet> getUtilityList() {
        return utilityList;
    }

    public ArrayList<CompareSpendingDataSet> getZipList() {
        return zipList;
    }

    public void setChartType(String chartType) {
        ChartType = chartType;
    }

    public void setCurrentList(ArrayList<CompareSpendingDataSet> currentList) {
        this.currentList = currentList;
    }

    public void setExpectedUsage(String expectedUsage) {
        ExpectedUsage = expectedUsage;
    }

    public void setExpectedUsageColorCode(String expectedUsageColorCode) {
        ExpectedUsageColorCode = expectedUsageColorCode;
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

    public void setPreviousList(ArrayList<CompareSpendingDataSet> previousList) {
        this.previousList = previousList;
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

    public void setUtilityList(ArrayList<CompareSpendingDataSet> utilityList) {
        this.utilityList = utilityList;
    }

    public void setZipList(ArrayList<CompareSpendingDataSet> zipList) {
        this.zipList = zipList;
    }
}
