/*
 * Holds a customer's contact details, the requested date and time, and a list of reason entries
 * for a service request. The string fields start as "" and the list starts empty, so an untouched
 * instance contains no nulls.
 */
package com.pelnelio.enstar.dataset;

import java.util.ArrayList;

public class ServiceRequestdataset {

    public String FirstName = "";
    public String MiddleName = "";
    public String LastName = "";
    public String HomePhone = "";
    public String BusinessPhone = "";
    public String AccountNumber = "";
    public String EmailId = "";
    public String RequestDate = "";
    public String RequestTime = "";
    /**
     * Starts as an empty list, so callers can add entries without setting a list first.
     */
    public ArrayList<Service_reason_detail_dataset> topicList = new ArrayList<>();

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getHomePhone() {
        return HomePhone;
    }

    public void setHomePhone(String homePhone) {
        HomePhone = homePhone;
    }

    public String getBusinessPhone() {
        return BusinessPhone;
    }

    public void setBusinessPhone(String businessPhone) {
        BusinessPhone = businessPhone;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getRequestDate() {
        return RequestDate;
    }

    public void setRequestDate(String requestDate) {
        RequestDate = requestDate;
    }

    public String getRequestTime() {
        return RequestTime;
    }

    public void setRequestTime(String requestTime) {
        RequestTime = requestTime;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object's topics.
     */
    public ArrayList<Service_reason_detail_dataset> getTopicList() {
        return topicList;
    }

    /**
     * Stores the given reference without copying it. Later changes to the caller's list show up
     * here, and passing null replaces the empty default.
     */
    public void setTopicList(ArrayList<Service_reason_detail_dataset> topicList) {
        this.topicList = topicList;
    }

    /**
     * Writes the same topicList field as setTopicList, so whichever of the two runs last decides
     * the list.
     */
    public void setPowerBillList(ArrayList<Service_reason_detail_dataset> topicList) {
        this.topicList = topicList;
    }
}
