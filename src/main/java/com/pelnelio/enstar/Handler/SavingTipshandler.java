/*
 * Turns the "EfficiencyData" array of a JSON response into AccountProfile entries, one per array
 * element, and numbers them by position. The constructor replaces the static list that
 * setParserObjIntoObj appends to and fetchJobsList returns, so all instances share one list and
 * callers must construct, then parse, then fetch. A JSON parse failure is printed, and any entries
 * added before it stay in the list.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.api.DataEncryptDecrypt;
import com.pelnelio.enstar.utilities.SCMUtils;

import java.util.ArrayList;

import app.model.AccountProfile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the "EfficiencyData" array of a response into AccountProfile objects. Each JSON key is
 * stored through the setter of its name.
 */
public class SavingTipshandler {

    private static final String TAG = "SavingTipshandler";
    /**
     * Static, so every instance shares it. Constructing any SavingTipshandler swaps in a fresh
     * empty list, while lists already returned by fetchJobsList keep their old contents.
     */
    private static ArrayList<AccountProfile> jobsList;
    /**
     * Holds the most recently parsed response and is overwritten on each call.
     */
    JSONObject wholedata = null;
    /**
     * A new AccountProfile is assigned here on each iteration before it is filled and added, so
     * entries already in the list are not changed by later elements.
     */
    AccountProfile savingtipsObject = null;
    DataEncryptDecrypt dataDecrpyt;

    /**
     * Must run before parsing, because it creates the list that setParserObjIntoObj appends to.
     */
    public SavingTipshandler() {
        jobsList = new ArrayList<AccountProfile>();
        dataDecrpyt = new DataEncryptDecrypt();
    }

    /**
     * Reads EfficiencyData as text and parses it again as a JSONArray. A missing key yields "",
     * which the JSONArray constructor rejects with a JSONException, so nothing is added. A value
     * of "null" in any case is skipped outright. Calling this twice on one instance appends the
     * second response's entries after the first.
     */
    public void setParserObjIntoObj(String response, boolean isEncrypted) {

        try {
            wholedata = new JSONObject(response);

            // optString returns the value as text, so an array comes back as its JSON source and
            // is parsed again below.
            String wholeresult = wholedata.optString("EfficiencyData");
            if (!wholeresult.equalsIgnoreCase("null")) {

                SLog.d(TAG, "wholeresult : " + wholeresult);
                if (!wholeresult.equalsIgnoreCase("null")) {
                    JSONArray ql_tiles_JsonArray = new JSONArray(wholeresult);
                    if (ql_tiles_JsonArray.length() > 0) {
                        for (int i = 0; i < ql_tiles_JsonArray.length(); i++) {
                            savingtipsObject = new AccountProfile();

                            // optString gives "" for a missing key, so an absent field stores an
                            // empty string rather than leaving the property unset.
                            // getJSONObject(i) throws if an element is not an object, which ends
                            // the loop and keeps the earlier entries.
                            if (!ql_tiles_JsonArray.getJSONObject(i).optString("CategoryName").toString().equals(null)) {
                                savingtipsObject.setCategoryName(ql_tiles_JsonArray.getJSONObject(i).optString("CategoryName"));
                            }
                            if (!ql_tiles_JsonArray.getJSONObject(i).optString("Description").toString().equals(null)) {
                                savingtipsObject.setDescription(ql_tiles_JsonArray.getJSONObject(i).optString("Description"));
                            }
                            if (!ql_tiles_JsonArray.getJSONObject(i).optString("ImageUrl").toString().equals(null)) {
                                savingtipsObject.setImageUrl(ql_tiles_JsonArray.getJSONObject(i).optString("ImageUrl"));
                            }
                            if (!ql_tiles_JsonArray.getJSONObject(i).optString("PromotionId").toString().equals(null)) {
                                savingtipsObject.setPromotionId(ql_tiles_JsonArray.getJSONObject(i).optString("PromotionId"));
                            }
                            if (!ql_tiles_JsonArray.getJSONObject(i).optString("Title").toString().equals(null)) {
                                // The key "Title" goes to setTitleText. Some other keys also feed
                                // setters spelled differently, such as ColorHEX to setColorHex and
                                // program_status to setProgramStatus.
                                savingtipsObject.setTitleText(ql_tiles_JsonArray.getJSONObject(i).optString("Title"));
                            }
                            if (!ql_tiles_JsonArray.getJSONObject(i).optString("AddedCount").toString().equals(null)) {
                                // Counts and amounts stay strings.
                                savingtipsObject.setAddedCount(ql_tiles_JsonArray.getJSONObject(i).optString("AddedCount"));
                            }
                            if (!ql_tiles_JsonArray.getJSONObject(i).optString("SavingValue").toString().equals(null)) {
                                savingtipsObject.setSavingValue(ql_tiles_JsonArray.getJSONObject(i).optString("SavingValue"));
                            }
                            if (!ql_tiles_JsonArray.getJSONObject(i).optString("AccountNumber").toString().equals(null)) {
                                savingtipsObject.setAccountNumber(ql_tiles_JsonArray.getJSONObject(i).optString("AccountNumber"));
                            }
                            if (!ql_tiles_JsonArray.getJSONObject(i).optString("ColorHEX").toString().equals(null)) {
                                savingtipsObject.setColorHex(ql_tiles_JsonArray.getJSONObject(i).optString("ColorHEX"));
                            }
                            if (!ql_tiles_JsonArray.getJSONObject(i).optString("LikeCount").toString().equals(null)) {
                                savingtipsObject.setLikeCount(ql_tiles_JsonArray.getJSONObject(i).optString("LikeCount"));
                            }
                            if (!ql_tiles_JsonArray.getJSONObject(i).optString("PromotionLike").toString().equals(null)) {
                                savingtipsObject.setPromotionLike(ql_tiles_JsonArray.getJSONObject(i).optString("PromotionLike"));
                            }
                            if (!ql_tiles_JsonArray.getJSONObject(i).optString("Views").toString().equals(null)) {
                                savingtipsObject.setViews(ql_tiles_JsonArray.getJSONObject(i).optString("Views"));
                            }
                            if (!ql_tiles_JsonArray.getJSONObject(i).optString("RebateProgramDesc").toString().equals(null)) {
                                savingtipsObject.setRebateProgramDesc(ql_tiles_JsonArray.getJSONObject(i).optString("RebateProgramDesc"));
                            }
                            if (!ql_tiles_JsonArray.getJSONObject(i).optString("ShareCount").toString().equals(null)) {
                                savingtipsObject.setShareCount(ql_tiles_JsonArray.getJSONObject(i).optString("ShareCount"));
                            }
                            if (!ql_tiles_JsonArray.getJSONObject(i).optString("program_status").toString().equals(null)) {
                                savingtipsObject.setProgramStatus(ql_tiles_JsonArray.getJSONObject(i).optString("program_status"));
                            }
                            // Any non-empty value other than "True" (in any case) becomes "False".
                            // An empty or missing value leaves external unset.
                            if (!SCMUtils.isEmptyString(ql_tiles_JsonArray.getJSONObject(i).optString("IsExternal"))) {
                                if (ql_tiles_JsonArray.getJSONObject(i).optString("IsExternal").equalsIgnoreCase("True")) {
                                    savingtipsObject.setExternal("True");
                                } else {
                                    savingtipsObject.setExternal("False");
                                }
                            }

                            if (!ql_tiles_JsonArray.getJSONObject(i).optString("ExternalLink").toString().equals(null)) {
                                savingtipsObject.setExternalLink(ql_tiles_JsonArray.getJSONObject(i).optString("ExternalLink"));
                            }
                            // Follows the same rule as IsExternal but stores a boolean. "true" in
                            // any case gives true, any other non-empty value gives false, and an
                            // empty value skips the setter.
                            if (!SCMUtils.isEmptyString(ql_tiles_JsonArray.getJSONObject(i).optString("IsDRProgram"))) {
                                if (ql_tiles_JsonArray.getJSONObject(i).optString("IsDRProgram").equalsIgnoreCase("True")) {
                                    savingtipsObject.setDrProgram(true);
                                } else {
                                    savingtipsObject.setDrProgram(false);
                                }
                            }

                            // Priority is the 1-based position in the response: with three
                            // elements, the first gets 1 and the third gets 3. Each element is
                            // either added or the loop stops on an exception, so the priorities
                            // have no gaps.
                            savingtipsObject.setPriority(i+1);
                            jobsList.add(savingtipsObject);


                        }
                    }
                }

            }
        } catch (JSONException e) {

            // Only JSONException is caught; any other runtime exception leaves the method.
            e.printStackTrace();

        }


    }


    /**
     * Returns the shared static list itself, not a copy, so changes made by a caller are seen by
     * every holder of that list.
     */
    public ArrayList<AccountProfile> fetchJobsList() {
        return jobsList;

    }

}
