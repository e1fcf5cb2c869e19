/*
 * Turns raw service responses into AppData results. parseApiResponse picks one private parser by
 * the request-type string. Each parser builds its own AppData and Gson, so calls share no state.
 * Fan-duration arrays are read whole; location, device-info and login-session arrays are read as
 * their first object only; the Nest device response is an object whose every value is read as one
 * device. Token and PIN responses pass through as raw text. Instead of throwing on a parsing
 * exception, a parser stores a localized service-unavailable message, looked up through
 * ScmDBHelper with the saved language code.
 */
package app.parser;

import app.thermostat.model.Location2;
import app.thermostat.model.DeviceInfo;
import app.thermostat.model.LoginSession;

import com.google.gson.Gson;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import app.thermostat.data.ThermostatUrl;

import app.nest.model.NestDevice;

import app.thermostat.data.FanDurationItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser extends ApiParser {

    /**
     * The response's keys are ignored and only their values become NestDevice entries, in the
     * order JSONObject's key iterator gives. setData runs only after the loop, so one bad entry
     * leaves the result with no list at all, just the error message.
     */
    private AppData parseNestDevices(String response) {
        AppData appData = new AppData();
        Gson gson = new Gson();
        List<NestDevice> nestDeviceArrayList = new ArrayList();

        try {
            JSONObject jsonObject = new JSONObject(response);
            Iterator keys = jsonObject.keys();

            while(keys.hasNext()) {
                String currentDynamicKey = (String)keys.next();
                // get returns a plain Object; rebuilding it as a JSONObject throws when a value is
                // a string, number or array, which sends the whole response to the error path.
                JSONObject currentDynamicValue = new JSONObject(jsonObject.get(currentDynamicKey).toString());
                NestDevice nestDevice = gson.fromJson(currentDynamicValue.toString(), NestDevice.class);
                nestDeviceArrayList.add(nestDevice);
            }

            appData.setData(nestDeviceArrayList);
        } catch (Exception e) {
            e.printStackTrace();
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }

        return appData;
    }

    /**
     * Only the first element becomes the Location2 and any further elements are dropped. An empty
     * array makes getJSONObject(0) throw, giving the error message rather than empty data.
     */
    private AppData parseAllLocations(String response) {
        AppData appData = new AppData();
        Gson gson = new Gson();

        try {
            JSONArray jsonArray = new JSONArray(response);
            JSONObject item = jsonArray.getJSONObject(0);
            Location2 location2 = gson.fromJson(item.toString(), Location2.class);
            appData.setData(location2);
        } catch (Exception e) {
            e.printStackTrace();
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }

        return appData;
    }

    /**
     * Same first-element rule as parseAllLocations, but the object is read as DeviceInfo; for "[]"
     * the result carries only the error message.
     */
    private AppData parseLocation(String response) {
        AppData appData = new AppData();
        Gson gson = new Gson();

        try {
            JSONArray jsonArray = new JSONArray(response);
            JSONObject item = jsonArray.getJSONObject(0);
            DeviceInfo deviceInfo = gson.fromJson(item.toString(), DeviceInfo.class);
            appData.setData(deviceInfo);
        } catch (Exception e) {
            e.printStackTrace();
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }

        return appData;
    }

    /**
     * The raw response becomes the data unparsed, so any text, including an empty string, counts
     * as success.
     */
    private AppData saveRefreshToken(String response) {
        AppData appData = new AppData();
        appData.setData(response);
        return appData;
    }

    /**
     * Reads the first array element as a LoginSession; an empty or non-array response yields only
     * the error message.
     */
    private AppData parseExistingToken(String response) {
        AppData appData = new AppData();
        Gson gson = new Gson();

        try {
            JSONArray jsonArray = new JSONArray(response);
            JSONObject item = jsonArray.getJSONObject(0);
            LoginSession loginSession = gson.fromJson(item.toString(), LoginSession.class);
            appData.setData(loginSession);
        } catch (Exception e) {
            e.printStackTrace();
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }

        return appData;
    }

    /**
     * Passes the token text through as-is; callers get the raw string, not an object.
     */
    private AppData parseToken(String response) {
        AppData appData = new AppData();
        appData.setData(response);
        return appData;
    }

    /**
     * Every element is converted in array order, so "[]" yields an empty list with no error,
     * unlike the first-element parsers. A non-object element aborts the loop and no list is set.
     */
    private AppData parseFanDurations(String response) {
        AppData appData = new AppData();
        Gson gson = new Gson();
        List<FanDurationItem> fanDurationItemArrayList = new ArrayList();

        try {
            JSONArray jsonArray = new JSONArray(response);

            for(int i = 0; i < jsonArray.length(); ++i) {
                JSONObject item = jsonArray.getJSONObject(i);
                FanDurationItem fanDurationItem = gson.fromJson(item.toString(), FanDurationItem.class);
                fanDurationItemArrayList.add(fanDurationItem);
            }

            appData.setData(fanDurationItemArrayList);
        } catch (Exception e) {
            e.printStackTrace();
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }

        return appData;
    }

    /**
     * Only a response that is not a JSON object fails. optString returns an empty string when
     * "access_token" is absent, so {"error":"x"} succeeds with "" as data and no error message.
     */
    private AppData parseRefreshToken(String response) {
        AppData appData = new AppData();

        try {
            JSONObject jsonObject = new JSONObject(response);
            String access_token = jsonObject.optString("access_token");
            appData.setData(access_token);
        } catch (Exception e) {
            e.printStackTrace();
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }

        return appData;
    }

    /**
     * Unlike the other parsers, failure keeps the raw response as data alongside the error
     * message, so callers can still inspect what the service sent.
     */
    private AppData parseThermostatUrl(String response) {
        AppData appData = new AppData();
        Gson gson = new Gson();

        try {
            // Parsing into a JSONObject first rejects anything that is not a JSON object before
            // Gson maps it to ThermostatUrl.
            JSONObject json = new JSONObject(response);
            ThermostatUrl thermostatUrl = gson.fromJson(json.toString(), ThermostatUrl.class);
            appData.setData(thermostatUrl);
        } catch (Exception e) {
            e.printStackTrace();
            appData.setData(response);
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }

        return appData;
    }

    /**
     * The response string is stored unchanged as the data.
     */
    private AppData requestPinresult(String response) {
        AppData appData = new AppData();

        try {
            appData.setData(response);
        } catch (Exception e) {
            e.printStackTrace();
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }

        return appData;
    }

    /**
     * Like requestPinresult, the raw response becomes the data with no parsing.
     */
    private AppData requestToken(String response) {
        AppData appData = new AppData();

        try {
            appData.setData(response);
        } catch (Exception e) {
            e.printStackTrace();
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }

        return appData;
    }

    /**
     * If either argument is null, the result is null, not an AppData, so callers must check for
     * it. For example, "GET_HONEYWELL_ALL_LOCATION" with "[{…},{…}]" returns a Location2 built
     * from the first object only.
     */
    @Override
    public AppData parseApiResponse(String response, String requestType) throws JSONException {
        if (requestType != null && response != null) {
            switch(requestType) {
                case "GET_NEST_ALL_DEVICE":
                    return this.parseNestDevices(response);
                case "GET_NEST_FAN_DURATION":
                    return this.parseFanDurations(response);
                // The response is not read for this type; an empty AppData signals completion.
                case "UPDATE_NEST_DEVICE_DETAILS":
                    return new AppData();
                case "GET_HONEYWELL_FOR_LOCATION":
                    return this.parseLocation(response);
                case "GET_HONEYWELL_TOKEN_NET":
                    return this.parseToken(response);
                case "REQUEST_TOKEN_MOB":
                    return this.requestToken(response);
                case "GET_HONEYWELL_REFRESH_TOKEN":
                    return this.parseRefreshToken(response);
                case "HONEYWELL_SAVE_REFRESH_TOKEN":
                    return this.saveRefreshToken(response);
                case "GET_HONEYWELL_ALL_LOCATION":
                    return this.parseAllLocations(response);
                case "REQUEST_PIN_MOB":
                    return this.requestPinresult(response);
                // As with the Nest update, the response is ignored and an empty AppData is
                // returned.
                case "SET_HONEYWELL_THERMOSTAT":
                    return new AppData();
                case "GET_THERMOSTAT_URL":
                    return this.parseThermostatUrl(response);
                case "GET_HONEYWELL_EXISTING_TOKEN":
                    return this.parseExistingToken(response);
                // An unrecognized type gives an empty AppData rather than null, so it cannot be
                // told apart from the update cases by the result alone.
                default:
                    return new AppData();
            }
        } else {
            return null;
        }
    }
}
