/*
 * Holds an account's contact data for the connect-me screen: account number, names, phone, billing
 * and support contacts, a list of topics and a list of outage types. The constructor creates both
 * lists empty, so their getters return non-null lists until a setter passes null. The remaining
 * fields are public, start as "" or 0, and are assigned without checks.
 */
package com.pelnelio.enstar.dataset;

import java.util.ArrayList;

public class ConnectMeDataset {


    /**
     * An int, so an unset account reads as 0.
     */
    public int AccountNo = 0;
    public String BillingContact = "";
    public String BillingEmail = "";
    public String FirstName = "";
    public String HomePhone = "";
    public String LastName = "";
    public String MiddleName = "";
    /**
     * Filled from the constructor and replaced only by setOutageList, which stores the caller's
     * list itself.
     */
    public ArrayList<Outage_Type_Dataset> outageList;
    public String SupportContact = "";
    public String SupportEmail = "";
    public ArrayList<Connectme_topiclist_dataset> topicList;

    public ConnectMeDataset() {
        topicList = new ArrayList<>();
        // Both lists must exist before the getters are used to add entries, because the getters
        // return the live lists.
        outageList = new ArrayList<>();
    }

    public int getAccountNo() {
        return AccountNo;
    }

    public String getBillingContact() {
        return BillingContact;
    }

    public String getBillingEmail() {
        return BillingEmail;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getHomePhone() {
        return HomePhone;
    }

    public String getLastName() {
        return LastName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public ArrayList<Outage_Type_Dataset> getOutageList() {
        return outageList;
    }

    public String getSupportContact() {
        return SupportContact;
    }

    public String getSupportEmail() {
        return SupportEmail;
    }

    public ArrayList<Connectme_topiclist_dataset> getTopicList() {
        return topicList;
    }

    public void setAccountNo(int accountNo) {
        AccountNo = accountNo;
    }

    public void setBillingContact(String billingContact) {
        BillingContact = billingContact;
    }

    public void setBillingEmail(String billingEmail) {
        BillingEmail = billingEmail;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setHomePhone(String homePhone) {
        HomePhone = homePhone;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public void setOutageList(ArrayList<Outage_Type_Dataset> outageList) {
        this.outageList = outageList;
    }

    /**
     * Assigns the same topic list field as setTopicList, so whichever of the two runs last decides
     * the list.
     */
    public void setPowerBillList(ArrayList<Connectme_topiclist_dataset> topicList) {
        this.topicList = topicList;
    }

    public void setSupportContact(String supportContact) {
        SupportContact = supportContact;
    }

    public void setSupportEmail(String supportEmail) {
        SupportEmail = supportEmail;
    }

    /**
     * Stores the reference it gets; null here makes getTopicList return null.
     */
    public void setTopicList(ArrayList<Connectme_topiclist_dataset> topicList) {
        this.topicList = topicList;
    }

}
