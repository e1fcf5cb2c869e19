/*
 * Holds one city record for a zip code, with city and state names and their ids, each a String
 * that starts empty and is stored as given.
 */
package com.pelnelio.enstar.dataset;

public class ZipCode_propertyaddrs_dataset {

    /**
     * Ids are kept as text, so callers compare them as strings, and values such as "7" and "07"
     * differ.
     */
    public String CityId = "";
    public String Zipcode = "";
    public String CityName = "";
    public String State = "";
    public String StateID = "";

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public String getZipcode() {
        return Zipcode;
    }

    public void setZipcode(String zipcode) {
        Zipcode = zipcode;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getStateID() {
        return StateID;
    }

    public void setStateID(String stateID) {
        StateID = stateID;
    }
}
