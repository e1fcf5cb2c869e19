/*
 * Holds a customer's saved payment details for bank and card, all as text fields that start as "".
 * The public fields can be used directly or through the matching getters and setters, which store
 * values without checks.
 */
package com.pelnelio.enstar.dataset;

public class Billing_paymentsdetail_dataset {

    public String BankAccount = "";
    public String BankName = "";
    public String BankRoutingNumber = "";
    /**
     * Stored exactly as given; no masking, length check or format check happens in this class.
     */
    public String CardNumber = "";
    public String CardType = "";
    /**
     * Kept as free text, so any date format the caller uses passes through unchanged.
     */
    public String Expirydate = "";

    public String getBankAccount() {
        return BankAccount;
    }

    public String getBankName() {
        return BankName;
    }

    public String getBankRoutingNumber() {
        return BankRoutingNumber;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public String getCardType() {
        return CardType;
    }

    public String getExpirydate() {
        return Expirydate;
    }


    public void setBankAccount(String bankAccount) {
        BankAccount = bankAccount;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public void setBankRoutingNumber(String bankRoutingNumber) {
        BankRoutingNumber = bankRoutingNumber;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public void setExpirydate(String expirydate) {
        Expirydate = expirydate;
    }

}
