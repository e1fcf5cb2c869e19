/*
 * Holds one month's comparison of this home against others in an area: counts and values above and
 * below it, the total homes, its own difference and the month-year label. All eight fields are
 * public Strings that start as "", and the setters store them without checks.
 */
package com.pelnelio.enstar.dataset;

public class Budgetmybill_rank_lastmonth_dataset {

    public String AboveMe = "";
    public String AboveMeHomes = "";
    public String AreaDefined = "";
    public String BelowMe = "";
    public String BelowMeHomes = "";
    public String MonthYear = "";
    /**
     * Kept as text, so a sign or decimal in it is stored exactly as the caller gives it.
     */
    public String MyDifference = "";
    /**
     * Nothing here ties this total to the above and below home counts; they are separate strings.
     */
    public String TotalHomes = "";

    public String getAboveMe() {
        return AboveMe;
    }

    public String getAboveMeHomes() {
        return AboveMeHomes;
    }

    public String getAreaDefined() {
        return AreaDefined;
    }

    public String getBelowMe() {
        return BelowMe;
    }

    public String getBelowMeHomes() {
        return BelowMeHomes;
    }

    public String getMonthYear() {
        return MonthYear;
    }

    public String getMyDifference() {
        return MyDifference;
    }

    public String getTotalHomes() {
        return TotalHomes;
    }

    public void setAboveMe(String aboveMe) {
        AboveMe = aboveMe;
    }

    public void setAboveMeHomes(String aboveMeHomes) {
        AboveMeHomes = aboveMeHomes;
    }

    public void setAreaDefined(String areaDefined) {
        AreaDefined = areaDefined;
    }

    public void setBelowMe(String belowMe) {
        BelowMe = belowMe;
    }

    public void setBelowMeHomes(String belowMeHomes) {
        BelowMeHomes = belowMeHomes;
    }

    public void setMonthYear(String monthYear) {
        MonthYear = monthYear;
    }

    public void setMyDifference(String myDifference) {
        MyDifference = myDifference;
    }

    public void setTotalHomes(String totalHomes) {
        TotalHomes = totalHomes;
    }

}
