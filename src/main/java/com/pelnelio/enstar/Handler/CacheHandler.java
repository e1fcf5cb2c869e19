/*
 * Reads module cache settings from a JSON array response. The Moduledetails array of the first
 * element becomes one Cachedataset per entry, holding the module id, code, name, active flag and
 * last and next update times. The entries go into a static list that each new instance replaces,
 * and fetchJobsList returns it.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.dataset.Cachedataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CacheHandler {
	JSONObject wholedata = null;
	Cachedataset cachedataset = null;
	private static ArrayList<Cachedataset> jobsList;

	DataEncryptDecrypt dataDecrpyt;

	public CacheHandler() {
		jobsList = new ArrayList<Cachedataset>();
		dataDecrpyt = new DataEncryptDecrypt();
	}

	public void setParserObjIntoObj(String jsonstring) {
		try {
			// This local array hides the field of the same name, which stays null.
			JSONArray wholedata = new JSONArray(jsonstring);
			// getJSONObject(0) throws JSONException on an empty array or a non-object first
			// element; the catch prints it and leaves the list empty.
			JSONArray moduledetails = wholedata.getJSONObject(0)
					.optJSONArray("Moduledetails");
			if (moduledetails != null && moduledetails.length() > 0) {
				for (int i = 0; i < moduledetails.length(); i++) {

					cachedataset = new Cachedataset();
					// Missing keys are stored as the empty strings that optString returns.
					if (!moduledetails.getJSONObject(i)
							.optString("ModuleGuId").toString().equals(null))
						cachedataset.setModuleGuId(moduledetails
								.getJSONObject(i).optString("ModuleGuId"));
					if (!moduledetails.getJSONObject(i)
							.optString("ModuleCode").toString().equals(null))
						cachedataset.setModuleCode(moduledetails
								.getJSONObject(i).optString("ModuleCode"));
					if (!moduledetails.getJSONObject(i)
							.optString("ModuleName").toString().equals(null))
						cachedataset.setModuleName(moduledetails
								.getJSONObject(i).optString("ModuleName"));
					if (!moduledetails.getJSONObject(i)
							.optString("IsActiveCache").toString()
							.equals(null))
						cachedataset.setIsActiveCache(moduledetails
								.getJSONObject(i).optString("IsActiveCache"));

					if (!moduledetails.getJSONObject(i)
							.optString("LastUpdatedTime").toString()
							.equals(null))
						cachedataset.setLastUpdatedTime(moduledetails
								.getJSONObject(i).optString("LastUpdatedTime"));

					if (!moduledetails.getJSONObject(i)
							.optString("NextUpdatedTime").toString()
							.equals(null))
						cachedataset.setNextUpdatedTime(moduledetails
								.getJSONObject(i).optString("NextUpdatedTime"));
					// Entries are appended in response order, so a second call on the same
					// instance adds them again.
					jobsList.add(cachedataset);

				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public ArrayList<Cachedataset> fetchJobsList() {

		return jobsList;
	}
}
