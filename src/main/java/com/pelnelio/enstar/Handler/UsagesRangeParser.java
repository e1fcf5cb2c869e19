/*
 * Parses a list of ranges from a web response into UsagesRangeDataset objects, kept in response
 * order. The constructor argument acts as a key prefix: setParserObjIntoObj reads the string
 * stored under that prefix followed by NestFanDurationResult, parses it as a JSON array, and
 * builds one dataset per element. Any exception is printed and ends parsing, and rows already
 * added stay in the list.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.UsagesRangeDataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UsagesRangeParser {

	private static final String TAG = "UsagesRangeParser";
	DataEncryptDecrypt dataDecrpyt;
	JSONObject wholedata = null;
	UsagesRangeDataset usagesrangeObject = null; 
	private ArrayList<UsagesRangeDataset> usagerangeList = null;
	/**
	 * Key prefix taken from the constructor argument. For example, "Get" makes the method read
	 * GetNestFanDurationResult.
	 */
	String Methodname;
	
	public UsagesRangeParser(String response) {
		
		this.Methodname = response;
		dataDecrpyt = new DataEncryptDecrypt();
		usagerangeList = new ArrayList<UsagesRangeDataset>();
	}
	
public void setParserObjIntoObj(String result) {
		
		try {
			wholedata = new JSONObject(result);
			// optString returns an empty string for an absent key. That passes the null check,
			// then fails in the JSONArray constructor, and the catch below handles it.
			result =  wholedata.optString(Methodname+"NestFanDurationResult");
			
			if(!result.equalsIgnoreCase("null")) {
				
				// Logging has its own try block, so a failure there does not stop parsing.
				try 
				{
					SLog.d(TAG, "wholeresult : "+result);
				} 
				catch (Throwable e) {
					e.printStackTrace();
				}
				
				JSONArray mJSONArray = new JSONArray(result);
				for(int i=0; i<mJSONArray.length(); i++)
				{
					usagesrangeObject = new UsagesRangeDataset();
					
					// The MiddleRange value is stored with setHighRange. getDouble accepts numbers
					// or numeric text, so "12.5" gives 12.5, while empty text or the text null
					// gives 0.0. Non-numeric text throws, which ends the loop.
					if(!mJSONArray.getJSONObject(i).optString("MiddleRange").toString().equals("null") && !mJSONArray.getJSONObject(i).optString("MiddleRange").toString().equals(""))
					{
						usagesrangeObject.setHighRange(mJSONArray.getJSONObject(i).getDouble("MiddleRange"));
					}
					else
					{
						usagesrangeObject.setHighRange(0.0);
					}
										
					if(!mJSONArray.getJSONObject(i).optString("LowRange").toString().equals("null")&& !mJSONArray.getJSONObject(i).optString("LowRange").toString().equals(""))
					{
						usagesrangeObject.setLowRange(mJSONArray.getJSONObject(i).getDouble("LowRange"));
					}
					else
					{
						usagesrangeObject.setLowRange(0.0);
					}
					
					// RangeMode and Type stay unset when their text is null. A missing key stores
					// an empty string.
					if(!mJSONArray.getJSONObject(i).optString("RangeMode").toString().equals("null"))
					{
						usagesrangeObject.setRangeMode(mJSONArray.getJSONObject(i).optString("RangeMode"));
					}
					
					if(!mJSONArray.getJSONObject(i).optString("Type").toString().equals("null"))
					{
						usagesrangeObject.setType(mJSONArray.getJSONObject(i).optString("Type"));
					}
				
					// Each element adds a new dataset, so without an exception one call adds
					// exactly as many rows as the array has elements.
					usagerangeList.add(usagesrangeObject);
				}
				
			}
		
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the handler's own list. It is never cleared, so repeated parses append to it.
	 */
	public ArrayList<UsagesRangeDataset> fetchusagerangeList()
	{
		return usagerangeList;
	}

}
