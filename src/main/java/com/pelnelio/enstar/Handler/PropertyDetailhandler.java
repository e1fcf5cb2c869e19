/*
 * Turns a JSON array of property records, passed in as a string, into PropertyDetaildataset
 * objects. For each entry it also copies selected fields onto a CustomerAccount record looked up
 * by account number through ScmDBHelper. setParserObjIntoObj fills the handler's list and zip code
 * field, which Zipcode() and fetchJobsList() then return, so those getters only show data from
 * earlier parse calls. After the loop, the matched account records replace the stored user
 * records, and an entry with a nonzero DefaultAccountNumber also writes default-account and
 * preference data through Utils.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.dataset.PropertyDetaildataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.api.DataEncryptDecrypt;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.CustomerAccount;

public class PropertyDetailhandler {
    private static final String TAG = PropertyDetailhandler.class.getSimpleName();
    JSONObject wholedata = null;
    /**
     * Starts empty and is overwritten by each entry that carries a usable ZipCode, so after a
     * parse it holds the last such entry's value.
     */
    String Zipcode = "";
    /**
     * Reassigned to a new object for every array entry, so after a parse it refers to the last
     * entry processed.
     */
    PropertyDetaildataset properties_detailObject = null;
    /**
     * Entries are appended and never removed here, so calling setParserObjIntoObj twice on one
     * handler leaves both responses' entries in the list.
     */
    private ArrayList<PropertyDetaildataset> jobsList = null;
    DataEncryptDecrypt dataDecrpyt;


    /*
     * Ok the constructor
     * instantiate the array list
     */
    public PropertyDetailhandler() {
        // The list is created once per handler, which lets fetchJobsList return a non-null list
        // even before any parse.
        jobsList = new ArrayList<>();
        dataDecrpyt = new DataEncryptDecrypt();
    }

    /**
     * @param responseData here the String data is passed to process by parser and set this data into object or arraylist to access this data in activity.
     *                     Method for setting data into object.
     */
    public void setParserObjIntoObj(String responseData) {

        try {

            // Only the literal text "null" (in any letter case) is skipped; a null reference would
            // throw NullPointerException, which the JSONException handler below does not catch.
            if (!responseData.equalsIgnoreCase("null")) {
                // A string that is not a JSON array throws JSONException here, so nothing is added
                // and the stored accounts stay as they were.
                JSONArray jsonlogin = new JSONArray(responseData);
                CustomerAccount scmObj = null;
                List<CustomerAccount> scmObjectList = new ArrayList<>();
                // An empty array adds no entries and leaves scmObjectList empty, so the stored
                // user records are not touched.
                if (jsonlogin.length() > 0) {
                    for (int i = 0; i < jsonlogin.length(); i++) {
                        properties_detailObject = new PropertyDetaildataset();
                        // Resetting per entry stops an entry without an AccountNumber from writing
                        // its fields onto the previous entry's stored record.
                        scmObj = null;
                        // optString returns an empty string for a missing key, never null, so the
                        // null test always passes. A missing AccountNumber therefore stores "" and
                        // still triggers a lookup; only values whose text is "null" are skipped.
                        if (jsonlogin.getJSONObject(i).optString("AccountNumber") != null && !jsonlogin.getJSONObject(i)
                                .optString("AccountNumber")
                                .equalsIgnoreCase("null")) {
                            properties_detailObject.setAccountNumber(jsonlogin.getJSONObject(i).optString("AccountNumber"));
                            // Looks up the stored account for this number; the result may be null,
                            // and every later copy onto scmObj checks for that.
                            scmObj =
                                    ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getUserRecordOrDefault(
                                            properties_detailObject.getAccountNumber());
                            // Overwrites the stored number only when it is non-empty and differs
                            // ignoring case. For example, stored "A12" and response "a12" count as
                            // equal and are left alone, while stored "A12" and response "B7"
                            // becomes "B7".
                            if (scmObj != null && scmObj.getAccountNumber() != null && !scmObj.getAccountNumber()
                                    .isEmpty() && properties_detailObject
                                    .getAccountNumber() != null && !scmObj.getAccountNumber()
                                    .equalsIgnoreCase(properties_detailObject.getAccountNumber())) {
                                scmObj.setAccountNumber(properties_detailObject.getAccountNumber());
                            }
                        }
                        if (jsonlogin.getJSONObject(i).optString("UserID") != null && !jsonlogin.getJSONObject(i)
                                .optString("UserID")
                                .equalsIgnoreCase("null")) {
                            properties_detailObject.setCustid(jsonlogin.getJSONObject(i).optString("UserID"));
                            if (scmObj != null) {
                                scmObj.setUserId(properties_detailObject.getCustid());
                            }
                        }

                        if (jsonlogin.getJSONObject(i).optString("AddressId") != null && !jsonlogin.getJSONObject(i)
                                .optString("AddressId")
                                .equalsIgnoreCase("null")) {
                            properties_detailObject.setAddressId(jsonlogin.getJSONObject(i).optString("AddressId"));
                            if (scmObj != null) {
                                // The response's AddressId is written into the stored record's
                                // account id, not an address field.
                                scmObj.setAccountId(properties_detailObject.getAddressId());
                            }
                        }
                        if (jsonlogin.getJSONObject(i).optString("AddressDetails") != null && !jsonlogin
                                .getJSONObject(i)
                                .optString("AddressDetails")
                                .equalsIgnoreCase("null")) {
                            properties_detailObject.setAddressDetails(jsonlogin.getJSONObject(i)
                                    .optString("AddressDetails"));
                        }

                        if (jsonlogin.getJSONObject(i).optString("DefaultAddressId") != null && !jsonlogin
                                .getJSONObject(i)
                                .optString("DefaultAddressId")
                                .equalsIgnoreCase("null")) {
                            properties_detailObject.setDefaultAddressId(jsonlogin.getJSONObject(i)
                                    .optString("DefaultAddressId"));
                        }
                        if (jsonlogin.getJSONObject(i).optString("DefaultAccountNumber") != null && !jsonlogin
                                .getJSONObject(i)
                                .optString("DefaultAccountNumber")
                                .equalsIgnoreCase("null")) {
                            properties_detailObject.setDefaultAccountNumber(jsonlogin.getJSONObject(i)
                                    .optString("DefaultAccountNumber"));
                        }

                        if (jsonlogin.getJSONObject(i).optString("MeterType") != null && !jsonlogin.getJSONObject(i)
                                .optString("MeterType")
                                .equalsIgnoreCase("null")) {
                            properties_detailObject.setMeterType(jsonlogin.getJSONObject(i).optString("MeterType"));
                            if (scmObj != null) {
                                scmObj.setMeterType(properties_detailObject.getMeterType());
                            }
                        }

                        if (jsonlogin.getJSONObject(i).optString("ZipCode") != null && !jsonlogin.getJSONObject(i)
                                .optString("ZipCode")
                                .equalsIgnoreCase("null")) {
                            // Kept in the handler field as well as the dataset so Zipcode() can
                            // return it after parsing.
                            Zipcode = jsonlogin.getJSONObject(i).optString("ZipCode");
                            properties_detailObject.setZipCode(jsonlogin.getJSONObject(i).optString("ZipCode"));
                        }

                        if (jsonlogin.getJSONObject(i).optString("CustomerType") != null && !jsonlogin
                                .getJSONObject(i)
                                .optString("CustomerType")
                                .equalsIgnoreCase("null")) {
                            // Only the values "1" and "2" are copied to the dataset; any other
                            // CustomerType text leaves the dataset's customer type as it was.
                            if (jsonlogin.getJSONObject(i).optString("CustomerType") != null) {
                                if (jsonlogin.getJSONObject(i)
                                        .optString("CustomerType")
                                        .equalsIgnoreCase("2")) {
                                    properties_detailObject.setCustomerType("2");
                                } else if (jsonlogin.getJSONObject(i)
                                        .optString("CustomerType")
                                        .equalsIgnoreCase("1")) {
                                    properties_detailObject.setCustomerType("1");
                                }
                            }
                            // The stored record's type is read back from the dataset, so the
                            // stored record likewise only ever receives "1" or "2".
                            if (scmObj != null) {
                                if (properties_detailObject.getCustomerType().equalsIgnoreCase("2")) {
                                    scmObj.setCustomerType("2");
                                } else if (properties_detailObject.getCustomerType().equalsIgnoreCase("1")) {
                                    scmObj.setCustomerType("1");
                                }
                            }
                        }

                        if (jsonlogin.getJSONObject(i).optString("Longitude") != null && !jsonlogin.getJSONObject(i)
                                .optString("Longitude")
                                .equalsIgnoreCase("null")) {
                            // optDouble converts numbers or numeric strings, so "12.5" gives 12.5,
                            // while text that cannot be parsed gives NaN rather than throwing.
                            properties_detailObject.setLongitude(jsonlogin.getJSONObject(i).optDouble("Longitude"));
                        }

                        if (jsonlogin.getJSONObject(i).optString("Latitude") != null && !jsonlogin.getJSONObject(i)
                                .optString("Latitude")
                                .equalsIgnoreCase("null")) {
                            properties_detailObject.setLatitude(jsonlogin.getJSONObject(i).optDouble("Latitude"));
                        }

                        if (jsonlogin.getJSONObject(i).optString("ElectricVehiclePlan") != null && !jsonlogin
                                .getJSONObject(i)
                                .optString("ElectricVehiclePlan")
                                .equalsIgnoreCase("null")) {
                            properties_detailObject.setEVPlanDetail(jsonlogin.getJSONObject(i)
                                    .optString("ElectricVehiclePlan"));
                        }
                        if (jsonlogin.getJSONObject(i).optString("CountryName") != null && !jsonlogin.getJSONObject(i)
                                .optString("CountryName")
                                .equalsIgnoreCase("null")) {
                            properties_detailObject.setCountryname(jsonlogin.getJSONObject(i).optString("CountryName"));
                            if (scmObj != null) {
                                scmObj.setCountryName(properties_detailObject.getCountryname());
                            }
                        }
                        if (jsonlogin.getJSONObject(i).optString("CityName") != null && !jsonlogin.getJSONObject(i)
                                .optString("CityName")
                                .equalsIgnoreCase("null")) {
                            properties_detailObject.setCityname(jsonlogin.getJSONObject(i).optString("CityName"));
                            if (scmObj != null) {
                                scmObj.setCityName(properties_detailObject.getCityname());
                            }
                        }
                        if (jsonlogin.getJSONObject(i).optString("RoleID") != null && !jsonlogin.getJSONObject(i)
                                .optString("RoleID")
                                .equalsIgnoreCase("null")) {
                            properties_detailObject.setRollId(jsonlogin.getJSONObject(i).optString("RoleID"));
                            if (scmObj != null) {
                                scmObj.setRoleId(properties_detailObject.getRollId());
                            }
                        }
                        if (jsonlogin.getJSONObject(i).optString("UtilityAccountNumber") != null && !jsonlogin
                                .getJSONObject(i)
                                .optString("UtilityAccountNumber")
                                .equalsIgnoreCase("null")) {
                            properties_detailObject.setUtilityAccountNumber(jsonlogin.getJSONObject(i)
                                    .optString("UtilityAccountNumber"));
                            if (scmObj != null) {
                                scmObj.setUtilityAccountNumber(properties_detailObject.getUtilityAccountNumber());
                            }
                        }

                        // Address is written only to the stored record, never to the dataset, and
                        // only when the key is present and its text is not "null".
                        if (jsonlogin.getJSONObject(i).has("Address") && jsonlogin.getJSONObject(i)
                                .optString("Address") != null && !jsonlogin.getJSONObject(i)
                                .optString("Address")
                                .equalsIgnoreCase("null")) {
                            if (scmObj != null) {
                                scmObj.setAddress(jsonlogin.getJSONObject(i).optString("Address"));
                            }
                        }

                        // CustomerTypeDesc is also stored only on the account record, under the
                        // same presence and "null" checks as Address.
                        if (jsonlogin.getJSONObject(i).has("CustomerTypeDesc") && jsonlogin.getJSONObject(i)
                                .optString("CustomerTypeDesc") != null && !jsonlogin.getJSONObject(i)
                                .optString("CustomerTypeDesc")
                                .equalsIgnoreCase("null")) {

                            if (scmObj != null) {
                                scmObj.setCustomerTypeDesc(jsonlogin.getJSONObject(i).optString("CustomerTypeDesc"));
                            }
                        }

                        if (jsonlogin.getJSONObject(i).has("DefaultPaymentType") && jsonlogin.getJSONObject(i)
                                .optString("DefaultPaymentType") != null && !jsonlogin.getJSONObject(i)
                                .optString("DefaultPaymentType")
                                .equalsIgnoreCase("null")) {
                            // DefaultPaymentType goes only onto the dataset, not the stored
                            // record.
                            properties_detailObject.setDefaultPaymentType(jsonlogin.getJSONObject(i)
                                    .optString("DefaultPaymentType"));
                        }


                        // An entry counts as the default account only when DefaultAccountNumber is
                        // non-empty and not "0". For example, "0" or a missing key (which gives
                        // "") skips the saving below.
                        if (properties_detailObject.getDefaultAccountNumber() != null && !properties_detailObject
                                .getDefaultAccountNumber()
                                .isEmpty() && !properties_detailObject.getDefaultAccountNumber()
                                .equalsIgnoreCase("0")) {
                            Utils.saveDefaultUserAccount(properties_detailObject);

                            // This lookup uses UtilityAccountNumber, unlike the AccountNumber
                            // lookup above, so it can return a different stored record.
                            CustomerAccount aboutHomeCA =
                                    ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext())
                                            .getUserRecord(properties_detailObject.getUtilityAccountNumber());
                            Utils.savePreferencesData(aboutHomeCA);
                            // Logs the looked-up record's template id next to the utility number,
                            // and then the value currently held under the about-my-home template
                            // key, so both can be compared in the log.
                            SLog.d(TAG, " preference data " + aboutHomeCA.getTemplateTypeIdHomeBusiness() + " utility number " + properties_detailObject
                                    .getUtilityAccountNumber());
                            SLog.d(TAG, "preference data " + SharedprefStorage.getInstance(GlobalAccess.getInstance()
                                    .getApplicationContext())
                                    .loadPreferences(Constant.Companion.getABOUT_MY_HOME_TEMPLATE_ID_KEY()));
                        }
                        // Only entries that matched a stored account are collected, in response
                        // order, for the replacement below.
                        if (scmObj != null) {
                            scmObjectList.add(scmObj);
                        }
                        // Every entry is appended whether or not any of its fields were present,
                        // so the list has one element per array entry.
                        jobsList.add(properties_detailObject);

                    }
                }

                // Replacement happens only when at least one entry matched, so a response with no
                // matches leaves the stored users untouched. clearUsers runs before saveUsers, and
                // saveUsers receives only the matched records.
                if (scmObjectList.size() > 0) {
                    ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).clearUsers();
                    ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext())
                            .saveUsers(scmObjectList);
                }

            }
        } catch (JSONException e) {
            // The exception is printed and not rethrown. If a later entry is not an object,
            // entries added earlier stay in jobsList, but the stored-user replacement is skipped.
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when no entry had a usable ZipCode, otherwise the last one parsed.
     */
    public String Zipcode() {
        return Zipcode;
    }

    /**
     * @return this method is used from activity to get object of arraylist.
     */
    public ArrayList<PropertyDetaildataset> fetchJobsList() {

        // Returns the handler's own list rather than a copy, so changes made by the caller are
        // seen by later calls and by later parses.
        return jobsList;
    }
}
