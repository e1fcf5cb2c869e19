/*
 * Holds one polygon point of an outage area, built by OutageMapParser and grouped per outage id in
 * OutageMapdataset. The parser stores a point only when both coordinate strings are non-empty.
 */
package com.pelnelio.enstar.Outage.model.data;

public class Zipcodelatlong_dataset {
    /**
     * Coordinates stay text exactly as they come from the JSON; no number parsing happens here.
     */
    public String arealattitude ="";
    public String arealongitude = "";
    /**
     * 0 unless the matching outage record carried a nonzero ServiceTypeID.
     */
    private int ServiceTypeID = 0;

    public String getArealattitude() {
        return arealattitude;
    }

    public String getArealongitude() {
        return arealongitude;
    }

    public int getServiceTypeID() {
        return ServiceTypeID;
    }

    public void setArealattitude(String c_arealattitude) {
        this.arealattitude = c_arealattitude;
    }

    public void setArealongitude(String c_arealongitude) {
        this.arealongitude = c_arealongitude;
    }

    public void setServiceTypeID(int serviceTypeID) {
        ServiceTypeID = serviceTypeID;
    }
}
