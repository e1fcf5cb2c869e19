/*
 * Holds one programs and rebates submission as nine private strings. The constructor sets them all
 * at once, and setters change them one at a time.
 */
package com.pelnelio.enstar.dataset;

public class Connectme_Programs_Rebates_dataset {
    private String Title;
    private String Term_Condition;
    private String PersonNameT;
    private String AddressPersonT;
    private String SuspectEmailT;
    private String OtherT;
    private String PhoneNumber;
    private String City;
    private String zipcode;

    /**
     * The parameters share the field names and shadow them, which is why each assignment needs
     * this. Without it, the parameter would be assigned to itself and the field would stay null.
     * The arguments follow the field declaration order and are all Strings, so a swapped pair
     * compiles but lands in the wrong fields.
     */
    public Connectme_Programs_Rebates_dataset(String Title,String Term_Condition,String PersonNameT,String AddressPersonT,String SuspectEmailT,String OtherT,String PhoneNumber,String City,String zipcode){
        this.Title=Title;
        this.Term_Condition=Term_Condition;
        this.PersonNameT=PersonNameT;
        this.AddressPersonT=AddressPersonT;
        this.SuspectEmailT=SuspectEmailT;
        this.OtherT=OtherT;
        this.PhoneNumber=PhoneNumber;
        this.City=City;
        this.zipcode=zipcode;
    }
    /**
     * Getters return the stored reference as is, including null, because nothing in this class
     * supplies a default value.
     */
    public String getAddressPersonT() {
        return AddressPersonT;
    }

    public String getCity() {
        return City;
    }

    public String getOtherT() {
        return OtherT;
    }

    public String getPersonNameT() {
        return PersonNameT;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getSuspectEmailT() {
        return SuspectEmailT;
    }

    public String getTerm_Condition() {
        return Term_Condition;
    }

    public String getTitle() {
        return Title;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setAddressPersonT(String addressPersonT) {
        AddressPersonT = addressPersonT;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setOtherT(String otherT) {
        OtherT = otherT;
    }

    public void setPersonNameT(String personNameT) {
        PersonNameT = personNameT;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setSuspectEmailT(String suspectEmailT) {
        SuspectEmailT = suspectEmailT;
    }

    public void setTerm_Condition(String term_Condition) {
        Term_Condition = term_Condition;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
