/*
 * Holds one row of seasonal usage figures: season ID and name, usage, generation date and value, a
 * month date, year, average, highest, demand and a from/to date range. Every value is a string
 * that starts as "", so getters return "" until set, and numeric fields must be parsed by the
 * caller.
 */
package com.pelnelio.enstar.dataset;

public class NetUsageSeasonaldataset {



    public String SeasonID = "";
    public String SeasonName = "";
    public String UsageValue = "";
    public String GenerationDate = "";
    public String GenerationValue = "";
    public String MonthUsageDate = "";
    public String Year = "";
    /**
     * Average and Highest are stored as given, and nothing here computes them from UsageValue.
     */
    public String Average = "";
    public String Highest = "";
    public String DemandValue = "";




    public String getAverage() {
        return Average;
    }

    public String getDemandValue() {
        return DemandValue;
    }

    /**
     * fromDate and toDate are declared at the end of the class and are package-private, unlike the
     * public fields above, and they also start as "".
     */
    public String getFromDate() {
        return fromDate;
    }

    public String getGenerationDate() {
        return GenerationDate;
    }

    public String getGenerationValue() {
        return GenerationValue;
    }

    public String getHighest() {
        return Highest;
    }

    public String getMonthUsageDate() {
        return MonthUsageDate;
    }

    public String getSeasonID() {
        return SeasonID;
    }

    public String getSeasonName() {
        return SeasonName;
    }

    public String getToDate() {
        return toDate;
    }

    public String getUsageValue() {
        return UsageValue;
    }

    public String getYear() {
        return Year;
    }

    public void setAverage(String average) {
        Average = average;
    }

    public void setDemandValue(String demandValue) {
        DemandValue = demandValue;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setGenerationDate(String generationDate) {
        GenerationDate = generationDate;
    }

    public void setGenerationValue(String generationValue) {
        GenerationValue = generationValue;
    }

    public void setHighest(String highest) {
        Highest = highest;
    }

    public void setMonthUsageDate(String monthUsageDate) {
        MonthUsageDate = monthUsageDate;
    }

    public void setSeasonID(String seasonID) {
        SeasonID = seasonID;
    }

    public void setSeasonName(String seasonName) {
        SeasonName = seasonName;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setUsageValue(String usageValue) {
        UsageValue = usageValue;
    }

    public void setYear(String year) {
        Year = year;
    }

    /**
     * These package-private range bounds back getFromDate and getToDate, so code in other packages
     * must go through those accessors.
     */
    String fromDate="";
            String toDate = "";

}
