/*
 * Parses a one-time payment verification reply into PreloginPaybilldataset items, one per element
 * of the array under objOneTimePaymentVerificationResponse, appending them to a static list that
 * fetchJobsList returns. Besides filling items, it writes the PaymentMode value into the global
 * Constant holder, so a parse changes app-wide state. Constructing an instance replaces the list
 * for every instance; the caller constructs, parses, then fetches.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.PreloginPaybilldataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreLoginPayBillhandler {
    private static final String TAG = PreLoginPayBillhandler.class.getSimpleName();
    private static ArrayList<PreloginPaybilldataset> jobsList;
    JSONObject wholedata = null;
    PreloginPaybilldataset paybillObject = null;

    DataEncryptDecrypt dataDecrpyt;

    public PreLoginPayBillhandler() {
        jobsList = new ArrayList<PreloginPaybilldataset>();
        dataDecrpyt = new DataEncryptDecrypt();

    }


    public void setParserObjIntoObj(String loginJSONString) {
        String WholeResult = null;

        try {
            wholedata = new JSONObject(loginJSONString);
            // A missing key gives an empty string, caught by the length check below before any
            // array parsing.
            WholeResult = wholedata.optString("objOneTimePaymentVerificationResponse");

            // Both an empty result and the text null skip parsing, leaving the list unchanged.
            if (!(WholeResult == null || WholeResult.length() <= 0)) {
                if (!WholeResult.equalsIgnoreCase("null")) {
                    try {
                        // The response carries login tokens, so only its size is logged
                        SLog.d(TAG, "wholeresult length : " + WholeResult.length());
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    // Text that is not a JSON array throws and ends the parse through the outer
                    // catch.
                    JSONArray Result = new JSONArray(WholeResult);
                    if (Result.length() <= 0) {

                    } else {
                        int i = 0;
                        while (i < Result.length()) {
                            paybillObject = new PreloginPaybilldataset();
                            // Each element is fetched once here and reused for every field below;
                            // an element that is not an object throws and stops the loop.
                            JSONObject jsonArray = Result.getJSONObject(i);

                            // These checks always pass because optString returns a string, so
                            // absent keys set empty strings.
                            if (!jsonArray.optString("AccountNumber").toString().equals(null)) {
                                paybillObject.setAccountNumber(jsonArray.optString("AccountNumber"));
                            }

                            if (!jsonArray.optString("Address").toString().equals(null)) {
                                paybillObject.setAddress(jsonArray.optString("Address"));
                            }
                            if (!jsonArray.optString("Addressid").toString().equals(null)) {
                                paybillObject.setAddressid(jsonArray.optString("Addressid"));
                            }
                            if (!jsonArray.optString("CustomerType").toString().equals(null)) {
                                paybillObject.setCustomerType(jsonArray.optString("CustomerType"));
                            }
                            if (!jsonArray.optString("CustomerTypeDesc").toString().equals(null)) {
                                paybillObject.setCustomerTypeDesc(jsonArray.optString("CustomerTypeDesc"));
                            }
                            // The server's UserID value is stored through setCustomerid.
                            if (!jsonArray.optString("UserID").toString().equals(null)) {
                                paybillObject.setCustomerid(jsonArray.optString("UserID"));
                            }
                            if (!jsonArray.optString("Name").toString().equals(null)) {
                                paybillObject.setName(jsonArray.optString("Name"));
                            }
                            if (!jsonArray.optString("CityName").toString().equals(null)) {
                                paybillObject.setCityName(jsonArray.optString("CityName"));
                            }
                            if (!jsonArray.optString("StateName").toString().equals(null)) {
                                paybillObject.setStateName(jsonArray.optString("StateName"));
                            }
                            if (!jsonArray.optString("ZipCode").toString().equals(null)) {
                                paybillObject.setZipCode(jsonArray.optString("ZipCode"));
                            }
                            if (!jsonArray.optString("EmailID").toString().equals(null)) {
                                paybillObject.setEmailID(jsonArray.optString("EmailID"));
                            }
                            if (!jsonArray.optString("MobilePhone").toString().equals(null)) {
                                // MobilePhone is stored through setPhoneNumber.
                                paybillObject.setPhoneNumber(jsonArray.optString("MobilePhone"));
                            }
                            if (!jsonArray.optString("AccountID").toString().equals(null)) {
                                paybillObject.setAccountID(jsonArray.optString("AccountID"));
                            }
                            if (!jsonArray.optString("LoginToken").toString().equals(null)) {
                                paybillObject.setLoginToken(jsonArray.optString("LoginToken"));
                            }
                            if (!jsonArray.optString("TokenValue").toString().equals(null)) {
                                paybillObject.setTokenValue(jsonArray.optString("TokenValue"));
                            }

                            if (!jsonArray.optString("DueDate").toString().equals(null)) {
                                paybillObject.setDueDate(jsonArray.optString("DueDate"));
                            }

                            // PaymentMode goes to a global, not to the item, so when several
                            // elements carry it the last one wins; for elements A then B with
                            // modes 1 and 2, the global ends as 2.
                            if (jsonArray.has("PaymentMode")) {
                                Constant.Companion.setPAYMENT_MODE(jsonArray.optString("PaymentMode"));
                            }

                            // From here keys are checked with has, so an absent key leaves the
                            // item's field untouched instead of setting an empty string.
                            if (jsonArray.has("TotalAmountDue")) {
                                paybillObject.setTotalAmountDue(jsonArray.optString("TotalAmountDue"));
                            }

                            if (jsonArray.has("OverDueStatus")) {
                                // optBoolean yields false for values it cannot read as a boolean,
                                // such as a number, and accepts the strings true and false.
                                paybillObject.setOverStatus(jsonArray.optBoolean("OverDueStatus"));
                            }

                            // The message is read only for overdue items, so this depends on
                            // OverDueStatus being handled first.
                            if (paybillObject.isOverStatus() && jsonArray.has("OverDueStatusMessage")) {
                                paybillObject.setOverdueMessage(jsonArray.getString("OverDueStatusMessage"));
                            }

                            // Appended after all fields are set, in array order.
                            jobsList.add(paybillObject);

                            i = i + 1;
                        }
                    }
                }
            }

        } catch (JSONException e) {
            // Errors are printed and swallowed; items added before the failure stay.
            e.printStackTrace();
        }
    }

    /**
     * Returns the shared static list itself.
     */
    public ArrayList<PreloginPaybilldataset> fetchJobsList() {

        return jobsList;
    }
}
