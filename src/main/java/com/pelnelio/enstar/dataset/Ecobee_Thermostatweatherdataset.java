/*
 * Holds one weather reading or forecast for a thermostat, from symbol and time through
 * temperature, pressure, humidity, wind and sky, each as a String field. The fields are public and
 * start empty. Each getter or setter reads or replaces one field with no conversion, so units and
 * numeric parsing are left to the caller.
 */
package com.pelnelio.enstar.dataset;

public class Ecobee_Thermostatweatherdataset 
{

	/**
	 * tempHigh and tempLow sit beside temperature as separate values. Nothing keeps temperature
	 * between them or keeps the two in order.
	 */
	public String weatherSymbol="",dateTime="",condition="",temperature="",pressure="",relativeHumidity="",dewpoint="",visibility="",windSpeed="",windGust="",
			windDirection="",pop="",tempHigh="",tempLow="",sky="";

	public String getCondition() {
		return condition;
	}

	public String getDateTime() {
		return dateTime;
	}

	public String getDewpoint() {
		return dewpoint;
	}

	public String getPop() {
		return pop;
	}

	public String getPressure() {
		return pressure;
	}

	public String getRelativeHumidity() {
		return relativeHumidity;
	}

	public String getSky() {
		return sky;
	}

	public String getTempHigh() {
		return tempHigh;
	}
	public String getTempLow() {
		return tempLow;
	}
	public String getTemperature() {
		return temperature;
	}
	public String getVisibility() {
		return visibility;
	}

	public String getWeatherSymbol() {
		return weatherSymbol;
	}

	public String getWindDirection() {
		return windDirection;
	}
	public String getWindGust() {
		return windGust;
	}

	public String getWindSpeed() {
		return windSpeed;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public void setDewpoint(String dewpoint) {
		this.dewpoint = dewpoint;
	}

	/**
	 * pop is kept exactly as received, and no method here interprets it.
	 */
	public void setPop(String pop) {
		this.pop = pop;
	}

	public void setPressure(String pressure) {
		this.pressure = pressure;
	}

	public void setRelativeHumidity(String relativeHumidity) {
		this.relativeHumidity = relativeHumidity;
	}
	
	public void setSky(String sky) {
		this.sky = sky;
	}
	
	public void setTempHigh(String tempHigh) {
		this.tempHigh = tempHigh;
	}

	public void setTempLow(String tempLow) {
		this.tempLow = tempLow;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}
	public void setVisibility(String visibility) {
		this.visibility = visibility;
	}
	public void setWeatherSymbol(String weatherSymbol) {
		this.weatherSymbol = weatherSymbol;
	}
	public void setWindDirection(String windDirection) {
		this.windDirection = windDirection;
	}
	/**
	 * windGust and windSpeed are independent, so one may be set while the other stays empty.
	 */
	public void setWindGust(String windGust) {
		this.windGust = windGust;
	}
	public void setWindSpeed(String windSpeed) {
		this.windSpeed = windSpeed;
	}
}
