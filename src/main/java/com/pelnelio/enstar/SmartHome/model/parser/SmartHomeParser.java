/*
 * Turns raw smart home API response strings into AppData objects. parseApiResponse matches the
 * task tag against the SmartHomeTagConstant values and calls one private handler for each tag.
 * Every handler stores the unparsed response text as the AppData's data, leaving any JSON parsing
 * to whoever reads it. If storing fails, the handler prints the stack trace and fills the error
 * message with localized text built from the Common_Service_Unavailable string resource and the
 * saved language code.
 */
package com.pelnelio.enstar.SmartHome.model.parser;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.SmartHome.model.constant.SmartHomeTagConstant;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

public class SmartHomeParser extends ApiParser {
    /**
     * Returns null when the task or the result is null, or when the task matches no known tag.
     * String switch cases compare with equals, so a tag must match exactly, including case.
     */
    @Override
    public AppData parseApiResponse(String result, String task) {
        // Both null checks come before the switch because switching on a null String throws
        // NullPointerException.
        if (task != null&&result!=null)
            switch (task) {
                case SmartHomeTagConstant.GET_USER_WINK_TOKEN:
                    return getUserWinkToken(result);
                case SmartHomeTagConstant.SAVE_WINK_DEVICES:
                    return saveWinkDevices(result);
                case SmartHomeTagConstant.SAVE_ECOBEE_DEVICES:
                    return saveEcoBeeDevices(result);
                case SmartHomeTagConstant.GET_ALL_WINK_DEVICES:
                    return getAllWinkDevices(result);
                case SmartHomeTagConstant.CREATE_WINK_TOKEN:
                    return createwinkToken(result);
                case SmartHomeTagConstant.GET_DEVICES:
                    return  getDevice(result);
                case SmartHomeTagConstant.GET_THERMOSTATE_MOB:
                    return  getThermoStateMob(result);
                case SmartHomeTagConstant.GET_THERMOSTATE_IN_DB:
                    return  GetThermoStateInDB(result);
                case SmartHomeTagConstant.REFRESH_TOKEN_MOB:
                    return  refreshToken(result);
                case SmartHomeTagConstant.REQUEST_PIN_MOB:
                    return  requestPinresult(result);
                case SmartHomeTagConstant.REQUEST_TOKEN_MOB:
                    return  requestToken(result);
                case SmartHomeTagConstant.GET_SMART_HOME:
                    return  GetSmartHome(result);
            }
        // Reached for a null task, a null result or an unrecognized tag, so the caller gets null
        // rather than an AppData carrying an error.
        return null;
    }

    /**
     * Handles GET_SMART_HOME by putting the response string into a new AppData unchanged. The
     * AppData is returned on both the success path and the failure path.
     */
    private AppData GetSmartHome(String result) {
        AppData appData = new AppData();
        try {
            appData.setData(result);
            } catch (Exception e) {
            e.printStackTrace();
            // The error text comes from three getInstance calls. GlobalAccess supplies the
            // application Context, which resolves the Common_Service_Unavailable resource string.
            // SharedprefStorage loads the stored language code. ScmDBHelper.getControlText
            // receives both, and its return value becomes the error message.
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appData;
    }
    /**
     * Handles GET_THERMOSTATE_IN_DB with the same store-or-report-error steps as GetSmartHome, so
     * the caller reads the raw server reply from the returned AppData.
     */
    private AppData GetThermoStateInDB(String result) {
        AppData appData = new AppData();
        try {
            appData.setData(result);
            } catch (Exception e) {
            e.printStackTrace();
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appData;
    }

    /**
     * Handles REFRESH_TOKEN_MOB. Any new token values stay inside the raw string and have to be
     * pulled out by whoever reads the AppData.
     */
    private AppData refreshToken(String result) {
        AppData appData = new AppData();
        try {
            appData.setData(result);
            } catch (Exception e) {
            e.printStackTrace();
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appData;
    }
    /**
     * Handles REQUEST_PIN_MOB, returning the reply text untouched. If setData fails, the AppData
     * carries the localized error message.
     */
    private AppData requestPinresult(String result) {
        AppData appData = new AppData();
        try {
            appData.setData(result);
            } catch (Exception e) {
            e.printStackTrace();
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appData;
    }

    /**
     * Handles REQUEST_TOKEN_MOB the same way as refreshToken. No fields are read here, so a change
     * in the server's reply format needs no change in this class.
     */
    private AppData requestToken(String result) {
        AppData appData = new AppData();
        try {
            appData.setData(result);
            } catch (Exception e) {
            e.printStackTrace();
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appData;
    }

    /**
     * Handles GET_THERMOSTATE_MOB by wrapping the thermostat reply string as data, without
     * checking that it is JSON.
     */
    private AppData getThermoStateMob(String result) {
        AppData appData = new AppData();
        try {
            appData.setData(result);
            } catch (Exception e) {
            e.printStackTrace();
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appData;
    }
    /**
     * Handles GET_USER_WINK_TOKEN. Like the other handlers, it creates a fresh AppData on each
     * call, so no state carries over between responses.
     */
    private AppData getUserWinkToken(String result) {
        AppData appData = new AppData();
        try {
            appData.setData(result);
            } catch (Exception e) {
            e.printStackTrace();
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appData;
    }
    /**
     * Handles GET_DEVICES. The device list stays one string and is not split into entries here.
     */
    private AppData getDevice(String result) {
        AppData appData = new AppData();
        try {
            appData.setData(result);
            } catch (Exception e) {
            e.printStackTrace();
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appData;
    }
    /**
     * Handles SAVE_ECOBEE_DEVICES by returning the save reply as stored data.
     */
    private AppData saveEcoBeeDevices(String result) {
        AppData appData = new AppData();
        try {
            appData.setData(result);
            } catch (Exception e) {
            e.printStackTrace();
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appData;
    }
    /**
     * Handles CREATE_WINK_TOKEN, returning the token reply as stored data. The error message is
     * set only if setData throws.
     */
    private AppData createwinkToken(String result) {
        AppData appData = new AppData();
        try {
            appData.setData(result);
            } catch (Exception e) {
            e.printStackTrace();
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appData;
    }
    /**
     * Handles GET_ALL_WINK_DEVICES with the same steps, storing the device listing text as data.
     */
    private AppData getAllWinkDevices(String result) {
        AppData appData = new AppData();
        try {
            appData.setData(result);
            } catch (Exception e) {
            e.printStackTrace();
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appData;
    }
    /**
     * Handles SAVE_WINK_DEVICES. Each handler repeats the catch block, so changing the shared
     * error handling means editing every handler.
     */
    private AppData saveWinkDevices(String result) {
        AppData appData = new AppData();
        try {
            appData.setData(result);
            } catch (Exception e) {
            e.printStackTrace();
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appData;
    }


}
