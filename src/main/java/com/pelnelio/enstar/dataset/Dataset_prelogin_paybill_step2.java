/*
 * Gathers what a second pay-bill step before login carries: account and billing identifiers,
 * per-utility amounts, the payer's name, address and contact data, bank or card payment details,
 * tokens and a scheduled date. All values are Strings, amounts and dates included, so nothing is
 * parsed or checked here, and any arithmetic or date handling is left to the caller. Each field
 * has one getter and one setter that read or replace it directly, and no field depends on another.
 */
package com.pelnelio.enstar.dataset;

public class Dataset_prelogin_paybill_step2 
{
	/**
	 * UtilityAccountNumber has no initializer and so starts null, while every other field starts
	 * as the empty string. Calling a method on the result of getUtilityAccountNumber() before it
	 * is set throws a NullPointerException.
	 */
	private String accountNunber="",UtilityAccountNumber,loginToken="",billingID="",defaultPayID="",paymentID="",totalPowerPaymentAmount="",waterBill="",othersbill="",gasBills="",sessionCode="",accountid="",name=""
			,emailID="",city="",state="",country="",address1="",address2="",accountType="",paymentMethodType="",firstName="",lastName="",contactNumber="",zipCode="",
			bankName="",achType="",bankAccountNumber="",accountHolderName="",routingNumber="",ccnumber="",expmon="",expyear="",cvv="",token="",SceduledDate="",cardType="";
	
	public String getAccountHolderName() {
		return accountHolderName;
	}
	/**
	 * The accessor names keep the field's spelling accountNunber, so callers must use
	 * getAccountNunber and setAccountNunber. This field is separate from UtilityAccountNumber and
	 * accountid.
	 */
	public String getAccountNunber() {
		return accountNunber;
	}
	public String getAccountType() {
		return accountType;
	}
	public String getAccountid() {
		return accountid;
	}
	public String getAchType() {
		return achType;
	}
	public String getAddress1() {
		return address1;
	}
	public String getAddress2() {
		return address2;
	}
	public String getBankAccountNumber() {
		return bankAccountNumber;
	}
	public String getBankName() {
		return bankName;
	}
	public String getBillingID() {
		return billingID;
	}
	public String getCardType() {
		return cardType;
	}
	public String getCcnumber() {
		return ccnumber;
	}
	public String getCity() {
		return city;
	}
	public String getContactNumber() {
		return contactNumber;
	}
	public String getCountry() {
		return country;
	}
	public String getCvv() {
		return cvv;
	}
	public String getDefaultPayID() {
		return defaultPayID;
	}
	public String getEmailID() {
		return emailID;
	}
	public String getExpmon() {
		return expmon;
	}
	public String getExpyear() {
		return expyear;
	}
	public String getFirstName() {
		return firstName;
	}
	public String getGasBills() {
		return gasBills;
	}
	public String getLastName() {
		return lastName;
	}
	/**
	 * loginToken, token and sessionCode are three separate strings, and setting one does not fill
	 * the others.
	 */
	public String getLoginToken() {
		return loginToken;
	}
	public String getName() {
		return name;
	}
	public String getOthersbill() {
		return othersbill;
	}
	public String getPaymentID() {
		return paymentID;
	}
	public String getPaymentMethodType() {
		return paymentMethodType;
	}
	public String getRoutingNumber() {
		return routingNumber;
	}
	public String getSceduledDate() {
		return SceduledDate;
	}
	public String getSessionCode() {
		return sessionCode;
	}
	public String getState() {
		return state;
	}
	public String getToken() {
		return token;
	}
	/**
	 * Amounts are held as text. A value such as "42.50" stays "42.50" and is never rounded or
	 * summed with waterBill, gasBills or othersbill.
	 */
	public String getTotalPowerPaymentAmount() {
		return totalPowerPaymentAmount;
	}
	
	public String getUtilityAccountNumber() {
		return UtilityAccountNumber;
	}
	
	public String getWaterBill() {
		return waterBill;
	}
	public String getZipCode() {
		return zipCode;
	}
	public void setAccountHolderName(String accountHolderName) {
		this.accountHolderName = accountHolderName;
	}
	public void setAccountNunber(String accountNunber) {
		this.accountNunber = accountNunber;
	}
	
	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}
	public void setAchType(String achType) {
		this.achType = achType;
	}
	public void setAddress1(String address1) {
		this.address1 = address1;
	}
	public void setAddress2(String address2) {
		this.address2 = address2;
	}
	/**
	 * The bank fields and the card fields below sit side by side with no switch between them.
	 * paymentMethodType and achType are plain strings that nothing here checks against the fields
	 * that are filled.
	 */
	public void setBankAccountNumber(String bankAccountNumber) {
		this.bankAccountNumber = bankAccountNumber;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setBillingID(String billingID) {
		this.billingID = billingID;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	/**
	 * Card number, expiry month, expiry year and CVV are separate strings. There is no joined
	 * expiry field, unlike Dataset_insertCreditCard, which also has cardExpiry.
	 */
	public void setCcnumber(String ccnumber) {
		this.ccnumber = ccnumber;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}

	public void setCountry(String country) {
		this.country = country;
	}
	public void setCvv(String cvv) {
		this.cvv = cvv;
	}
	public void setDefaultPayID(String defaultPayID) {
		this.defaultPayID = defaultPayID;
	}
	public void setEmailID(String emailID) {
		this.emailID = emailID;
	}
	public void setExpmon(String expmon) {
		this.expmon = expmon;
	}

	public void setExpyear(String expyear) {
		this.expyear = expyear;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public void setGasBills(String gasBills) {
		this.gasBills = gasBills;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOthersbill(String othersbill) {
		this.othersbill = othersbill;
	}

	public void setPaymentID(String paymentID) {
		this.paymentID = paymentID;
	}
	public void setPaymentMethodType(String paymentMethodType) {
		this.paymentMethodType = paymentMethodType;
	}
	public void setRoutingNumber(String routingNumber) {
		this.routingNumber = routingNumber;
	}
	/**
	 * The field keeps the spelling SceduledDate and is assigned without this. because the
	 * parameter differs only in case. The date text is stored unparsed.
	 */
	public void setSceduledDate(String sceduledDate) {
		SceduledDate = sceduledDate;
	}
	public void setSessionCode(String sessionCode) {
		this.sessionCode = sessionCode;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setTotalPowerPaymentAmount(String totalPowerPaymentAmount) {
		this.totalPowerPaymentAmount = totalPowerPaymentAmount;
	}
	public void setUtilityAccountNumber(String utilityAccountNumber) {
		UtilityAccountNumber = utilityAccountNumber;
	}
	
	
	public void setWaterBill(String waterBill) {
		this.waterBill = waterBill;
	}
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

}
