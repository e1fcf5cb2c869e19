/*
 * Holds one payment gateway result: status, transaction id, amount, message and remaining amount.
 * All five are public strings that start empty and are stored without parsing. Amounts therefore
 * keep whatever text format the caller set, and the getters return "" rather than null until
 * assigned.
 */
package com.pelnelio.enstar.dataset;

public class Paymentgatewaydataset {

    public String status = "";

    public String transactionid = "";

    public String amount = "";

    public String message = "";

    public String RemainingAmount = "";

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRemainingAmount() {
        return RemainingAmount;
    }

    public void setRemainingAmount(String remainingAmount) {
        RemainingAmount = remainingAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTransactionid() {
        return transactionid;
    }

    public void setTransactionid(String transactionid) {
        this.transactionid = transactionid;
    }
}
