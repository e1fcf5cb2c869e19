/*
 * Holds the rate-popup rows for the three utilities in three separate lists: power, water and gas.
 * The constructor creates empty lists, so the getters return non-null lists until a setter
 * replaces one.
 */
package com.pelnelio.enstar.dataset;

import java.util.ArrayList;

public class Billing_Ratepopup_dataset {
    public ArrayList<Billing_ratepopup_detail_dataset> powerList;
    public ArrayList<Billing_ratepopup_detail_dataset> waterList;
    public ArrayList<Billing_ratepopup_detail_dataset> gasList;

    public Billing_Ratepopup_dataset() {
        powerList = new ArrayList<>();
        waterList = new ArrayList<>();
        gasList = new ArrayList<>();
    }

    public ArrayList<Billing_ratepopup_detail_dataset> getGasList() {
        // Returns the live list, not a copy, so adding to the result changes this object's data.
        return gasList;
    }

    public ArrayList<Billing_ratepopup_detail_dataset> getPowerList() {
        return powerList;
    }

    public ArrayList<Billing_ratepopup_detail_dataset> getWaterList() {
        return waterList;
    }

    /**
     * Keeps the given reference. Passing null puts back the null that the constructor otherwise
     * avoids.
     */
    public void setGasList(ArrayList<Billing_ratepopup_detail_dataset> gasList) {
        this.gasList = gasList;
    }

    public void setPowerList(ArrayList<Billing_ratepopup_detail_dataset> powerList) {
        this.powerList = powerList;
    }

    public void setWaterList(ArrayList<Billing_ratepopup_detail_dataset> waterList) {
        this.waterList = waterList;
    }

}
