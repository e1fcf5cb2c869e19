/*
 * Holds one city's name and id as a pair of strings, both starting empty.
 */
package com.pelnelio.enstar.dataset;

public class GetCity_dataset {
	
	public String CityName="";
	public String CityId="";
	
	public GetCity_dataset() {
		CityName="";
		CityId="";
	}
	
	public String getCityName() {
		return CityName;
	}
	public void setCityName(String cityName) {
		CityName = cityName;
	}
	public String getCityId() {
		return CityId;
	}
	public void setCityId(String cityId) {
		CityId = cityId;
	}
	
	
	
}
