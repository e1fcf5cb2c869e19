/*
 * Holds one day's entry of the kind Handetaildatadataset collects in its day list: a day name, an
 * on flag stored as an int, and on and sleep times kept as unparsed strings.
 */
package com.pelnelio.enstar.dataset;

public class HanDetaildaysdataset {

    public String DayName = "";
   /**
    * Starts at 0. The setter stores any int it is given with no range check.
    */
   public int IsOn = 0;
    public String OnTime = "";
    public String SleepTime = "";

    public String getDayName() {
        return DayName;
    }

    public int getIsOn() {
        return IsOn;
    }

    public String getOnTime() {
        return OnTime;
    }

    public String getSleepTime() {
        return SleepTime;
    }

    public void setDayName(String dayName) {
        DayName = dayName;
    }

    public void setIsOn(int isOn) {
        IsOn = isOn;
    }

    public void setOnTime(String onTime) {
        OnTime = onTime;
    }

    public void setSleepTime(String sleepTime) {
        SleepTime = sleepTime;
    }
}
