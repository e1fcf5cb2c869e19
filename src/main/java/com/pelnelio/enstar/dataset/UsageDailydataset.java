/*
 * Carries one day of usage for display: the reading date and the total, demand, average, highest,
 * allocation and high-usage values. It also holds that day's weather figures, an icon name and
 * URL, and an icon bitmap. Every value is a string that starts empty and is set field by field,
 * through setters or the public fields. Nothing is parsed or checked here, so callers convert
 * numbers themselves.
 */
package com.pelnelio.enstar.dataset;

import android.graphics.Bitmap;

public class UsageDailydataset {
	/**
	 * Because every string starts at "", a getter returns null only after a setter was passed
	 * null.
	 */
	public String DateOfReading="",TotalValue="",High_fahrenheit="",Low_fahrenheit="",Maxhumidity="",Minhumidity="",Icon="",
			Icon_url="",Avehumidity="",IsWeatherEnable="";
	/**
	 * Null until setWeatherBitmapIcon stores one, unlike the strings, so a caller drawing it has
	 * to handle null.
	 */
	public Bitmap weatherBitmapIcon=null;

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
	public String getAvehumidity() {
		return Avehumidity;
	}
	public void setAvehumidity(String avehumidity) {
		Avehumidity = avehumidity;
	}

	public String getIsWeatherEnable() {
		return IsWeatherEnable;
	}

	public void setIsWeatherEnable(String isWeatherEnable) {
		IsWeatherEnable = isWeatherEnable;
	}
	public String getDateOfReading() {
		return DateOfReading;
	}
	public Bitmap getWeatherBitmapIcon() {
		return weatherBitmapIcon;
	}
	public void setWeatherBitmapIcon(Bitmap weatherBitmapIcon) {
		this.weatherBitmapIcon = weatherBitmapIcon;
	}
	public void setDateOfReading(String dateOfReading) {
		DateOfReading = dateOfReading;
	}

	public String getTotalValue() {
		return TotalValue;
	}

	public void setTotalValue(String totalValue) {
		TotalValue = totalValue;
	}


	/**
	 * Public like the fields above, so code may bypass the accessors. A write through either route
	 * is seen by the other.
	 */
	public String DemandValue="",Average="",Highest="", AllocationValue="",HighUsage="";
	
	public String getDemandValue() {
		return DemandValue;
	}
	public void setDemandValue(String demandValue) {
		DemandValue = demandValue;
	}
	public String getAverage() {
		return Average;
	}
	public void setAverage(String avergae) {
		Average = avergae;
	}
	public String getHighest() {
		return Highest;
	}
	public void setHighest(String highest) {
		Highest = highest;
	}
	public String getAllocationValue() {
		return AllocationValue;
	}
	public void setAllocationValue(String allocationValue) {
		AllocationValue = allocationValue;
	}
	public String getHighUsage() {
		return HighUsage;
	}
	public void setHighUsage(String highUsage) {
		HighUsage = highUsage;
	}
	
	
	
	/**
	 * These are package-private, unlike the other fields, so outside the package they are reached
	 * only through the accessors below. Both start empty.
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
