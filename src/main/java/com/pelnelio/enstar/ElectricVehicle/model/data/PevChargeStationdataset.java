/*
 * Holds one charging station returned by the server as plain string fields, with getters and
 * setters that read or write each field directly and check nothing. It extends AppData, so an
 * instance can go wherever an AppData is expected, although the station parser puts these objects
 * into a list inside a separate AppData. Every field starts as empty text, so a value that was
 * never set reads as "" rather than null.
 */
package com.pelnelio.enstar.ElectricVehicle.model.data;

import com.pelnelio.enstar.application.data.AppData;

public class PevChargeStationdataset extends AppData {

    /**
     * The station parser fills these eight fields from JSON keys with the same names. Coordinates,
     * rate and distance stay as text, so callers must convert them before doing any arithmetic.
     */
    public String LocationName = "", Address1 = "", Address2 ="", Latitude = "", Longitude = "", Rate = "", UOM = "", Distance = "";
    public String messsage="";
    public String status ="";

    public String getAddress1() {
        return Address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public String getDistance() {
        return Distance;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLocationName() {
        return LocationName;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getMesssage() {
        return messsage;
    }

    public String getRate() {
        return Rate;
    }

    public String getStatus() {
        return status;
    }

    public String getUOM() {
        return UOM;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setMesssage(String messsage) {
        this.messsage = messsage;
    }

    public void setRate(String rate) {
        Rate = rate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUOM(String UOM) {
        this.UOM = UOM;
    }
}
