/*
 * Parses a connect-me response into ConnectMeDataset entries. The response is a JSON object whose
 * GetConnectMeMobResult value is the text of a JSON array. setParserObjIntoObj builds one entry
 * per array element, copying the account, name, phone, support and billing fields and, through
 * Gson, the topic and outage lists, and appends each entry to a list. The list is static, so all
 * instances share it, and each constructor call replaces it with an empty one; fetchJobsList
 * returns that shared list.
 */
package com.pelnelio.enstar.Handler;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.ConnectMeDataset;
import com.pelnelio.enstar.dataset.Connectme_topiclist_dataset;
import com.pelnelio.enstar.dataset.Outage_Type_Dataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectMeHandler {

	/**
	 * Parses append to this list without clearing it, so two calls on one handler leave both
	 * results in it.
	 */
	private static ArrayList<ConnectMeDataset> jobsList;
	JSONObject wholedata = null;
	JSONArray connectmeArray = null;
	ConnectMeDataset connectmeObject = null;
	private static final String TAG = "ConnectMeHandler";
	DataEncryptDecrypt dataDecrpyt ;
	
	public ConnectMeHandler() {

		// Replaces the shared list, so fetchJobsList on older handlers now returns this new one.
		jobsList = new ArrayList<>();
		dataDecrpyt = new DataEncryptDecrypt();
	}

	/**
	 * Only JSONException is caught: bad top-level text, a result that isn't array text, or an
	 * unusable AccountNo ends the parse, and entries added so far stay. Other runtime exceptions
	 * reach the caller.
	 */
	public void setParserObjIntoObj(String strresult) {

		try {
			wholedata = new JSONObject(strresult);
			// An absent key gives "", which passes the "null" check and then makes new JSONArray
			// throw into the catch, leaving the list empty.
			String wholeresult = wholedata.optString("GetConnectMeMobResult");
			if (!wholeresult.equalsIgnoreCase("null")) {
				try {
					// Logging is wrapped so that a failing logger can't stop the parse.
					SLog.d(TAG, "wholeresult : " + wholeresult);
				} catch (Throwable e) {
					e.printStackTrace();
				}
				if (!wholeresult.equalsIgnoreCase("null")) {
					JSONArray connectmeArray = new JSONArray(wholeresult);
					if (connectmeArray.length() > 0) {
						for (int i = 0; i < connectmeArray.length(); i++) {
							connectmeObject = new ConnectMeDataset();
							// String.equals(null) is false, so this guard and the ones like it
							// always pass, and every setter runs, with "" for an absent key.
							if (!connectmeArray.getJSONObject(i)
									.optString("AccountNo").toString()
									.equals(null)) {
								// Unlike optString, getInt throws when AccountNo is missing or
								// can't be turned into an int.
								connectmeObject.setAccountNo(connectmeArray
										.getJSONObject(i).getInt("AccountNo"));
							}
							if (!connectmeArray.getJSONObject(i)
									.optString("FirstName").toString()
									.equals(null)) {
								connectmeObject.setFirstName(connectmeArray
										.getJSONObject(i).optString("FirstName"));
							}
							if (!connectmeArray.getJSONObject(i)
									.optString("HomePhone").toString()
									.equals(null)) {
								connectmeObject.setHomePhone(connectmeArray
										.getJSONObject(i).optString("HomePhone"));
							}
							if (!connectmeArray.getJSONObject(i)
									.optString("LastName").toString()
									.equals(null)) {
								connectmeObject.setLastName(connectmeArray
										.getJSONObject(i).optString("LastName"));
							}
							if (!connectmeArray.getJSONObject(i)
									.optString("MiddleName").toString()
									.equals(null)) {
								connectmeObject.setMiddleName(connectmeArray
										.getJSONObject(i).optString("MiddleName"));
							}
							if (!connectmeArray.getJSONObject(i)
									.optString("SupportContact").toString()
									.equals(null)) {
								connectmeObject.setSupportContact(connectmeArray
										.getJSONObject(i).optString("SupportContact"));
							}
							if (!connectmeArray.getJSONObject(i)
									.optString("SupportEmail").toString()
									.equals(null)) {
								connectmeObject.setSupportEmail(connectmeArray
										.getJSONObject(i).optString("SupportEmail"));
							}

							/*
							 * '===============TopicList Part Start
							 * ======================================'
							 */
							if (!connectmeArray.getJSONObject(i)
									.optString("TopicList").trim()
									.startsWith("[")) {
								// TopicList is itself JSON text. An absent key yields "", which
								// is not an array, so the entry keeps no topic list.
								JsonParser parser = new JsonParser();
								JsonArray topiclistArray = (JsonArray) parser
										.parse(connectmeArray
												.getJSONObject(i).optString(
														"TopicList"));

								// The anonymous TypeToken subclass keeps the generic List element
								// type at run time, so Gson can build Connectme_topiclist_dataset
								// objects.
								Type listType = new TypeToken<List<Connectme_topiclist_dataset>>() {
								}.getType();
								ArrayList<Connectme_topiclist_dataset> connectme_topiclist = new Gson()
										.fromJson(topiclistArray, listType);
								connectmeObject.setTopicList(connectme_topiclist);
								Log.d("**connectme_*","connectme_topiclist size " +connectme_topiclist.size());
							}
							/*
							 * '===============TopicList Part End
							 * ======================================'
							 */
							
							/*
							 * '===============OutageList Part Start
							 * ======================================'
							 */
							if (!connectmeArray.getJSONObject(i)
									.optString("OutageList").trim()
									.startsWith("[")) {
								JsonParser parser = new JsonParser();
								JsonArray outagelistArray = (JsonArray) parser
										.parse(connectmeArray.getJSONObject(i)
												.optString("OutageList"));

								// Uses the same TypeToken pattern, here for Outage_Type_Dataset
								// elements.
								Type listType = new TypeToken<List<Outage_Type_Dataset>>() {
								}.getType();
								ArrayList<Outage_Type_Dataset> outageTypeList = new Gson()
										.fromJson(outagelistArray, listType);
								connectmeObject.setOutageList(outageTypeList);
								Log.d("**outageTypeList***","outageTypeList size " +outageTypeList.size());
							}
							/*
							 * '===============OutageList Part End
							 * ======================================'
							 */

							if (!connectmeArray.getJSONObject(i)
									.optString("BillingContact").toString()
									.equals(null)) {
								connectmeObject.setBillingContact(connectmeArray
										.getJSONObject(i).optString("BillingContact"));
							}
							if (!connectmeArray.getJSONObject(i)
									.optString("BillingEmail").toString()
									.equals(null)) {
								connectmeObject.setBillingEmail(connectmeArray
										.getJSONObject(i).optString("BillingEmail"));
							}

							// An entry is added only after all its fields are set, so an exception
							// partway through an element leaves that element out.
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
	 * Returns the shared list itself, not a copy.
	 */
	public ArrayList<ConnectMeDataset> fetchJobsList() {
		return jobsList;
	}
}
