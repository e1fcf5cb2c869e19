/*
 * Parses a transaction history reply into Paybill_payment_Credit_Dataset items holding amount and
 * date, taking the array under GetTransactionDetailsMobResult. Items collect in a static list
 * created by the constructor and returned by fetchJobsList, so every instance sees the list of the
 * most recently constructed one.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.Paybill_payment_Credit_Dataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Handler for the billing API (GetTransactionDetailsMob)
public class Paybill_PAyment_Credit_parser {
    private static final String TAG = Paybill_PAyment_Credit_parser.class.getSimpleName();
    private static ArrayList<Paybill_payment_Credit_Dataset> jobsList;
    JSONObject wholedata = null;
    JSONArray billingArray = null;
    Paybill_payment_Credit_Dataset billingObject = null;
    DataEncryptDecrypt dataDecrpyt;

    public Paybill_PAyment_Credit_parser() {
        jobsList = new ArrayList<Paybill_payment_Credit_Dataset>();
        dataDecrpyt = new DataEncryptDecrypt();

    }

    public void setParserObjIntoObj(String BillingJSONString) {
        String WholeResult = null;
        try {
            wholedata = new JSONObject(BillingJSONString);
            // A missing key gives an empty string, which makes the JSONArray parse below throw;
            // that case and the text null both leave the list empty.
            WholeResult = wholedata.optString("GetTransactionDetailsMobResult");
            if (!WholeResult.equalsIgnoreCase("null")) {
                try {
                    SLog.d(TAG, "wholeresult : "+WholeResult);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (!WholeResult.equalsIgnoreCase("null")) {
                    JSONArray Result = new JSONArray(WholeResult);
                    if (Result.length() <= 0) {

                    } else {
                        int i = 0;
                        while (i < Result.length()) {
                            billingObject = new Paybill_payment_Credit_Dataset();

                            // Amount and date are kept as the server's strings; a missing key
                            // stores an empty string since optString never returns null.
                            if (!Result.getJSONObject(i).optString("TransactionAmount").toString().equals(null)) {
                                billingObject.setTransactionAmount(Result.getJSONObject(i).optString("TransactionAmount"));
                            }
                            if (!Result.getJSONObject(i).optString("TransactionDate").toString().equals(null)) {
                                billingObject.setTransactionDate(Result.getJSONObject(i).optString("TransactionDate"));
                            }
                            jobsList.add(billingObject);

                            i = i + 1;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Any JSON error ends the parse, keeping items already appended.
            e.printStackTrace();
        }
    }

    /**
     * Returns the shared static list, not a copy.
     */
    public ArrayList<Paybill_payment_Credit_Dataset> fetchJobsList() {
        return jobsList;

    }
}
