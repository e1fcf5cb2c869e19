package com.pelnelio.enstar.dataset;

import org.json.JSONObject;

/**
 * Wraps a JSON object describing a user's login and device record and copies nine of its values
 * into fields when it is built. There are no setters, so the fields keep their constructor values.
 */
public class CheckUserInDBThermostate {
    JSONObject object;
    String AccountNumber;
    String LoginToken;
    String TokenDate;
    String LoginName;
    String LoginPassword;
    String DeviceID;
    String DeviceName;
    String ExpiryDate;
    String CreatedDate;

    public CheckUserInDBThermostate(JSONObject object){
        // A null argument is replaced by an empty JSONObject. That way the optString calls below
        // cannot fail, and getObject never returns null.
        if(object == null ){
            object = new JSONObject();
        }
        this.object=object;
        // optString gives "" for a missing key and turns non-string values into text, so every
        // field ends up non-null.
        AccountNumber=object.optString("AccountNumber");
        LoginToken=object.optString("LoginToken");
        TokenDate=object.optString("TokenDate");
        LoginName=object.optString("LoginName");
        LoginPassword=object.optString("LoginPassword");
        DeviceID=object.optString("DeviceID");
        DeviceName=object.optString("DeviceName");
        ExpiryDate=object.optString("ExpiryDate");
        CreatedDate=object.optString("CreatedDate");
    }

    public JSONObject getObject() {
        // Returns the same object the constructor kept. Changes made to it later do not update the
        // fields that were already copied.
        return object;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public String getLoginToken() {
        return LoginToken;
    }

    public String getTokenDate() {
        return TokenDate;
    }

    public String getLoginName() {
        return LoginName;
    }

    public String getLoginPassword() {
        return LoginPassword;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }
}
