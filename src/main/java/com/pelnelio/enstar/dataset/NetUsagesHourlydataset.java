/*
 * Holds one hourly reading: the date plus an hour label, usage, generation and net figures with
 * that period's weather, average and highest values, a demand value and a from/to range. The
 * strings start as "" and the bitmap as null, and each accessor reads or writes its field directly
 * with no checks or conversion.
 */
package com.pelnelio.enstar.dataset;

import android.graphics.Bitmap;

public class NetUsagesHourlydataset {


    public String DateOfReading = "";
    /**
     * Hourly is separate text from DateOfReading, and nothing here combines or validates the two
     * into one timestamp.
     */
    public String Hourly = "";
    public String Usage = "";
    public String Generation = "";
    /**
     * Net is stored as given and not derived from Usage and Generation, so updating either one
     * leaves Net unchanged.
     */
    public String Net = "";
    public String High_fahrenheit = "";
    public String Low_fahrenheit = "";
    public String Maxhumidity = "";
    public String Minhumidity = "";
    public String Icon = "";
    public String Icon_url = "";
    public String Avehumidity = "";
    /**
     * A string flag rather than a boolean. Setting it does not clear or fill the weather fields.
     */
    public String IsWeatherEnable = "";
    public String Average = "";
    public String Highest = "";
    /**
     * Spelled with a capital W, unlike the daily class. It starts null, and the setter stores the
     * given Bitmap reference, so a missing icon comes back as null.
     */
    public Bitmap WeatherBitmapIcon = null;

    public String getAvehumidity() {
        return Avehumidity;
    }

    public String getAverage() {
        return Average;
    }

    public String getDateOfReading() {
        return DateOfReading;
    }

    /**
     * DemandValue is declared at the end of the class, which does not affect this getter. It
     * returns "" until set.
     */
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

    public String getHourly() {
        return Hourly;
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
        return WeatherBitmapIcon;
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

    public void setHourly(String hourly) {
        Hourly = hourly;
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
        WeatherBitmapIcon = weatherBitmapIcon;
    }

    /**
     * The range bounds are package-private, unlike the public fields above, so other packages use
     * the accessors. DemandValue, declared after them, is public.
     */
    String fromDate = "";
    String toDate ="";
    public  String DemandValue = "";
}
