/*
 * Holds one retailer location of a pay-near-me search, with every value kept as a String as
 * received. Each row also carries the searched place's default coordinates, so any row can centre
 * a map. All fields start null until set.
 */
package com.pelnelio.enstar.Billing.model.data;

/**
 * One pay-near-me retailer location (a Table2 row of the answer), with the default coordinates of
 * the searched place (Table1).
 */
public class PayNearMeData {

    /**
     * These are the searched place's coordinates, repeated on each location, with the field names
     * spelled as they stand.
     */
    private String defaultlattitude;
    private String defaultlongitude;
    /**
     * These are the location's own coordinates as text. A caller must parse them before numeric
     * use.
     */
    private String latitude;
    private String longitude;
    private String city;
    private String state;
    private String retailer;
    /**
     * The distance is kept as text; no unit is applied here.
     */
    private String distance;
    /**
     * This value identifies the retailer at this location.
     */
    private String pnm_retailer_identifier;
    private String phone;
    private String street;

    public String getDefaultlattitude() {
        return defaultlattitude;
    }

    public void setDefaultlattitude(String defaultlattitude) {
        this.defaultlattitude = defaultlattitude;
    }

    public String getDefaultlongitude() {
        return defaultlongitude;
    }

    public void setDefaultlongitude(String defaultlongitude) {
        this.defaultlongitude = defaultlongitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRetailer() {
        return retailer;
    }

    public void setRetailer(String retailer) {
        this.retailer = retailer;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPnm_retailer_identifier() {
        return pnm_retailer_identifier;
    }

    public void setPnm_retailer_identifier(String pnm_retailer_identifier) {
        this.pnm_retailer_identifier = pnm_retailer_identifier;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
