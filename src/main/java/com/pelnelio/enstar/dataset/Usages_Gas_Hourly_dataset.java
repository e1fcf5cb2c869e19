/*
 * Holds one hourly gas-usage row together with weather readings and the average and highest values
 * shown beside it. Every value is kept as a String that starts empty, so an unset field reads as
 * "" rather than null. Fields are public and are also exposed through getter and setter pairs, and
 * the setters store what they are given without parsing, trimming or checking. fromDate and toDate
 * have package access, so code outside this package reaches them only through their accessors.
 */
package com.pelnelio.enstar.dataset;

public class Usages_Gas_Hourly_dataset {
    public String UsageDate = "";

    public String getUsageDate() {
        return UsageDate;
    }

    /**
     * The parameter differs from the field only in case; renaming it to UsageDate would make the
     * assignment set the parameter to itself and leave the field unchanged.
     */
    public void setUsageDate(String usageDate) {
        UsageDate = usageDate;
    }

    public String Hourly = "";
    public String Unit = "";
    public String High_fahrenheit = "";
    public String Low_fahrenheit = "";
    public String Maxhumidity = "";
    public String Minhumidity = "";
    public String Icon = "";
    public String Icon_url = "";
    public String Avehumidity = "";
    /**
     * Kept as text rather than a boolean, so any check on it is a string comparison made by the
     * caller.
     */
    public String IsWeatherEnable = "";
    public String Average = "";
    public String Highest = "";
    /**
     * Package access only, unlike the public fields above.
     */
    String fromDate = "";
    String toDate = "";

    public String getHourly() {
        return Hourly;
    }

    public void setHourly(String hourly) {
        Hourly = hourly;

    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getHigh_fahrenheit() {
        return High_fahrenheit;
    }

    public void setHigh_fahrenheit(String high_fahrenheit) {
        High_fahrenheit = high_fahrenheit;
    }

    public String getLow_fahrenheit() {
        return Low_fahrenheit;
    }

    public void setLow_fahrenheit(String low_fahrenheit) {
        Low_fahrenheit = low_fahrenheit;
    }

    public String getMaxhumidity() {
        return Maxhumidity;
    }

    public void setMaxhumidity(String maxhumidity) {
        Maxhumidity = maxhumidity;
    }

    public String getMinhumidity() {
        return Minhumidity;
    }

    public void setMinhumidity(String minhumidity) {
        Minhumidity = minhumidity;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getIcon_url() {
        return Icon_url;
    }

    public void setIcon_url(String icon_url) {
        Icon_url = icon_url;
    }

    public String getAvehumidity() {
        return Avehumidity;
    }

    public void setAvehumidity(String avehumidity) {
        Avehumidity = avehumidity;
    }

    public String getIsWeatherEnable() {
        return IsWeatherEnable;
    }

    public void setIsWeatherEnable(String isWeatherEnable) {
        IsWeatherEnable = isWeatherEnable;
    }

    public String getAverage() {
        return Average;
    }

    public void setAverage(String average) {
        Average = average;
    }

    public String getHighest() {
        return Highest;
    }

    public void setHighest(String highest) {
        Highest = highest;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
