/*
 * Carries one outage report, built in a single constructor call from twelve strings. After that,
 * each field can be read or replaced through its getter and setter.
 */
package com.pelnelio.enstar.dataset;

public class Connectme_Outage_dataset {

    /**
     * These fields have package access, so other classes in this package can read or write them
     * without the accessors. The constructor checks nothing, so a null argument stays null in its
     * field.
     */
    String AptUnit;
    String City;
    String CrossStreet;
    String Description;
    String FirstName;
    String LastName;
    String OutageAdditionalInformation;
    String OutageType;
    String PhoneNumber;
    String StreetName;
    String StreetNumber;
    String zipcode;

    /**
     * The parameter order differs from the field declaration order: the names, outage type, phone
     * and extra information come first, then the address parts, and the description comes last.
     * Every parameter is a String, so swapping two arguments still compiles and silently stores
     * the values in the wrong fields. Callers must follow this order exactly, for example passing
     * the zip code tenth and the cross street eleventh.
     */
    public Connectme_Outage_dataset(String firstName, String lastName, String outageType, String phoneNumber, String outageAdditionalInformation, String streetNumber, String streetName, String aptUnit, String city, String zipcode, String crossStreet, String description){
        this.FirstName=firstName;
        this.LastName=lastName;
        this.OutageType=outageType;
        this.PhoneNumber=phoneNumber;
        this.OutageAdditionalInformation=outageAdditionalInformation;
        this.StreetNumber=streetNumber;
        this.StreetName=streetName;
        this.AptUnit=aptUnit;
        this.City=city;
        this.zipcode=zipcode;
        this.CrossStreet=crossStreet;
        this.Description=description;
    }

    /**
     * The accessors below only return or assign the stored reference. None validates, trims or
     * substitutes a default, so null and empty values pass through as given.
     */
    public String getAptUnit() {
        return AptUnit;
    }

    public String getCity() {
        return City;
    }

    public String getCrossStreet() {
        return CrossStreet;
    }

    public String getDescription() {
        return Description;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getOutageAdditionalInformation() {
        return OutageAdditionalInformation;
    }

    public String getOutageType() {
        return OutageType;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getStreetName() {
        return StreetName;
    }

    public String getStreetNumber() {
        return StreetNumber;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setAptUnit(String aptUnit) {
        AptUnit = aptUnit;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setCrossStreet(String crossStreet) {
        CrossStreet = crossStreet;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setOutageAdditionalInformation(String outageAdditionalInformation) {
        OutageAdditionalInformation = outageAdditionalInformation;
    }

    public void setOutageType(String outageType) {
        OutageType = outageType;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setStreetName(String streetName) {
        StreetName = streetName;
    }

    public void setStreetNumber(String streetNumber) {
        StreetNumber = streetNumber;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
