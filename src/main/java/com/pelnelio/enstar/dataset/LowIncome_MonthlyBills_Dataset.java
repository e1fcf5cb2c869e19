/*
 * Pairs an ID string with a monthly energy bill text and a selection flag, and the accessors read
 * and write these fields directly.
 */
package com.pelnelio.enstar.dataset;

public class LowIncome_MonthlyBills_Dataset {


    public String ID;
    public String TypicalMonthlyEnergyBills;
    /**
     * Package-private, unlike the other fields, and starts false, so code outside the package
     * reads it through isObjectSelected and changes it through setObjectSelected.
     */
    boolean isObjectSelected ;

    public String getID() {
        return ID;
    }

    public String getTypicalMonthlyEnergyBills() {
        return TypicalMonthlyEnergyBills;
    }

    public boolean isObjectSelected() {
        return isObjectSelected;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setObjectSelected(boolean objectSelected) {
        isObjectSelected = objectSelected;
    }

    public void setTypicalMonthlyEnergyBills(String typicalMonthlyEnergyBills) {
        TypicalMonthlyEnergyBills = typicalMonthlyEnergyBills;
    }
}
