/*
 * Turns the customer-properties JSON response into a list of address details and a list of home
 * types. setParserObjIntoObj reads the "GetCustomerPropertiesMobResult" value as an array and uses
 * only its first element. It then reparses that element's oAddressDetails and oHomeTypes values as
 * separate arrays, filling addresses first and home types second. Both lists are static, each
 * constructor call replaces them, and callers read them through fetchJobsList and fetchHomeList.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.AddressDetail_dataset;
import com.pelnelio.enstar.dataset.HomeTypes_dataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyHomeHandler {

    /**
     * addressObject and hometypeObject are reused as scratch slots; after a parse they point at
     * the last entries added.
     */
    JSONObject wholedata = null;
    AddressDetail_dataset addressObject = null;
    HomeTypes_dataset hometypeObject = null;
    DataEncryptDecrypt dataDecrpyt;
    /**
     * Static, so the lists are shared by all instances. A new handler replaces what older
     * handlers' fetch methods return, and parsing twice on one instance appends.
     */
    private static ArrayList<AddressDetail_dataset> jobsList;
    private static ArrayList<HomeTypes_dataset> hometypeList;
    private static final String TAG = "MyHomeHandler";

    public MyHomeHandler() {
        jobsList = new ArrayList<AddressDetail_dataset>();
        hometypeList = new ArrayList<HomeTypes_dataset>();
        dataDecrpyt = new DataEncryptDecrypt();
    }

    public void setParserObjIntoObj(String data) {
        try {

            // Absent key gives "", JSON null gives "null"; only the latter is skipped, the former
            // fails below at new JSONArray.
            wholedata = new JSONObject(data);
            String RootbasicData = wholedata.optString("GetCustomerPropertiesMobResult");
            if (!RootbasicData.equalsIgnoreCase("null")) {

                // Logs the entire payload text, not just its length.
                SLog.d(TAG, "wholeresult : " + RootbasicData);
                if (!RootbasicData.equalsIgnoreCase("null")) {

                    JSONArray cast = new JSONArray(RootbasicData);
                    // Only element 0 is read; any further elements are ignored, and an empty array
                    // makes getJSONObject throw. optString returns the nested array as JSON text,
                    // which is reparsed next. A missing key gives "", which fails to parse and
                    // ends in the catch.
                    String hometypes = cast.getJSONObject(0).optString("oHomeTypes").toString();
                    String addressdetails = cast.getJSONObject(0).optString("oAddressDetails").toString();

                    JSONArray homeCast = new JSONArray(hometypes);
                    JSONArray adressCast = new JSONArray(addressdetails);

                    // Addresses are parsed before home types. An exception in this loop therefore
                    // leaves hometypeList empty, while addresses added before the failure stay.
                    if (adressCast.length() > 0) {
                        for (int i = 0; i < adressCast.length(); i++) {
                            addressObject = new AddressDetail_dataset();
                            if (!adressCast.getJSONObject(i).optString("AccountNumber").toString().equals(null)) {
                                // getInt needs a number or numeric text. A missing, null or
                                // non-numeric AccountNumber throws, and that ends the whole parse.
                                addressObject.setAccountNumber(adressCast.getJSONObject(i).getInt("AccountNumber"));
                            }
                            if (!adressCast.getJSONObject(i).optString("Address").toString().equals(null)) {
                                // These text fields skip the "null" filter: a JSON null is stored
                                // as the text "null", a missing key as "".
                                addressObject.setAddress(adressCast.getJSONObject(i).optString("Address"));
                            }

                            if (!adressCast.getJSONObject(i).optString("HomeType").toString().equals(null)) {
                                addressObject.setHomeType(adressCast.getJSONObject(i).optString("HomeType"));
                            }
                            if (!adressCast.getJSONObject(i).optString("SolarPanels").toString().equals(null)) {
                                addressObject.setSolarPanels(adressCast.getJSONObject(i).optString("SolarPanels"));
                            }

                            if (!adressCast.getJSONObject(i).optString("NoOfResidents").toString().equals(null)) {
                                addressObject.setNoOfResidents(adressCast.getJSONObject(i).optString("NoOfResidents"));
                            }
                            if (!adressCast.getJSONObject(i).optString("AreaDefined").toString().equals(null)) {
                                addressObject.setAreaDefined(adressCast.getJSONObject(i).optString("AreaDefined"));
                            }

                            if (!adressCast.getJSONObject(i).optString("ElectricVehicle").toString().equals(null)) {
                                addressObject.setElectricVehicle(adressCast.getJSONObject(i).optString("ElectricVehicle"));
                            }
                            if (!adressCast.getJSONObject(i).optString("Floors").toString().equals(null)) {
                                addressObject.setFloors(adressCast.getJSONObject(i).optString("Floors"));
                            }
                            if (!adressCast.getJSONObject(i).optString("Yearbuilt").toString().equals(null)) {
                                addressObject.setYearbuilt(adressCast.getJSONObject(i).optString("Yearbuilt"));
                            }
                            if (!adressCast.getJSONObject(i).optString("Pool").toString().equals(null)) {
                                addressObject.setPool(adressCast.getJSONObject(i).optString("Pool"));
                            }
                            if (!adressCast.getJSONObject(i).optString("Numberofbathrooms").toString().equals(null)) {
                                addressObject.setNumberofbathrooms(adressCast.getJSONObject(i).optString("Numberofbathrooms"));
                            }

                            if (!adressCast.getJSONObject(i).optString("Numberofhighefficiencyappliances").toString().equals(null)) {
                                addressObject.setNumberofhighefficiencyappliances(adressCast.getJSONObject(i).optString("Numberofhighefficiencyappliances"));
                            }
                            if (!adressCast.getJSONObject(i).optString("LotSize").toString().equals(null)) {
                                addressObject.setLotSize(adressCast.getJSONObject(i).optString("LotSize"));
                            }
                            if (!adressCast.getJSONObject(i).optString("LandscapeArea").toString().equals(null)) {
                                addressObject.setLandscapeArea(adressCast.getJSONObject(i).optString("LandscapeArea"));
                            }
                            if (!adressCast.getJSONObject(i).optString("SpecialLandscapeArea").toString().equals(null)) {
                                addressObject.setSpecialLandscapeArea(adressCast.getJSONObject(i).optString("SpecialLandscapeArea"));
                            }
                            if (!adressCast.getJSONObject(i).optString("UtilityAccountNumber").toString().equals(null)) {
                                addressObject.setUtilityAccountNumber(adressCast.getJSONObject(i).optString("UtilityAccountNumber"));
                            }

                            // An entry is added only once all its fields are read.
                            jobsList.add(addressObject);
                        }

                    }


                    if (homeCast.length() > 0) {
                        for (int i = 0; i < homeCast.length(); i++) {
                            hometypeObject = new HomeTypes_dataset();
                            if (!homeCast.getJSONObject(i).optString("Id").toString().equals(null)) {
                                // Id follows the same getInt rule as AccountNumber. A bad Id stops
                                // the loop, and home types added earlier remain.
                                hometypeObject.setId(homeCast.getJSONObject(i).getInt("Id"));
                            }
                            if (!homeCast.getJSONObject(i).optString("Name").toString().equals(null)) {
                                hometypeObject.setName(homeCast.getJSONObject(i).optString("Name"));
                            }

                            hometypeList.add(hometypeObject);
                        }

                    }
                }


            }

        } catch (JSONException e1) {
            // The error is printed and swallowed, so callers see only partly filled or empty
            // lists.
            e1.printStackTrace();
        }

    }

    /**
     * Returns the live static list, not a copy.
     */
    public ArrayList<HomeTypes_dataset> fetchHomeList() {
        return hometypeList;
    }


    public ArrayList<AddressDetail_dataset> fetchJobsList() {
        return jobsList;
    }


}
