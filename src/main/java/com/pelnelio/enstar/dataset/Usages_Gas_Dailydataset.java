/*
 * Holds one day of gas usage together with that day's weather. The fields cover a date and total,
 * high and low temperatures, humidity readings, an icon name and URL, and a weather-enable flag,
 * plus average, highest and a from/to date range. All fields are strings starting as "", and each
 * accessor reads or writes one field without conversion.
 */
package com.pelnelio.enstar.dataset;

public class Usages_Gas_Dailydataset {
	/**
	 * IsWeatherEnable is text, not a boolean, so checks on it must compare strings. The
	 * temperature and humidity values likewise need parsing before any arithmetic.
	 */
	public  String UsageDate = "" ,TotalValue="", High_fahrenheit="",  Low_fahrenheit="",
			Maxhumidity="", Minhumidity="",  Icon="",  Icon_url="",
	Avehumidity="",IsWeatherEnable="" ;
	/**
	 * Average and Highest sit beside the per-day values but are never computed from TotalValue
	 * here. They hold whatever the caller sets.
	 */
	public String Average = "", Highest = "";
	/**
	 * fromDate and toDate are package-private, unlike the other fields, so code outside this
	 * package reaches them only through getFromDate, getToDate and their setters.
	 */
	String fromDate = "", toDate = "";

	public String getAvehumidity() {
		return Avehumidity;
	}

	public String getAverage() {
		return Average;
	}

	public String getFromDate() {
		return fromDate;
	}

	public String getHigh_fahrenheit() {
		return High_fahrenheit;
	}

	public String getHighest() {
		return Highest;
	}

	public String getIcon() {
		return Icon;
	}

	public String getIcon_url() {
		return Icon_url;
	}

	public String getIsWeatherEnable() {
		return IsWeatherEnable;
	}

	public String getLow_fahrenheit() {
		return Low_fahrenheit;
	}

	public String getMaxhumidity() {
		return Maxhumidity;
	}

	public String getMinhumidity() {
		return Minhumidity;
	}

	public String getToDate() {
		return toDate;
	}

	public String getTotalValue() {
		return TotalValue;
	}

	public String getUsageDate() {
		return UsageDate;
	}

	public void setAvehumidity(String avehumidity) {
		Avehumidity = avehumidity;
	}

	public void setAverage(String average) {
		Average = average;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setHigh_fahrenheit(String high_fahrenheit) {
		High_fahrenheit = high_fahrenheit;
	}

	public void setHighest(String highest) {
		Highest = highest;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public void setIcon_url(String icon_url) {
		Icon_url = icon_url;
	}

	public void setIsWeatherEnable(String isWeatherEnable) {
		IsWeatherEnable = isWeatherEnable;
	}

	public void setLow_fahrenheit(String low_fahrenheit) {
		Low_fahrenheit = low_fahrenheit;
	}

	public void setMaxhumidity(String maxhumidity) {
		Maxhumidity = maxhumidity;
	}

	public void setMinhumidity(String minhumidity) {
		Minhumidity = minhumidity;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public void setTotalValue(String totalValue) {
		TotalValue = totalValue;
	}

	/**
	 * Like every setter here, this stores the argument as given, so a null replaces the ""
	 * default.
	 */
	public void setUsageDate(String usageDate) {
		UsageDate = usageDate;
	}
}
