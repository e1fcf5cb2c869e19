/*
 * Carries one hourly usage point for display: the reading date, an hourly value with its unit, and
 * the demand, total, average, highest and high-usage figures. It also holds weather values, an
 * icon name and URL, and an icon bitmap. It matches the daily holder except that it has hourly and
 * Unit and lacks allocation. Values are plain strings that start empty and are never parsed or
 * checked here.
 */
package com.pelnelio.enstar.dataset;

import android.graphics.Bitmap;

public class UsageHourlydataset {
	/**
	 * Both the public fields and the accessors reach the same storage, so a write through either
	 * is seen by the other.
	 */
	public String DateOfReading="", hourly="", Unit="";
	public String High_fahrenheit="",Low_fahrenheit="",Maxhumidity="",Minhumidity="",Icon="",Icon_url="",Avehumidity="",IsWeatherEnable="";
	/**
	 * Null until setWeatherBitmapIcon stores one, unlike the strings, so a caller drawing it has
	 * to handle null.
	 */
	public Bitmap weatherBitmapIcon=null;
	
	public String getDateOfReading() {
		return DateOfReading;
	}
	public void setDateOfReading(String dateOfReading) {
		DateOfReading = dateOfReading;
	}
	public String getHourly() {
		return hourly;
	}
	public void setHourly(String hourly) {
		this.hourly = hourly;
	}
	public String getUnit() {
		return Unit;
	}
	public void setUnit(String unit) {
		Unit = unit;
	}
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

	public Bitmap getWeatherBitmapIcon() {
		return weatherBitmapIcon;
	}

	public void setWeatherBitmapIcon(Bitmap weatherBitmapIcon) {
		this.weatherBitmapIcon = weatherBitmapIcon;
	}

	/**
	 * All of these start empty, so a getter returns null only after a setter was passed null.
	 */
	public String Average="",Highest="";

	public String DemandValue="",TotalValue="",HighUsage="";
	
	
	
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
	public String getDemandValue() {
		return DemandValue;
	}
	public void setDemandValue(String demandValue) {
		DemandValue = demandValue;
	}
	public String getTotalValue() {
		return TotalValue;
	}
	public void setTotalValue(String totalValue) {
		TotalValue = totalValue;
	}
	public String getHighUsage() {
		return HighUsage;
	}
	public void setHighUsage(String highUsage) {
		HighUsage = highUsage;
	}
	
	
	/**
	 * The only package-private fields, both starting empty. Outside the package they are reached
	 * only through the accessors below.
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
