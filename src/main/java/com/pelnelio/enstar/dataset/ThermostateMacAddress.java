/*
 * Holds one thermostat's identifier, account number, hardware address and text, each copied as a
 * string from the JSON key of the same name.
 */
package com.pelnelio.enstar.dataset;

import org.json.JSONObject;

public class ThermostateMacAddress {

    String ThermoStateID;
    String AccountNumber;
    String ThermoStateMacID;
    String ThermostateText;

    public String getAccountNumber() {
        return AccountNumber;
    }

    public String getThermoStateID() {
        return ThermoStateID;
    }

    public String getThermoStateMacID() {
        return ThermoStateMacID;
    }

    public String getThermostateText() {
        return ThermostateText;
    }

    /**
     * A null object, or a missing key, yields empty strings rather than null.
     */
    public ThermostateMacAddress(JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        ThermoStateID = object.optString("ThermoStateID");
        AccountNumber = object.optString("AccountNumber");
        ThermoStateMacID= object.optString("ThermoStateMacID");
        ThermostateText= object.optString("ThermostateText");
    }
}
