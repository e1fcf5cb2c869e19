/*
 * Holds one outage record from listOutageResultSetTwo, filled by
 * OutageMapParser.setParserObjIntoObj, which copies each field only when its JSON value is not the
 * text "null". Fields are public and also wrapped by getters and setters, so both forms reach the
 * same value. A record whose latitude stays 0.0 is never added to the parser's list.
 */
package com.pelnelio.enstar.Outage.model.data;

public class Zipcode_outage_dataset {
    /**
     * 0.0 means no coordinate was read; the parser keeps a record only when latitude differs from
     * 0.0, so longitude alone never decides.
     */
    public double OutageLatitude = 0.0, OutageLongitude = 0.0;
    /**
     * Strings start as "" so fields the parser skipped read as empty rather than null; position
     * holds the record's row index as text and is set only when Title was present.
     */
    public String Title="", Area="", Status="", RestorationTime="", Restorationdate="", Circuit="", ZipCode="", Outagedate="",
            OutageReportInfo="", position="", Outageid="", CustomersAffected ="", CommunityAffected = "";
    /**
     * 0 means no ServiceTypeID was read, and the parser copies this value to polygon points only
     * when it is nonzero.
     */
    private int ServiceTypeID = 0;

    public String getArea() {
        return Area;
    }

    public String getCircuit() {
        return Circuit;
    }

    /**
     * Filled by the parser from the CityName key.
     */
    public String getCommunityAffected() {
        return CommunityAffected;
    }

    /**
     * Filled by the parser from the CustomerAffected key, kept as text.
     */
    public String getCustomersAffected() {
        return CustomersAffected;
    }

    public double getOutageLatitude() {
        return OutageLatitude;
    }

    public double getOutageLongitude() {
        return OutageLongitude;
    }

    public String getOutageReportInfo() {
        return OutageReportInfo;
    }

    public String getOutagedate() {
        return Outagedate;
    }

    public String getOutageid() {
        return Outageid;
    }

    /**
     * Row index as a string, for example "2" for the third row, or "" when that row had no Title.
     */
    public String getPosition() {
        return position;
    }

    public String getRestorationTime() {
        return RestorationTime;
    }

    public String getRestorationdate() {
        return Restorationdate;
    }

    public int getServiceTypeID() {
        return ServiceTypeID;
    }

    /**
     * Filled by the parser from the upper-case STATUS key.
     */
    public String getStatus() {
        return Status;
    }

    public String getTitle() {
        return Title;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setArea(String area) {
        Area = area;
    }

    public void setCircuit(String circuit) {
        Circuit = circuit;
    }

    public void setCommunityAffected(String communityAffected) {
        CommunityAffected = communityAffected;
    }

    public void setCustomersAffected(String customersAffected) {
        CustomersAffected = customersAffected;
    }

    public void setOutageLatitude(double outageLatitude) {
        OutageLatitude = outageLatitude;
    }

    public void setOutageLongitude(double outageLongitude) {
        OutageLongitude = outageLongitude;
    }

    public void setOutageReportInfo(String outageReportInfo) {
        OutageReportInfo = outageReportInfo;
    }

    public void setOutagedate(String outagedate) {
        Outagedate = outagedate;
    }

    public void setOutageid(String outageid) {
        Outageid = outageid;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRestorationTime(String restorationTime) {
        RestorationTime = restorationTime;
    }

    public void setRestorationdate(String restorationdate) {
        Restorationdate = restorationdate;
    }

    public void setServiceTypeID(int serviceTypeID) {
        ServiceTypeID = serviceTypeID;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }
}
