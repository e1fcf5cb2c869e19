/*
 * Sends smart home thermostat and device requests to the backend. Each public method packs its
 * arguments into a HashMap of named parameters and hands it to the inherited postData, together
 * with the caller's tag and a URL made of the local API base plus a smarthome endpoint. Every call
 * passes the same null and false arguments. The methods keep no state of their own, so they can be
 * called in any order, and the tag is passed through unchanged.
 */
package com.pelnelio.enstar.SmartHome.model.manager;

import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.manager.Manager;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.utilities.Constant;

import java.util.HashMap;

public class SmartHomeManager extends Manager {

    /**
     * Passes the parser and response listener straight to Manager; this class adds no fields.
     */
    public SmartHomeManager(ApiParser parser, OnAPIResponseListener apiResponseListener) {
        super(parser, apiResponseListener);
    }

    /**
     * Posts AccountNumber and the int Mode to CheckUserThermostatInDB. Mode is autoboxed to
     * Integer because the map holds Objects.
     */
    public void CheckThermoStateInDB(String tag, String accountNumber, int mode) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("AccountNumber", accountNumber);
        parameters.put("Mode", mode);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "smarthome/CheckUserThermostatInDB", parameters, false, false);


    }
    /**
     * Sends the access token, and the device string under the key Thermostat, to GetThermostatMob.
     */
    public void CheckThermoStateMob(String tag, String accessToken, String device) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("AccessToken", accessToken);
        parameters.put("Thermostat", device);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "smarthome/GetThermostatMob", parameters, false, false);

    }
    /**
     * Requests the account's devices from GetDevicesMob, sending both the account number and the
     * access token.
     */
    public void GetDevices(String tag, String accessToken, String accountNumber) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("AccountNumber", accountNumber);
        parameters.put("AccessToken", accessToken);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "smarthome/GetDevicesMob", parameters, false, false);

    }

    /**
     * Sends the account, mode, numeric device id and refresh token to RefreshTokenMob. The
     * deviceId is an int here but a String in the Wink methods.
     */
    public void RefreshTokenMob(String tag, String accountNumber,int deviceId,int mode,String refreshToken) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("AccountNumber", accountNumber);
        parameters.put("Mode", mode);
        parameters.put("DeviceId", deviceId);
        parameters.put("RefreshToken", refreshToken);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "smarthome/RefreshTokenMob", parameters, false, false);

    }
    /**
     * Every thermostat setting arrives as a String and is posted under its own key. This method
     * does no range or format checking of its own.
     */
    public void SaveWinkThermoState(String tag,String deviceId,String deviceType,String fanTimerActive,String maxSetPoint,String minSetPoint,String mode
    ,String powered,String token,String usersAway) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("DeviceId", deviceId);
        parameters.put("DeviceType", deviceType);
        parameters.put("Fan_timer_active", fanTimerActive);
        parameters.put("Max_set_point", maxSetPoint);
        parameters.put("Min_set_point", minSetPoint);
        parameters.put("Mode", mode);
        parameters.put("Powered", powered);
        parameters.put("Token", token);
        parameters.put("Users_away", usersAway);

        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "smarthome/SaveWinkThermostat", parameters, false, false);

    }
    public void createWinkToken(String tag, String userName, String password, int mode,String deviceId,String accountNumber) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("AccountNumber", accountNumber);
        parameters.put("DeviceId", deviceId);
        parameters.put("Mode", mode);
        parameters.put("Password", password);
        // user name may arrive with '@' URL-encoded
        parameters.put("UserName", userName.replaceAll("%40", "@"));
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "smarthome/CreateUserWinkToken", parameters, false, false);

    }
    /**
     * Sends only the token, with no account number, to GetAllWinkDevices.
     */
    public void getAllWinkDevices(String tag, String token) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("Token", token);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "smarthome/GetAllWinkDevices", parameters, false, false);

    }
    /**
     * Posts an empty parameter map, so the endpoint receives no arguments. requestPinMob does the
     * same for RequestPinMob.
     */
    public void getSmartDevices(String tag) {
        HashMap<String, Object> parameters = new HashMap<>();
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "smarthome/GetSmartDevices", parameters, false, false);

    }
    public void requestPinMob( String tag) {
        HashMap<String, Object> parameters = new HashMap<>();
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "smarthome/RequestPinMob", parameters, false, false);

    }
    /**
     * Uses the same parameters as RefreshTokenMob but sends an AuthorizationToken to
     * RequestTokenMob instead of a refresh token.
     */
    public void requestTokenMob( String tag, String accountNumber, String authorizationToken, int deviceId, int mode) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("AccountNumber", accountNumber);
        parameters.put("Mode", mode);
        parameters.put("DeviceId", deviceId);
        parameters.put("AuthorizationToken", authorizationToken);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "smarthome/RequestTokenMob", parameters, false, false);
    }

    /**
     * Posts to the same CreateUserWinkToken endpoint as createWinkToken with the same keys. Here
     * userName is sent as given, without turning %40 back into @.
     */
    public void requestUserWinkToken(String tag, String accountNumber, String deviceId, int mode, String password, String userName) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("AccountNumber", accountNumber);
        parameters.put("Mode", mode);
        parameters.put("DeviceId", deviceId);
        parameters.put("Password", password);
        parameters.put("UserName", userName);

        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "smarthome/CreateUserWinkToken", parameters, false, false);

    }

    /**
     * Posts Ecobee hold settings to SaveEcobeeThermo. The thermostat id goes under the key
     * Thermostatid, and the temperatures travel as Strings.
     */
    public void saveEcoBee(String tag, String accessToken, String coolTemp, String fan, String heatTemp, String holdType, String hvacMode, String thermostatid) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("AccessToken", accessToken);
        parameters.put("CoolTemp", coolTemp);
        parameters.put("Fan", fan);
        parameters.put("HeatTemp", heatTemp);
        parameters.put("HoldType", holdType);
        parameters.put("HvacMode", hvacMode);
        parameters.put("Thermostatid", thermostatid);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "smarthome/SaveEcobeeThermo", parameters, false, false);
    }
}
