/*
 * Keeps thermostat settings such as temperature units, heat and cool ranges, clock format, HVAC
 * mode and hold action as public String fields with matching getters and setters.
 */
package com.pelnelio.enstar.dataset;

public class Ecobee_Thermostatsettingdataset 
{

	/**
	 * Flag-like values such as useCelsius and useTimeFormat12 are stored as text, so callers
	 * compare strings rather than booleans. No setter checks that a low range is below its high
	 * range.
	 */
	public String useCelsius="",heatRangeLow="",heatRangeHigh="",coolRangeLow="",coolRangeHigh="",useTimeFormat12="",hvacMode="",holdAction="";
	public String getCoolRangeHigh() {
		return coolRangeHigh;
	}
	public String getCoolRangeLow() {
		return coolRangeLow;
	}
	public String getHeatRangeHigh() {
		return heatRangeHigh;
	}
	public String getHeatRangeLow() {
		return heatRangeLow;
	}
	public String getHoldAction() {
		return holdAction;
	}
	public String getHvacMode() {
		return hvacMode;
	}
	public String getUseCelsius() {
		return useCelsius;
	}
	public String getUseTimeFormat12() {
		return useTimeFormat12;
	}
	public void setCoolRangeHigh(String coolRangeHigh) {
		this.coolRangeHigh = coolRangeHigh;
	}
	public void setCoolRangeLow(String coolRangeLow) {
		this.coolRangeLow = coolRangeLow;
	}
	public void setHeatRangeHigh(String heatRangeHigh) {
		this.heatRangeHigh = heatRangeHigh;
	}
	public void setHeatRangeLow(String heatRangeLow) {
		this.heatRangeLow = heatRangeLow;
	}
	public void setHoldAction(String holdAction) {
		this.holdAction = holdAction;
	}
	public void setHvacMode(String hvacMode) {
		this.hvacMode = hvacMode;
	}
	public void setUseCelsius(String useCelsius) {
		this.useCelsius = useCelsius;
	}
	public void setUseTimeFormat12(String useTimeFormat12) {
		this.useTimeFormat12 = useTimeFormat12;
	}
}
