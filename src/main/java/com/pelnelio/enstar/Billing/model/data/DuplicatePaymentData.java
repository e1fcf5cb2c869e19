/*
 * Carries the result of a duplicate-payment check: two flags, a status code, the last payment
 * amount, the utility account number and a message. The fields are public and also have getters
 * and setters, so callers can use either. A new instance starts with both flags false, status and
 * amount zero, and null strings.
 */
package com.pelnelio.enstar.Billing.model.data;

public class DuplicatePaymentData {

    public boolean isDuplicatePayment;
    public boolean isPaymentUnderProcess;
    public int status;
    public double lastPaymentAmount;
    public String utilityAccountNumber;
    public String message;

    public double getLastPaymentAmount() {
        return lastPaymentAmount;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public String getUtilityAccountNumber() {
        return utilityAccountNumber;
    }

    public boolean isDuplicatePayment() {
        return isDuplicatePayment;
    }

    public boolean isPaymentUnderProcess() {
        return isPaymentUnderProcess;
    }


    /**
     * The setter drops the field's "is" prefix, following the bean convention that pairs
     * setDuplicatePayment with isDuplicatePayment().
     */
    public void setDuplicatePayment(boolean duplicatePayment) {
        isDuplicatePayment = duplicatePayment;
    }

    public void setLastPaymentAmount(double lastPaymentAmount) {
        this.lastPaymentAmount = lastPaymentAmount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPaymentUnderProcess(boolean paymentUnderProcess) {
        isPaymentUnderProcess = paymentUnderProcess;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUtilityAccountNumber(String utilityAccountNumber) {
        this.utilityAccountNumber = utilityAccountNumber;
    }

}
