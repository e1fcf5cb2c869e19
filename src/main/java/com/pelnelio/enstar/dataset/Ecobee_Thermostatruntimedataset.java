/*
 * Holds a thermostat's actual temperature and its heat and cool set points as text, each starting
 * empty and readable either through the public fields or the getters.
 */
package com.pelnelio.enstar.dataset;

public class Ecobee_Thermostatruntimedataset 
{
	public String actualTemperature="",desiredHeat="",desiredCool="";

	public String getActualTemperature() {
		return actualTemperature;
	}

	public String getDesiredCool() {
		return desiredCool;
	}

	public String getDesiredHeat() {
		return desiredHeat;
	}

	public void setActualTemperature(String actualTemperature) {
		this.actualTemperature = actualTemperature;
	}

	public void setDesiredCool(String desiredCool) {
		this.desiredCool = desiredCool;
	}

	public void setDesiredHeat(String desiredHeat) {
		this.desiredHeat = desiredHeat;
	}
}
