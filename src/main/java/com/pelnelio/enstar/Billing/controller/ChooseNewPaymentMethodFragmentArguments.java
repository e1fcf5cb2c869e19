/*
 * Serializable holder for one amount-to-pay string, so it can be stored in a Bundle as a fragment
 * argument.
 */
package com.pelnelio.enstar.Billing.controller;

import java.io.Serializable;

public class ChooseNewPaymentMethodFragmentArguments implements Serializable {
    private String amountToPay;

    public String getAmountToPay() {
        return amountToPay;
    }

    public void setAmountToPay(String amountToPay) {
        this.amountToPay = amountToPay;
    }
}
