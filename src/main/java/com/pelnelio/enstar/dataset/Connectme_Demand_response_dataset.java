/*
 * Holds the contact and promotion text of a demand response entry as mutable strings. Each value
 * can be read or written through its public field or through the matching getter and setter.
 */
package com.pelnelio.enstar.dataset;

public class Connectme_Demand_response_dataset {

    /**
     * Every field starts as an empty string, so a getter called before any setter returns ""
     * rather than null. A setter given null does replace that default, and so does direct
     * assignment.
     */
    public String City="";
    public String ContactName= "";
    public String Description= "";
    public String EmailId= "";
    public String MailingAddress= "";
    public String Phone= "";
    public String PromotionDisclaimer= "";
    public String State= "";
    public String Title= "";
    public String Zip="";

    /**
     * Getters and setters only read or assign the field, with no trimming, validation or copying,
     * so whatever was last stored is returned unchanged.
     */
    public String getCity() {
        return City;
    }

    public String getContactName() {
        return ContactName;
    }

    public String getDescription() {
        return Description;
    }

    public String getEmailId() {
        return EmailId;
    }

    public String getMailingAddress() {
        return MailingAddress;
    }

    public String getPhone() {
        return Phone;
    }

    public String getPromotionDisclaimer() {
        return PromotionDisclaimer;
    }

    public String getState() {
        return State;
    }

    public String getTitle() {
        return Title;
    }

    public String getZip() {
        return Zip;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public void setMailingAddress(String mailingAddress) {
        MailingAddress = mailingAddress;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setPromotionDisclaimer(String promotionDisclaimer) {
        PromotionDisclaimer = promotionDisclaimer;
    }

    public void setState(String state) {
        State = state;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setZip(String zip) {
        Zip = zip;
    }
}
