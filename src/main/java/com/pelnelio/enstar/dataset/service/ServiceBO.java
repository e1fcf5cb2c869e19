/*
 * Carries the parameters of a service request as strings: session, language, location, account and
 * utility ids, subject, message body, attachment details, user name and payment mode. Every field
 * starts non-null, "" for most and "0" for longitude and latitude, so an unset field reads as
 * empty or "0" rather than null. Setters store whatever they receive without checks, so passing
 * null replaces a default with null.
 */
package com.pelnelio.enstar.dataset.service;

public class ServiceBO {
    private String reason ="";
    private String languageCode="";
    /**
     * Held as a String here, unlike the int TemplateTypeId in SmartFormFieldBO and
     * TemplateResponseBO, so callers convert between the two.
     */
    private String TemplateTypeId="";
    private String sessionCode ="";
    /**
     * Coordinates are kept as text with a "0" default; nothing here parses or range-checks them,
     * so any string is accepted.
     */
    private String longitude="0";
    private String latitude="0";
    private String subject="";
    private String accountNumber="";
    private String customerEmail="";
    private String utilityAccountNumber="";
    private String utilityId="";
    /**
     * A String, not a boolean, so any text is accepted and callers decide how to read it.
     */
    private String IsShow="";
    /**
     * The three attachment fields are independent; nothing requires type, name and path to be set
     * together.
     */
    private String AttachmentType="";
    private String AttachmentName="";
    private String AttachmentPath="";
    private String MessageBody="";
    private String userName="";
    private String PaymentMode="";

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAttachmentName() {
        return AttachmentName;
    }

    public String getAttachmentPath() {
        return AttachmentPath;
    }

    public String getAttachmentType() {
        return AttachmentType;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public String getIsShow() {
        return IsShow;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMessageBody() {
        return MessageBody;
    }

    public String getPaymentMode() {
        return PaymentMode;
    }

    public String getReason() {
        return reason;
    }

    public String getSessionCode() {
        return sessionCode;
    }

    public String getSubject() {
        return subject;
    }

    public String getTemplateTypeId() {
        return TemplateTypeId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUtilityAccountNumber() {
        return utilityAccountNumber;
    }

    public String getUtilityId() {
        return utilityId;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAttachmentName(String attachmentName) {
        AttachmentName = attachmentName;
    }

    public void setAttachmentPath(String attachmentPath) {
        AttachmentPath = attachmentPath;
    }

    public void setAttachmentType(String attachmentType) {
        AttachmentType = attachmentType;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public void setIsShow(String isShow) {
        IsShow = isShow;
    }

    /**
     * Stores the argument in languageCode exactly as given.
     */
    public void setLanguageCode(String language) {
        this.languageCode = language;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMessageBody(String messageBody) {
        MessageBody = messageBody;
    }

    /**
     * Stored as free text; no set of payment modes is enforced here.
     */
    public void setPaymentMode(String paymentMode) {
        PaymentMode = paymentMode;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSessionCode(String sessionCode) {
        this.sessionCode = sessionCode;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTemplateTypeId(String templateTypeId) {
        TemplateTypeId = templateTypeId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUtilityAccountNumber(String utilityAccountNumber) {
        this.utilityAccountNumber = utilityAccountNumber;
    }

    public void setUtilityId(String utilityId) {
        this.utilityId = utilityId;
    }
}
