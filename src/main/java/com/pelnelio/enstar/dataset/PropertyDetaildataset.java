/*
 * Carries a property's location, customer and account identifiers, with a default address and a
 * default account kept beside the current ones, as fields added on top of the AppData base type.
 * Most members are public and can also be reached through getter/setter pairs that touch the same
 * field. DefaultPaymentType is the only private one, so it can be reached only through its
 * accessors.
 */
package com.pelnelio.enstar.dataset;

import com.pelnelio.enstar.application.data.AppData;

public class PropertyDetaildataset extends AppData {

    /**
     * Primitive doubles default to 0.0, so an unset position reads as 0.0, 0.0 rather than as
     * missing.
     */
    public double Latitude;
    public double Longitude;
    /**
     * These four Strings have no initializer and stay null until set. The fields from Custid
     * onward start as "" instead.
     */
    public String cityname;
    public String countryname;
    public String RollId;
    public String UtilityAccountNumber;
    public String Custid = "";
    public String AddressId = "";
    public String AddressDetails = "";
    public String DefaultAddressId = "";
    public String AccountNumber = "";
    public String DefaultAccountNumber = "";
    public String CustomerType = "";
    /**
     * Starts as "0" rather than "", so an instance whose payment type was never set still returns
     * a non-empty value.
     */
    private String DefaultPaymentType = "0";
    public String MeterType = "";
    public String ZipCode = "";
    public String EVPlanDetail = "";

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        // The parameter shadows the field, so the explicit this. is needed.
        this.cityname = cityname;
    }

    public String getCountryname() {
        return countryname;
    }

    public void setCountryname(String countryname) {
        this.countryname = countryname;
    }

    public String getRollId() {
        return RollId;
    }

    public void setRollId(String rollId) {
        RollId = rollId;
    }

    public String getUtilityAccountNumber() {
        return UtilityAccountNumber;
    }

    public void setUtilityAccountNumber(String utilityAccountNumber) {
        UtilityAccountNumber = utilityAccountNumber;
    }

    public String getCustid() {
        return Custid;
    }

    public void setCustid(String custid) {
        Custid = custid;
    }

    public String getAddressId() {
        return AddressId;
    }

    public void setAddressId(String addressId) {
        AddressId = addressId;
    }

    public String getAddressDetails() {
        return AddressDetails;
    }

    public void setAddressDetails(String addressDetails) {
        AddressDetails = addressDetails;
    }

    public String getDefaultAddressId() {
        return DefaultAddressId;
    }

    public void setDefaultAddressId(String defaultAddressId) {
        DefaultAddressId = defaultAddressId;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public String getDefaultAccountNumber() {
        return DefaultAccountNumber;
    }

    public void setDefaultAccountNumber(String defaultAccountNumber) {
        DefaultAccountNumber = defaultAccountNumber;
    }

    public String getCustomerType() {
        return CustomerType;
    }

    public void setCustomerType(String customerType) {
        CustomerType = customerType;
    }

    public String getDefaultPaymentType() {
        return DefaultPaymentType;
    }

    public void setDefaultPaymentType(String defaultPaymentType) {
        DefaultPaymentType = defaultPaymentType;
    }


    public String getMeterType() {
        return MeterType;
    }

    public void setMeterType(String meterType) {
        MeterType = meterType;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    public String getEVPlanDetail() {
        return EVPlanDetail;
    }

    /**
     * this. is required because the parameter has the same name as the field.
     */
    public void setEVPlanDetail(String EVPlanDetail) {
        this.EVPlanDetail = EVPlanDetail;
    }

}
