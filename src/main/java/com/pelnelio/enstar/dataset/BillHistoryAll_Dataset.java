/*
 * Groups an account's bill transactions and payment transactions into two lists of
 * BillHistory_Dataset rows, plus one flag. Both lists stay null until their setters run. The flag
 * is read through a no-argument overload of the setter's name.
 */
package com.pelnelio.enstar.dataset;

import com.pelnelio.enstar.application.data.AppData;

import java.util.ArrayList;

public class BillHistoryAll_Dataset extends AppData {

    /**
     * No initializer, so the getter returns null until setBillTransaction_Dataset is called.
     */
    private ArrayList<BillHistory_Dataset> BillTransaction_Dataset;
    private ArrayList<BillHistory_Dataset> PaymentTransaction_Dataset;
    // Returns the flag despite the name
    public boolean setIspayment() {
        return Ispayment;
    }
    public void setIspayment(boolean ispayment) {
        Ispayment = ispayment;
    }
    /**
     * Package-private and defaults to false, so code in this package can read it without either
     * overload.
     */
    boolean Ispayment;

    public ArrayList<BillHistory_Dataset> getBillTransaction_Dataset() {
        return BillTransaction_Dataset;
    }

    public ArrayList<BillHistory_Dataset> getPaymentTransaction_Dataset() {
        return PaymentTransaction_Dataset;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show up here.
     */
    public void setBillTransaction_Dataset(ArrayList<BillHistory_Dataset> billTransaction_Dataset) {
        BillTransaction_Dataset = billTransaction_Dataset;
    }

    public void setPaymentTransaction_Dataset(ArrayList<BillHistory_Dataset> paymentTransaction_Dataset) {
        PaymentTransaction_Dataset = paymentTransaction_Dataset;
    }

}
