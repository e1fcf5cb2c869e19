/*
 * Holds a saving amount and its period, both as text defaulting to "", through plain getters and
 * setters.
 */
package com.pelnelio.enstar.dataset;

public class Bugdetmybill_annualgoal_savingdataset {

    public String Saving = "";
    public String SavingPeriod = "";

    public String getSaving() {
        return Saving;
    }

    public String getSavingPeriod() {
        return SavingPeriod;
    }

    public void setSaving(String saving) {
        Saving = saving;
    }

    public void setSavingPeriod(String savingPeriod) {
        SavingPeriod = savingPeriod;
    }
}
