/*
 * Holds one month of gas usage with a total, an average and a highest value, all as Strings that
 * start empty. setMonth is the only member with logic: one call stores both the month number and
 * its short name.
 */
package com.pelnelio.enstar.dataset;

public class Usages_Gas_Monthly_dataset {
    public String Month = "";
    public String Year = "";
    public String MonthValue = "";
    public String TotalValue = "";
    public String Average = "";
    public String Highest = "";
    String fromDate = "";
    String toDate = "";

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        // Copies the raw value first because month is reassigned below; setMonth("3") leaves
        // MonthValue "3" and Month "Mar". A null argument is stored here and then throws
        // NullPointerException on the first comparison.
        setMonthValue(month);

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
        // Only the exact strings "1" to "12" are renamed; anything else, such as "01", "13" or
        // "Jan", is stored unchanged.
        Month = month;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;

    }

    public String getMonthValue() {
        return MonthValue;
    }

    /**
     * Sets only MonthValue, so calling it after setMonth leaves Month holding the earlier month's
     * name.
     */
    public void setMonthValue(String monthValue) {
        MonthValue = monthValue;
    }

    public String getTotalValue() {
        return TotalValue;
    }

    public void setTotalValue(String totalValue) {
        TotalValue = totalValue;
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
