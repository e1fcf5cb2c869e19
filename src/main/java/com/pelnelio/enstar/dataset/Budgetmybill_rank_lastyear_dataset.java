/*
 * Holds one month of a past-year ranking: a difference, a month, a rank number and a year. The
 * month setter turns numeric month text into a short English month name; the other setters just
 * assign.
 */
package com.pelnelio.enstar.dataset;

public class Budgetmybill_rank_lastyear_dataset {
    public String Difference = "";
    public String Month = "";
    public String RankNo = "";
    public String Year = "";


    public String getDifference() {
        return Difference;
    }

    public String getMonth() {
        return Month;
    }

    public String getRankNo() {
        return RankNo;
    }

    public String getYear() {
        return Year;
    }

    public void setDifference(String difference) {
        Difference = difference;
    }

    public void setMonth(String month) {
        // Only the exact strings "1" to "12" are matched. For example, "3" becomes "Mar", while
        // "03", " 3", "13" or "Mar" fall through and are stored unchanged. A null argument throws
        // NullPointerException, because equalsIgnoreCase is called on it.
        if (month.equalsIgnoreCase("1"))
            month = "Jan";
        else if (month.equalsIgnoreCase("2"))
            month = "Feb";
        else if (month.equalsIgnoreCase("3"))
            month = "Mar";
        else if (month.equalsIgnoreCase("4"))
            month = "Apr";
        else if (month.equalsIgnoreCase("5"))
            month = "May";
        else if (month.equalsIgnoreCase("6"))
            month = "Jun";
        else if (month.equalsIgnoreCase("7"))
            month = "Jul";
        else if (month.equalsIgnoreCase("8"))
            month = "Aug";
        else if (month.equalsIgnoreCase("9"))
            month = "Sep";
        else if (month.equalsIgnoreCase("10"))
            month = "Oct";
        else if (month.equalsIgnoreCase("11"))
            month = "Nov";
        else if (month.equalsIgnoreCase("12"))
            month = "Dec";
        // Reached by every path, so unmatched input is kept as given rather than rejected.
        Month = month;
    }

    public void setRankNo(String rankNo) {
        RankNo = rankNo;
    }

    public void setYear(String year) {
        // Stores the year text without checking it.
        Year = year;
    }
}
