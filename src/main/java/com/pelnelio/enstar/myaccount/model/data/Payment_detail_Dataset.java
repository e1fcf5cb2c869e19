/*
 * Holds one stored payment profile as a plain mutable record: customer name, billing address and
 * contact fields, bank account details, card details, raw request and response text, and
 * notification and status bookkeeping. It extends AppData. Each member is a private field with a
 * getter and setter that store or return the value as given, with no checks, copying or
 * conversion. No call order is needed. On a new object every String except firstName and lastName
 * reads null, every int reads 0 and both booleans read false, so an unset numeric field looks the
 * same as one set to 0.
 */
package com.pelnelio.enstar.myaccount.model.data;

import com.pelnelio.enstar.application.data.AppData;

public class Payment_detail_Dataset extends AppData {

    private String customerName;
    private String accounType;
    private String bankName;
    /**
     * An int, unlike bankAccountNumber and serviceAccountNumber, which are Strings. Leading zeros
     * are lost here, and a value above 2147483647 (the int maximum) cannot be stored.
     */
    private int accountNumber;
    private String bankAccountNumber;
    private String addressLine1;
    private String addressLine2;
    private String state;
    private String city;
    private String zip;
    private String email;
    private String phone;
    /**
     * These ids have no initializer, so each reads 0 until set; for example, getPaymentProfileId()
     * on a new object returns 0.
     */
    private int userId;
    private int paymentProfileId;
    private int achType;
    private String channelType;
    /**
     * This flag is held as text, not boolean; the class gives its values no meaning and passes
     * them through unchanged.
     */
    private String checkRemember;
    private String ccAccountNumber;
    private int paymentType;
    /**
     * Because expiry is stored as an int, any leading zero in a written date is not kept, and the
     * layout of the number is left to whoever fills it.
     */
    private int ccExp;
    private String cvv;
    private String customerRefNum;
    private String deletedDate;
    /**
     * isDeleted and isDefaultPayment are reached through isDeleted()/setDeleted and
     * isDefaultPayment()/setDefaultPayment, so by JavaBeans naming their property names are
     * deleted and defaultPayment.
     */
    private boolean isDeleted;
    private String rawRequest;
    private String rawResponse;
    private String createdDate;
    /**
     * firstName and lastName are the only String fields with an initializer, so a new object
     * returns "" rather than null from getFirstName and getLastName until a setter stores null.
     */
    private String firstName = "";
    private String lastName = "";
    private String serviceAccountNumber;
    private String accountUtilityID;
    private String bankRouting;
    private int paymentMethodSubType;
    private String country;
    private int vendorID;
    private boolean isDefaultPayment;
    private String notificationResponseDB;
    private String notificationDate;
    /**
     * Nothing in this class increments or bounds this counter; it changes only through
     * setNotificationRetryCount.
     */
    private int notificationRetryCount;
    /**
     * These flags are kept as Strings; no conversion to boolean happens here.
     */
    private String isFBsProfile;
    private String isLevel3DataIncluded;
    /**
     * Status codes are stored as ints with no range check, so 0 is both the default and a value a
     * caller may set.
     */
    private int profileStatus;
    private int cardExpireStatus;
    private int emailStatus;

    public String getAccounType() {
        return accounType;
    }

    public int getAccountNumber() {
        return accountNumber;
    }

    public String getAccountUtilityID() {
        return accountUtilityID;
    }

    public int getAchType() {
        return achType;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankRouting() {
        return bankRouting;
    }

    public int getCardExpireStatus() {
        return cardExpireStatus;
    }

    public String getCcAccountNumber() {
        return ccAccountNumber;
    }

    public int getCcExp() {
        return ccExp;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getCheckRemember() {
        return checkRemember;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerRefNum() {
        return customerRefNum;
    }

    public String getCvv() {
        return cvv;
    }

    public String getDeletedDate() {
        return deletedDate;
    }

    public String getEmail() {
        return email;
    }

    public int getEmailStatus() {
        return emailStatus;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getIsFBsProfile() {
        return isFBsProfile;
    }

    public String getIsLevel3DataIncluded() {
        return isLevel3DataIncluded;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNotificationDate() {
        return notificationDate;
    }

    public String getNotificationResponseDB() {
        return notificationResponseDB;
    }

    public int getNotificationRetryCount() {
        return notificationRetryCount;
    }

    public int getPaymentMethodSubType() {
        return paymentMethodSubType;
    }

    public int getPaymentProfileId() {
        return paymentProfileId;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public String getPhone() {
        return phone;
    }

    public int getProfileStatus() {
        return profileStatus;
    }

    public String getRawRequest() {
        return rawRequest;
    }

    public String getRawResponse() {
        return rawResponse;
    }

    public String getServiceAccountNumber() {
        return serviceAccountNumber;
    }

    public String getState() {
        return state;
    }

    public int getUserId() {
        return userId;
    }

    public int getVendorID() {
        return vendorID;
    }

    public String getZip() {
        return zip;
    }

    public boolean isDefaultPayment() {
        return isDefaultPayment;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setAccounType(String accounType) {
        this.accounType = accounType;
    }

    /**
     * This setter takes an int, so a caller holding the number as text must convert it first;
     * out-of-range text cannot reach this field.
     */
    public void setAccountNumber(int accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountUtilityID(String accountUtilityID) {
        this.accountUtilityID = accountUtilityID;
    }

    public void setAchType(int achType) {
        this.achType = achType;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankRouting(String bankRouting) {
        this.bankRouting = bankRouting;
    }

    public void setCardExpireStatus(int cardExpireStatus) {
        this.cardExpireStatus = cardExpireStatus;
    }

    public void setCcAccountNumber(String ccAccountNumber) {
        this.ccAccountNumber = ccAccountNumber;
    }

    /**
     * The value is stored exactly as passed; no check on month or year range is made.
     */
    public void setCcExp(int ccExp) {
        this.ccExp = ccExp;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setCheckRemember(String checkRemember) {
        this.checkRemember = checkRemember;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerRefNum(String customerRefNum) {
        this.customerRefNum = customerRefNum;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    /**
     * The parameter drops the is prefix, matching the bean property name defaultPayment, while the
     * field keeps isDefaultPayment.
     */
    public void setDefaultPayment(boolean defaultPayment) {
        isDefaultPayment = defaultPayment;
    }

    /**
     * This sets the isDeleted field; deletedDate is separate and is not touched, so callers set
     * each on its own.
     */
    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailStatus(int emailStatus) {
        this.emailStatus = emailStatus;
    }

    /**
     * Passing null replaces the empty-string default, after which getFirstName returns null.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIsFBsProfile(String isFBsProfile) {
        this.isFBsProfile = isFBsProfile;
    }

    public void setIsLevel3DataIncluded(String isLevel3DataIncluded) {
        this.isLevel3DataIncluded = isLevel3DataIncluded;
    }

    /**
     * As with setFirstName, storing null here undoes the "" default.
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNotificationDate(String notificationDate) {
        this.notificationDate = notificationDate;
    }

    public void setNotificationResponseDB(String notificationResponseDB) {
        this.notificationResponseDB = notificationResponseDB;
    }

    public void setNotificationRetryCount(int notificationRetryCount) {
        this.notificationRetryCount = notificationRetryCount;
    }

    public void setPaymentMethodSubType(int paymentMethodSubType) {
        this.paymentMethodSubType = paymentMethodSubType;
    }

    public void setPaymentProfileId(int paymentProfileId) {
        this.paymentProfileId = paymentProfileId;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfileStatus(int profileStatus) {
        this.profileStatus = profileStatus;
    }

    public void setRawRequest(String rawRequest) {
        this.rawRequest = rawRequest;
    }

    public void setRawResponse(String rawResponse) {
        this.rawResponse = rawResponse;
    }

    public void setServiceAccountNumber(String serviceAccountNumber) {
        this.serviceAccountNumber = serviceAccountNumber;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVendorID(int vendorID) {
        this.vendorID = vendorID;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
