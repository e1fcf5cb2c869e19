/*
 * Holds the values returned when a PIN is requested: the PIN, a code, a scope, and the expires_in
 * and interval values, all as strings that start empty.
 */
package com.pelnelio.enstar.dataset;

public class Ecobee_requestpin_dataset 
{
	public String ecobeePin="",code="",scope="",expires_in="",interval="";

	public String getCode() {
		return code;
	}

	public String getEcobeePin() {
		return ecobeePin;
	}

	/**
	 * Kept as text, so any timing use needs a parse first.
	 */
	public String getExpires_in() {
		return expires_in;
	}

	public String getInterval() {
		return interval;
	}

	public String getScope() {
		return scope;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setEcobeePin(String ecobeePin) {
		this.ecobeePin = ecobeePin;
	}

	public void setExpires_in(String expires_in) {
		this.expires_in = expires_in;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}
}
