/*
 * Holds a zip code together with a city id and name and a state name and id, all as public
 * Strings. They can be used through the accessors or directly, with no validation.
 */
package com.pelnelio.enstar.myaccount.model.data;

public class ZipCode_propertyaddrs_dataset {
    /**
     * All five fields start as "", so getters return an empty string rather than null on a new
     * object. State and StateID are separate fields, and setting one leaves the other unchanged.
     */
    public String  CityId = "",Zipcode="",CityName = "",State = "",StateID = "";

    public String getCityId() {
        return CityId;
    }

    public String getCityName() {
        return CityName;
    }

    public String getState() {
        return State;
    }

    public String getStateID() {
        return StateID;
    }

    public String getZipcode() {
        return Zipcode;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setState(String state) {
        State = state;
    }

    public void setStateID(String stateID) {
        StateID = stateID;
    }

    public void setZipcode(String zipcode) {
        Zipcode = zipcode;
    }


}
