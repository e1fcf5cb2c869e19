/*
 * Mutable record for one account profile: customer and contact details, two security questions
 * with answers, mailing-address settings, and the chosen default payment method. MyAccountHandler
 * fills most of it from the profile response, storing the full payment list as raw JSON text in
 * PaymentTypeInfoList and copying only the entry matched by DefaultPayId into the card and bank
 * fields. Getters and setters pass values through unchanged, and the payment fields are also
 * public, so they can be set either way.
 */
package com.pelnelio.enstar.myaccount.model.data;

import java.util.ArrayList;

public class MyAccountdataset {
  /**
   * These private strings start as null; the parser in MyAccountHandler stores "" for any absent
   * key, but it sets none of IsPOBox, StateName or CityName, so those stay null until a setter
   * runs.
   */
  private String FullName,SecurityQuestion2
          , AccountNumber, EmailID, AlternateEmailID, HomePhone, MobilePhone, Properties
          , IsPOBox, AddressId, StateName, CityName, SecurityQuestion, SecurityQuestionId, HintsAns, SecurityQuestionId2, HintsAns2, CommunicationZipCode, CommunicationAddress2, CommunicationAddress1
          , CommunicationAddress, CustomerID, CustomerNo, UtilityAccountNumber, DefaultPayId, DefaultPayType;
  /**
   * Public; ExpiryDate comes from the matched payment entry, not from the mailing address, and
   * PaymentTypeInfoList holds the whole payment array as JSON text.
   */
  public String ExpiryDate, PaymentTypeInfoList;
  /**
   * Describe only the default payment entry and stay null when no entry matched DefaultPayId. Card
   * and bank fields come from the same matched entry, so the kind that entry lacks reads as ""
   * rather than null.
   */
  public String PaymentTypeID, CreditCardId, CardType, Cardnumber, IsVerified, NameOnCard, BankAccount, BankAccountID,
          BankName, BankRoutingNumber, AccountHolderName;

  /**
   * Starts as "" rather than null, unlike the other text fields, and is separate from the payment
   * ExpiryDate.
   */
  private String mailingAddressExpiryDate="";

  /**
   * Defaults to the string "0" while the two phone types default to the int 0; MyAccountHandler
   * sets none of these three.
   */
  private String MailAddressType="0";
  private int MobilePhoneType = 0;
  private int HomePhoneType = 0;

  /**
   * Null until setArrListSecurityquestion_dataset is called; MyAccountHandler fills its static
   * securityarray instead, so after parsing this getter returns null.
   */
  private ArrayList<Securityquestion_dataset> arrListSecurityquestion_dataset;

  public String getAccountNumber() {
    return AccountNumber;
  }

  public void setAccountNumber(String accountNumber) {
    AccountNumber = accountNumber;
  }

  public String getAlternateEmailID() {
    return AlternateEmailID;
  }

  public void setAlternateEmailID(String alternateEmailID) {
    AlternateEmailID = alternateEmailID;
  }

  public String getEmailID() {
    return EmailID;
  }

  public void setEmailID(String emailID) {
    EmailID = emailID;
  }

  public String getHomePhone() {
    return HomePhone;
  }

  public void setHomePhone(String homePhone) {
    HomePhone = homePhone;
  }

  public String getMobilePhone() {
    return MobilePhone;
  }

  public void setMobilePhone(String mobilePhone) {
    MobilePhone = mobilePhone;
  }

  public String getProperties() {
    return Properties;
  }

  public void setProperties(String properties) {
    Properties = properties;
  }

  public String getFullName() {
    return FullName;
  }

  public void setFullName(String fullName) {
    FullName = fullName;
  }

  public String getIsPOBox() {
    return IsPOBox;
  }

  public void setIsPOBox(String isPOBox) {
    IsPOBox = isPOBox;
  }

  public String getExpiryDate() {
    return ExpiryDate;
  }

  public void setExpiryDate(String expiryDate) {
    ExpiryDate = expiryDate;
  }


  public String getAddressId() {
    return AddressId;
  }

  public void setAddressId(String addressId) {
    AddressId = addressId;
  }

  public String getStateName() {
    return StateName;
  }

  public void setStateName(String stateName) {
    StateName = stateName;
  }

  public String getCityName() {
    return CityName;
  }

  public void setCityName(String cityName) {
    CityName = cityName;
  }

  public String getSecurityQuestion() {
    return SecurityQuestion;
  }

  public void setSecurityQuestion(String securityQuestion) {
    SecurityQuestion = securityQuestion;
  }

  public String getSecurityQuestionId() {
    return SecurityQuestionId;
  }

  public void setSecurityQuestionId(String securityQuestionId) {
    SecurityQuestionId = securityQuestionId;
  }

  /**
   * Holds the answer text exactly as received; the parser copies it without any change.
   */
  public String getHintsAns() {
    return HintsAns;
  }

  public void setHintsAns(String hintsAns) {
    HintsAns = hintsAns;
  }

  public String getSecurityQuestion2() {
    return SecurityQuestion2;
  }

  public void setSecurityQuestion2(String securityQuestion2) {
    SecurityQuestion2 = securityQuestion2;
  }

  public String getSecurityQuestionId2() {
    return SecurityQuestionId2;
  }

  public void setSecurityQuestionId2(String securityQuestionId2) {
    SecurityQuestionId2 = securityQuestionId2;
  }

  public String getHintsAns2() {
    return HintsAns2;
  }

  public void setHintsAns2(String hintsAns2) {
    HintsAns2 = hintsAns2;
  }

  public String getCommunicationZipCode() {
    return CommunicationZipCode;
  }

  public void setCommunicationZipCode(String communicationZipCode) {
    CommunicationZipCode = communicationZipCode;
  }

  public String getCommunicationAddress2() {
    return CommunicationAddress2;
  }

  public void setCommunicationAddress2(String communicationAddress2) {
    CommunicationAddress2 = communicationAddress2;
  }

  public String getCommunicationAddress1() {
    return CommunicationAddress1;
  }

  public void setCommunicationAddress1(String communicationAddress1) {
    CommunicationAddress1 = communicationAddress1;
  }

  public String getCommunicationAddress() {
    return CommunicationAddress;
  }

  public void setCommunicationAddress(String communicationAddress) {
    CommunicationAddress = communicationAddress;
  }

  public String getCustomerID() {
    return CustomerID;
  }

  public void setCustomerID(String customerID) {
    CustomerID = customerID;
  }

  public String getCustomerNo() {
    return CustomerNo;
  }

  public void setCustomerNo(String customerNo) {
    CustomerNo = customerNo;
  }

  public String getUtilityAccountNumber() {
    return UtilityAccountNumber;
  }

  public void setUtilityAccountNumber(String utilityAccountNumber) {
    UtilityAccountNumber = utilityAccountNumber;
  }

  /**
   * DefaultPayId is the key MyAccountHandler compares, ignoring case, against each entry's
   * CreditCardId and BankAccountID to choose which entry fills the payment fields.
   */
  public String getDefaultPayId() {
    return DefaultPayId;
  }

  public void setDefaultPayId(String defaultPayId) {
    DefaultPayId = defaultPayId;
  }

  public String getDefaultPayType() {
    return DefaultPayType;
  }

  public void setDefaultPayType(String defaultPayType) {
    DefaultPayType = defaultPayType;
  }

  /**
   * Returns the raw, trimmed JSON array text of every payment entry; callers needing entries
   * beyond the default must parse it again.
   */
  public String getPaymentTypeInfoList() {
    return PaymentTypeInfoList;
  }

  public void setPaymentTypeInfoList(String paymentTypeInfoList) {
    PaymentTypeInfoList = paymentTypeInfoList;
  }

  public String getPaymentTypeID() {
    return PaymentTypeID;
  }

  public void setPaymentTypeID(String paymentTypeID) {
    PaymentTypeID = paymentTypeID;
  }

  public String getCreditCardId() {
    return CreditCardId;
  }

  public void setCreditCardId(String creditCardId) {
    CreditCardId = creditCardId;
  }

  public String getCardType() {
    return CardType;
  }

  public void setCardType(String cardType) {
    CardType = cardType;
  }

  public String getCardnumber() {
    return Cardnumber;
  }

  public void setCardnumber(String cardnumber) {
    Cardnumber = cardnumber;
  }

  public String getIsVerified() {
    return IsVerified;
  }

  public void setIsVerified(String isVerified) {
    IsVerified = isVerified;
  }

  public String getNameOnCard() {
    return NameOnCard;
  }

  public void setNameOnCard(String nameOnCard) {
    NameOnCard = nameOnCard;
  }

  public String getBankAccount() {
    return BankAccount;
  }

  public void setBankAccount(String bankAccount) {
    BankAccount = bankAccount;
  }

  public String getBankAccountID() {
    return BankAccountID;
  }

  public void setBankAccountID(String bankAccountID) {
    BankAccountID = bankAccountID;
  }

  public String getBankName() {
    return BankName;
  }

  public void setBankName(String bankName) {
    BankName = bankName;
  }

  public String getBankRoutingNumber() {
    return BankRoutingNumber;
  }

  public void setBankRoutingNumber(String bankRoutingNumber) {
    BankRoutingNumber = bankRoutingNumber;
  }

  public String getAccountHolderName() {
    return AccountHolderName;
  }

  public void setAccountHolderName(String accountHolderName) {
    AccountHolderName = accountHolderName;
  }

  /**
   * Returns the stored list itself, so changes made by the caller are visible through this record.
   */
  public ArrayList<Securityquestion_dataset> getArrListSecurityquestion_dataset() {
    return arrListSecurityquestion_dataset;
  }

  /**
   * Keeps the caller's list reference without copying; later changes to that list show up here,
   * and null is accepted.
   */
  public void setArrListSecurityquestion_dataset(ArrayList<Securityquestion_dataset> arrListSecurityquestion_dataset) {
    this.arrListSecurityquestion_dataset = arrListSecurityquestion_dataset;
  }

  public int getMobilePhoneType() {
    return MobilePhoneType;
  }

  /**
   * Stores any int without a range check; 0 is the starting value.
   */
  public void setMobilePhoneType(int mobilePhoneType) {
    MobilePhoneType = mobilePhoneType;
  }

  public int getHomePhoneType() {
    return HomePhoneType;
  }

  public void setHomePhoneType(int homePhoneType) {
    HomePhoneType = homePhoneType;
  }


  public String getMailAddressType() {
    return MailAddressType;
  }

  public void setMailAddressType(String mailAddressType) {
    MailAddressType = mailAddressType;
  }

  /**
   * Returns "" rather than null when never set.
   */
  public String getMailingAddressExpiryDate() {
    return mailingAddressExpiryDate;
  }

  public void setMailingAddressExpiryDate(String mailingAddressExpiryDate) {
    this.mailingAddressExpiryDate = mailingAddressExpiryDate;
  }
}
