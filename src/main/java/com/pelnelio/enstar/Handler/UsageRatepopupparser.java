/*
 * Turns a current-rate response into Billing_ratepopup_detail_dataset entries, one per element of
 * the result array, with every field copied as a string. The constructor installs a new static
 * list, setParserObjIntoObj appends to it, and fetchJobsList returns it.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.Billing_ratepopup_detail_dataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsageRatepopupparser {

	private static final String TAG = "UsageRatepopupparser";
	Billing_ratepopup_detail_dataset usageratepopupObject = null;

	JSONObject wholedata = null;
	/**
	 * Static, so all instances share one list, and constructing any new parser replaces it;
	 * fetchJobsList on an older instance then returns the new list.
	 */
	private static ArrayList<Billing_ratepopup_detail_dataset> jobsList = null;

	String wholeresult=null;
	DataEncryptDecrypt dataDecrpyt;

	public  UsageRatepopupparser()
	{
		jobsList = new ArrayList<Billing_ratepopup_detail_dataset>();
		dataDecrpyt = new DataEncryptDecrypt();
	}

	public void setParserObjIntoObj(String ratedata) {
		try {
			wholedata = new JSONObject(ratedata);
			// A missing key gives an empty string, and new JSONArray("") then throws
			// JSONException, which the outer catch swallows.
			wholeresult = wholedata.optString("GetCurrentRateMobResult");
			if(!wholeresult.equalsIgnoreCase("null")){

				try {
					SLog.d(TAG, "wholeresult : " + wholeresult);

				} catch (Throwable e) {
					e.printStackTrace();
				}
				if(!wholeresult.equalsIgnoreCase("null")) {
					JSONArray usageplantypeobj = new JSONArray(wholeresult);

					// An empty array adds nothing, and the list keeps whatever earlier calls
					// added.
					if( usageplantypeobj.length()>0){
						for(int i=0;i<usageplantypeobj.length();i++)
						{
							usageratepopupObject = new Billing_ratepopup_detail_dataset();

							// optString returns an empty string for a missing key, so each absent
							// field is stored as "" rather than left unset.
							if(!usageplantypeobj.getJSONObject(i).optString("PlanType").toString().equals(null)) {
								usageratepopupObject.setPlanType(usageplantypeobj.getJSONObject(i).optString("PlanType"));
							}
							if(!usageplantypeobj.getJSONObject(i).optString("TierName").toString().equals(null)) {
								usageratepopupObject.setTierName(usageplantypeobj.getJSONObject(i).optString("TierName"));

							}
							if(!usageplantypeobj.getJSONObject(i).optString("TierFrom").toString().equals(null)) {
								usageratepopupObject.setTierFrom(usageplantypeobj.getJSONObject(i).optString("TierFrom"));
							}
							if(!usageplantypeobj.getJSONObject(i).optString("TierTo").toString().equals(null)) {
								usageratepopupObject.setTierTo(usageplantypeobj.getJSONObject(i).optString("TierTo"));
							}
							if(!usageplantypeobj.getJSONObject(i).optString("Rate").toString().equals(null)) {
								usageratepopupObject.setRate(usageplantypeobj.getJSONObject(i).optString("Rate"));
							}
							if(!usageplantypeobj.getJSONObject(i).optString("Range").toString().equals(null)) {
								usageratepopupObject.setRange(usageplantypeobj.getJSONObject(i).optString("Range"));
							}

							if(!usageplantypeobj.getJSONObject(i).optString("RangeType").toString().equals(null)) {
								usageratepopupObject.setRangeType(usageplantypeobj.getJSONObject(i).optString("RangeType"));
							}
							if(!usageplantypeobj.getJSONObject(i).optString("CurrentTime").toString().equals(null)) {
								usageratepopupObject.setCurrentTime(usageplantypeobj.getJSONObject(i).optString("CurrentTime"));
							}
							if(!usageplantypeobj.getJSONObject(i).optString("TimeMeridian").toString().equals(null)) {
								usageratepopupObject.setTimeMeridian(usageplantypeobj.getJSONObject(i).optString("TimeMeridian"));
							}
							if(!usageplantypeobj.getJSONObject(i).optString("HexaCode").toString().equals(null)) {
								usageratepopupObject.setHexaCode(usageplantypeobj.getJSONObject(i).optString("HexaCode"));
							}

							// Entries are added one at a time, so if element k is not an object,
							// getJSONObject throws and entries 0 to k-1 stay in the list.
							jobsList.add(usageratepopupObject);

						}
					}

				}
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}


	}

	public ArrayList<Billing_ratepopup_detail_dataset> fetchJobsList() {

		return jobsList;
	}

}
