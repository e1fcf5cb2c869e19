/*
 * Carries one short-interval usage point: a usage date, a value stored as Hourly with its unit,
 * and the average, highest, demand and high-usage figures, plus a date range. All values are
 * strings that start empty. There are no weather or bitmap fields, and nothing is parsed here.
 */
package com.pelnelio.enstar.dataset;

public class UsageMinutesdataset {
	public String UsageDate="", Hourly="", Unit="";
	
	public String getUsageDate() {
		return UsageDate;
	}

	public void setUsageDate(String usageDate) {
		UsageDate = usageDate;
	}

	public String getHourly() {
		return Hourly;
	}

	public void setHourly(String hourly) {
		Hourly = hourly;
	}

	public String getUnit() {
		return Unit;
	}

	public void setUnit(String unit) {
		Unit = unit;
	}

	public String Average="",Highest="";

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
	public String DemandValue="",HighUsage="";
	public String getDemandValue() {
		return DemandValue;
	}

	public void setDemandValue(String demandValue) {
		DemandValue = demandValue;
	}

	public String getHighUsage() {
		return HighUsage;
	}

	public void setHighUsage(String highUsage) {
		HighUsage = highUsage;
	}
	
	/**
	 * Package-private range bounds that stay empty until setFromDate and setToDate are called.
	 */
	String fromDate="", toDate="";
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
