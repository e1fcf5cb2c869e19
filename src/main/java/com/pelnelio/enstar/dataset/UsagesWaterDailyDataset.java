/*
 * Pairs a consumption date with its total for one day of water use. Both are strings defaulting to
 * "", accessed through plain getters and setters.
 */
package com.pelnelio.enstar.dataset;

public class UsagesWaterDailyDataset {
    public String DATEOFCONSUMPTION = "", TOTALVALUE = "";


    public String getDATEOFCONSUMPTION() {
        return DATEOFCONSUMPTION;
    }

    public String getTOTALVALUE() {
        return TOTALVALUE;
    }

    public void setDATEOFCONSUMPTION(String DATEOFCONSUMPTION) {
        this.DATEOFCONSUMPTION = DATEOFCONSUMPTION;
    }

    public void setTOTALVALUE(String TOTALVALUE) {
        this.TOTALVALUE = TOTALVALUE;
    }
}
