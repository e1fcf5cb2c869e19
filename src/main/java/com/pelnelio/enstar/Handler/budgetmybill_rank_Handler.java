/*
 * Parses an energy report response into a last-month rank record and a list of yearly rank rows.
 * setParserObjIntoObj treats listEnergyReportResultsetTwo as month data and
 * listEnergyReportResultsetOne as year data, then copies each row's fields as strings into dataset
 * objects. The month getter returns a single object and the year getter returns the accumulated
 * list. JSON errors are printed and stop further parsing.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.Budgetmybill_rank_lastmonth_dataset;
import com.pelnelio.enstar.dataset.Budgetmybill_rank_lastyear_dataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class budgetmybill_rank_Handler {
	
	private static final String TAG = "budgetmybill_rank_Handler";
	DataEncryptDecrypt dataDecrpyt;
	Budgetmybill_rank_lastmonth_dataset budget_monthrankObject = null;
	Budgetmybill_rank_lastyear_dataset budget_yearrankObject = null;
	/**
	 * Static, so every instance shares one list. Each constructor call replaces it with a new
	 * empty list, and a parse on any instance appends to whichever list is current.
	 */
	private static ArrayList<Budgetmybill_rank_lastyear_dataset> budgetmybill_yearList;
	/**
	 * Instance fields that keep their arrays between calls. If a later response gives null for a
	 * key, the array kept from the earlier call is parsed again.
	 */
	JSONArray budgetmybillmonthdata = null;  JSONArray budgetmybillyeardata = null;
	
	public budgetmybill_rank_Handler() {
		budgetmybill_yearList = new ArrayList<Budgetmybill_rank_lastyear_dataset>();
		dataDecrpyt = new DataEncryptDecrypt();
		// Created up front so fetchbudgetmybill_monthdata returns an object even before a
		// successful parse, or when the month data is empty.
		budget_monthrankObject = new Budgetmybill_rank_lastmonth_dataset();
	}

	public void setParserObjIntoObj(String result) {
		
		try {
			if(!result.equalsIgnoreCase("null")) {
				JSONObject jsonobj = new JSONObject(result);
				// A key whose text is null is skipped. An absent key gives an empty string, so
				// getJSONArray runs and throws; because both arrays are fetched first, that skips
				// both loops.
				if(!jsonobj.optString("listEnergyReportResultsetTwo").equalsIgnoreCase("null")) {
				this.budgetmybillmonthdata =jsonobj.getJSONArray("listEnergyReportResultsetTwo");
				}
				if(!jsonobj.optString("listEnergyReportResultsetOne").equalsIgnoreCase("null")) {
				this.budgetmybillyeardata = jsonobj.getJSONArray("listEnergyReportResultsetOne");
				}
				if(budgetmybillmonthdata != null && budgetmybillmonthdata.length() > 0)
				{
					for(int i = 0; i < budgetmybillmonthdata.length(); i++) {
						// Each row gets a fresh object that replaces the previous one, so after
						// the loop the month getter returns the object built from the last row.
						// For example, three rows leave the third.
						budget_monthrankObject = new Budgetmybill_rank_lastmonth_dataset();
						if(!budgetmybillmonthdata.getJSONObject(i).optString("MonthYear").toString().equals(null)) {
							budget_monthrankObject.setMonthYear(budgetmybillmonthdata.getJSONObject(i).optString("MonthYear"));
						}
						if(!budgetmybillmonthdata.getJSONObject(i).optString("AreaDefined").toString().equals(null)) {
							budget_monthrankObject.setAreaDefined(budgetmybillmonthdata.getJSONObject(i).optString("AreaDefined"));
						}
						if(!budgetmybillmonthdata.getJSONObject(i).optString("TotalHomes").toString().equals(null)) {
							budget_monthrankObject.setTotalHomes(budgetmybillmonthdata.getJSONObject(i).optString("TotalHomes"));
						}
						if(!budgetmybillmonthdata.getJSONObject(i).optString("AboveMeHomes").toString().equals(null)) {
							budget_monthrankObject.setAboveMeHomes(budgetmybillmonthdata.getJSONObject(i).optString("AboveMeHomes"));
						}
						
						if(!budgetmybillmonthdata.getJSONObject(i).optString("BelowMeHomes").toString().equals(null)) {
							budget_monthrankObject.setBelowMeHomes(budgetmybillmonthdata.getJSONObject(i).optString("BelowMeHomes"));
						}
						
						if(!budgetmybillmonthdata.getJSONObject(i).optString("AboveMe").toString().equals(null)) {
							budget_monthrankObject.setAboveMe(budgetmybillmonthdata.getJSONObject(i).optString("AboveMe"));
						}
						if(!budgetmybillmonthdata.getJSONObject(i).optString("BelowMe").toString().equals(null)) {
							budget_monthrankObject.setBelowMe(budgetmybillmonthdata.getJSONObject(i).optString("BelowMe"));
						}
						if(!budgetmybillmonthdata.getJSONObject(i).optString("MyDifference").toString().equals(null)) {
							budget_monthrankObject.setMyDifference(budgetmybillmonthdata.getJSONObject(i).optString("MyDifference"));
						}
					
					}
				}
				
				if(budgetmybillyeardata != null && budgetmybillyeardata.length() > 0)
				{
					
					SLog.d(TAG, "chartdata of budgetmybill : "+budgetmybillyeardata.length());
					for(int i = 0; i < budgetmybillyeardata.length(); i++) {
						// Unlike the month data, each year row becomes its own object in the list,
						// in response order.
						budget_yearrankObject = new Budgetmybill_rank_lastyear_dataset();
						if(!budgetmybillyeardata.getJSONObject(i).optString("RankNo").toString().equals(null)) {
							budget_yearrankObject.setRankNo(budgetmybillyeardata.getJSONObject(i).optString("RankNo").toString());
						}
						if(!budgetmybillyeardata.getJSONObject(i).optString("Difference").toString().equals(null)) {
							budget_yearrankObject.setDifference(budgetmybillyeardata.getJSONObject(i).optString("Difference").toString());
						}
						if(!budgetmybillyeardata.getJSONObject(i).optString("Month").toString().equals(null)) {
							budget_yearrankObject.setMonth(budgetmybillyeardata.getJSONObject(i).optString("Month").toString());
						}
						if(!budgetmybillyeardata.getJSONObject(i).optString("Year").toString().equals(null)) {
							budget_yearrankObject.setYear(budgetmybillyeardata.getJSONObject(i).optString("Year").toString());
						}
						budgetmybill_yearList.add(budget_yearrankObject);
					}
				}
			
			}
		}catch(JSONException e) {
			// The exception is only printed. Year rows parsed before the failure stay in the list,
			// and the month object keeps the last row it was given.
			e.printStackTrace();
		}
	}

	/**
	 * Returns the current month object. A later parse replaces the field with new objects but does
	 * not change the object already returned.
	 */
	public Budgetmybill_rank_lastmonth_dataset fetchbudgetmybill_monthdata() {
		return budget_monthrankObject;
	}
	/**
	 * Returns the shared static list itself, not a copy.
	 */
	public ArrayList<Budgetmybill_rank_lastyear_dataset> fetchbudgetmybill_yeardata() {
		return budgetmybill_yearList;
	}
}
