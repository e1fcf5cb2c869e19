/*
 * Carries the fields of a card or ACH payment-profile request together with the customer's name,
 * address, contact data and session tokens, each as a String behind a getter and setter. Every
 * field starts as the empty string, so a getter returns "" rather than null until its setter runs,
 * while a setter stores whatever it is given, null included. No method validates, formats or
 * combines values, so card number, expiry and CVV are kept exactly as set.
 */
package com.pelnelio.enstar.dataset;

public class Dataset_insertCreditCard 
{
	
	/**
	 * Several fields overlap in meaning but are fully independent: cvv and cvvCode,
	 * expiryMonth/expiryYear and cardExpiry, and zipCode and Zip are separate slots. Setting one
	 * leaves its counterpart at its old value, so a reader must use the same getter the writer
	 * used.
	 */
	private String customerID="",firstName="",cardType="",cardNumber="",expiryMonth="",expiryYear="",cvvCode="",loginToken="",nameOnCard="",serviceAccountAddress="",zipCode="",cardExpiry="",cvv="",achType=
			"",addressLine1="",addressLine2="",city="",state="",ProfileDesc="",Zip="",UserName="",Email="",Phone="",lastName="",CompanyName="",AccountType="",AccessToken="";
	
	 public String getAccessToken() {
		return AccessToken;
	}
	public String getAccountType() {
		return AccountType;
	}
	public String getAchType() {
		return achType;
	}
	public String getAddressLine1() {
		return addressLine1;
	}
	public String getAddressLine2() {
		return addressLine2;
	}
	public String getCardExpiry() {
		return cardExpiry;
	}
	public String getCardNumber() {
		return cardNumber;
	}
	public String getCardType() {
		return cardType;
	}
	public String getCity() {
		return city;
	}
	public String getCompanyName() {
		return CompanyName;
	}

	public String getCustomerID() 
	{
		return customerID;
	}

	public String getCvv() {
		return cvv;
	}

	public String getCvvCode() 
	{
		return cvvCode;
	}

	public String getEmail() {
		return Email;
	}

	public String getExpiryMonth() {
		return expiryMonth;
	}

	public String getExpiryYear() {
		return expiryYear;
	}

	public String getFirstName() 
	{
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getLoginToken() {
		return loginToken;
	}

	public String getNameOnCard() {
		return nameOnCard;
	}

	public String getPhone() {
		return Phone;
	}

	public String getProfileDesc() {
		return ProfileDesc;
	}

	public String getServiceAccountAddress() {
		return serviceAccountAddress;
	}
	
	public String getState() {
		return state;
	}

	public String getUserName() {
		return UserName;
	}

	public String getZip() {
		return Zip;
	}

	public String getZipCode() {
		return zipCode;
	}

	/**
	 * The capitalized fields are assigned without this. because the parameter name differs only in
	 * case, so the parameter does not shadow the field; if a parameter were renamed to match a
	 * field exactly, the assignment would write the parameter to itself.
	 */
	public void setAccessToken(String accessToken) {
		AccessToken = accessToken;
	}
	
	public void setAccountType(String accountType) {
		AccountType = accountType;
	}
	
	public void setAchType(String achType) {
		this.achType = achType;
	}
	
	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}
	
	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}
	
	/**
	 * Stored as one string beside the separate month and year fields, and nothing here splits or
	 * joins them.
	 */
	public void setCardExpiry(String cardExpiry) {
		this.cardExpiry = cardExpiry;
	}
	
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
	
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	
	public void setCity(String city) {
		this.city = city;
	}
	
	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}
	
	public void setCustomerID(String customerID) 
	{
		this.customerID = customerID;
	}
	
	public void setCvv(String cvv) {
		this.cvv = cvv;
	}
	/**
	 * Writes only cvvCode, so getCvv keeps returning the value last given to setCvv.
	 */
	public void setCvvCode(String cvvCode) 
	{
		this.cvvCode = cvvCode;
	}
	
	public void setEmail(String email) {
		Email = email;
	}
	public void setExpiryMonth(String expiryMonth) {
		this.expiryMonth = expiryMonth;
	}
	public void setExpiryYear(String expiryYear) {
		this.expiryYear = expiryYear;
	}
	public void setFirstName(String firstName) 
	{
		this.firstName = firstName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}
	public void setNameOnCard(String nameOnCard) {
		this.nameOnCard = nameOnCard;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public void setProfileDesc(String profileDesc) {
		ProfileDesc = profileDesc;
	}
	public void setServiceAccountAddress(String serviceAccountAddress) {
		this.serviceAccountAddress = serviceAccountAddress;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	
	public void setZip(String zip) {
		Zip = zip;
	}
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

}
