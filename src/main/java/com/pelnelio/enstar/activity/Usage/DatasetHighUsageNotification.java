/*
 * Holds one row of the high-usage notification settings as plain fields with getters and setters,
 * with no checks or conversions: the meter's number, whether it is AMI, its unit code and id, and
 * its day and month limits. The limits are kept as the text they arrive in, so whoever reads them
 * must parse them and handle blanks themselves.
 */
package com.pelnelio.enstar.activity.Usage;

/**
 * One entry of the high-usage notification settings: for a meter (serviceUnitData) its unit and
 * day and month limits, or for the unit drop-down (serviceTypeData) only the unit code and id.
 */
public class DatasetHighUsageNotification {
    private String meterNumber;
    private boolean isAMI;
    private String dayLimit;
    private String monthLimit;
    private String unitCode;
    private String unitID;

    public String getMeterNumber() {
        return meterNumber;
    }

    public void setMeterNumber(String meterNumber) {
        this.meterNumber = meterNumber;
    }

    public boolean isAMI() {
        return isAMI;
    }

    /**
     * The boolean field isAMI is exposed through the bean-style pair isAMI and setAMI.
     */
    public void setAMI(boolean AMI) {
        isAMI = AMI;
    }

    public String getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(String dayLimit) {
        this.dayLimit = dayLimit;
    }

    public String getMonthLimit() {
        return monthLimit;
    }

    public void setMonthLimit(String monthLimit) {
        this.monthLimit = monthLimit;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getUnitID() {
        return unitID;
    }

    public void setUnitID(String unitID) {
        this.unitID = unitID;
    }
}
