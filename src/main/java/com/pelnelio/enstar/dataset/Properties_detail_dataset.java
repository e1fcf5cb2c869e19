/*
 * Holds one property's account, service plan and mailing address as plain mutable fields. Each
 * field can be used directly or through a getter/setter pair that reads or writes the same field.
 * The String fields start as empty strings rather than null, so callers can concatenate or compare
 * them without a null check until something stores null. SelectedAddress is the only non-String
 * value and marks whether this entry is the chosen one.
 */
package com.pelnelio.enstar.dataset;

public class Properties_detail_dataset {

    /**
     * Every public String here starts as "", so a newly built instance returns empty text, not
     * null, from each getter.
     */
    public String Property = "";
    public String AccountNumber = "";
    public String ServicePlanID = "";
    public String ServicePlanName = "";
    public String Addressid = "";
    public String CommunicationAddress = "";
    public String CommunicationAddress1 = "";
    public String CommunicationAddress2 = "";
    public String CommunicationZipCode = "";
    public String UtilityAccountNumber = "";
    public String RoleID = "";
    public String CommunicationCity = "";
    public String CommunicationState = "";
    public String Address = "";
    /**
     * This is a String rather than a boolean, so what it means depends on the text the caller
     * stores. getIsPOBox and setIsPOBox pass it through unchanged.
     */
    public String isPOBox = "";
    /**
     * Defaults to false and is read through isSelectedAddress, which follows the JavaBeans naming
     * for boolean properties.
     */
    public boolean SelectedAddress = false;

    public String getAddress() {
        return Address;
    }

    /**
     * Assigns without any check, so passing null replaces the empty-string default with null.
     */
    public void setAddress(String address) {
        Address = address;
    }


    public String getRoleID() {
        return RoleID;
    }

    public void setRoleID(String roleID) {
        RoleID = roleID;
    }

    public String getUtilityAccountNumber() {
        return UtilityAccountNumber;
    }

    public void setUtilityAccountNumber(String utilityAccountNumber) {
        UtilityAccountNumber = utilityAccountNumber;
    }

    public String getProperty() {
        return Property;
    }

    public void setProperty(String property) {
        Property = property;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public String getServicePlanID() {
        return ServicePlanID;
    }

    public void setServicePlanID(String servicePlanID) {
        ServicePlanID = servicePlanID;
    }

    public String getServicePlanName() {
        return ServicePlanName;
    }

    public void setServicePlanName(String servicePlanName) {
        ServicePlanName = servicePlanName;
    }

    public String getAddressid() {
        return Addressid;
    }

    public void setAddressid(String addressid) {
        Addressid = addressid;
    }

    public String getCommunicationAddress() {
        return CommunicationAddress;
    }

    public void setCommunicationAddress(String communicationAddress) {
        CommunicationAddress = communicationAddress;
    }

    public String getCommunicationAddress1() {
        return CommunicationAddress1;
    }

    public void setCommunicationAddress1(String communicationAddress1) {
        CommunicationAddress1 = communicationAddress1;
    }

    public String getCommunicationAddress2() {
        return CommunicationAddress2;
    }

    public void setCommunicationAddress2(String communicationAddress2) {
        CommunicationAddress2 = communicationAddress2;
    }

    public String getCommunicationZipCode() {
        return CommunicationZipCode;
    }

    public void setCommunicationZipCode(String communicationZipCode) {
        CommunicationZipCode = communicationZipCode;
    }

    public String getCommunicationCity() {
        return CommunicationCity;
    }

    public void setCommunicationCity(String communicationCity) {
        CommunicationCity = communicationCity;
    }

    public String getCommunicationState() {
        return CommunicationState;
    }

    public void setCommunicationState(String communicationState) {
        CommunicationState = communicationState;
    }

    public boolean isSelectedAddress() {
        return SelectedAddress;
    }

    public void setSelectedAddress(boolean selectedAddress) {
        SelectedAddress = selectedAddress;
    }

    public String getIsPOBox() {
        return isPOBox;
    }

    /**
     * The parameter shadows the field, so this. is required. Without it the parameter would be
     * assigned to itself and the field would keep its old value.
     */
    public void setIsPOBox(String isPOBox) {
        this.isPOBox = isPOBox;
    }
}
