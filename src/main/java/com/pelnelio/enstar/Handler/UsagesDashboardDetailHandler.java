/*
 * Parses a tentative-usage web response into one UsagesDashboardDetailDataset that merges power,
 * water, gas and solar figures, and stores it in a list read through getTentativeData.
 * setParserObjIntoObj unwraps the GetUsageGenerationTentativeMobResult string, parses it as a JSON
 * array, and reads the four utility arrays from its first element. Each utility loop then copies
 * fields into the same shared dataset object, so later entries and later utilities overwrite
 * earlier values written through shared setters. JSON errors are printed, and the list keeps
 * whatever had been added before the failure.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.UsagesDashboardDetailDataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsagesDashboardDetailHandler {
	
	private static final String TAG = "UsagesDashboardDetailHandler";
	DataEncryptDecrypt dataDecrpyt;
	JSONObject wholedata = null;
	JSONArray UsagesdetailArray = null;
	/**
	 * Dataset filled by the most recent parse; a fresh object replaces it once all four utility
	 * arrays have been read.
	 */
	UsagesDashboardDetailDataset UsagesdetailObject = null;
	/**
	 * Collects results across calls and is never cleared here, so calling setParserObjIntoObj
	 * twice on one handler keeps the earlier datasets.
	 */
	private ArrayList<UsagesDashboardDetailDataset> TentativeList = null;
	
	public UsagesDashboardDetailHandler() {
		TentativeList = new ArrayList<UsagesDashboardDetailDataset>();
		dataDecrpyt = new DataEncryptDecrypt();
	}

	/**
	 * Expects result to be a non-null string. The literal text null, in any case, counts as no
	 * data and leaves the list unchanged.
	 */
	public void setParserObjIntoObj(String result) {
	
		try {
			
			if(!result.equalsIgnoreCase("null")) {
				
				// The envelope holds the payload as a string that is itself JSON, so it is read
				// with getString and parsed a second time. A missing key throws JSONException, and
				// nothing is added.
				result =  new JSONObject(result).getString("GetUsageGenerationTentativeMobResult");
				
				JSONArray tentativeArray = new JSONArray(result);
				// Only the first array element is read. An empty array, or the absence of any of
				// the four Tentative keys, throws JSONException before any dataset is built or
				// added.
				JSONArray UsagesdetailArrayPower = tentativeArray.getJSONObject(0).getJSONArray("TentativePower");
				JSONArray UsagesdetailArrayWater = tentativeArray.getJSONObject(0).getJSONArray("TentativeWater");
				JSONArray UsagesdetailArrayGas   = tentativeArray.getJSONObject(0).getJSONArray("TentativeGas");
				JSONArray UsagesdetailArraySolar = tentativeArray.getJSONObject(0).getJSONArray("TentativeSolar");
				
				// One dataset is shared by every loop below, so its fields combine values from all
				// four utilities.
				UsagesdetailObject = new UsagesDashboardDetailDataset();
				/**getting power tentative data**/
				for(int pos = 0; pos < UsagesdetailArrayPower.length(); pos++) 
				{
					JSONObject powertentativeobj  =  UsagesdetailArrayPower.getJSONObject(pos);
					// A field whose text form is the word null is skipped, so any value already
					// stored is kept. A missing key yields an empty string from optString, and
					// that empty string is stored.
					if(!powertentativeobj.optString("PowerAccountNo").toString().equals("null")) 
					{
						  UsagesdetailObject.setPowerAccountNo(powertentativeobj.optString("PowerAccountNo"));
					}
					if(!powertentativeobj.optString("PowerDueAmt").toString().equals("null")) 
					{
						  UsagesdetailObject.setPowerDueAmt(powertentativeobj.optString("PowerDueAmt"));
					}
					if(!powertentativeobj.optString("PowerExpectedUsage").toString().equals("null")) 
					{
						  UsagesdetailObject.setPowerExpectedUsage(powertentativeobj.optString("PowerExpectedUsage"));
					}
					if(!powertentativeobj.optString("PowerUsageSoFar").toString().equals("null")) 
					{
						  UsagesdetailObject.setPowerUsageSoFar(powertentativeobj.optString("PowerUsageSoFar"));
					}
					// The later water and gas loops can overwrite UsageType and MyBudget. For
					// example, power UsageType "A" followed by gas UsageType "C" leaves "C".
					if(!powertentativeobj.optString("UsageType").toString().equals("null")) 
					{
						  UsagesdetailObject.setUsageType(powertentativeobj.optString("UsageType"));
					}
					if(!powertentativeobj.optString("MyBudget").toString().equals("null")) 
					{
						  UsagesdetailObject.setMyBudget(powertentativeobj.optString("MyBudget"));
					}
					// The unit, peak-load and load-factor fields are optional keys. The has()
					// check stops a missing key from overwriting a stored value with an empty
					// string.
					if(powertentativeobj.has("Powerunitexpectedusage")) 
					{
						if(!powertentativeobj.optString("Powerunitexpectedusage").toString().equals("null")) 
						{
							  UsagesdetailObject.setPowerunitexpectedusage(powertentativeobj.optString("Powerunitexpectedusage"));
						}
					}
					if(powertentativeobj.has("Powerunitusagesofar")) 
					{
						if(!powertentativeobj.optString("Powerunitusagesofar").toString().equals("null")) 
						{
							  UsagesdetailObject.setPowerunitusagesofar(powertentativeobj.optString("Powerunitusagesofar"));
						}
					}	
					if(powertentativeobj.has("PeakLoadKWH")) 
					{
						if(!powertentativeobj.optString("PeakLoadKWH").toString().equals("null")) 
						{
							  UsagesdetailObject.setPeakLoadKWH(powertentativeobj.optString("PeakLoadKWH"));
						}
					}
					if(powertentativeobj.has("PeakLoadDollar")) 
					{
						if(!powertentativeobj.optString("PeakLoadDollar").toString().equals("null")) 
						{
							  UsagesdetailObject.setPeakLoadDollar(powertentativeobj.optString("PeakLoadDollar"));
						}
					}
					if(powertentativeobj.has("LoadFactorKWH")) 
					{
						if(!powertentativeobj.optString("LoadFactorKWH").toString().equals("null")) 
						{
							  UsagesdetailObject.setLoadFactorKWH(powertentativeobj.optString("LoadFactorKWH"));
						}
					}
					if(powertentativeobj.has("LoadFactorDollar")) 
					{
						if(!powertentativeobj.optString("LoadFactorDollar").toString().equals("null")) 
						{
							  UsagesdetailObject.setLoadFactorDollar(powertentativeobj.optString("LoadFactorDollar"));
						}
					}
				// Logs after each power entry. When there are several entries, each later one
				// calls the same setters, so the values from the last entry remain.
				SLog.d(TAG, "powerusagesofar :"+ UsagesdetailObject.getPowerUsageSoFar());
				}
				
				/**getting water tentative data**/
				for(int pos = 0; pos < UsagesdetailArrayWater.length(); pos++) 
				{
					JSONObject watertentativeobj  =  UsagesdetailArrayWater.getJSONObject(pos);
					if(!watertentativeobj.optString("WaterAccountNumber").toString().equals(null)) {
						  UsagesdetailObject.setWaterAccountNumber(watertentativeobj.optString("WaterAccountNumber"));
					}
					if(!watertentativeobj.optString("WaterUsageSoFar").toString().equals(null)) {
						  UsagesdetailObject.setWaterUsageSoFar(watertentativeobj.optString("WaterUsageSoFar"));
					}
					if(!watertentativeobj.optString("WaterExpectedUsage").toString().equals(null)) {
						  UsagesdetailObject.setWaterExpectedUsage(watertentativeobj.optString("WaterExpectedUsage"));
					}
					if(!watertentativeobj.optString("WaterAmountDue").toString().equals(null)) {
						  UsagesdetailObject.setWaterAmountDue(watertentativeobj.optString("WaterAmountDue"));
					}
					if(!watertentativeobj.optString("UsageType").toString().equals(null)) {
						  UsagesdetailObject.setUsageType(watertentativeobj.optString("UsageType"));
					}
					if(!watertentativeobj.optString("MyBudget").toString().equals(null)) {
						  UsagesdetailObject.setMyBudget(watertentativeobj.optString("MyBudget"));
					}
					if(watertentativeobj.has("Waterunitexpectedusage")) 
					{
						if(!watertentativeobj.optString("Waterunitexpectedusage").toString().equals(null)) {
							  UsagesdetailObject.setWaterunitexpectedusage(watertentativeobj.optString("Waterunitexpectedusage"));
						}
					}
					if(watertentativeobj.has("Waterunitusagesofar")) {
						if(!watertentativeobj.optString("Waterunitusagesofar").toString().equals(null)) {
							  UsagesdetailObject.setWaterunitusagesofar(watertentativeobj.optString("Waterunitusagesofar"));
						}
					}
					SLog.d(TAG, "waterusagesofar :"+ UsagesdetailObject.getWaterUsageSoFar());
					TentativeList.add(UsagesdetailObject);
				}
				/**getting gas tentative data**/
				for(int pos = 0; pos < UsagesdetailArrayGas.length(); pos++) 
				{
					JSONObject gastentativeobj  =  UsagesdetailArrayGas.getJSONObject(pos);
					if(!gastentativeobj.optString("Co2AccountNumber").toString().equals(null)) {
						  UsagesdetailObject.setCo2AccountNumber(gastentativeobj.optString("Co2AccountNumber"));
					}
					if(!gastentativeobj.optString("Co2UsageSoFar").toString().equals(null)) {
						  UsagesdetailObject.setCo2UsageSoFar(gastentativeobj.optString("Co2UsageSoFar"));
					}
					if(!gastentativeobj.optString("Co2ExpectedUsage").toString().equals(null)) {
						  UsagesdetailObject.setCo2ExpectedUsage(gastentativeobj.optString("Co2ExpectedUsage"));
					}
					if(!gastentativeobj.optString("Co2AmountDue").toString().equals(null)) {
						  UsagesdetailObject.setCo2AmountDue(gastentativeobj.optString("Co2AmountDue"));
					}
					if(!gastentativeobj.optString("UsageType").toString().equals(null)) {
						  UsagesdetailObject.setUsageType(gastentativeobj.optString("UsageType"));
					}
					if(!gastentativeobj.optString("MyBudget").toString().equals(null)) {
						  UsagesdetailObject.setMyBudget(gastentativeobj.optString("MyBudget"));
					}
					if(gastentativeobj.has("Co2unitexpectedusage")) 
					{
						if(!gastentativeobj.optString("Co2unitexpectedusage").toString().equals(null)) {
							  UsagesdetailObject.setCo2unitexpectedusage(gastentativeobj.optString("Co2unitexpectedusage"));
						}
					}
					
					if(gastentativeobj.has("Co2unitusagesofar")) {
						if(!gastentativeobj.optString("Co2unitusagesofar").toString().equals(null)) {
							  UsagesdetailObject.setCo2unitusagesofar(gastentativeobj.optString("Co2unitusagesofar"));
						}
					}
					SLog.d(TAG, "gasusagesofar :"+ UsagesdetailObject.getCo2UsageSoFar());
				}
				/**getting solar tentative data**/
				for(int pos = 0; pos < UsagesdetailArraySolar.length(); pos++) 
				{
					// Solar entries set only the four solar fields and leave UsageType and
					// MyBudget as the earlier loops set them.
					JSONObject solartentativeobj  =  UsagesdetailArraySolar.getJSONObject(pos);
					if(!solartentativeobj.optString("SolarUsageSoFar").toString().equals(null)) 
					{
						 UsagesdetailObject.setSolarUsageSoFar(solartentativeobj.optString("SolarUsageSoFar"));
					}
					if(!solartentativeobj.optString("SolarExpectedUsage").toString().equals(null)) 
					{
						 UsagesdetailObject.setSolarExpectedUsage(solartentativeobj.optString("SolarExpectedUsage"));
					}
					if(!solartentativeobj.optString("Solarunitusagesofar").toString().equals(null)) 
					{
						 UsagesdetailObject.setSolarunitusagesofar(solartentativeobj.optString("Solarunitusagesofar"));
					}
					if(!solartentativeobj.optString("Solarunitexpectedusage").toString().equals(null)) 
					{
						 UsagesdetailObject.setSolarunitexpectedusage(solartentativeobj.optString("Solarunitexpectedusage"));
					}
				}
				
				
				// Adds the merged dataset after all four loops. This still runs when every utility
				// array is empty, which yields a dataset with no fields set.
				TentativeList.add(UsagesdetailObject);
			}
		}
		
		catch(JSONException e)
		{
			// The exception is only printed. The method returns normally, and getTentativeData
			// shows whatever was added before the exception.
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Returns the handler's own list rather than a copy, so callers see later parses, and any
	 * edits they make change this list.
	 */
	public ArrayList<UsagesDashboardDetailDataset> getTentativeData() {
		return TentativeList;
	}
}
