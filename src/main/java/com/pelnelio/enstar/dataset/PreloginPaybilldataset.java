/*
 * Holds account, customer, contact, address, display and billing values as one serializable bean.
 * It implements Serializable, and every field is a String or a boolean, both serializable types,
 * so an instance can be written out as a whole. Most fields are public and null until set. The
 * five billing fields below are private and can be reached only through their accessors.
 */
package com.pelnelio.enstar.dataset;

import java.io.Serializable;

public class PreloginPaybilldataset implements Serializable {

    public String AccountNumber;


    public String AccountID;

    public String LanguageCode;


    /**
     * DashboardOption and DashboardSwapOrder are plain strings; no ordering is parsed or applied
     * here.
     */
    public String DashboardOption;

    public String DashboardSwapOrder;


    public String EmailID;

    public String MeterType;

    public String PhoneNumber;

    public String Name;

    public String Address;

    public String CityName;

    public String StateName;


    public String ZipCode;

    /**
     * TokenValue and LoginToken are separate fields, so setting one leaves the other unchanged.
     */
    public String TokenValue;


    /**
     * Addressid and Customerid are stored as strings with no format check.
     */
    public String Addressid;


    public String Customerid;

    /**
     * CustomerType and CustomerTypeDesc are set independently; the description is not looked up
     * from the type here.
     */
    public String CustomerType;
    public String CustomerTypeDesc;

    public String LoginToken;

    public String SwipScreen;

    public String UserFont;
    /**
     * The value is stored whole and is not split or checked here.
     */
    public String Modules;

    public String HomeInfoStatus;

    /**
     * These fields are private, unlike those above, so only their getters and setters reach them.
     * TotalAmountDue, UtilityAccNumber and dueDate start null.
     */
    private String TotalAmountDue;
    private String UtilityAccNumber;
    private String dueDate;
    /**
     * overStatus starts false and overdueMessage starts empty. Nothing here sets one from the
     * other, so callers must keep them in step.
     */
    private boolean overStatus=false;
    private String overdueMessage="";

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public String getModules() {
        return Modules;
    }

    public void setModules(String modules) {
        Modules = modules;
    }

    public String getAccountID() {
        return AccountID;
    }

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public String getLanguageCode() {
        return LanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        LanguageCode = languageCode;
    }

    public String getDashboardOption() {
        return DashboardOption;
    }

    public void setDashboardOption(String dashboardOption) {
        DashboardOption = dashboardOption;
    }

    public String getDashboardSwapOrder() {
        return DashboardSwapOrder;
    }

    public void setDashboardSwapOrder(String dashboardSwapOrder) {
        DashboardSwapOrder = dashboardSwapOrder;
    }

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public String getUtilityAccNumber() {
        return UtilityAccNumber;
    }

    public void setUtilityAccNumber(String utilityAccNumber) {
        UtilityAccNumber = utilityAccNumber;
    }

    /**
     * Returns the amount due exactly as the caller stored it, or null if it was never set; no
     * total is computed here.
     */
    public String getTotalAmountDue() {
        return TotalAmountDue;
    }

    public void setTotalAmountDue(String totalAmountDue) {
        TotalAmountDue = totalAmountDue;
    }

    public String getMeterType() {
        return MeterType;
    }

    public void setMeterType(String meterType) {
        MeterType = meterType;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    public String getTokenValue() {
        return TokenValue;
    }

    public void setTokenValue(String tokenValue) {
        TokenValue = tokenValue;
    }

    public String getAddressid() {
        return Addressid;
    }

    public void setAddressid(String addressid) {
        Addressid = addressid;
    }

    public String getCustomerid() {
        return Customerid;
    }

    public void setCustomerid(String customerid) {
        Customerid = customerid;
    }

    public String getCustomerType() {
        return CustomerType;
    }

    public void setCustomerType(String customerType) {
        CustomerType = customerType;
    }

    public String getCustomerTypeDesc() {
        return CustomerTypeDesc;
    }

    public void setCustomerTypeDesc(String customerTypeDesc) {
        CustomerTypeDesc = customerTypeDesc;
    }

    public String getLoginToken() {
        return LoginToken;
    }

    public void setLoginToken(String loginToken) {
        LoginToken = loginToken;
    }

    public String getSwipScreen() {
        return SwipScreen;
    }

    public void setSwipScreen(String swipScreen) {
        SwipScreen = swipScreen;
    }

    public String getUserFont() {
        return UserFont;
    }

    public void setUserFont(String userFont) {
        UserFont = userFont;
    }

    public String getHomeInfoStatus() {
        return HomeInfoStatus;
    }

    public void setHomeInfoStatus(String homeInfoStatus) {
        HomeInfoStatus = homeInfoStatus;
    }

    /**
     * The due date is a string that is not parsed or compared with the current date, so overStatus
     * does not follow from it.
     */
    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * Uses the is-prefixed form for the boolean and returns false until setOverStatus(true) is
     * called.
     */
    public boolean isOverStatus() {
        return overStatus;
    }

    public void setOverStatus(boolean overStatus) {
        this.overStatus = overStatus;
    }

    public String getOverdueMessage() {
        return overdueMessage;
    }

    public void setOverdueMessage(String overdueMessage) {
        this.overdueMessage = overdueMessage;
    }
}
