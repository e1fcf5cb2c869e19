/*
 * Parses a demand-response program response into Connectme_Demand_response_dataset entries that
 * are appended to a static list. The response is a JSON object whose GetDRProgramMobResult value
 * is the text of a JSON array. Each element's description, disclaimer, title, contact and address
 * fields are copied with optString. fetchJobsList returns the list, which all instances share and
 * each constructor replaces.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.Connectme_Demand_response_dataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Connectme_Demandresponse_handler {

	/**
	 * Static, so all instances share it; parses append to it without clearing.
	 */
	private static ArrayList<Connectme_Demand_response_dataset> jobsList;
	JSONObject wholedata = null;
	JSONArray connectmeArray = null;
	Connectme_Demand_response_dataset connectmeObject = null;
	private static final String TAG = "Connectme_Demandresponse_handler";
	DataEncryptDecrypt dataDecrpyt ;
	
	public Connectme_Demandresponse_handler() {
		// Each new handler swaps in an empty shared list, which older handlers also see from then
		// on.
		jobsList = new ArrayList<Connectme_Demand_response_dataset>();
		dataDecrpyt = new DataEncryptDecrypt();
	}

	/**
	 * Only JSONException is caught. An absent result key gives "", which makes new JSONArray throw
	 * and leaves the list without new entries.
	 */
	public void setParserObjIntoObj(String strresult) {

		try {
			wholedata = new JSONObject(strresult);
			String wholeresult = wholedata
					.optString("GetDRProgramMobResult");
			if (!wholeresult.equalsIgnoreCase("null")) {
				try {
					// Logging failures are caught so they can't stop the parse.
					SLog.d(TAG, "wholeresult : " + wholeresult);
				} catch (Throwable e) {
					e.printStackTrace();
				}
				if (!wholeresult.equalsIgnoreCase("null")) {
					JSONArray connectmeArray = new JSONArray(wholeresult);
					if (connectmeArray.length() > 0) {
						for (int i = 0; i < connectmeArray.length(); i++) {
							connectmeObject = new Connectme_Demand_response_dataset();

							// String.equals(null) is false, so every guard passes. Since each
							// field is read with optString, no element throws: an absent key sets
							// "" and a JSON null sets "null".
							if (!connectmeArray.getJSONObject(i)
									.optString("Description").toString()
									.equals(null)) {
								connectmeObject
										.setDescription(connectmeArray
												.getJSONObject(i).optString(
														"Description"));
							}
							if (!connectmeArray.getJSONObject(i)
									.optString("PromotionDisclaimer")
									.toString().equals(null)) {
								connectmeObject.setPromotionDisclaimer(connectmeArray
										.getJSONObject(i).optString(
												"PromotionDisclaimer"));
							}
							if (!connectmeArray.getJSONObject(i)
									.optString("Title").toString()
									.equals(null)) {
								connectmeObject.setTitle(connectmeArray
										.getJSONObject(i).optString("Title"));
							}if (!connectmeArray.getJSONObject(i)
									.optString("City").toString()
									.equals(null)) {
								connectmeObject.setCity(connectmeArray
										.getJSONObject(i).optString("City"));
							}if (!connectmeArray.getJSONObject(i)
									.optString("ContactName").toString()
									.equals(null)) {
								connectmeObject.setContactName(connectmeArray
										.getJSONObject(i).optString("ContactName"));
							}
							if (!connectmeArray.getJSONObject(i)
									.optString("EmailId").toString()
									.equals(null)) {
								connectmeObject.setEmailId(connectmeArray
										.getJSONObject(i).optString("EmailId"));
							}
							if (!connectmeArray.getJSONObject(i)
									.optString("MailingAddress").toString()
									.equals(null)) {
								connectmeObject.setMailingAddress(connectmeArray
										.getJSONObject(i).optString("MailingAddress"));
							}
							if (!connectmeArray.getJSONObject(i)
									.optString("Phone").toString()
									.equals(null)) {
								connectmeObject.setPhone(connectmeArray
										.getJSONObject(i).optString("Phone"));
							}
							if (!connectmeArray.getJSONObject(i)
									.optString("State").toString()
									.equals(null)) {
								connectmeObject.setState(connectmeArray
										.getJSONObject(i).optString("State"));
							}
							if (!connectmeArray.getJSONObject(i)
									.optString("Zip").toString()
									.equals(null)) {
								connectmeObject.setZip(connectmeArray
										.getJSONObject(i).optString("Zip"));
							}
							
							// Entries keep the order of the response array.
							jobsList.add(connectmeObject);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the shared list itself, so a later constructor call changes what this returns.
	 */
	public ArrayList<Connectme_Demand_response_dataset> fetchJobsList() {
		return jobsList;
	}
}
