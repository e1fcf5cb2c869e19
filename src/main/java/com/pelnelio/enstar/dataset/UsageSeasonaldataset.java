/*
 * Carries one row of seasonal usage data as strings. The fields cover the season's id, name and
 * total, generation and usage dates and values, daily weather readings with an icon, and summary
 * figures such as average, highest, allocation, demand and high usage. Every field starts as an
 * empty string, so an unset value reads as "" rather than null. Each getter and setter reads or
 * writes exactly one field with no conversion, so the fields can be filled in any order and
 * numeric text must be parsed by the caller.
 */
package com.pelnelio.enstar.dataset;

public class UsageSeasonaldataset {
    /**
     * These three fields identify the row's season and its total. They stay "" until their setters
     * run.
     */
    public String SeasonID = "", SeasonName = "", TotalValue = "";

    /**
     * Temperatures, humidities and icon references sit in the same object as the dates.
     * IsWeatherEnable is a String, not a boolean, so any check on it must compare text.
     */
    public String GenerationDate = "",High_fahrenheit = "", GenerationValue = "",
    MonthUsageDate = "",UsageDate = "",Low_fahrenheit = "",Maxhumidity = "",
    Minhumidity = "",Icon = "",Icon_url = "",Avehumidity = "",IsWeatherEnable = "";
    public String Average = "", Highest = "", AllocationValue = "", HighUsage = "";
    /**
     * fromDate and toDate have package-private access, unlike the public fields, so code outside
     * this package must use getFromDate, getToDate and their setters.
     */
    String fromDate="", toDate="";
    public String DemandValue = "";

	public String getAllocationValue() {
		return AllocationValue;
	}

	public String getAvehumidity() {
		return Avehumidity;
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

	public String getGenerationDate() {
		return GenerationDate;
	}

	public String getGenerationValue() {
		return GenerationValue;
	}

	public String getHighest() {
		return Highest;
	}

    public String getHighUsage() {
        return HighUsage;
    }

	public String getHigh_fahrenheit() {
		return High_fahrenheit;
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

	public String getMonthUsageDate() {
		return MonthUsageDate;
	}

	public String getSeasonID() {
		return SeasonID;
	}

	public String getSeasonName() {
		return SeasonName;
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

	/**
	 * Each setter stores the given reference as is. Passing null replaces the empty-string
	 * default, and the matching getter then returns null.
	 */
	public void setAllocationValue(String allocationValue) {
		AllocationValue = allocationValue;
	}

	public void setAvehumidity(String avehumidity) {
		Avehumidity = avehumidity;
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

	public void setGenerationDate(String generationDate) {
		GenerationDate = generationDate;
	}

	public void setGenerationValue(String generationValue) {
		GenerationValue = generationValue;
	}

	public void setHighUsage(String highUsage) {
		HighUsage = highUsage;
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

	public void setMonthUsageDate(String monthUsageDate) {
		MonthUsageDate = monthUsageDate;
	}

	public void setSeasonID(String seasonID) {
		SeasonID = seasonID;
	}

	public void setSeasonName(String seasonName) {
		SeasonName = seasonName;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public void setTotalValue(String totalValue) {
		TotalValue = totalValue;
	}

	public void setUsageDate(String usageDate) {
		UsageDate = usageDate;
	}




}
