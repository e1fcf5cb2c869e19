/*
 * Holds one bill's summary as a serializable bean of public String fields, each also exposed by a
 * getter and setter over the same storage. Amounts, dates and budget flags are all kept as text,
 * so nothing here parses, sums or validates them.
 */
package com.pelnelio.enstar.Usage.model.data;

import java.io.Serializable;

public class BillingInfoData implements Serializable {

    /**
     * No field has an initializer, so each reads as null until set.
     */
    public String billDateField;
    public String billIdField;
    /**
     * Budget eligibility and enrollment are strings, not booleans, so callers decide which values
     * mean yes.
     */
    public String budgetEligibleField;
    public String budgetEnrolledField;
    public String dueDateField;
    /**
     * Two separate PropertyChanged values are kept, one general and one for the budget bill;
     * setting one leaves the other unchanged.
     */
    public String PropertyChanged;
    public String PropertyChangedBudgetBill;
    /**
     * Money and usage totals are text, so arithmetic or a comparison such as balance against total
     * charges needs parsing first, and a non-numeric value only fails at that point.
     */
    public String remainingBalanceDueField;
    public String totalBillThisPeriodField;
    public String totalChargesField;
    public String totalUsageField;

    public String getBillDateField() {
        return billDateField;
    }

    public String getBillIdField() {
        return billIdField;
    }

    public String getBudgetEligibleField() {
        return budgetEligibleField;
    }

    public String getBudgetEnrolledField() {
        return budgetEnrolledField;
    }

    public String getDueDateField() {
        return dueDateField;
    }

    public String getPropertyChanged() {
        return PropertyChanged;
    }

    public String getPropertyChangedBudgetBill() {
        return PropertyChangedBudgetBill;
    }

    public String getRemainingBalanceDueField() {
        return remainingBalanceDueField;
    }

    public String getTotalBillThisPeriodField() {
        return totalBillThisPeriodField;
    }

    public String getTotalChargesField() {
        return totalChargesField;
    }

    public String getTotalUsageField() {
        return totalUsageField;
    }

    public void setBillDateField(String billDateField) {
        this.billDateField = billDateField;
    }

    public void setBillIdField(String billIdField) {
        this.billIdField = billIdField;
    }

    public void setBudgetEligibleField(String budgetEligibleField) {
        this.budgetEligibleField = budgetEligibleField;
    }

    public void setBudgetEnrolledField(String budgetEnrolledField) {
        this.budgetEnrolledField = budgetEnrolledField;
    }

    public void setDueDateField(String dueDateField) {
        this.dueDateField = dueDateField;
    }

    /**
     * Assigns without this because the parameter name differs from the field by case alone.
     */
    public void setPropertyChanged(String propertyChanged) {
        PropertyChanged = propertyChanged;
    }

    public void setPropertyChangedBudgetBill(String propertyChangedBudgetBill) {
        PropertyChangedBudgetBill = propertyChangedBudgetBill;
    }

    public void setRemainingBalanceDueField(String remainingBalanceDueField) {
        this.remainingBalanceDueField = remainingBalanceDueField;
    }

    public void setTotalBillThisPeriodField(String totalBillThisPeriodField) {
        this.totalBillThisPeriodField = totalBillThisPeriodField;
    }

    public void setTotalChargesField(String totalChargesField) {
        this.totalChargesField = totalChargesField;
    }

    public void setTotalUsageField(String totalUsageField) {
        this.totalUsageField = totalUsageField;
    }
}
