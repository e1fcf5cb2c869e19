/*
 * Parses a user's address or property reply into Properties_detail_dataset items, choosing which
 * result key to read from the Type argument, and appends them to a static list that fetchJobsList
 * returns. The constructor resets that list for all instances, so construct, parse, then fetch.
 * JSON errors are caught and printed.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.myaccount.model.data.Properties_detail_dataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Properties_detail_Handler {
	private static ArrayList<Properties_detail_dataset> jobsList;
	JSONObject wholedata = null;
	Properties_detail_dataset properties_detailObject = null;
	
	DataEncryptDecrypt dataDecrpyt;

	public Properties_detail_Handler() {
		jobsList = new ArrayList<Properties_detail_dataset>();
		dataDecrpyt = new DataEncryptDecrypt();
	}
	
	/**
	 * Type must not be null, since it is trimmed before comparison; any value other than the two
	 * matched below selects no key, so nothing is parsed.
	 */
	public void setParserObjIntoObj(String submitjsonString, String Type) {

		JSONArray propertiesArray = null;

		try {
			wholedata = new JSONObject(submitjsonString);

			String PROPERTY = "GetUserAddressMobResult";
			String MAILING = "GetPropertiesMobResult";
			String Result = "";

			// Matching ignores case and surrounding spaces: " Mailing " reads
			// GetPropertiesMobResult and "property" reads GetUserAddressMobResult.
			if (Type.trim().equalsIgnoreCase("Property"))
				Result = wholedata.optString(PROPERTY);
			else if (Type.trim().equalsIgnoreCase("mailing"))
				Result = wholedata.optString(MAILING);

			// Results of zero or one character are skipped; the empty string from a missing key or
			// unmatched Type stops here, while the text null reaches the parse, throws and is
			// caught.
			if (Result.length() > 1) {

				propertiesArray = new JSONArray(Result);
				if (propertiesArray.length() <= 0) {

				} else {

					for (int i = 0; i < propertiesArray.length(); i++) {
						// A fresh item per element; an element that is not an object makes
						// getJSONObject throw and ends the loop.
						properties_detailObject = new Properties_detail_dataset();

						// optString never returns null, so every setter runs, with an empty string
						// for absent keys.
						if (!propertiesArray.getJSONObject(i).optString("AccountNumber").toString().equals(null)) {
							properties_detailObject.setAccountNumber(propertiesArray.getJSONObject(i).optString("AccountNumber"));
						}
						if (!propertiesArray.getJSONObject(i).optString("RoleID").toString().equals(null)) {
							properties_detailObject.setRoleID(propertiesArray.getJSONObject(i).optString("RoleID"));
						}
						if (!propertiesArray.getJSONObject(i).optString("Address").toString().equals(null)) {
							properties_detailObject.setAddress(propertiesArray.getJSONObject(i).optString("Address"));
						}
						if (!propertiesArray.getJSONObject(i).optString("Property").toString().equals(null)) {
							properties_detailObject.setProperty(propertiesArray.getJSONObject(i).optString("Property"));
						}
						if (!propertiesArray.getJSONObject(i).optString("ServicePlanID").toString().equals(null)) {
							properties_detailObject.setServicePlanID(propertiesArray.getJSONObject(i).optString("ServicePlanID"));
						}
						if (!propertiesArray.getJSONObject(i).optString("ServicePlanName").toString().equals(null)) {
							properties_detailObject.setServicePlanName(propertiesArray.getJSONObject(i).optString("ServicePlanName"));
						}
						if (!propertiesArray.getJSONObject(i).optString("Addressid").toString().equals(null)) {
							properties_detailObject.setAddressid(propertiesArray.getJSONObject(i).optString("Addressid"));
						}
						if (!propertiesArray.getJSONObject(i).optString("CommunicationAddress").toString().equals(null)) {
							properties_detailObject.setCommunicationAddress(propertiesArray.getJSONObject(i).optString("CommunicationAddress"));
						}
						if (!propertiesArray.getJSONObject(i).optString("CommunicationAddress1").toString().equals(null)) {
							properties_detailObject.setCommunicationAddress1(propertiesArray.getJSONObject(i).optString("CommunicationAddress1"));
						}
						if (!propertiesArray.getJSONObject(i).optString("CommunicationAddress2").toString().equals(null)) {
							properties_detailObject.setCommunicationAddress2(propertiesArray.getJSONObject(i).optString("CommunicationAddress2"));
						}
						// The plain ZipCode key feeds the communication zip code field.
						if (!propertiesArray.getJSONObject(i).optString("ZipCode").toString().equals(null)) {
							properties_detailObject.setCommunicationZipCode(propertiesArray.getJSONObject(i).optString("ZipCode"));
						}
						if (!propertiesArray.getJSONObject(i).optString("CommunicationCity").toString().equals(null)) {
							properties_detailObject.setCommunicationCity(propertiesArray.getJSONObject(i).optString("CommunicationCity"));
						}
						if (!propertiesArray.getJSONObject(i).optString("CommunicationState").toString().equals(null)) {
							properties_detailObject.setCommunicationState(propertiesArray.getJSONObject(i).optString("CommunicationState"));
						}
						if (!propertiesArray.getJSONObject(i).optString("IsPOBox").toString().equals(null)) {
							properties_detailObject.setIsPOBox(propertiesArray.getJSONObject(i).optString("IsPOBox"));
						}
						if (!propertiesArray.getJSONObject(i).optString("UtilityAccountNumber").toString().equals(null)) {
							properties_detailObject.setUtilityAccountNumber(propertiesArray.getJSONObject(i).optString("UtilityAccountNumber"));
						}
						// Items are added in array order after all their fields are set.
						jobsList.add(properties_detailObject);
					}
				}
			}
		} catch (JSONException e) {
			// Items added before a JSON error remain in the list.
			e.printStackTrace();
		}

	}

	/**
	 * Returns the shared static list, not a copy.
	 */
	public ArrayList<Properties_detail_dataset> fetchJobsList() {

		return jobsList;
	}
}
