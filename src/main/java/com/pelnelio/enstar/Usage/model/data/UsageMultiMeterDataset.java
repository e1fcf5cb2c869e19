/*
 * Describes one meter in a multi-meter list: number, type, status, address, a selection flag and
 * an Ami flag.
 */
package com.pelnelio.enstar.Usage.model.data;

public class UsageMultiMeterDataset {
    private boolean isSelected;
    /**
     * isAmi is a boxed Boolean that defaults to false, but setAmi accepts null, so getAmi can
     * return null and unboxing it at a call site would throw.
     */
    private Boolean isAmi = false;
    /**
     * Strings start as "", so they read blank rather than null until set.
     */
    private String meterTye = "";
    private String meterNumber = "";
    private String status = "";
    private String address = "";


    public String getAddress() {
        return address;
    }

    public Boolean getAmi() {
        return isAmi;
    }

    public String getMeterNumber() {
        return meterNumber;
    }

    public String getMeterTye() {
        return meterTye;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmi(Boolean ami) {
        isAmi = ami;
    }

    public void setMeterNumber(String meterNumber) {
        this.meterNumber = meterNumber;
    }

    public void setMeterTye(String meterTye) {
        this.meterTye = meterTye;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
