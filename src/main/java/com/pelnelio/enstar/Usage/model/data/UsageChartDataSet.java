/*
 * Holds one point of a usage chart as strings: time labels, usage, demand and generation values
 * with their color codes, and the chart's date range. Every field starts as "", so getters never
 * return null unless a setter was given null. setMonth is the only setter that transforms its
 * input.
 */
package com.pelnelio.enstar.Usage.model.data;

public class UsageChartDataSet {

    /**
     * Fields are package-private, so classes in the same package can assign month directly and
     * skip the name conversion in setMonth.
     */
    String month = "";
    String year = "";
    String hourly = "";
    String usageDate = "";
    /**
     * dateOfReading and weatherUsageDate are date strings kept apart from usageDate; this class
     * never relates or parses them.
     */
    String dateOfReading = "";
    String usageValue = "";
    String demandValue = "";
    /**
     * Each color code sits beside the value it styles: usageColorCode for usageValue,
     * demandColorCode for demandValue and gnerationValueColorCode for generationValue.
     */
    String usageColorCode = "";
    String weatherUsageDate = "";
    String demandColorCode = "";
    /**
     * chartFromDate and chartToDate carry the whole chart's range on each point and are stored as
     * given with no format check.
     */
    String chartFromDate = "";
    String chartToDate = "";
    String SeasonName = "";
    String GenerationDate = "";
    String generationValue = "";
    String gnerationValueColorCode = "";

    public String getChartFromDate() {
        return chartFromDate;
    }

    public String getChartToDate() {
        return chartToDate;
    }

    public String getDateOfReading() {
        return dateOfReading;
    }

    public String getDemandColorCode() {
        return demandColorCode;
    }

    public String getDemandValue() {
        return demandValue;
    }

    public String getGenerationDate() {
        return GenerationDate;
    }

    public String getGenerationValue() {
        return generationValue;
    }

    public String getGnerationValueColorCode() {
        return gnerationValueColorCode;
    }

    public String getHourly() {
        return hourly;
    }

    public String getMonth() {
        return month;
    }

    public String getSeasonName() {
        return SeasonName;
    }

    public String getUsageColorCode() {
        return usageColorCode;
    }

    public String getUsageDate() {
        return usageDate;
    }

    public String getUsageValue() {
        return usageValue;
    }

    public String getWeatherUsageDate() {
        return weatherUsageDate;
    }

    public String getYear() {
        return year;
    }

    public void setChartFromDate(String chartFromDate) {
        this.chartFromDate = chartFromDate;
    }

    public void setChartToDate(String chartToDate) {
        this.chartToDate = chartToDate;
    }

    public void setDateOfReading(String dateOfReading) {
        this.dateOfReading = dateOfReading;
    }

    public void setDemandColorCode(String demandColorCode) {
        this.demandColorCode = demandColorCode;
    }

    public void setDemandValue(String demandValue) {
        this.demandValue = demandValue;
    }

    public void setGenerationDate(String generationDate) {
        GenerationDate = generationDate;
    }

    public void setGenerationValue(String generationValue) {
        this.generationValue = generationValue;
    }

    public void setGnerationValueColorCode(String gnerationValueColorCode) {
        this.gnerationValueColorCode = gnerationValueColorCode;
    }

    public void setHourly(String hourly) {
        this.hourly = hourly;
    }

    public void setMonth(String month) {
        // Only the exact strings "1" to "12" map to short names, because equalsIgnoreCase on
        // digits is plain equality: "3" becomes "Mar", but "03" or " 3" match no branch. A null
        // month throws NullPointerException here before anything is stored.
        if (month.equalsIgnoreCase("1")) {
            month = "Jan";
        } else if (month.equalsIgnoreCase("2")) {
            month = "Feb";
        } else if (month.equalsIgnoreCase("3")) {
            month = "Mar";
        } else if (month.equalsIgnoreCase("4")) {
            month = "Apr";
        } else if (month.equalsIgnoreCase("5")) {
            month = "May";
        } else if (month.equalsIgnoreCase("6")) {
            month = "Jun";
        } else if (month.equalsIgnoreCase("7")) {
            month = "Jul";
        } else if (month.equalsIgnoreCase("8")) {
            month = "Aug";
        } else if (month.equalsIgnoreCase("9")) {
            month = "Sep";
        } else if (month.equalsIgnoreCase("10")) {
            month = "Oct";
        } else if (month.equalsIgnoreCase("11")) {
            month = "Nov";
        } else if (month.equalsIgnoreCase("12")) {
            month = "Dec";
        }
        // Assigns the possibly replaced parameter, so unmatched input such as "13" or "" is stored
        // as it is.
        this.month = month;
    }

    public void setSeasonName(String seasonName) {
        SeasonName = seasonName;
    }

    public void setUsageColorCode(String usageColorCode) {
        this.usageColorCode = usageColorCode;
    }

    public void setUsageDate(String usageDate) {
        this.usageDate = usageDate;
    }

    public void setUsageValue(String usageValue) {
        this.usageValue = usageValue;
    }

    public void setWeatherUsageDate(String weatherUsageDate) {
        this.weatherUsageDate = weatherUsageDate;
    }

    /**
     * Year is stored as given and, unlike month, gets no conversion.
     */
    public void setYear(String year) {
        this.year = year;
    }
}
