/*
 * Holds one month of water totals as month, year and total strings. setMONTH turns a numeric month
 * into a three-letter abbreviation before storing it, and it keeps no copy of the original number,
 * unlike UsageMonthlydataset.
 */
package com.pelnelio.enstar.dataset;

public class UsagesWaterMonthlydataset {
    public String MONTH="", YEAR="", TOTALVALUE="";

    public String getMONTH() {
        return MONTH;
    }

    public String getTOTALVALUE() {
        return TOTALVALUE;
    }

    public String getYEAR() {
        return YEAR;
    }

    /**
     * Only the exact strings "1" through "12" are mapped, so "01" or "13" is stored unchanged.
     * Example: setMONTH("12") stores "Dec". A null argument throws NullPointerException at the
     * first comparison before anything is stored.
     */
    public void setMONTH(String MONTH) {

        if (MONTH.equalsIgnoreCase("1")) {

            MONTH = "Jan";

        } else if (MONTH.equalsIgnoreCase("2")) {
            MONTH = "Feb";
        } else if (MONTH.equalsIgnoreCase("3")) {
            MONTH = "Mar";
        } else if (MONTH.equalsIgnoreCase("4")) {
            MONTH = "Apr";
        } else if (MONTH.equalsIgnoreCase("5")) {
            MONTH = "May";
        } else if (MONTH.equalsIgnoreCase("6")) {
            MONTH = "Jun";
        } else if (MONTH.equalsIgnoreCase("7")) {
            MONTH = "Jul";
        } else if (MONTH.equalsIgnoreCase("8")) {
            MONTH = "Aug";
        } else if (MONTH.equalsIgnoreCase("9")) {
            MONTH = "Sep";
        } else if (MONTH.equalsIgnoreCase("10")) {
            MONTH = "Oct";
        } else if (MONTH.equalsIgnoreCase("11")) {
            MONTH = "Nov";
        } else if (MONTH.equalsIgnoreCase("12")) {
            MONTH = "Dec";
        }
        // The this. prefix is needed because the parameter shadows the field of the same name.
        this.MONTH = MONTH;
    }

    public void setTOTALVALUE(String TOTALVALUE) {
        this.TOTALVALUE = TOTALVALUE;
    }

    public void setYEAR(String YEAR) {
        this.YEAR = YEAR;
    }
}
