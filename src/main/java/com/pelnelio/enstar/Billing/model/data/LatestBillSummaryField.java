/*
 * Holds a bill summary: bill date, due date, period total, remaining balance, usage, charges and
 * bill id, plus an untyped propertyChanged value. Every value is kept as a String exactly as set,
 * with no parsing or checking. Callers that turn dates or amounts into numbers or date objects
 * must handle null, empty or malformed text themselves. Each field stays null until its setter
 * runs.
 */
package com.pelnelio.enstar.Billing.model.data;

public class LatestBillSummaryField {

    private String billDateField;
    private String dueDateField;
    /**
     * Amounts are text here, so any sum or comparison needs a conversion at the caller.
     */
    private String totalBillThisPeriodField;
    private String remainingBalanceDueField;
    private String totalUsageField;
    private String totalChargesField;
    private String billIdField;
    /**
     * Typed as Object; nothing in this class reads it beyond the getter and setter.
     */
    private Object propertyChanged;

    public String getBillDateField() {
        return billDateField;
    }

    public String getBillIdField() {
        return billIdField;
    }

    public String getDueDateField() {
        return dueDateField;
    }

    public Object getPropertyChanged() {
        return propertyChanged;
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

    public void setDueDateField(String dueDateField) {
        this.dueDateField = dueDateField;
    }

    public void setPropertyChanged(Object propertyChanged) {
        this.propertyChanged = propertyChanged;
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
