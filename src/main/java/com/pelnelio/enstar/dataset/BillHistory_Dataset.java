/*
 * Holds one billing-history row: the account number, a changed property, the amount and the date,
 * all as text, plus a flag marking the row as a payment. String fields start as "" and the flag
 * starts false.
 */
package com.pelnelio.enstar.dataset;

import com.pelnelio.enstar.application.data.AppData;

public class BillHistory_Dataset extends AppData {
    private String AccountNumber = "";
    private String PropertyChanged = "";
    /**
     * Kept as text; nothing here parses it, so sums or comparisons have to convert it first.
     */
    private String TransactionAmount = "";
    private String TransactionDate = "";
    /**
     * Package-private and false unless setIspayment(true) is called, so a row counts as a bill by
     * default.
     */
    boolean ispayment=false;

    public String getAccountNumber() {
        return AccountNumber;
    }

    public String getPropertyChanged() {
        return PropertyChanged;
    }

    public String getTransactionAmount() {
        return TransactionAmount;
    }

    public String getTransactionDate() {
        return TransactionDate;
    }

    public boolean isIspayment() {
        return ispayment;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public void setIspayment(boolean ispayment) {
        // Needs "this." because the parameter has the same name as the field.
        this.ispayment = ispayment;
    }

    public void setPropertyChanged(String propertyChanged) {
        PropertyChanged = propertyChanged;
    }

    public void setTransactionAmount(String transactionAmount) {
        TransactionAmount = transactionAmount;
    }

    public void setTransactionDate(String transactionDate) {
        TransactionDate = transactionDate;
    }
}
