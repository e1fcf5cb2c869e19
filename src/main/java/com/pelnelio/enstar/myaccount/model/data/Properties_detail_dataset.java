/*
 * Holds one property's account and address details: property, account, service plan and utility
 * numbers, a role id, a POBox flag, a service address, and a communication address with city,
 * state and zip. The Strings start as "" and SelectedAddress starts as false. Every field is
 * public, so callers may use the getters and setters or touch the fields directly. Nothing checks
 * or converts the values.
 */
package com.pelnelio.enstar.myaccount.model.data;

public class Properties_detail_dataset {
    /**
     * Because of these "" initializers, no getter returns null on a new object; null appears only
     * if a caller stores it through a setter or the public field.
     */
    public String Property = "";
    public String AccountNumber = "";
    public String isPOBox = "";
    public String ServicePlanID = "";
    public String ServicePlanName = "";
    public String Addressid = "";
    public String CommunicationAddress = "";
    public String CommunicationAddress1 = "";
    public String CommunicationAddress2 = "";
    public String CommunicationZipCode = "";
    public String UtilityAccountNumber = "";
    public String RoleID = "";
    /**
     * SelectedAddress is the only boolean; it is read through isSelectedAddress, so its bean
     * property name is selectedAddress.
     */
    public boolean SelectedAddress = false;

    public String getAccountNumber() {
        return AccountNumber;
    }

    /**
     * Address is declared near the end of the class; Java resolves fields regardless of their
     * position, so this getter behaves like the others.
     */
    public String getAddress() {
        return Address;
    }

    public String getAddressid() {
        return Addressid;
    }

    public String getCommunicationAddress() {
        return CommunicationAddress;
    }

    public String getCommunicationAddress1() {
        return CommunicationAddress1;
    }

    public String getCommunicationAddress2() {
        return CommunicationAddress2;
    }

    /**
     * CommunicationCity and CommunicationState are also declared at the end of the class and start
     * as "".
     */
    public String getCommunicationCity() {
        return CommunicationCity;
    }

    public String getCommunicationState() {
        return CommunicationState;
    }

    public String getCommunicationZipCode() {
        return CommunicationZipCode;
    }

    public String getIsPOBox() {
        return isPOBox;
    }

    public String getProperty() {
        return Property;
    }

    public String getRoleID() {
        return RoleID;
    }

    public String getServicePlanID() {
        return ServicePlanID;
    }

    public String getServicePlanName() {
        return ServicePlanName;
    }

    public String getUtilityAccountNumber() {
        return UtilityAccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    /**
     * This writes the public Address field, so code that assigns the field directly has the same
     * effect.
     */
    public void setAddress(String address) {
        Address = address;
    }

    public void setAddressid(String addressid) {
        Addressid = addressid;
    }

    public void setCommunicationAddress(String communicationAddress) {
        CommunicationAddress = communicationAddress;
    }

    public void setCommunicationAddress1(String communicationAddress1) {
        CommunicationAddress1 = communicationAddress1;
    }

    public void setCommunicationAddress2(String communicationAddress2) {
        CommunicationAddress2 = communicationAddress2;
    }

    public void setCommunicationCity(String communicationCity) {
        CommunicationCity = communicationCity;
    }

    public void setCommunicationState(String communicationState) {
        CommunicationState = communicationState;
    }

    public void setCommunicationZipCode(String communicationZipCode) {
        CommunicationZipCode = communicationZipCode;
    }

    public void setIsPOBox(String isPOBox) {
        this.isPOBox = isPOBox;
    }

    public void setProperty(String property) {
        Property = property;
    }

    public void setRoleID(String roleID) {
        RoleID = roleID;
    }

    public void setServicePlanID(String servicePlanID) {
        ServicePlanID = servicePlanID;
    }

    public void setServicePlanName(String servicePlanName) {
        ServicePlanName = servicePlanName;
    }

    public void setUtilityAccountNumber(String utilityAccountNumber) {
        UtilityAccountNumber = utilityAccountNumber;
    }

    public boolean isSelectedAddress() {
        return SelectedAddress;
    }

    public void setSelectedAddress(boolean selectedAddress) {
        SelectedAddress = selectedAddress;

    }

    /**
     * Although declared after the methods, this field is initialized during construction, before
     * any method can run, so getAddress never sees it uninitialized.
     */
    public String Address = "";

    public String CommunicationCity = "";
    public String CommunicationState = "";

}
