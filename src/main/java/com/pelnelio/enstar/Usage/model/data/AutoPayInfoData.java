/*
 * Carries autopay details as a plain serializable bean, with every value held as a String and no
 * parsing or checks. Each field is public and also has a matching getter and setter. Both routes
 * read and write the same storage, so callers may mix them freely.
 */
package com.pelnelio.enstar.Usage.model.data;

import java.io.Serializable;

/**
 * Implements Serializable and has only String fields, so instances can pass through standard Java
 * serialization as they are.
 */
public class AutoPayInfoData implements Serializable {

    /**
     * No field has an initializer, so every getter returns null until its setter runs or the field
     * is assigned directly.
     */
    public String accountIdField;
    public String achAccountNumberField;
    /**
     * Dates stay raw strings, so any ordering or range check, such as end date after start date,
     * needs parsing by the caller.
     */
    public String achEndDateField;
    public String achSourceField;
    public String achStartDateField;
    public String autopayDetailsField;
    public String autopayMethodField;
    /**
     * This flag, like opayEligibleField and successFlagField, is a string rather than a boolean,
     * so this class does not fix which values are accepted.
     */
    public String cashOnlyField;
    public String consumerProfileIdField;
    public String customerTypeField;
    public String opayEligibleField;
    /**
     * PropertyChanged breaks the field naming pattern with a capital letter and no Field suffix,
     * but its getter and setter keep the plain get/set form.
     */
    public String PropertyChanged;
    public String remarksField;
    public String successFlagField;

    public String getAccountIdField() {
        return accountIdField;
    }

    public String getAchAccountNumberField() {
        return achAccountNumberField;
    }

    public String getAchEndDateField() {
        return achEndDateField;
    }

    public String getAchSourceField() {
        return achSourceField;
    }

    public String getAchStartDateField() {
        return achStartDateField;
    }

    public String getAutopayDetailsField() {
        return autopayDetailsField;
    }

    public String getAutopayMethodField() {
        return autopayMethodField;
    }

    public String getCashOnlyField() {
        return cashOnlyField;
    }

    public String getConsumerProfileIdField() {
        return consumerProfileIdField;
    }

    public String getCustomerTypeField() {
        return customerTypeField;
    }

    public String getOpayEligibleField() {
        return opayEligibleField;
    }

    public String getPropertyChanged() {
        return PropertyChanged;
    }

    public String getRemarksField() {
        return remarksField;
    }

    public String getSuccessFlagField() {
        return successFlagField;
    }

    public void setAccountIdField(String accountIdField) {
        this.accountIdField = accountIdField;
    }

    public void setAchAccountNumberField(String achAccountNumberField) {
        this.achAccountNumberField = achAccountNumberField;
    }

    public void setAchEndDateField(String achEndDateField) {
        this.achEndDateField = achEndDateField;
    }

    public void setAchSourceField(String achSourceField) {
        this.achSourceField = achSourceField;
    }

    public void setAchStartDateField(String achStartDateField) {
        this.achStartDateField = achStartDateField;
    }

    public void setAutopayDetailsField(String autopayDetailsField) {
        this.autopayDetailsField = autopayDetailsField;
    }

    public void setAutopayMethodField(String autopayMethodField) {
        this.autopayMethodField = autopayMethodField;
    }

    public void setCashOnlyField(String cashOnlyField) {
        this.cashOnlyField = cashOnlyField;
    }

    public void setConsumerProfileIdField(String consumerProfileIdField) {
        this.consumerProfileIdField = consumerProfileIdField;
    }

    public void setCustomerTypeField(String customerTypeField) {
        this.customerTypeField = customerTypeField;
    }

    public void setOpayEligibleField(String opayEligibleField) {
        this.opayEligibleField = opayEligibleField;
    }

    /**
     * The parameter differs from the field only in case, so the bare name on the left already
     * refers to the field without this.
     */
    public void setPropertyChanged(String propertyChanged) {
        PropertyChanged = propertyChanged;
    }

    public void setRemarksField(String remarksField) {
        this.remarksField = remarksField;
    }

    public void setSuccessFlagField(String successFlagField) {
        this.successFlagField = successFlagField;
    }
}
