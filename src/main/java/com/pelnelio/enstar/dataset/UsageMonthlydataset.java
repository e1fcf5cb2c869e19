/*
 * Holds one month's usage figures as strings for display, each field paired with a getter and
 * setter. setMonth turns a numeric month into a three-letter abbreviation for Month and keeps the
 * raw input in MonthValue, so callers can read either form. Every field starts as an empty string,
 * so an unset value reads as "" rather than null.
 */
package com.pelnelio.enstar.dataset;

public class UsageMonthlydataset {
	public  String Month = "", MonthValue = "",Year = "", TotalValue = "", Average = "", Highest = "", HighUsage = "";
	/**
	 * fromDate and toDate are package-private, unlike the other fields, so code outside this
	 * package reaches them only through their accessors.
	 */
	String fromDate="", toDate="";
    public  String AllocationValue = "",DemandValue = "";


    public String getAllocationValue() {
		return AllocationValue;
	}

	public String getAverage() {
		return Average;
	}

	public String getDemandValue() {
		return DemandValue;
	}

	public String getFromDate() {
		return fromDate;
	}

	public String getHighest() {
		return Highest;
	}

    public  String getHighUsage() {
        return HighUsage;
    }

	public String getMonth() {
		return Month;
	}

    public  String getMonthValue() {
		return MonthValue;
	}

	public String getToDate() {
		return toDate;
	}

	public String getTotalValue() {
		return TotalValue;
	}

	public String getYear() {
		return Year;
	}

	public void setAllocationValue(String allocationValue) {
		AllocationValue = allocationValue;
	}

	public void setAverage(String average) {
		Average = average;
	}

	public void setDemandValue(String demandValue) {
		DemandValue = demandValue;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setHighest(String highest) {
		Highest = highest;
	}

	public void setHighUsage(String highUsage) {
		HighUsage = highUsage;
	}

	/**
	 * Stores the argument unchanged in MonthValue first, then maps exactly "1" through "12" to
	 * "Jan" through "Dec". Any other text, such as "01" or "13", is kept as given in Month.
	 * Example: setMonth("3") leaves MonthValue "3" and Month "Mar". A null argument sets
	 * MonthValue to null and then throws NullPointerException at the first comparison, so Month
	 * keeps its old value.
	 */
	public void setMonth(String month) {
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

		Month = month;
	}

    /**
     * This setter is public and is also called by setMonth, so calling it alone changes only the
     * numeric form and leaves Month as it was.
     */
    public  void setMonthValue(String month) {
        MonthValue = month;
    }

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public void setTotalValue(String totalValue) {
		TotalValue = totalValue;
	}

	public void setYear(String year) {
		Year = year;
	}

}
