/*
 * Pairs a thermostat id with a display name, both set in the constructor and exposed only through
 * getters, with no setters.
 */
package com.pelnelio.enstar.dataset;

public class EcobeeThermoDetails {

	String thermostateId, ThermoName;

	
	public EcobeeThermoDetails(String thermostateId, String ThermoName)
	{
		this.thermostateId = thermostateId;
		this.ThermoName = ThermoName;
	}
	
	public String getThermoName() {
		return ThermoName;
	}
	public String getThermostateId() {
		return thermostateId;
	}
	
	
}
