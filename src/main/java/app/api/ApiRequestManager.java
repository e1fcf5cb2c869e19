/*
 * Builds the thermostat requests. Each public method fills a new parameter map under the server's
 * key names and hands it to post, which turns the endpoint name into a URL under the local API
 * base and calls the inherited postData. Nothing is kept between calls, so requests can be issued
 * in any order, and the caller's tag is the only link to the answer. Two methods are plain aliases
 * that post the same endpoint as another method.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.manager.Manager;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.utilities.Constant;

import java.util.HashMap;

import app.nest.model.NestDevice;

/**
 * Requests of the smart-home thermostat screens (Honeywell, Nest, Ecobee, Wink): each posts its
 * parameters to the utility's smarthome API under the given tag, which routes the answer to
 * ResponseParser and back to the listener.
 */
public class ApiRequestManager extends Manager {
    public ApiRequestManager(ApiParser apiParser, OnAPIResponseListener listener) {
        super(apiParser, listener);
    }

    /**
     * For example, endpoint "GetThermostatUrl" posts to the base URL followed by
     * smarthome/GetThermostatUrl. The null and the two false flags are the same for every request
     * sent through here.
     */
    private void post(String tag, String endpoint, HashMap<String, Object> parameters) {
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "smarthome/" + endpoint, parameters, false, false);
    }

    public void requestPinMob(String tag) {
        // Requests without parameters still send an empty map, never null.
        post(tag, "RequestPinMob", new HashMap<>());
    }

    public void requestTokenMob(String tag, String accountNumber, String authorizationToken, int deviceId, int mode) {
        // Keys are the server's case-sensitive parameter names; a misspelt key is sent as written
        // and nothing here catches it.
        HashMap<String, Object> p = new HashMap<>();
        p.put("AccountNumber", accountNumber);
        // mode and deviceId go in as Integer values, unlike the String parameters of most other
        // requests.
        p.put("Mode", mode);
        p.put("DeviceId", deviceId);
        p.put("AuthorizationToken", authorizationToken);
        post(tag, "RequestTokenMob", p);
    }

    public void getThermostatUrl(String tag) {
        post(tag, "GetThermostatUrl", new HashMap<>());
    }

    public void getHoneywellToken(String tag, String code) {
        HashMap<String, Object> p = new HashMap<>();
        p.put("Code", code);
        post(tag, "GetHoneywellTokenNet", p);
    }

    public void saveHoneywellRefreshToken(String tag, String userId, String accountNumber, String refreshToken, String accessToken, String clientSession) {
        HashMap<String, Object> p = new HashMap<>();
        p.put("UserID", userId);
        p.put("AccountNumber", accountNumber);
        p.put("RefreshToken", refreshToken);
        p.put("AccessToken", accessToken);
        p.put("ClientSession", clientSession);
        post(tag, "SaveHoneywellRefreshToken", p);
    }

    public void requestExistingToken(String tag, String userId, String accountNumber) {
        HashMap<String, Object> p = new HashMap<>();
        p.put("UserID", userId);
        p.put("AccountNumber", accountNumber);
        post(tag, "GetHoneywellExistingToken", p);
    }

    /** Trades the stored refresh token for a new access token. */
    public void getHoneywellRefreshToken(String tag, String refreshToken) {
        // The requestRefreshToken alias below forwards here, so both names post this one endpoint.
        HashMap<String, Object> p = new HashMap<>();
        p.put("RefreshToken", refreshToken);
        post(tag, "GetHoneywellRefreshToken", p);
    }

    public void requestRefreshToken(String tag, String refreshToken) {
        // Alias: forwards to the refresh-token request above with the same arguments.
        getHoneywellRefreshToken(tag, refreshToken);
    }

    public void requestAllLocations(String tag, String accessToken) {
        HashMap<String, Object> p = new HashMap<>();
        p.put("AccessToken", accessToken);
        post(tag, "GetHoneywellAllLocation", p);
    }

    public void getHoneywellForLocation(String tag, String locationId, String accessToken) {
        HashMap<String, Object> p = new HashMap<>();
        p.put("LocationId", locationId);
        p.put("AccessToken", accessToken);
        post(tag, "GetHoneywellForLocation", p);
    }

    public void setHoneywellThermostat(String tag, String locationId, String thermostatKey, String deviceId, String mode,
                                       String heatSetpoint, String coolSetpoint, String fanMode) {
        // Mode, setpoints and fan mode are passed on as the caller's strings, with no range or
        // format check.
        HashMap<String, Object> p = new HashMap<>();
        p.put("LocationId", locationId);
        p.put("ThermostatKey", thermostatKey);
        p.put("DeviceId", deviceId);
        p.put("Mode", mode);
        p.put("HeatSetpoint", heatSetpoint);
        p.put("CoolSetpoint", coolSetpoint);
        p.put("FanMode", fanMode);
        post(tag, "SetHoneywellThermostat", p);
    }

    public void getNestAllDevices(String tag, String accountNumber, String customerName, String userId, String pinCode, String isNewConnection) {
        HashMap<String, Object> p = new HashMap<>();
        p.put("AccountNumber", accountNumber);
        p.put("CustomerName", customerName);
        p.put("UserID", userId);
        p.put("PinCode", pinCode);
        p.put("IsNewConnection", isNewConnection);
        post(tag, "GetNestAllDevice", p);
    }

    public void requestNestDevices(String tag, String accountNumber, String customerName, String userId, String pinCode, String isNewConnection) {
        // Alias: forwards every argument unchanged and in the same order to the all-devices
        // request above, so both names post one endpoint.
        getNestAllDevices(tag, accountNumber, customerName, userId, pinCode, isNewConnection);
    }

    public void getNestFanDuration(String tag) {
        post(tag, "GetNestFanDuration", new HashMap<>());
    }

    /** Sends the device's settings as they stand in the object. */
    public void updateNestDeviceDetails(String tag, String accountNumber, NestDevice device) {
        // The device is serialized with Gson and read back as a map. The parameters are therefore
        // its fields under the names Gson writes, with null fields left out and numbers turned
        // into Double.
        Gson gson = new Gson();
        // A null device sends only AccountNumber.
        HashMap<String, Object> p = device == null ? new HashMap<>()
                : gson.fromJson(gson.toJson(device), new TypeToken<HashMap<String, Object>>() { }.getType());
        // Put after the conversion, so it overwrites any AccountNumber key the device itself
        // carried.
        p.put("AccountNumber", accountNumber);
        post(tag, "UpdateNestDeviceDetails", p);
    }
}
