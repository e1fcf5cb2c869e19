/*
 * Holds one day of generation readings: the reading date in two forms, the day name, the total,
 * temperature and humidity values, a weather icon name and URL string, and the icon as a Bitmap.
 * Text fields start empty and are stored as given. weatherBitmapIcon starts null, and this class
 * never builds it from Icon_url, so callers must fill it and check it for null before drawing.
 * fromDate and toDate have package access only.
 */
package com.pelnelio.enstar.dataset;

import android.graphics.Bitmap;

public class generation_dataset {

    public String ODateOfReading = "";
    public String DateOfReading = "";
    public String DayName = "";
    public String TotalUnit = "";
    /**
     * HighTemp and Lowtemp are kept apart from High_fahrenheit and Low_fahrenheit below; no setter
     * converts or copies between the two pairs.
     */
    public String HighTemp = "";
    public String Lowtemp = "";
    public String WtypName = "";

    public String High_fahrenheit = "";
    public String Low_fahrenheit = "";
    public String Maxhumidity = "";
    public String Minhumidity = "";

    public String Icon = "";
    public String Icon_url = "";

    String fromDate = "";
    String toDate = "";

    public Bitmap weatherBitmapIcon = null;
    public String Avehumidity = "";

    public String getODateOfReading() {
        return ODateOfReading;
    }

    /**
     * Here the parameter shares the field's name, so this. is required; without it the assignment
     * would only set the parameter.
     */
    public void setODateOfReading(String ODateOfReading) {
        this.ODateOfReading = ODateOfReading;
    }

    public String getDateOfReading() {
        return DateOfReading;
    }

    public void setDateOfReading(String DateOfReading) {
        this.DateOfReading = DateOfReading;
    }

    public String getDayName() {
        return DayName;
    }

    public void setDayName(String DayName) {
        this.DayName = DayName;
    }

    public String getTotalUnit() {
        return TotalUnit;
    }

    public void setTotalUnit(String TotalUnit) {
        this.TotalUnit = TotalUnit;
    }

    public String getHighTemp() {
        return HighTemp;
    }

    public void setHighTemp(String HighTemp) {
        this.HighTemp = HighTemp;
    }

    public String getLowtemp() {
        return Lowtemp;
    }

    public void setLowtemp(String Lowtemp) {
        this.Lowtemp = Lowtemp;
    }

    public String getWtypName() {
        return WtypName;
    }

    /**
     * The parameter differs from the field by case, so no this. is needed; renaming it to WtypName
     * would need this. to keep the field updated.
     */
    public void setWtypName(String wtypName) {
        WtypName = wtypName;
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

    public Bitmap getWeatherBitmapIcon() {
        return weatherBitmapIcon;
    }

    /**
     * Stores the reference as given, and null is accepted, which resets the icon to its starting
     * state.
     */
    public void setWeatherBitmapIcon(Bitmap weatherBitmapIcon) {
        this.weatherBitmapIcon = weatherBitmapIcon;
    }

    public String getAvehumidity() {
        return Avehumidity;
    }

    public void setAvehumidity(String avehumidity) {
        Avehumidity = avehumidity;
    }

}
