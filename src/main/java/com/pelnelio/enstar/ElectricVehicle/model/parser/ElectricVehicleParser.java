/*
 * Turns the raw response text from the electric-vehicle endpoints into AppData, choosing a parsing
 * routine by the request tag. parseApiResponse is the only public entry. It switches on the
 * ElectricVehicleTagConstant values and hands the text to one private method, which builds a fresh
 * AppData and stores a list, a JSON object or a handler's result with setData. Three of the
 * routines read a top-level JSON array and turn each element into one dataset object, field by
 * field, with optString. Failure handling differs by routine. The station routines leave the data
 * unset, the two vehicle routines also store a localized service-unavailable message, and the save
 * routine stores whatever JSONObject it managed to build.
 */
package com.pelnelio.enstar.ElectricVehicle.model.parser;

import com.pelnelio.enstar.ElectricVehicle.model.constant.ElectricVehicleTagConstant;
import com.pelnelio.enstar.ElectricVehicle.model.data.Electric_Vehicle_Carlist_Dataset;
import com.pelnelio.enstar.ElectricVehicle.model.data.PevChargeStationdataset;
import com.pelnelio.enstar.ElectricVehicle.model.data.Pevdataset;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ElectricVehicleParser extends ApiParser {

    @Override
    public AppData parseApiResponse(String response, String tag) {
        // Starts as null, so a missing tag, a missing response or a tag that matches no case
        // returns null rather than an empty AppData.
        AppData data = null;
        if (tag == null || response == null) {
            return data;
        }
        // The string switch compares the tag with equals. Each constant's value is its own name,
        // so the tag "PUT_ELECTRIC_VEHICLE_LIST" reaches saveVehicleList.
        switch (tag) {
            case ElectricVehicleTagConstant.GET_ELECTRIC_VEHICLE_CHARGING_STATION:
                data = getElectricVehicleChargingStation(response);
                break;

            case ElectricVehicleTagConstant.GET_ALL_ELECTRIC_VEHICLE:
                data = parseElectricVehicle(response);
                break;

            case ElectricVehicleTagConstant.GET_ALL_ELECTRIC_VEHICLE_LIST:
                data = parseElectricVehicleList(response);
                break;

            case ElectricVehicleTagConstant.PUT_ELECTRIC_VEHICLE_LIST:
                data = saveVehicleList(response);
                break;
            case ElectricVehicleTagConstant.GET_ELECTRIC_VEHICLE_SEARCH_CHARGING_STATION:

                data = getElectricVehicleChargingStationSearchResult(response);
                break;

        }
        return data;
    }

    /**
     * Expects a JSON array of station objects and maps each element to one
     * PevChargeStationdataset, in array order. The list is stored only when the array has at least
     * one element, so "[]" gives an AppData whose data was never set, not an empty list. Any
     * exception, such as text that is not a JSON array, is caught and ignored, so the caller again
     * gets an AppData with nothing set on it here.
     */
    private AppData getElectricVehicleChargingStation(String response) {
        AppData appData = new AppData();
        ArrayList<PevChargeStationdataset> arrayList = new ArrayList<>();
        try {
            JSONArray MainArray = new JSONArray(response);
            if (MainArray.length() > 0) {
                for (int i = 0; i < MainArray.length(); i++) {
                    PevChargeStationdataset dataset = new PevChargeStationdataset();

                    // For a missing key optString returns an empty string, and that is what gets
                    // stored. A station without "LocationName" therefore keeps LocationName as "".
                    if (!MainArray.getJSONObject(i).optString("LocationName").toString().equals(null)) {
                        dataset.setLocationName(MainArray.getJSONObject(i).optString("LocationName"));
                    }
                    if (!MainArray.getJSONObject(i).optString("Address1").toString().equals(null)) {
                        dataset.setAddress1(MainArray.getJSONObject(i).optString("Address1"));
                    }
                    if (!MainArray.getJSONObject(i).optString("Address2").toString().equals(null)) {
                        dataset.setAddress2(MainArray.getJSONObject(i).optString("Address2"));
                    }
                    if (!MainArray.getJSONObject(i).optString("Longitude").toString().equals(null)) {
                        dataset.setLongitude(MainArray.getJSONObject(i).optString("Longitude"));
                    }
                    if (!MainArray.getJSONObject(i).optString("Latitude").toString().equals(null)) {
                        dataset.setLatitude(MainArray.getJSONObject(i).optString("Latitude"));
                    }
                    if (!MainArray.getJSONObject(i).optString("Rate").toString().equals(null)) {
                        dataset.setRate(MainArray.getJSONObject(i).optString("Rate"));
                    }
                    if (!MainArray.getJSONObject(i).optString("UOM").toString().equals(null)) {
                        dataset.setUOM(MainArray.getJSONObject(i).optString("UOM"));
                    }
                    if (!MainArray.getJSONObject(i).optString("Distance").toString().equals(null)) {
                        dataset.setDistance(MainArray.getJSONObject(i).optString("Distance"));
                    }

                    // Each element adds exactly one entry, so the list has the same length and
                    // order as the response array.
                    arrayList.add(dataset);
                }
                appData.setData(arrayList);
            }
        } catch (Exception e) {

        }
        return appData;
    }

    /**
     * Delegates to SearchEvChargingStationHandler. The response is handed over with
     * setParserObjIntoObj first, then fetchJobsList is called, and whatever it returns becomes the
     * data. If either call throws, the stack trace is printed and the AppData is returned without
     * data.
     */
    private AppData getElectricVehicleChargingStationSearchResult(String response) {
        AppData appData = new AppData();
        try {
            SearchEvChargingStationHandler handler = new SearchEvChargingStationHandler();
            handler.setParserObjIntoObj(response);
            appData.setData(handler.fetchJobsList());
        } catch (Exception e) {

            e.printStackTrace();
        }
        return appData;
    }

    /**
     * Maps each element of a JSON array of vehicles to a Pevdataset, reading EVId as an int and
     * the other fields as strings. As with stations, the data is set only for a non-empty array. A
     * JSONException, or any other exception, ends the loop and discards the partly built list.
     * Only the localized error message is stored.
     */
    private AppData parseElectricVehicle(String response) {
        AppData appData = new AppData();
        ArrayList<Pevdataset> arrayList = new ArrayList<>();
        try {
            JSONArray MainArray = new JSONArray(response);
            if (MainArray.length() > 0) {
                for (int i = 0; i < MainArray.length(); i++) {
                    Pevdataset dataset = new Pevdataset();
                    if (!MainArray.getJSONObject(i).optString("EVId").toString().equals(null)) {
                        // Unlike optString, getInt throws when EVId is missing or not numeric, for
                        // example {"EVId":"abc"}. That sends the whole response to the
                        // JSONException handler, and none of the vehicles is kept.
                        dataset.setCarID(MainArray.getJSONObject(i).getInt("EVId"));
                    }
                    if (!MainArray.getJSONObject(i).optString("ImagePath").toString().equals(null)) {
                        dataset.setCarImage(MainArray.getJSONObject(i).optString("ImagePath"));
                    }
                    if (!MainArray.getJSONObject(i).optString("Name").toString().equals(null)) {
                        dataset.setCarName(MainArray.getJSONObject(i).optString("Name"));
                    }
                    if (!MainArray.getJSONObject(i).optString("ChargeOn").toString().equals(null)) {
                        dataset.setChargeOn(MainArray.getJSONObject(i).optString("ChargeOn"));
                    }
                    if (!MainArray.getJSONObject(i).optString("CurrentChargeTime").toString().equals(null)) {
                        dataset.setCurrentChargeTime(MainArray.getJSONObject(i).optString("CurrentChargeTime"));
                    }
                    if (!MainArray.getJSONObject(i).optString("CurrentPlan").toString().equals(null)) {
                        dataset.setCurrentPlan(MainArray.getJSONObject(i).optString("CurrentPlan"));
                    }
                    if (!MainArray.getJSONObject(i).optString("CurrentRate").toString().equals(null)) {
                        dataset.setCurrentRate(MainArray.getJSONObject(i).optString("CurrentRate"));
                    }
                    if (!MainArray.getJSONObject(i).optString("RecomendChargeTime").toString().equals(null)) {
                        dataset.setRecomendChargeTime(MainArray.getJSONObject(i).optString("RecomendChargeTime"));
                    }
                    if (!MainArray.getJSONObject(i).optString("TimeRemainingCharge").toString().equals(null)) {
                        dataset.setTimeRemainingCharge(MainArray.getJSONObject(i).optString("TimeRemainingCharge"));
                    }
                    if (!MainArray.getJSONObject(i).optString("URL").toString().equals(null)) {
                        dataset.setURL(MainArray.getJSONObject(i).optString("URL"));
                    }
                    if (!MainArray.getJSONObject(i).optString("BatteryStatus").toString().equals(null)) {
                        dataset.setBatteryStatus(MainArray.getJSONObject(i).optString("BatteryStatus"));
                    }
                    if (!MainArray.getJSONObject(i).optString("CurrentAverage").toString().equals(null)) {
                        dataset.setCurrentMonthCost(MainArray.getJSONObject(i).optString("CurrentAverage"));
                    }
                    if (!MainArray.getJSONObject(i).optString("DrivingRange").toString().equals(null)) {
                        dataset.setDrivingRange(MainArray.getJSONObject(i).optString("DrivingRange"));
                    }
                    if (!MainArray.getJSONObject(i).optString("InteriorTemprature").toString().equals(null)) {
                        dataset.setInteriorTemprature(MainArray.getJSONObject(i).optString("InteriorTemprature"));
                    }
                    if (!MainArray.getJSONObject(i).optString("AvgDailyCost").toString().equals(null)) {
                        dataset.setMonthlySavings(MainArray.getJSONObject(i).optString("AvgDailyCost"));
                    }
                    if (!MainArray.getJSONObject(i).optString("RecomendChargeTime").toString().equals(null)) {
                        dataset.setRecomendChargeTime(MainArray.getJSONObject(i).optString("RecomendChargeTime"));
                    }
                    if (!MainArray.getJSONObject(i).optString("ScheduleChargeTime").toString().equals(null)) {
                        dataset.setScheduleChargeTime(MainArray.getJSONObject(i).optString("ScheduleChargeTime"));
                    }
                    if (!MainArray.getJSONObject(i).optString("Description").toString().equals(null)) {
                        dataset.setDescription(MainArray.getJSONObject(i).optString("Description"));
                    }
                    arrayList.add(dataset);
                }
                appData.setData(arrayList);
            }
        } catch (JSONException e) {
            // The message is looked up using the Common_Service_Unavailable resource string as the
            // key. It comes from the in-memory control text map when that map exists. Otherwise it
            // comes from ScmDBHelper, for the language code saved in shared preferences.
            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        } catch (Exception e) {
            // The same lookup as the JSONException branch, used for any other failure inside the
            // try.
            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }
        return appData;
    }

    /**
     * Maps a JSON array to Electric_Vehicle_Carlist_Dataset entries, taking EVId, Status and Name
     * as strings. Carchecked is not read from the response and stays false. Unlike the two readers
     * above, this method stores the list even when the array is empty. Only JSONException is
     * caught: on it the list is not stored and the service-unavailable message is set, as in
     * parseElectricVehicle.
     */
    private AppData parseElectricVehicleList(String response) {
        AppData appData = new AppData();
        try {
            ArrayList<Electric_Vehicle_Carlist_Dataset> arrayList = new ArrayList<>();
            JSONArray mainArray = new JSONArray(response);
            if (mainArray.length() > 0) {
                for (int i = 0; i < mainArray.length(); i++) {
                    Electric_Vehicle_Carlist_Dataset dataset = new Electric_Vehicle_Carlist_Dataset();
                    // A value whose text is null, in any letter case, is skipped, so that field
                    // keeps its empty default. For example, {"EVId":"NULL","Name":"Car"} gives the
                    // id "" and the name "Car".
                    if (!mainArray.getJSONObject(i).optString("EVId").toString().equals(null) && !mainArray.getJSONObject(i).optString("EVId").toString().equalsIgnoreCase("null")) {
                        dataset.setCustomerCarId(mainArray.getJSONObject(i).optString("EVId"));
                    }
                    if (!mainArray.getJSONObject(i).optString("Status").toString().equals(null) && !mainArray.getJSONObject(i).optString("Status").toString().equalsIgnoreCase("null")) {
                        dataset.setStatus(mainArray.getJSONObject(i).optString("Status"));
                    }
                    if (!mainArray.getJSONObject(i).optString("Name").toString().equals(null) && !mainArray.getJSONObject(i).optString("Name").toString().equalsIgnoreCase("null")) {
                        dataset.setCustomerCarName(mainArray.getJSONObject(i).optString("Name"));
                    }
                    arrayList.add(dataset);
                }
            }
            // This sits outside the length check, so an empty array still sets an empty list as
            // the data.
            appData.setData(arrayList);
        } catch (JSONException e) {
            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }
        return appData;
    }

    /**
     * Reads the save response as a single JSON object and stores it as it is, so callers get a
     * JSONObject rather than a dataset. If the text is not a JSON object, the exception is printed
     * and null is stored as the data.
     */
    private AppData saveVehicleList(String result) {
        AppData data = new AppData();
        JSONObject jObj = null;
        try {
            jObj = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        data.setData(jObj);
        return data;
    }
}
