/*
 * Holds one thermostat status record whose fields copy the same-named JSON keys as strings, with
 * two derived values: FMODE as a flag and CMODE also as an int.
 */
package com.pelnelio.enstar.dataset;

import org.json.JSONObject;

public class ThermostateLADWP_Details {

    String COOL;
    String HEAT;
    String TMODE;
    String LED;
    String CMODE;
    boolean FMODE;

    public String getCMODE() {
        return CMODE;
    }

    public String getCOOL() {
        return COOL;
    }

    public boolean isFMODE() {
        return FMODE;
    }

    public String getHEAT() {
        return HEAT;
    }

    public String getLED() {
        return LED;
    }

    public String getORIDE() {
        return ORIDE;
    }

    public String getTMODE() {
        return TMODE;
    }

    public String getTS() {
        return TS;
    }

    public String getUNIT() {
        return UNIT;
    }

    public String getZTEMP() {
        return ZTEMP;
    }

    String ZTEMP;
    String TS;
    String UNIT;
    String ORIDE;

    public int getcMode() {
        return cMode;
    }

    /**
     * Stays 0 when CMODE is empty or not a whole number, since the parse failure is caught. "3"
     * gives 3.
     */
    int cMode = 0;

    public ThermostateLADWP_Details(JSONObject object) {


        // A null object behaves as an empty one, leaving every string empty and FMODE false.
        if (object == null) {
            object = new JSONObject();
        }
        COOL = object.optString("COOL");
        HEAT = object.optString("HEAT");
        TMODE = object.optString("TMODE");
        LED = object.optString("LED");
        CMODE = object.optString("CMODE");
        // True whenever the string contains a 1 anywhere, so "1" and "10" both count, while "0" or
        // a missing key gives false.
        FMODE =  object.optString("FMODE").contains("1") ? true : false;
        ZTEMP = object.optString("ZTEMP");
        TS= object.optString("TS");
        UNIT= object.optString("UNIT");
        ORIDE= object.optString("ORIDE");
        if (!CMODE.isEmpty()){
            try {
                cMode = Integer.parseInt(CMODE);


            }catch (Exception e){

            }
        }

    }

}
