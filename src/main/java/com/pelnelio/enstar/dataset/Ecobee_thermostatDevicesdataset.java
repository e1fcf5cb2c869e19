/*
 * Describes a thermostat device by id and name, plus a checked marker.
 */
package com.pelnelio.enstar.dataset;

public class Ecobee_thermostatDevicesdataset 
{
	/**
	 * devicechecked starts as the string "true" rather than empty, so a new device counts as
	 * checked until setDevicechecked changes it. Any test of this value must compare text.
	 */
	public String deviceid="",devicename="",devicechecked="true";

	
	public String getDevicechecked() {
		return devicechecked;
	}

	public String getDeviceid() {
		return deviceid;
	}

	public String getDevicename() {
		return devicename;
	}
	public void setDevicechecked(String devicechecked) {
		this.devicechecked = devicechecked;
	}
	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public void setDevicename(String devicename) {
		this.devicename = devicename;
	}
}
