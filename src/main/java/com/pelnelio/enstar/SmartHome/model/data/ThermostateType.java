/*
 * Wraps one device JSON object, reading its DeviceID, DeviceName and IsActive values and sorting
 * the device into a Thermostate brand from its name.
 */
package com.pelnelio.enstar.SmartHome.model.data;

import com.pelnelio.enstar.utilities.ICommonData;

import org.json.JSONObject;

public class ThermostateType implements ICommonData {
    JSONObject json;
    String DeviceID;
    String DeviceName;
    boolean IsActive;
    Thermostate thermostate;

    public ThermostateType(JSONObject jsonObject) {
        if(null==jsonObject)
        {
            jsonObject=new JSONObject();
        }
        this.json=jsonObject;
        this.DeviceID=json.optString("DeviceID");
        this.DeviceName=json.optString("DeviceName");
        // Any value containing "true", such as a JSON boolean true read through optString, marks
        // the device active. A missing key yields an empty string and so false.
        this.IsActive=json.optString("IsActive").contains("true")? true:false;
        // Brands are tested in order with case-sensitive substring matches, so "Ecobee Wink Hub"
        // becomes ECOBEE. A name that matches none leaves thermostate null.
        if(getDeviceName().contains("Ecobee"))
        {
            thermostate =Thermostate.ECOBEE;
        }else if(getDeviceName().contains("Wink"))
        {
            thermostate =Thermostate.WINK;
        }else if(getDeviceName().contains("Nest"))
        {
            thermostate =Thermostate.NEST;
        }else if(getDeviceName().contains("Honeywell"))
        {
            thermostate =Thermostate.Honeywell;
        }

    }

    public String getDeviceID() {
        return DeviceID;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public JSONObject getJson() {
        return json;
    }

    public Thermostate getThermostate() {
        return thermostate;
    }

    public boolean isActive() {
        return IsActive;
    }
}
