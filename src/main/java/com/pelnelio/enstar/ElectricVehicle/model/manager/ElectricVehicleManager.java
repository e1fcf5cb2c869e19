/*
 * Sends the electric-vehicle requests to the server. Each public method packs its arguments into a
 * HashMap of named values and posts it, through the inherited postData, to a path under Constant's
 * local API base URL. Nothing is parsed or stored here: the caller's tag goes to postData
 * unchanged, and ElectricVehicleParser switches on tags that use the same
 * ElectricVehicleTagConstant values. The ApiParser and listener given to the constructor are
 * passed straight to Manager.
 */
package com.pelnelio.enstar.ElectricVehicle.model.manager;

import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.manager.Manager;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.utilities.Constant;

import java.util.HashMap;

public class ElectricVehicleManager extends Manager {

    public ElectricVehicleManager(ApiParser apiParser, OnAPIResponseListener listener) {
        super(apiParser, listener);
    }

    /**
     * Every argument is a string and goes into the map as given. The keys are sent with exactly
     * the spelling and case written here, for example lowercase "latitude" next to capitalised
     * "Longitude", so changing one changes the request the server receives.
     */
    public void getAllChargingStation(String tag, String AccountNumber, String latitude, String longitude, String NoofRecords, String Radius) {
        // The server is queried around the given latitude and longitude
        HashMap hashMap = new HashMap<>();
        hashMap.put("AccountNumber", AccountNumber);
        hashMap.put("latitude", latitude);
        hashMap.put("Longitude", longitude);
        hashMap.put("NoofRecords", NoofRecords);
        hashMap.put("Radius", Radius);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "ElectricVehicle/GetGPSChargingStation", hashMap, false, false);
    }

    /**
     * ElectricVehicleId is put into the map as an Integer here. saveVehicleListTask puts the same
     * key in as a String, which the raw HashMap accepts.
     */
    public void getAllElectricVehicle(String tag, String AccountNumber, String LanguageCode, String UserID, int ElectricVehicleId) {
        HashMap hashMap = new HashMap<>();
        hashMap.put("AccountNumber", AccountNumber);
        hashMap.put("LanguageCode", LanguageCode);
        hashMap.put("Userid", UserID);
        hashMap.put("ElectricVehicleId", ElectricVehicleId);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "ElectricVehicle/GetElectricVehicle", hashMap, false, false);

    }

    /**
     * Uses the same keys and values as getAllElectricVehicle. Only the endpoint path differs:
     * GetElectricVehicleMaster.
     */
    public void getAllElectricVehicleList(String tag, String AccountNumber, String LanguageCode, String UserID, int ElectricVehicleId) {
        HashMap hashMap = new HashMap<>();
        hashMap.put("AccountNumber", AccountNumber);
        hashMap.put("LanguageCode", LanguageCode);
        hashMap.put("Userid", UserID);
        hashMap.put("ElectricVehicleId", ElectricVehicleId);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "ElectricVehicle/GetElectricVehicleMaster", hashMap, false, false);
    }

    public void getAllSearchChargingStation(String tag, String AccountNumber, String LanguageCode, String SearchText) {
        HashMap hashMap = new HashMap<>();
        hashMap.put("AccountNumber", AccountNumber);
        hashMap.put("LanguageCode", LanguageCode);
        hashMap.put("SearchText", SearchText);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "ElectricVehicle/SearchChargingStations", hashMap, false, false);
    }

    /**
     * The user id is sent under "UserID" here, while the two read methods use "Userid". IsShow and
     * ElectricVehicleId are passed through as the caller's strings, with no conversion.
     */
    public void saveVehicleListTask(String tag, String AccountNumber, String UserID, String ElectricVehicleId, String IsShow, String LanguageCode) {
        HashMap hashMap = new HashMap<>();
        hashMap.put("AccountNumber", AccountNumber);
        hashMap.put("UserID", UserID);
        hashMap.put("ElectricVehicleId", ElectricVehicleId);
        hashMap.put("IsShow", IsShow);
        hashMap.put("LanguageCode", LanguageCode);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "ElectricVehicle/AddUpdateElectricVehicle", hashMap, false, false);
    }
}
