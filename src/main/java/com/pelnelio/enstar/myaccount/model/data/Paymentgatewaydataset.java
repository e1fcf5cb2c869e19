/*
 * Carries the outcome of a payment call as five Strings: amount, message, transaction id, status
 * and remaining amount. It does not extend AppData. Every field starts null, and the accessors
 * store and return the text as given, so amounts are never parsed or checked here.
 */
package com.pelnelio.enstar.myaccount.model.data;

public class Paymentgatewaydataset
{
    private String amount,message,transactionid,status,RemainingAmount;

    public String getAmount() {
        return amount;
    }

    public String getMessage() {
        return message;
    }

    public String getRemainingAmount() {
        return RemainingAmount;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionid() {
        return transactionid;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRemainingAmount(String remainingAmount) {
        RemainingAmount = remainingAmount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransactionid(String transactionid) {
        this.transactionid = transactionid;
    }
}
