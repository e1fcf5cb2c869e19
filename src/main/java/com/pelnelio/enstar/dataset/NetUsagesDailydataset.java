/*
 * Holds one day's reading: usage, generation and net figures alongside that day's weather
 * (temperatures, humidity and icon), plus average, highest and demand values and a from/to range.
 * The strings start as "" and the bitmap as null, and each accessor reads or writes its field
 * directly without checks or conversion.
 */
package com.pelnelio.enstar.dataset;

import android.graphics.Bitmap;

public class NetUsagesDailydataset {



    public String DateOfReading = "";
    public String Usage = "";
    public String Generation = "";
    /**
     * Net is stored as given and is not derived from Usage and Generation here, so a caller that
     * changes either one must also update Net.
     */
    public String Net = "";
    public String High_fahrenheit = "";
    public String Low_fahrenheit = "";
    public String Maxhumidity = "";
    public String Minhumidity = "";
    /**
     * Icon and Icon_url are text, while the decoded image lives separately in weatherBitmapIcon,
     * and neither setter updates the other.
     */
    public String Icon = "";
    public String Icon_url = "";
    public String Avehumidity = "";
    /**
     * The weather flag is a string, so callers compare text. This class does not clear or hide the
     * weather fields based on it.
     */
    public String IsWeatherEnable = "";
    /**
     * Starts null until a Bitmap is set, so readers must handle a missing icon. The setter stores
     * the given reference, not a copy.
     */
    public Bitmap weatherBitmapIcon = null;
    public String Average = "";
    public String Highest = "";
    public String DemandValue = "";



    public String getAvehumidity() {
        return Avehumidity;
    }

    public String getAverage() {
        return Average;
    }

    public String getDateOfReading() {
        return DateOfReading;
    }

    public String getDemandValue() {
        return DemandValue;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getGeneration() {
        return Generation;
    }

    public String getHigh_fahrenheit() {
        return High_fahrenheit;
    }

    public String getHighest() {
        return Highest;
    }

    public String getIcon() {
        return Icon;
    }

    public String getIcon_url() {
        return Icon_url;
    }

    public String getIsWeatherEnable() {
        return IsWeatherEnable;
    }

    public String getLow_fahrenheit() {
        return Low_fahrenheit;
    }

    public String getMaxhumidity() {
        return Maxhumidity;
    }

    public String getMinhumidity() {
        return Minhumidity;
    }

    public String getNet() {
        return Net;
    }

    public String getToDate() {
        return toDate;
    }

    public String getUsage() {
        return Usage;
    }

    public Bitmap getWeatherBitmapIcon() {
        return weatherBitmapIcon;
    }

    public void setAvehumidity(String avehumidity) {
        Avehumidity = avehumidity;
    }

    public void setAverage(String average) {
        Average = average;
    }

    public void setDateOfReading(String dateOfReading) {
        DateOfReading = dateOfReading;
    }

    public void setDemandValue(String demandValue) {
        DemandValue = demandValue;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setGeneration(String generation) {
        Generation = generation;
    }

    public void setHigh_fahrenheit(String high_fahrenheit) {
        High_fahrenheit = high_fahrenheit;
    }

    public void setHighest(String highest) {
        Highest = highest;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public void setIcon_url(String icon_url) {
        Icon_url = icon_url;
    }

    public void setIsWeatherEnable(String isWeatherEnable) {
        IsWeatherEnable = isWeatherEnable;
    }

    public void setLow_fahrenheit(String low_fahrenheit) {
        Low_fahrenheit = low_fahrenheit;
    }

    public void setMaxhumidity(String maxhumidity) {
        Maxhumidity = maxhumidity;
    }

    public void setMinhumidity(String minhumidity) {
        Minhumidity = minhumidity;
    }

    public void setNet(String net) {
        Net = net;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setUsage(String usage) {
        Usage = usage;
    }

    public void setWeatherBitmapIcon(Bitmap weatherBitmapIcon) {
        this.weatherBitmapIcon = weatherBitmapIcon;
    }

    /**
     * The range bounds are package-private and start as "", so other packages reach them only
     * through getFromDate, setFromDate, getToDate and setToDate.
     */
    String fromDate="";

    String toDate = "";
}
