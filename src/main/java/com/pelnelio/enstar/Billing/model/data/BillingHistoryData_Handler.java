/*
 * Turns a JSON billing-history response into bill and payment entries and wraps them in a
 * BillHistoryAll_Dataset. setParserObjIntoObj must run before fetchJobsList returns anything. The
 * two result lists are static, so all instances share them, and each constructor call swaps in
 * fresh empty lists.
 */
package com.pelnelio.enstar.Billing.model.data;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.BillHistoryAll_Dataset;
import com.pelnelio.enstar.dataset.BillHistory_Dataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingHistoryData_Handler {

    private static final String TAG = "BillingHistoryData_Handler";
    /**
     * jobsList gathers bill entries and jobsList1 gathers payment entries. The parser never clears
     * either list, so parsing again appends to the earlier entries.
     */
    private static ArrayList<BillHistory_Dataset> jobsList = null;
    private static ArrayList<BillHistory_Dataset> jobsList1 = null;
    JSONObject wholedata = null;
    BillHistory_Dataset bill_detailObject = null;
    BillHistory_Dataset payment_detailObject = null;
    BillHistoryAll_Dataset allbillingdata = null;
    BillHistory_Dataset responsedataset = new BillHistory_Dataset();
    DataEncryptDecrypt dataDecrpyt;

    // This is the constructor of the class
    public BillingHistoryData_Handler() {
        jobsList = new ArrayList<>();
        jobsList1 = new ArrayList<>();
        dataDecrpyt = new DataEncryptDecrypt();
    }

    /**
     * Reads only the first object of the top-level array. Each history field is read with
     * optString, which yields its JSON text, and that text is parsed again. For example,
     * [{"billHistoryListField":[{"billIdField":"7","billAmountField":"12.50"}],"paymentHistoryListField":[]}]
     * gives no payments and one bill entry: account number 7, amount 12.50, ispayment false.
     */
    public void setParserObjIntoObj(String jsonobject) {
        JSONArray jsonarray = null;
        try {
            jsonarray = new JSONArray(jsonobject);
            if (jsonarray.length() > 0) {

                wholedata = jsonarray.getJSONObject(0);
                String billHistoryListField = wholedata.optString("billHistoryListField");
                String paymentHistoryListField = wholedata.optString("paymentHistoryListField");

                try {
                    SLog.d(TAG, "billHistoryListField : " + billHistoryListField);
                    SLog.d(TAG, "paymentHistoryListField : " + paymentHistoryListField);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // A field whose text is the word null is skipped, leaving its list as it was. A
                // missing field gives an empty string, which is not valid JSON, so the JSONArray
                // constructor throws and the catch below abandons the parse.
                if (!paymentHistoryListField.equalsIgnoreCase("null")) {
                    JSONArray jsonarray_pay = new JSONArray(paymentHistoryListField);
                    for (int i = 0; i < jsonarray_pay.length(); i++) {
                        payment_detailObject = new BillHistory_Dataset();
                        // optString returns an empty string for a missing key, so each setter runs
                        // only when its key carries text. Otherwise the entry keeps the dataset's
                        // own default.
                        if (!jsonarray_pay.getJSONObject(i).optString("paymentDateField").toString().equalsIgnoreCase("")) {
                            payment_detailObject.setTransactionDate(jsonarray_pay.getJSONObject(i).optString("paymentDateField"));
                        }
                        if (!jsonarray_pay.getJSONObject(i).optString("PropertyChanged").toString().equalsIgnoreCase("")) {
                            payment_detailObject.setPropertyChanged(jsonarray_pay.getJSONObject(i).optString("PropertyChanged"));
                        }

                        if (!jsonarray_pay.getJSONObject(i).optString("paymentAmountField").toString().equalsIgnoreCase("")) {
                            payment_detailObject.setTransactionAmount(jsonarray_pay.getJSONObject(i).optString("paymentAmountField"));
                        }

                        // Payment entries carry true here and bill entries carry false below, so
                        // each entry records which list it came from.
                        payment_detailObject.setIspayment(true);
                        jobsList1.add(payment_detailObject);

                    }
                }
                if (!billHistoryListField.equalsIgnoreCase("null")) {
                    JSONArray jsonarray_final = new JSONArray(billHistoryListField);
                    for (int i = 0; i < jsonarray_final.length(); i++) {
                        bill_detailObject = new BillHistory_Dataset();

                        if (!jsonarray_final.getJSONObject(i).optString("billIdField").toString().equalsIgnoreCase("")) {
                            bill_detailObject.setAccountNumber(jsonarray_final.getJSONObject(i).optString("billIdField"));
                        }
                        if (!jsonarray_final.getJSONObject(i).optString("billDateField").toString().equalsIgnoreCase("")) {
                            bill_detailObject.setTransactionDate(jsonarray_final.getJSONObject(i).optString("billDateField"));
                        }
                        if (!jsonarray_final.getJSONObject(i).optString("PropertyChanged").toString().equalsIgnoreCase("")) {
                            bill_detailObject.setPropertyChanged(jsonarray_final.getJSONObject(i).optString("PropertyChanged"));
                        }

                        if (!jsonarray_final.getJSONObject(i).optString("billAmountField").toString().equalsIgnoreCase("")) {
                            bill_detailObject.setTransactionAmount(jsonarray_final.getJSONObject(i).optString("billAmountField"));
                        }

                        bill_detailObject.setIspayment(false);
                        jobsList.add(bill_detailObject);

                    }
                }
                // The result object is built only after both lists are filled. Any earlier
                // JSONException, including one from a non-object element, skips this step.
                // Payments parsed before a failing bill list still stay in jobsList1.
                allbillingdata = new BillHistoryAll_Dataset();
                allbillingdata.setBillTransaction_Dataset(jobsList);
                allbillingdata.setPaymentTransaction_Dataset(jobsList1);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // This method is used to return data
    public BillHistoryAll_Dataset fetchJobsList() {
        return allbillingdata;
    }


}
