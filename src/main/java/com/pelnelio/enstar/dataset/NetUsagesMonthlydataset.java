/*
 * Holds one month's row of usage figures as strings, and setMonth turns a month number into a
 * short month name while keeping the raw number beside it. Every field starts as an empty string,
 * so a getter returns "" rather than null until its setter runs. No value is parsed, checked or
 * computed here: Usage, Generation and Net are stored as given and are not derived from one
 * another.
 */
package com.pelnelio.enstar.dataset;

public class NetUsagesMonthlydataset {
    public String Month = "";
    public String Year = "";
    public String Usage = "";
    public String Generation = "";
    public String Net = "";

    public String MonthValue = "";
    public String Average = "";
    public String Highest = "";
    public String DemandValue = "";
    /**
     * Calls setMonthValue first, so MonthValue keeps the raw input even when Month is rewritten;
     * "3" gives MonthValue "3" and Month "Mar". Only the exact strings "1" to "12" are mapped, so
     * "03", "13" or "Jan" are stored unchanged in both fields. A null month throws
     * NullPointerException at the first comparison, after MonthValue has already been set to null.
     */
    public void setMonth(String month) {
        setMonthValue(month);
        String Month1 = month;
        if (month.equalsIgnoreCase("1")) {
            Month1 = "Jan";
        } else if (month.equalsIgnoreCase("2")) {
            Month1 = "Feb";
        } else if (month.equalsIgnoreCase("3")) {
            Month1 = "Mar";
        } else if (month.equalsIgnoreCase("4")) {
            Month1 = "Apr";
        } else if (month.equalsIgnoreCase("5")) {
            Month1 = "May";
        } else if (month.equalsIgnoreCase("6")) {
            Month1 = "Jun";
        } else if (month.equalsIgnoreCase("7")) {
            Month1 = "Jul";
        } else if (month.equalsIgnoreCase("8")) {
            Month1 = "Aug";
        } else if (month.equalsIgnoreCase("9")) {
            Month1 = "Sep";
        } else if (month.equalsIgnoreCase("10")) {
            Month1 = "Oct";
        } else if (month.equalsIgnoreCase("11")) {
            Month1 = "Nov";
        } else if (month.equalsIgnoreCase("12")) {
            Month1 = "Dec";
        }
        Month = Month1;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public String getUsage() {
        return Usage;
    }

    public void setUsage(String usage) {
        Usage = usage;
    }

    public String getMonthValue() {
        return MonthValue;
    }


    /**
     * Sets only MonthValue and leaves Month as it was, so calling this directly rather than
     * through setMonth can leave the two fields out of step.
     */
    public void setMonthValue(String monthValue) {
        MonthValue = monthValue;
    }

    public String getMonth() {
        return Month;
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

    public String getDemandValue() {
        return DemandValue;
    }

    public void setDemandValue(String demandValue) {
        DemandValue = demandValue;
    }
    public String getGeneration() {
        return Generation;
    }

    public void setGeneration(String generation) {
        Generation = generation;
    }

    public String getNet() {
        return Net;
    }

    public void setNet(String net) {
        Net = net;
    }


    /**
     * These two fields have package access, unlike the public ones above, and start as empty
     * strings.
     */
    String fromDate = "";
    String toDate = "";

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
