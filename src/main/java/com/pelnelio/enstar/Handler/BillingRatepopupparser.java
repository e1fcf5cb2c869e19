/*
 * Parses a rate response into one Billing_Ratepopup_dataset that holds power, water and gas rate
 * lists, and appends it to a shared list. setParserObjIntoObj reads GetPowerRate as a string. Only
 * when that value is present and is not the text null does it build the object, bind each of the
 * three arrays to Billing_ratepopup_detail_dataset lists with Gson, and add the object.
 * fetchJobsList then returns the list.
 */
package com.pelnelio.enstar.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.Billing_Ratepopup_dataset;
import com.pelnelio.enstar.dataset.Billing_ratepopup_detail_dataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingRatepopupparser {
	JSONObject wholedata = null;
	Billing_Ratepopup_dataset billingratepopupObject = null;
	/**
	 * Static, so every instance reads and writes the same list, and each new parser's constructor
	 * swaps in a fresh empty one.
	 */
	private static ArrayList<Billing_Ratepopup_dataset> jobsList;
	private static final String TAG = "BillingRatepopupparser";
	String wholeresult = null;
	DataEncryptDecrypt dataDecrpyt;

	public BillingRatepopupparser() {
		jobsList = new ArrayList<Billing_Ratepopup_dataset>();
		dataDecrpyt = new DataEncryptDecrypt();
	}

	public void setParserObjIntoObj(String jsonstring) {
		try {
			wholedata = new JSONObject(jsonstring);
			// optString gives an empty string for a missing key; that passes the null-text checks
			// but fails the JSONArray parse below, landing in the catch with the list unchanged.
			wholeresult = wholedata.optString("GetPowerRate");
			// A JSON null reads back as the text null, so any casing of it skips parsing entirely.
			if (!wholeresult.equalsIgnoreCase("null")) {
				try {
					SLog.d(TAG, "wholeresult : " + wholeresult);
				} catch (Throwable e) {
					e.printStackTrace();
				}
				if (!wholeresult.equalsIgnoreCase("null")) {
					JSONArray array = new JSONArray(wholeresult);

					// Water and gas are read only inside this branch, so an empty or absent power
					// array drops all three lists.
					if (array.length() > 0) {
						billingratepopupObject = new Billing_Ratepopup_dataset();
						if (array.length() > 0) {

							JsonParser jsonParser = new JsonParser();
							// The org.json array is printed and reparsed into a Gson tree so Gson
							// can bind it, and TypeToken keeps the element type at runtime.
							JsonArray jsonarray = (JsonArray) jsonParser
									.parse(array.toString());
							Type listType = new TypeToken<List<Billing_ratepopup_detail_dataset>>() {
							}.getType();
							ArrayList<Billing_ratepopup_detail_dataset> powerlist = new Gson()
									.fromJson(jsonarray, listType);
							billingratepopupObject.setPowerList(powerlist);
							SLog.d("**power list***", "billing_topiclist size "+powerlist.size());
						}

						// optJSONArray returns null for a missing or non-array value, and the null
						// check then leaves the water list unset.
						JSONArray array2 = wholedata
								.optJSONArray("GetWaterRate");
						if (array2 != null && array2.length() > 0) {
							JsonParser jsonParser = new JsonParser();
							JsonArray
									jsonarray = (JsonArray) jsonParser
									.parse(array2.toString());
							Type listType = new TypeToken<List<Billing_ratepopup_detail_dataset>>() {
							}.getType();
							ArrayList<Billing_ratepopup_detail_dataset> waterlist = new Gson()
									.fromJson(jsonarray, listType);
							billingratepopupObject.setWaterList(waterlist);
							SLog.d("**water list***", "billing_topiclist size "+waterlist.size());

						}
						JSONArray array3 = wholedata
								.optJSONArray("GetGasRate");
						if (array3 != null && array3.length() > 0) {
							JsonParser jsonParser = new JsonParser();
							JsonArray
									jsonarray = (JsonArray) jsonParser
									.parse(array3.toString());
							Type listType = new TypeToken<List<Billing_ratepopup_detail_dataset>>() {
							}.getType();
							ArrayList<Billing_ratepopup_detail_dataset> gaslist = new Gson()
									.fromJson(jsonarray, listType);
							billingratepopupObject.setGasList(gaslist);

							SLog.d("**gas list***", "billing_topiclist size "+gaslist.size());
						}
						// One object is added per successful call, so repeated calls on the same
						// instance append more.
						jobsList.add(billingratepopupObject);

					}
				}
			}
		} catch (JSONException e) {
			// Failures are only printed, and the caller sees the list as it stood before the call.
			e.printStackTrace();
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	public ArrayList<Billing_Ratepopup_dataset> fetchJobsList() {
		return jobsList;
	}

}
