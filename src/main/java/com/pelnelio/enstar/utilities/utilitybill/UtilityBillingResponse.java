/*
 * Plain holder for one parsed utility bill, filled through setters and read through getters. Every
 * string starts as "" and both maps start empty rather than null, so readers need no null checks
 * unless a setter is given null. Both maps are keyed by section name in insertion order. Nothing
 * here links onlyShowedItemMapList to completeMapList, so the parser must keep them in step.
 * Setters store the given map itself, so later changes to it show through the getters.
 */
package com.pelnelio.enstar.utilities.utilitybill;

import java.util.LinkedHashMap;

/**
 * The utility bill as UtilityBillParser reads it from the GetBillMob reply: its key values and its
 * rows grouped by section. A reply without bill rows leaves only the status and message.
 */
public class UtilityBillingResponse {

    /** "Status" of a reply that carries no bill ("1" ok). */
    private String responseStatus = "";
    /** The server's message when there is no bill to show. */
    private String noDillDataMessage = "";
    /**
     * Due date as a display string; stays "" when no bill was set.
     */
    private String billDueDate = "";
    /**
     * Billing period as a display string; "" until set.
     */
    private String billingPeriod = "";
    /**
     * Kept as text, so any leading zeros of the invoice number survive.
     */
    private String inVoiceNumber = "";
    /** Total amount due, formatted with the currency sign. */
    private String totalAmountDue = "";
    /** All rows of the bill, by section, in the order of the reply. */
    private LinkedHashMap<String, UtilityBillMapDataSet> completeMapList = new LinkedHashMap<>();
    /** The rows to show (IsShow "1"), by section. */
    private LinkedHashMap<String, UtilityBillMapDataSet> onlyShowedItemMapList = new LinkedHashMap<>();

    public String getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getNoDillDataMessage() {
        return noDillDataMessage;
    }

    public void setNoDillDataMessage(String noDillDataMessage) {
        this.noDillDataMessage = noDillDataMessage;
    }

    public String getBillDueDate() {
        return billDueDate;
    }

    public void setBillDueDate(String billDueDate) {
        this.billDueDate = billDueDate;
    }

    public String getBillingPeriod() {
        return billingPeriod;
    }

    public void setBillingPeriod(String billingPeriod) {
        this.billingPeriod = billingPeriod;
    }

    public String getInVoiceNumber() {
        return inVoiceNumber;
    }

    public void setInVoiceNumber(String inVoiceNumber) {
        this.inVoiceNumber = inVoiceNumber;
    }

    public String getTotalAmountDue() {
        return totalAmountDue;
    }

    public void setTotalAmountDue(String totalAmountDue) {
        this.totalAmountDue = totalAmountDue;
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller change this response.
     */
    public LinkedHashMap<String, UtilityBillMapDataSet> getCompleteMapList() {
        return completeMapList;
    }

    public void setCompleteMapList(LinkedHashMap<String, UtilityBillMapDataSet> completeMapList) {
        this.completeMapList = completeMapList;
    }

    public LinkedHashMap<String, UtilityBillMapDataSet> getOnlyShowedItemMapList() {
        return onlyShowedItemMapList;
    }

    public void setOnlyShowedItemMapList(LinkedHashMap<String, UtilityBillMapDataSet> onlyShowedItemMapList) {
        this.onlyShowedItemMapList = onlyShowedItemMapList;
    }
}
