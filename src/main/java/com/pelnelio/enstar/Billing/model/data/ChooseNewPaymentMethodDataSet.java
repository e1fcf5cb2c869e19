/*
 * Carries the details a user enters for a payment, either bank-account (ACH) fields or card
 * fields, together with account, contact and scheduling values. It is a plain holder with getters
 * and setters and no checks of its own: each setter stores its argument as given, and nothing here
 * validates, formats or compares the values. Fields with an initializer start as "" or false,
 * while the others start as null, so callers must be ready for null until the matching setter has
 * run.
 */
package com.pelnelio.enstar.Billing.model.data;

public class ChooseNewPaymentMethodDataSet {

    /**
     * This group and billingId start as empty strings, so their getters return "" rather than null
     * before any setter runs.
     */
    private String userId = "";
    private String preLogin = "";
    private String accountNumber = "";
    private String name = "";
    private String email = "";
    private String languageCode = "";
    private String totalPayment = "";
    private String schedulePaymentDate = "";
    private String paymentMode = "";
    private String paymentTypeId = "";
    /**
     * Defaults to false until setRememberInfo is called.
     */
    private boolean rememberInfo = false;
    /**
     * From here on, fields without an initializer start as null, so a getter called before its
     * setter returns null.
     */
    private String accountHolderName;
    private String bankName;
    private String accountType;
    private String bankAccountNumber;
    /**
     * Kept apart from bankAccountNumber; this class never compares the two, so any check that they
     * match must be done by whoever fills this object.
     */
    private String confirmbankAccountNumber;
    private String routingNumber;
    private String nameOnCard;
    private String lastName;
    private String firstName;
    private String cardNumber;
    private String cardExpiry;
    private String securityCode;
    private String accountAddress;
    private String city;
    private String state;
    private String zipCode;
    private String cardType;
    /**
     * The setters for this flag and the next drop the "is" prefix (setValidCard,
     * setCreditCardDetail), following the bean naming pattern for boolean properties.
     */
    private boolean isValidCard;
    private boolean isCreditCardDetail;
    /**
     * Starts null, unlike billingId just below, which starts as "".
     */
    private String achType;
    private String billingId = "";

    /**
     * No initializer, so it is null until setUtilityAccNumber is called.
     */
    private String utilityAccNumber;

    public String getAchType() {
        return achType;
    }



    public String getBillingId() {
        return billingId;
    }

    public void setBillingId(String billingId) {
        this.billingId = billingId;
    }

    public void setAchType(String achType) {
        this.achType = achType;
    }



    public String getUtilityAccNumber() {
        return utilityAccNumber;
    }

    public void setUtilityAccNumber(String utilityAccNumber) {
        this.utilityAccNumber = utilityAccNumber;
    }

    public String getCardExpiry() {
        return cardExpiry;
    }

    /**
     * Returns whatever setValidCard last stored; the class does not itself check the card number,
     * expiry or code.
     */
    public boolean isValidCard() {
        return isValidCard;
    }

    public boolean isCreditCardDetail() {
        return isCreditCardDetail;
    }

    /**
     * Assigns the field without "this." because the parameter name differs from the field name.
     */
    public void setCreditCardDetail(boolean creditCardDetail) {
        isCreditCardDetail = creditCardDetail;
    }

    public void setValidCard(boolean validCard) {
        isValidCard = validCard;
    }

    /**
     * The expiry is kept as a plain string; this class applies no format to it.
     */
    public void setCardExpiry(String cardExpiry) {
        this.cardExpiry = cardExpiry;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public String getConfirmbankAccountNumber() {
        return confirmbankAccountNumber;
    }

    public void setConfirmbankAccountNumber(String confirmbankAccountNumber) {
        this.confirmbankAccountNumber = confirmbankAccountNumber;
    }

    public String getRoutingNumber() {
        return routingNumber;
    }

    public void setRoutingNumber(String routingNumber) {
        this.routingNumber = routingNumber;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * The card number is stored exactly as passed in, with no masking or trimming.
     */
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    /**
     * Stored and returned as given; nothing here clears it after use.
     */
    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public String getAccountAddress() {
        return accountAddress;
    }

    public void setAccountAddress(String accountAddress) {
        this.accountAddress = accountAddress;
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

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getPreLogin() {
        return preLogin;
    }

    public void setPreLogin(String preLogin) {
        this.preLogin = preLogin;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getTotalPayment() {
        return totalPayment;
    }

    /**
     * The total is held as a string, so any number parsing or rounding must happen outside this
     * class.
     */
    public void setTotalPayment(String totalPayment) {
        this.totalPayment = totalPayment;
    }

    public String getSchedulePaymentDate() {
        return schedulePaymentDate;
    }

    /**
     * The date is kept as text with no format rule applied here.
     */
    public void setSchedulePaymentDate(String schedulePaymentDate) {
        this.schedulePaymentDate = schedulePaymentDate;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPaymentTypeId(String paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public boolean isRememberInfo() {
        return rememberInfo;
    }

    public void setRememberInfo(boolean rememberInfo) {
        this.rememberInfo = rememberInfo;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * userId keeps its "" default if this setter is never called.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
