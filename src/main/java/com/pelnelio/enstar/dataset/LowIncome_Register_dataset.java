/*
 * Collects one applicant's registration details as strings: home and mailing addresses, contact
 * numbers, email, dwelling and landlord details, yes-or-no style answers, and primary and
 * secondary fuel supplier data. Every field starts as "", so a record that has never been filled
 * returns "" from each getter instead of null. Each getter returns its field as is and each setter
 * stores its argument as is, with no trimming, validation or cross-field checks. Because the
 * fields are also public, code may assign them directly and skip the setters.
 */
package com.pelnelio.enstar.dataset;

public class LowIncome_Register_dataset {




    /**
     * Identifies the applicant for this record. An unset ID reads as "", which cannot be told
     * apart from an explicitly stored empty string.
     */
    public String ApplicantId = "";
    /**
     * The home address is held as two lines plus zip, city, state and country, each stored
     * separately and never combined in this class.
     */
    public String HomeAddressLine1 = "";
    public String HomeAddressLine2 = "";
    public String HomeZipCode = "";
    public String HomeCity = "";
    public String HomeState = "";
    public String HomeCountry = "";
    /**
     * The mailing address mirrors the home address field for field. Nothing here copies the home
     * address into it, so a caller who wants the same address in both must set both.
     */
    public String MailingAddressLine1 = "";
    public String MailingAddressLine2 = "";
    public String MailingZipCode = "";
    public String MailingCity = "";
    public String MailingState = "";
    public String MailingCountry = "";
    /**
     * The contact fields are free text, and no phone number or email format is enforced.
     */
    public String PhoneNumber = "";
    public String AlternateNumber = "";
    public String EmailID = "";
    /**
     * Dwelling type and ownership are strings that this class neither interprets nor checks
     * against any list of allowed values.
     */
    public String DwellingType = "";
    public String DwellOwnership = "";
    /**
     * The landlord fields stay "" unless set. Nothing ties them to DwellOwnership, so they keep
     * their old text if ownership later changes.
     */
    public String LandlordsName = "";
    public String LandlordsMobileNo = "";
    public String LandlordAddress = "";
    /**
     * These Is-prefixed answers are strings, not booleans, so callers must compare text, and this
     * class fixes no encoding for them.
     */
    public String IsIncludeElec = "";
    public String IsLowincomeAssist = "";
    public String IsResidentHCare = "";
    /**
     * Primary fuel is held as a type ID, a supplier name and an account number. The type ID is a
     * string, so it is compared as text, not as a number.
     */
    public String PrimaryFuelTypeID = "";
    public String PrimaryFuelSupplierName = "";
    public String PrimaryFuelAccount = "";
    /**
     * The secondary fuel fields mirror the primary ones, though declared in a different order, and
     * each stays "" unless set.
     */
    public String SecondaryFuelSupplierName = "";
    public String SecondaryFuelAccount = "";
    public String SecondaryFuelTypeID = "";







    /**
     * The getters from here on return each field exactly as stored and never substitute a default
     * for null.
     */
    public String getAlternateNumber() {
        return AlternateNumber;
    }

    public String getApplicantId() {
        return ApplicantId;
    }

    public String getDwellOwnership() {
        return DwellOwnership;
    }

    public String getDwellingType() {
        return DwellingType;
    }

    public String getEmailID() {
        return EmailID;
    }

    public String getHomeAddressLine1() {
        return HomeAddressLine1;
    }

    public String getHomeAddressLine2() {
        return HomeAddressLine2;
    }

    public String getHomeCity() {
        return HomeCity;
    }

    public String getHomeCountry() {
        return HomeCountry;
    }

    public String getHomeState() {
        return HomeState;
    }

    public String getHomeZipCode() {
        return HomeZipCode;
    }

    public String getIsIncludeElec() {
        return IsIncludeElec;
    }

    public String getIsLowincomeAssist() {
        return IsLowincomeAssist;
    }

    public String getIsResidentHCare() {
        return IsResidentHCare;
    }

    public String getLandlordAddress() {
        return LandlordAddress;
    }

    public String getLandlordsMobileNo() {
        return LandlordsMobileNo;
    }

    public String getLandlordsName() {
        return LandlordsName;
    }

    public String getMailingAddressLine1() {
        return MailingAddressLine1;
    }

    public String getMailingAddressLine2() {
        return MailingAddressLine2;
    }

    public String getMailingCity() {
        return MailingCity;
    }

    public String getMailingCountry() {
        return MailingCountry;
    }

    public String getMailingState() {
        return MailingState;
    }

    public String getMailingZipCode() {
        return MailingZipCode;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getPrimaryFuelAccount() {
        return PrimaryFuelAccount;
    }

    public String getPrimaryFuelSupplierName() {
        return PrimaryFuelSupplierName;
    }

    public String getPrimaryFuelTypeID() {
        return PrimaryFuelTypeID;
    }

    public String getSecondaryFuelAccount() {
        return SecondaryFuelAccount;
    }

    public String getSecondaryFuelSupplierName() {
        return SecondaryFuelSupplierName;
    }

    public String getSecondaryFuelTypeID() {
        return SecondaryFuelTypeID;
    }

    /**
     * The setters from here on store the argument unchanged, including null. A null replaces the
     * "" default and makes the matching getter return null.
     */
    public void setAlternateNumber(String alternateNumber) {
        AlternateNumber = alternateNumber;
    }

    public void setApplicantId(String applicantId) {
        ApplicantId = applicantId;
    }

    public void setDwellOwnership(String dwellOwnership) {
        DwellOwnership = dwellOwnership;
    }

    public void setDwellingType(String dwellingType) {
        DwellingType = dwellingType;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public void setHomeAddressLine1(String homeAddressLine1) {
        HomeAddressLine1 = homeAddressLine1;
    }

    public void setHomeAddressLine2(String homeAddressLine2) {
        HomeAddressLine2 = homeAddressLine2;
    }

    public void setHomeCity(String homeCity) {
        HomeCity = homeCity;
    }

    public void setHomeCountry(String homeCountry) {
        HomeCountry = homeCountry;
    }

    public void setHomeState(String homeState) {
        HomeState = homeState;
    }

    public void setHomeZipCode(String homeZipCode) {
        HomeZipCode = homeZipCode;
    }

    public void setIsIncludeElec(String isIncludeElec) {
        IsIncludeElec = isIncludeElec;
    }

    public void setIsLowincomeAssist(String isLowincomeAssist) {
        IsLowincomeAssist = isLowincomeAssist;
    }

    public void setIsResidentHCare(String isResidentHCare) {
        IsResidentHCare = isResidentHCare;
    }

    public void setLandlordAddress(String landlordAddress) {
        LandlordAddress = landlordAddress;
    }

    public void setLandlordsMobileNo(String landlordsMobileNo) {
        LandlordsMobileNo = landlordsMobileNo;
    }

    public void setLandlordsName(String landlordsName) {
        LandlordsName = landlordsName;
    }

    public void setMailingAddressLine1(String mailingAddressLine1) {
        MailingAddressLine1 = mailingAddressLine1;
    }

    public void setMailingAddressLine2(String mailingAddressLine2) {
        MailingAddressLine2 = mailingAddressLine2;
    }

    public void setMailingCity(String mailingCity) {
        MailingCity = mailingCity;
    }

    public void setMailingCountry(String mailingCountry) {
        MailingCountry = mailingCountry;
    }

    public void setMailingState(String mailingState) {
        MailingState = mailingState;
    }

    public void setMailingZipCode(String mailingZipCode) {
        MailingZipCode = mailingZipCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setPrimaryFuelAccount(String primaryFuelAccount) {
        PrimaryFuelAccount = primaryFuelAccount;
    }

    public void setPrimaryFuelSupplierName(String primaryFuelSupplierName) {
        PrimaryFuelSupplierName = primaryFuelSupplierName;
    }

    public void setPrimaryFuelTypeID(String primaryFuelTypeID) {
        PrimaryFuelTypeID = primaryFuelTypeID;
    }

    public void setSecondaryFuelAccount(String secondaryFuelAccount) {
        SecondaryFuelAccount = secondaryFuelAccount;
    }

    public void setSecondaryFuelSupplierName(String secondaryFuelSupplierName) {
        SecondaryFuelSupplierName = secondaryFuelSupplierName;
    }

    public void setSecondaryFuelTypeID(String secondaryFuelTypeID) {
        SecondaryFuelTypeID = secondaryFuelTypeID;
    }
}
