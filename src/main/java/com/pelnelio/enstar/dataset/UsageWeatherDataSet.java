/*
 * Holds the weather for one date: the date and the high and low temperatures as strings, an icon
 * name and URL, and a single Android Bitmap. It also holds a list of float values and a list of
 * Bitmaps. The string fields start as "", while the Bitmap and both lists start as null until
 * their setters run.
 */
package com.pelnelio.enstar.dataset;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class UsageWeatherDataSet {

    String weatherdate = "",
            highFahrenheit = "",
            lowFahrenheit = "", icon = "";
    /**
     * This field is null by default. The getter returns the same list reference the setter
     * received, so changes made through either side are shared.
     */
    ArrayList<Float> lineDataValue;
    /**
     * The bitmap starts as null, so callers must handle a missing icon before drawing it.
     */
    Bitmap weatherBitmapIcon=null;
    /**
     * The getter returns the stored list itself, not a copy, and returns null if setIconBitmap was
     * never called.
     */
    ArrayList<Bitmap> iconBitmap;
    String iconUrl="";




    public String getHighFahrenheit() {
        return highFahrenheit;
    }

    public String getIcon() {
        return icon;
    }

    public ArrayList<Bitmap> getIconBitmap() {
        return iconBitmap;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public ArrayList<Float> getLineDataValue() {
        return lineDataValue;
    }

    public String getLowFahrenheit() {
        return lowFahrenheit;
    }

    public Bitmap getWeatherBitmapIcon() {
        return weatherBitmapIcon;
    }

    public String getWeatherdate() {
        return weatherdate;
    }

    public void setHighFahrenheit(String highFahrenheit) {
        this.highFahrenheit = highFahrenheit;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconBitmap(ArrayList<Bitmap> iconBitmap) {
        this.iconBitmap = iconBitmap;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLineDataValue(ArrayList<Float> lineDataValue) {
        this.lineDataValue = lineDataValue;
    }

    public void setLowFahrenheit(String lowFahrenheit) {
        this.lowFahrenheit = lowFahrenheit;
    }

    public void setWeatherBitmapIcon(Bitmap weatherBitmapIcon) {
        this.weatherBitmapIcon = weatherBitmapIcon;
    }

    public void setWeatherdate(String weatherdate) {
        this.weatherdate = weatherdate;
    }
}
