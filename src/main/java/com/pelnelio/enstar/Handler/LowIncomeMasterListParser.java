/*
 * Turns a JSON response into lists of low-income form options: utility providers, household sizes,
 * occupancy types, monthly energy bill ranges and income ranges. It also reads the default
 * household choice. Callers construct the parser, call setParserObjIntoObj once with the raw
 * response text, and then read the results through the getters. Each entry under
 * GetAllMastersMobResult adds its items to the five lists in array order. The default bill and
 * household ids are kept in static fields that every instance shares.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.LowIncome_HouseHoldSize_Dataset;
import com.pelnelio.enstar.dataset.LowIncome_IncomeRange_Dataset;
import com.pelnelio.enstar.dataset.LowIncome_MonthlyBills_Dataset;
import com.pelnelio.enstar.dataset.LowIncome_OccupancyType_Dataset;
import com.pelnelio.enstar.dataset.LowIncome_UtilityProvider_Dataset;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LowIncomeMasterListParser {
	private static final String TAG = LowIncomeMasterListParser.class.getSimpleName();
	/**
	 * Holds the most recently parsed response object and is replaced on every setParserObjIntoObj
	 * call.
	 */
	JSONObject wholedata = null;
	/**
	 * These five fields are scratch slots for the item being built inside the parse loops, and
	 * they keep pointing at the last item built.
	 */
	LowIncome_IncomeRange_Dataset lowIncome_incomeRange_dataset = null;
	LowIncome_OccupancyType_Dataset lowIncome_occupancyType_dataset = null;
	LowIncome_UtilityProvider_Dataset lowIncome_utilityProvider_dataset = null;
	LowIncome_HouseHoldSize_Dataset lowIncome_houseHoldSize_dataset = null;
	LowIncome_MonthlyBills_Dataset lowIncome_monthlyBills_dataset = null;

	/**
	 * Static, so every parser instance and any other reader see the same values, and each call
	 * overwrites them. With several master entries, the last entry's DefaultHousehold wins.
	 */
	public static String defaultbillId = "", defaulthouseId = "";
	public ArrayList<LowIncome_UtilityProvider_Dataset> utilityList;
	public ArrayList<LowIncome_HouseHoldSize_Dataset> houseHoldsList;
	public ArrayList<LowIncome_OccupancyType_Dataset> occupancyList;
	public ArrayList<LowIncome_IncomeRange_Dataset> incomeList;
	public ArrayList<LowIncome_MonthlyBills_Dataset> billsList;
	/**
	 * These stay null until a master entry with a DefaultHousehold has been parsed. The values are
	 * overwritten per entry in the same way as the static ids.
	 */
	String selectedEnergyBill, selectedHouseHoldSize;

	public LowIncomeMasterListParser() {
		wholedata = null;
		utilityList = new ArrayList<LowIncome_UtilityProvider_Dataset>();
		houseHoldsList = new ArrayList<LowIncome_HouseHoldSize_Dataset>();
		occupancyList = new ArrayList<LowIncome_OccupancyType_Dataset>();
		incomeList = new ArrayList<LowIncome_IncomeRange_Dataset>();
		billsList = new ArrayList<LowIncome_MonthlyBills_Dataset>();
	}

	/**
	 * The lists are never cleared here, so calling this twice on one instance appends a second
	 * copy of every item. On malformed input it returns quietly, keeping whatever was added before
	 * the failure.
	 */
	public void setParserObjIntoObj(String data) {
		try {
			wholedata = new JSONObject(data);
			// The whole parse is skipped when the result reads as the text null in any letter
			// case.
			String json_wholeresult = wholedata.optString("GetAllMastersMobResult");
			if (!json_wholeresult.equalsIgnoreCase("null")) {
				try {
					// The log call is guarded separately so that a logging failure cannot stop the
					// parse.
					SLog.d(TAG, "wholeresult : " + json_wholeresult);
				} catch (Throwable e) {
					e.printStackTrace();
				}
				if (!json_wholeresult.equalsIgnoreCase("null")) {

					// optString yields the value's text, so this works whether the server sent the
					// array directly or as an embedded JSON string.
					JSONArray jArrayMastersList = new JSONArray(json_wholeresult);

					if (jArrayMastersList.length() > 0) {
						for (int i = 0; i < jArrayMastersList.length(); i++) {

							// If an entry has no DefaultHousehold, optString gives an empty string
							// and the JSONObject constructor throws. That exception ends the whole
							// parse, including any later master entries.
							String defaultHousehold = jArrayMastersList.getJSONObject(i).optString("DefaultHousehold");
							JSONObject jobj1 = new JSONObject(defaultHousehold);
							defaultbillId = jobj1.optString("BillId");
							defaulthouseId = jobj1.optString("HouseHoldId");
							selectedEnergyBill = jobj1.optString("TypicalMonthlyEnergyBills");
							selectedHouseHoldSize = jobj1.optString("HouseholdSize");

							// Each sub-list is parsed the same way: its text becomes a JSONArray,
							// and one dataset per element is appended. For example, two master
							// entries each with three providers leave six items in utilityList. A
							// missing sub-list throws in the same way as a missing
							// DefaultHousehold.
							String UtilityProviders = jArrayMastersList.getJSONObject(i).optString("oUtilityProviders");
							JSONArray jArrayList1 = new JSONArray(UtilityProviders);

							for (int j = 0; j < jArrayList1.length(); j++) {
								lowIncome_utilityProvider_dataset = new LowIncome_UtilityProvider_Dataset();
								if (!jArrayList1.getJSONObject(j).optString("UtilityProviderName").toString()
										.equals(null)) {
									lowIncome_utilityProvider_dataset.setUtilityProviderName((jArrayList1
											.getJSONObject(j).optString("UtilityProviderName")));
								}

								if (!jArrayList1.getJSONObject(j).optString("ID").toString().equals(null)) {
									lowIncome_utilityProvider_dataset.setID((jArrayList1.getJSONObject(j)
											.optString("ID")));
								}

								// A fresh dataset is created on every pass, so each list entry is
								// a distinct object even though the same field holds it.
								utilityList.add(lowIncome_utilityProvider_dataset);
							}

							String householdSizeList = jArrayMastersList.getJSONObject(i).optString("oHouseHoldSizeList");
							JSONArray jArrayList2 = new JSONArray(householdSizeList);

							for (int l = 0; l < jArrayList2.length(); l++) {
								lowIncome_houseHoldSize_dataset = new LowIncome_HouseHoldSize_Dataset();
								if (!jArrayList2.getJSONObject(l).optString("HouseholdSize").toString().equals(null)) {
									lowIncome_houseHoldSize_dataset.setHouseholdSize((jArrayList2.getJSONObject(l)
											.optString("HouseholdSize")));
								}

								if (!jArrayList2.getJSONObject(l).optString("ID").toString().equals(null)) {
									lowIncome_houseHoldSize_dataset.setID((jArrayList2.getJSONObject(l).optString("ID")));
								}

								houseHoldsList.add(lowIncome_houseHoldSize_dataset);
							}

							String occupancyListt = jArrayMastersList.getJSONObject(i).optString("oOccupancyList");
							JSONArray jArrayList3 = new JSONArray(occupancyListt);

							for (int m = 0; m < jArrayList3.length(); m++) {
								lowIncome_occupancyType_dataset = new LowIncome_OccupancyType_Dataset();
								if (!jArrayList3.getJSONObject(m).optString("OccupancyType").toString().equals(null)) {
									lowIncome_occupancyType_dataset.setOccupancyType((jArrayList3.getJSONObject(m)
											.optString("OccupancyType")));
								}

								if (!jArrayList3.getJSONObject(m).optString("ID").toString().equals(null)) {
									lowIncome_occupancyType_dataset.setID((jArrayList3.getJSONObject(m).optString("ID")));
								}

								occupancyList.add(lowIncome_occupancyType_dataset);
							}

							String MonthlyEnergyBills = jArrayMastersList.getJSONObject(i).optString(
									"oMonthlyEnergyBills");
							JSONArray jArrayList4 = new JSONArray(MonthlyEnergyBills);

							for (int n = 0; n < jArrayList4.length(); n++) {
								lowIncome_monthlyBills_dataset = new LowIncome_MonthlyBills_Dataset();
								if (!jArrayList4.getJSONObject(n).optString("TypicalMonthlyEnergyBills").toString()
										.equals(null)) {
									lowIncome_monthlyBills_dataset.setTypicalMonthlyEnergyBills(
											(jArrayList4.getJSONObject(n).optString("TypicalMonthlyEnergyBills")));
								}

								if (!jArrayList4.getJSONObject(n).optString("ID").toString().equals(null)) {
									lowIncome_monthlyBills_dataset.setID((jArrayList4.getJSONObject(n).optString("ID")));
								}

								billsList.add(lowIncome_monthlyBills_dataset);
							}

							String incomeRangeList = jArrayMastersList.getJSONObject(i).optString("oIncomeRangeList");
							JSONArray jArrayList5 = new JSONArray(incomeRangeList);

							// Each income range carries its label, its from and to bounds, and two
							// program flags. All are stored as the strings read from the JSON,
							// with no numeric conversion.
							for (int o = 0; o < jArrayList5.length(); o++) {

								lowIncome_incomeRange_dataset = new LowIncome_IncomeRange_Dataset();

								if (!jArrayList5.getJSONObject(o).optString("IncomeRange").toString().equals(null)) {
									lowIncome_incomeRange_dataset.setIncomeRange((jArrayList5.getJSONObject(o).optString(
											"IncomeRange")));
								}

								if (!jArrayList5.getJSONObject(o).optString("RangeFromValue").toString().equals(null)) {
									lowIncome_incomeRange_dataset.setRangeFromValue((jArrayList5.getJSONObject(o)
											.optString("RangeFromValue")));
								}

								if (!jArrayList5.getJSONObject(o).optString("RangeToValue").toString().equals(null)) {
									lowIncome_incomeRange_dataset.setRangeToValue((jArrayList5.getJSONObject(o).optString(
											"RangeToValue")));
								}

								if (!jArrayList5.getJSONObject(o).optString("LIHEAP").toString().equals(null)) {
									lowIncome_incomeRange_dataset.setLIHEAP((jArrayList5.getJSONObject(o).optString(
											"LIHEAP")));
								}

								if (!jArrayList5.getJSONObject(o).optString("CARE").toString().equals(null)) {
									lowIncome_incomeRange_dataset.setCARE((jArrayList5.getJSONObject(o).optString(
											"CARE")));
								}

								if (!jArrayList5.getJSONObject(o).optString("ID").toString().equals(null)) {
									lowIncome_incomeRange_dataset.setID((jArrayList5.getJSONObject(o).optString("ID")));
								}

								incomeList.add(lowIncome_incomeRange_dataset);
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			// The exception is printed and not rethrown, so callers can only detect a failure from
			// lists that are empty or short.
			e.printStackTrace();
		}

	}

	/**
	 * Each list getter returns the parser's own list, so changes the caller makes to it are
	 * visible through the parser too.
	 */
	public ArrayList<LowIncome_MonthlyBills_Dataset> getBillslist() {
		return billsList;
	}

	public ArrayList<LowIncome_HouseHoldSize_Dataset> getHouseList() {
		return houseHoldsList;
	}

	public ArrayList<LowIncome_IncomeRange_Dataset> getIncomelist() {
		return incomeList;
	}

	public ArrayList<LowIncome_OccupancyType_Dataset> getOccupancyList() {
		return occupancyList;
	}

	public String getSelectedEnergyBill() {
		return selectedEnergyBill;
	}

	public String getSelectedHouseHoldSize() {
		return selectedHouseHoldSize;
	}

	public ArrayList<LowIncome_UtilityProvider_Dataset> getUtilityList() {
		return utilityList;
	}

}
