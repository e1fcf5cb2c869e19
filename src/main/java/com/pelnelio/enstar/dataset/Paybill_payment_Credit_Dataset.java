/*
 * Holds one credit transaction's amount and date. Both are unparsed strings that start empty, so
 * the getters return "" until set.
 */
package com.pelnelio.enstar.dataset;

public class Paybill_payment_Credit_Dataset {
    public String TransactionAmount = "";

    public String TransactionDate = "";

    public String getTransactionAmount() {
        return TransactionAmount;
    }

    public void setTransactionAmount(String transactionAmount) {
        TransactionAmount = transactionAmount;
    }

    public String getTransactionDate() {
        return TransactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        TransactionDate = transactionDate;
    }
}
