/*
 * Turns one smart-home appliance detail response into a Handetaildatadataset and appends it to a
 * list that fetchHandata returns. The constructor fixes the appliance type code.
 * setParserObjIntoObj then uses that code to choose which fields of the response's Data object are
 * copied, and whether the Days array becomes per-day HanDetaildaysdataset entries. Only the first
 * element of the result array is read. The finished object is added only after every step
 * succeeds, so a JSONException partway through leaves the list unchanged. The list is kept across
 * calls, so two successful calls on one parser yield two entries.
 */
package com.pelnelio.enstar.Handler;

import android.util.Log;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.HanDetaildaysdataset;
import com.pelnelio.enstar.dataset.Handetaildatadataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmartHomeDetailparser {

	private static final String TAG = "SmartHomeDetailparser";
	/**
	 * Working object for the current parse; a fresh one is created on each call, and it is what
	 * gets appended to hanList.
	 */
	Handetaildatadataset smarthomeDetaildataObject = null;
	/**
	 * Working day entry, replaced on every loop pass before being handed to the detail object.
	 */
	HanDetaildaysdataset smarthomeDetaildaysObject = null;
	/**
	 * Accumulates one entry per successful parse; created once in the constructor and never
	 * cleared.
	 */
	ArrayList<Handetaildatadataset> hanList = null;
	/**
	 * Selects the branch in setParserObjIntoObj; a code outside 1 to 9 still yields an entry, but
	 * with none of its fields set.
	 */
	int appliancetypeid;

	JSONObject wholedata = null;
	DataEncryptDecrypt dataDecrpyt;

	/**
	 * The type code must be known before parsing, because it decides which keys are read and which
	 * are required.
	 */
	public  SmartHomeDetailparser(int appliancetypeid)
	{
		this.appliancetypeid=appliancetypeid;
		dataDecrpyt = new DataEncryptDecrypt();

		hanList = new ArrayList<Handetaildatadataset>();
	}

	/**
	 * Parses detaildata, and on success appends exactly one entry to hanList; JSON errors are
	 * printed and swallowed, so callers detect failure only by the list not growing.
	 */
	public void setParserObjIntoObj(String detaildata) {
		try {
			wholedata = new JSONObject(detaildata);
			// optString gives an empty string for a missing key, which passes the "null" test
			// below and then makes new JSONArray("") throw, so a missing result is handled by the
			// catch rather than skipped.
			String wholeresult = wholedata.optString("GetSmartHomeMobResult");
			if(!wholeresult.equalsIgnoreCase("null")){

				// Logging is wrapped separately so a logging failure of any kind cannot abort the
				// parse.
				try {
					SLog.d(TAG, "wholeresult : " + wholeresult);

				} catch (Throwable e) {
					e.printStackTrace();
				}

				if(!wholeresult.equalsIgnoreCase("null")) {
					JSONArray usageplantypeobj = new JSONArray(wholeresult);

					// Only index 0 is used, and any further elements are ignored; an empty array
					// throws here and nothing is added.
					JSONObject Dataobj=usageplantypeobj.getJSONObject(0);
					// A missing or non-object Data value throws, ending the parse before any entry
					// is created.
					JSONObject Dataobject=Dataobj.getJSONObject("Data");

					// A "null" Days value leaves the schedule empty
					JSONArray Daysobject=new JSONArray();
					// The "null" text matches an explicit JSON null, but a missing Days key gives
					// an empty string, so getJSONArray runs and throws, and no entry is added.
					if(!Dataobj.optString("Days").equalsIgnoreCase("null")) {
						Daysobject=Dataobj.getJSONArray("Days");
					}

					smarthomeDetaildataObject= new Handetaildatadataset();
					// Type 1 copies TypeOfWash, and its day entries carry DayName, IsOn and OnTime
					// but no SleepTime.
					if(appliancetypeid==1)
					{
						smarthomeDetaildataObject.setUserApplianceId(Dataobject.optString("ApplianceAcountId"));
						smarthomeDetaildataObject.setSmartApplianceId(Dataobject.optString("ApplianceId"));
						smarthomeDetaildataObject.setSmartApplianceName(Dataobject.optString("ApplianceName"));
						smarthomeDetaildataObject.setModelNumber(Dataobject.optString("ModelNumber"));
						smarthomeDetaildataObject.setTypeOfWash(Dataobject.optString("TypeOfWash"));
						// getInt throws if IsActive is missing or not numeric, which aborts the
						// whole parse; a numeric string such as "1" is coerced to 1.
						smarthomeDetaildataObject.setIsActive(Dataobject.getInt("IsActive"));

						// One HanDetaildaysdataset per element of Days; an IsOn value that is
						// missing or non-numeric throws from getInt and discards the whole result,
						// including days already built.
						for(int i=0;i<Daysobject.length();i++)
						{
							smarthomeDetaildaysObject = new HanDetaildaysdataset();
							if(!Daysobject.getJSONObject(i).optString("DayName").toString().equals(null)) {
								smarthomeDetaildaysObject.setDayName(Daysobject.getJSONObject(i).optString("DayName"));
							}
							if(!Daysobject.getJSONObject(i).optString("IsOn").toString().equals(null)) {
								smarthomeDetaildaysObject.setIsOn(Daysobject.getJSONObject(i).getInt("IsOn"));
							}
							if(!Daysobject.getJSONObject(i).optString("OnTime").toString().equals(null)) {
								smarthomeDetaildaysObject.setOnTime(Daysobject.getJSONObject(i).optString("OnTime"));
							}

							// Day entries are passed to the detail object in the same order as the
							// Days array.
							smarthomeDetaildataObject.setDaysdetailarray(smarthomeDetaildaysObject );
						}

					}
					else if(appliancetypeid==2)
					{
						smarthomeDetaildataObject.setUserApplianceId(Dataobject.optString("ApplianceAcountId"));
						smarthomeDetaildataObject.setSmartApplianceId(Dataobject.optString("ApplianceId"));
						smarthomeDetaildataObject.setSmartApplianceName(Dataobject.optString("ApplianceName"));
						smarthomeDetaildataObject.setModelNumber(Dataobject.optString("ModelNumber"));
						smarthomeDetaildataObject.setBrightness(Dataobject.optString("Brightness"));
						smarthomeDetaildataObject.setIsActive(Dataobject.getInt("IsActive"));

						for(int i=0;i<Daysobject.length();i++)
						{
							smarthomeDetaildaysObject = new HanDetaildaysdataset();
							if(!Daysobject.getJSONObject(i).optString("DayName").toString().equals(null)) {
								smarthomeDetaildaysObject.setDayName(Daysobject.getJSONObject(i).optString("DayName"));
							}
							if(!Daysobject.getJSONObject(i).optString("IsOn").toString().equals(null)) {
								smarthomeDetaildaysObject.setIsOn(Daysobject.getJSONObject(i).getInt("IsOn"));
							}
							if(!Daysobject.getJSONObject(i).optString("OnTime").toString().equals(null)) {
								smarthomeDetaildaysObject.setOnTime(Daysobject.getJSONObject(i).optString("OnTime"));
							}
							if(!Daysobject.getJSONObject(i).optString("SleepTime").toString().equals(null)) {
								smarthomeDetaildaysObject.setSleepTime(Daysobject.getJSONObject(i).optString("SleepTime"));
							}

							smarthomeDetaildataObject.setDaysdetailarray(smarthomeDetaildaysObject );
						}

					}
					else if(appliancetypeid==3)
					{
						smarthomeDetaildataObject.setUserApplianceId(Dataobject.optString("ApplianceAcountId"));
						smarthomeDetaildataObject.setSmartApplianceId(Dataobject.optString("ApplianceId"));
						smarthomeDetaildataObject.setSmartApplianceName(Dataobject.optString("ApplianceName"));
						smarthomeDetaildataObject.setModelNumber(Dataobject.optString("ModelNumber"));
						smarthomeDetaildataObject.setRoomTemprature(Dataobject.optString("RoomTemprature"));
						smarthomeDetaildataObject.setIsActive(Dataobject.getInt("IsActive"));
						smarthomeDetaildataObject.setSetTemprature(Dataobject.optString("SetTemprature"));
						smarthomeDetaildataObject.setAutoOrFan(Dataobject.optString("AutoOrFan"));

						for(int i=0;i<Daysobject.length();i++)
						{
							smarthomeDetaildaysObject = new HanDetaildaysdataset();
							if(!Daysobject.getJSONObject(i).optString("DayName").toString().equals(null)) {
								smarthomeDetaildaysObject.setDayName(Daysobject.getJSONObject(i).optString("DayName"));
							}
							if(!Daysobject.getJSONObject(i).optString("IsOn").toString().equals(null)) {
								smarthomeDetaildaysObject.setIsOn(Daysobject.getJSONObject(i).getInt("IsOn"));
							}
							if(!Daysobject.getJSONObject(i).optString("OnTime").toString().equals(null)) {
								smarthomeDetaildaysObject.setOnTime(Daysobject.getJSONObject(i).optString("OnTime"));
							}
							if(!Daysobject.getJSONObject(i).optString("SleepTime").toString().equals(null)) {
								smarthomeDetaildaysObject.setSleepTime(Daysobject.getJSONObject(i).optString("SleepTime"));
							}

							smarthomeDetaildataObject.setDaysdetailarray(smarthomeDetaildaysObject );
						}

					}
					else if(appliancetypeid==4)
					{
						smarthomeDetaildataObject.setUserApplianceId(Dataobject.optString("ApplianceAcountId"));
						smarthomeDetaildataObject.setSmartApplianceId(Dataobject.optString("ApplianceId"));
						smarthomeDetaildataObject.setSmartApplianceName(Dataobject.optString("ApplianceName"));
						smarthomeDetaildataObject.setModelNumber(Dataobject.optString("ModelNumber"));
						smarthomeDetaildataObject.setMode(Dataobject.optString("Mode"));
						smarthomeDetaildataObject.setIsActive(Dataobject.getInt("IsActive"));

						for(int i=0;i<Daysobject.length();i++)
						{
							smarthomeDetaildaysObject = new HanDetaildaysdataset();
							if(!Daysobject.getJSONObject(i).optString("DayName").toString().equals(null)) {
								smarthomeDetaildaysObject.setDayName(Daysobject.getJSONObject(i).optString("DayName"));
							}
							if(!Daysobject.getJSONObject(i).optString("IsOn").toString().equals(null)) {
								smarthomeDetaildaysObject.setIsOn(Daysobject.getJSONObject(i).getInt("IsOn"));
							}
							if(!Daysobject.getJSONObject(i).optString("OnTime").toString().equals(null)) {
								smarthomeDetaildaysObject.setOnTime(Daysobject.getJSONObject(i).optString("OnTime"));
							}
							if(!Daysobject.getJSONObject(i).optString("SleepTime").toString().equals(null)) {
								smarthomeDetaildaysObject.setSleepTime(Daysobject.getJSONObject(i).optString("SleepTime"));
							}

							smarthomeDetaildataObject.setDaysdetailarray(smarthomeDetaildaysObject );
						}

					}
					else if(appliancetypeid==5)
					{
						smarthomeDetaildataObject.setUserApplianceId(Dataobject.optString("ApplianceAcountId"));
						smarthomeDetaildataObject.setSmartApplianceId(Dataobject.optString("ApplianceId"));
						smarthomeDetaildataObject.setSmartApplianceName(Dataobject.optString("ApplianceName"));
						smarthomeDetaildataObject.setModelNumber(Dataobject.optString("ModelNumber"));
						smarthomeDetaildataObject.setMode(Dataobject.optString("Mode"));
						smarthomeDetaildataObject.setFridgeTemp(Dataobject.optString("FridgeTemp"));
						smarthomeDetaildataObject.setFreezerTemp(Dataobject.optString("FreezerTemp"));
						smarthomeDetaildataObject.setRefrigeratorLight(Dataobject.optString("RefrigeratorLight"));
						smarthomeDetaildataObject.setWaterFilterStatus(Dataobject.optString("WaterFilterStatus"));

					}
					else if(appliancetypeid==6)
					{
						smarthomeDetaildataObject.setUserApplianceId(Dataobject.optString("ApplianceAcountId"));
						smarthomeDetaildataObject.setSmartApplianceId(Dataobject.optString("ApplianceId"));
						smarthomeDetaildataObject.setSmartApplianceName(Dataobject.optString("ApplianceName"));
						smarthomeDetaildataObject.setModelNumber(Dataobject.optString("ModelNumber"));
						smarthomeDetaildataObject.setTemperatureMode(Dataobject.optString("TemperatureMode"));
						smarthomeDetaildataObject.setLoadType(Dataobject.optString("LoadType"));
						smarthomeDetaildataObject.setIsActive(Dataobject.getInt("IsActive"));

						for(int i=0;i<Daysobject.length();i++)
						{
							smarthomeDetaildaysObject = new HanDetaildaysdataset();
							if(!Daysobject.getJSONObject(i).optString("DayName").toString().equals(null)) {
								smarthomeDetaildaysObject.setDayName(Daysobject.getJSONObject(i).optString("DayName"));
							}
							if(!Daysobject.getJSONObject(i).optString("IsOn").toString().equals(null)) {
								smarthomeDetaildaysObject.setIsOn(Daysobject.getJSONObject(i).getInt("IsOn"));
							}
							if(!Daysobject.getJSONObject(i).optString("OnTime").toString().equals(null)) {
								smarthomeDetaildaysObject.setOnTime(Daysobject.getJSONObject(i).optString("OnTime"));
							}

							smarthomeDetaildataObject.setDaysdetailarray(smarthomeDetaildaysObject );
						}

					}
					else if(appliancetypeid==7)
					{
						smarthomeDetaildataObject.setUserApplianceId(Dataobject.optString("ApplianceAcountId"));
						smarthomeDetaildataObject.setSmartApplianceId(Dataobject.optString("ApplianceId"));
						smarthomeDetaildataObject.setSmartApplianceName(Dataobject.optString("ApplianceName"));
						smarthomeDetaildataObject.setModelNumber(Dataobject.optString("ModelNumber"));
						smarthomeDetaildataObject.setTemperature(Dataobject.optString("Temperature"));
						smarthomeDetaildataObject.setJacuzziAuto(Dataobject.optString("JacuzziAuto"));
						smarthomeDetaildataObject.setJacuzziLight(Dataobject.optString("JacuzziLight"));
						smarthomeDetaildataObject.setIsActive(Dataobject.getInt("IsActive"));

						for(int i=0;i<Daysobject.length();i++)
						{
							smarthomeDetaildaysObject = new HanDetaildaysdataset();
							if(!Daysobject.getJSONObject(i).optString("DayName").toString().equals(null)) {
								smarthomeDetaildaysObject.setDayName(Daysobject.getJSONObject(i).optString("DayName"));
							}
							if(!Daysobject.getJSONObject(i).optString("IsOn").toString().equals(null)) {
								smarthomeDetaildaysObject.setIsOn(Daysobject.getJSONObject(i).getInt("IsOn"));
							}
							if(!Daysobject.getJSONObject(i).optString("OnTime").toString().equals(null)) {
								smarthomeDetaildaysObject.setOnTime(Daysobject.getJSONObject(i).optString("OnTime"));
							}
							if(!Daysobject.getJSONObject(i).optString("SleepTime").toString().equals(null)) {
								smarthomeDetaildaysObject.setSleepTime(Daysobject.getJSONObject(i).optString("SleepTime"));
							}

							smarthomeDetaildataObject.setDaysdetailarray(smarthomeDetaildaysObject );
						}

					}
					else if(appliancetypeid==8)
					{
						smarthomeDetaildataObject.setUserApplianceId(Dataobject.optString("ApplianceAcountId"));
						smarthomeDetaildataObject.setSmartApplianceId(Dataobject.optString("ApplianceId"));
						smarthomeDetaildataObject.setSmartApplianceName(Dataobject.optString("ApplianceName"));
						smarthomeDetaildataObject.setModelNumber(Dataobject.optString("ModelNumber"));
						smarthomeDetaildataObject.setTemperatureMode(Dataobject.optString("TemperatureMode"));
						smarthomeDetaildataObject.setLoadType(Dataobject.optString("LoadType"));
						smarthomeDetaildataObject.setIsActive(Dataobject.getInt("IsActive"));

						for(int i=0;i<Daysobject.length();i++)
						{
							smarthomeDetaildaysObject = new HanDetaildaysdataset();
							if(!Daysobject.getJSONObject(i).optString("DayName").toString().equals(null)) {
								smarthomeDetaildaysObject.setDayName(Daysobject.getJSONObject(i).optString("DayName"));
							}
							if(!Daysobject.getJSONObject(i).optString("IsOn").toString().equals(null)) {
								smarthomeDetaildaysObject.setIsOn(Daysobject.getJSONObject(i).getInt("IsOn"));
							}
							if(!Daysobject.getJSONObject(i).optString("OnTime").toString().equals(null)) {
								smarthomeDetaildaysObject.setOnTime(Daysobject.getJSONObject(i).optString("OnTime"));
							}

							smarthomeDetaildataObject.setDaysdetailarray(smarthomeDetaildaysObject );
						}

					}
					else if(appliancetypeid==9)
					{
						smarthomeDetaildataObject.setUserApplianceId(Dataobject.optString("ApplianceAcountId"));
						smarthomeDetaildataObject.setSmartApplianceId(Dataobject.optString("ApplianceId"));
						smarthomeDetaildataObject.setSmartApplianceName(Dataobject.optString("ApplianceName"));
						smarthomeDetaildataObject.setModelNumber(Dataobject.optString("ModelNumber"));
						smarthomeDetaildataObject.setTemperature(Dataobject.optString("Temperature"));
						smarthomeDetaildataObject.setMode(Dataobject.optString("Mode"));

						for(int i=0;i<Daysobject.length();i++)
						{
							smarthomeDetaildaysObject = new HanDetaildaysdataset();
							if(!Daysobject.getJSONObject(i).optString("DayName").toString().equals(null)) {
								smarthomeDetaildaysObject.setDayName(Daysobject.getJSONObject(i).optString("DayName"));
							}
							if(!Daysobject.getJSONObject(i).optString("IsOn").toString().equals(null)) {
								smarthomeDetaildaysObject.setIsOn(Daysobject.getJSONObject(i).getInt("IsOn"));
							}
							if(!Daysobject.getJSONObject(i).optString("OnTime").toString().equals(null)) {
								smarthomeDetaildaysObject.setOnTime(Daysobject.getJSONObject(i).optString("OnTime"));
							}

							// Logs each day's name and on-time at error level for type 9 only.
							Log.e("@@@@!!@@@@",smarthomeDetaildaysObject.getDayName()+"!!"+smarthomeDetaildaysObject.getOnTime());

							smarthomeDetaildataObject.setDaysdetailarray(smarthomeDetaildaysObject );
						}

					}

					// Reached only when every getInt and getJSONObject above succeeded, so a
					// partial object is never stored.
					hanList.add(smarthomeDetaildataObject);
				}
			}
		}
		catch (JSONException e) {
			// Only JSONException is caught; the trace is printed and hanList keeps its earlier
			// entries.
			e.printStackTrace();
		}

	}

	/**
	 * Returns the parser's own list, not a copy; it is empty until a parse succeeds, and later
	 * successful parses keep adding to it.
	 */
	public ArrayList<Handetaildatadataset> fetchHandata() {

		return hanList;
	}

}
