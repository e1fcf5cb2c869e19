/*
 * Turns a compare-spending response into one CompareMainDataset. The response is a JSON array
 * whose first object holds usage arrays under Node1 to Node4 and a status array under Node5.
 * setParserObjIntoObjNew keeps each node's array in a field and returns early when the Node5
 * status is 0. Otherwise it maps each element of the four usage arrays to a CompareSpendingDataSet
 * in that node's own list, then wraps the four lists in the CompareMainDataset that getCompareData
 * returns.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.Compare.model.data.CompareMainDataset;
import com.pelnelio.enstar.Compare.model.data.CompareSpendingDataSet;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompareSpendingHandler {

	/**
	 * Holds the element being built by the loops; the instance made in the constructor is replaced
	 * on the first loop iteration.
	 */
	CompareSpendingDataSet csobject = null;

	/**
	 * A node array is assigned only when its node is not the literal null, so a null node leaves
	 * its field as it was (null on the first call).
	 */
	JSONArray currentarray = null;
	JSONArray previousarray = null;
	JSONArray utilityarray = null;
	JSONArray ziparray = null;
	JSONArray statusArray= null;
	/**
	 * Stays null until a parse gets to the end without an early return or a caught exception.
	 */
	CompareMainDataset compareMainDataset = null;

	DataEncryptDecrypt dataDecrpyt = new DataEncryptDecrypt();
	
	public CompareSpendingHandler() {
		csobject = new CompareSpendingDataSet();
	}

	/**
	 * Input that equals "null" in any case is ignored. Any exception, including one from malformed
	 * text or a null argument, is caught and printed, and compareMainDataset keeps its earlier
	 * value.
	 */
	public void setParserObjIntoObjNew(String strresult) {

		try {
			if (!strresult.equalsIgnoreCase("null")) {
			ArrayList<CompareSpendingDataSet> currentelec = null;
			ArrayList<CompareSpendingDataSet> previouselec = null;
			ArrayList<CompareSpendingDataSet> wholeusage = null;
			ArrayList<CompareSpendingDataSet> zipcodeusage = null;
			// optString gives "null" for a JSON null and "" for an absent key. Only the literal
			// null skips the node, so an absent NodeN key reaches getJSONArray, which throws and
			// ends the whole parse in the outer catch.
			if( !new JSONArray(strresult)
					.getJSONObject(0).optString("Node1")
					.equalsIgnoreCase("null")){
				// The list exists only when its node does, so a null node reaches
				// CompareMainDataset as a null list rather than an empty one.
				currentelec = new ArrayList<>();
				currentarray = new JSONArray(strresult).getJSONObject(0).getJSONArray("Node1");
			}
			if( !new JSONArray(strresult)
					.getJSONObject(0).optString("Node2")
					.equalsIgnoreCase("null")){
				previouselec = new ArrayList<CompareSpendingDataSet>();
				previousarray = new JSONArray(strresult).getJSONObject(0).getJSONArray("Node2");
			}
			if( !new JSONArray(strresult)
					.getJSONObject(0).optString("Node3")
					.equalsIgnoreCase("null")){
				wholeusage = new ArrayList<CompareSpendingDataSet>();
				utilityarray = new JSONArray(strresult).getJSONObject(0).getJSONArray("Node3");
			}
			if( !new JSONArray(strresult)
					.getJSONObject(0).optString("Node4")
					.equalsIgnoreCase("null")){
				zipcodeusage = new ArrayList<CompareSpendingDataSet>();
				ziparray = new JSONArray(strresult).getJSONObject(0).getJSONArray("Node4");
			}
			if( !new JSONArray(strresult)
					.getJSONObject(0).optString("Node5")
					.equalsIgnoreCase("null")){
				statusArray = new JSONArray(strresult).getJSONObject(0).getJSONArray("Node5");
			}

			// Only the first status object is read. Status defaults to 5 when it is missing or
			// can't be read as an int, and any value but 0 lets parsing go on. A 0 returns before
			// any list is built. An empty Node5 array makes getJSONObject(0) throw into the outer
			// catch.
			if(statusArray!=null) {
				JSONObject subJobj = statusArray.getJSONObject(0);
				int mStatus = 5;
				try{
					if (subJobj.has("Status")){
						mStatus = subJobj.getInt("Status");
					}
				}catch (Exception e){
					e.printStackTrace();
				}
				String mMsg = subJobj.optString("Message");
				if (mStatus==0){
					return;
				}
			}

			// Type, MOD, YOD and Consumed are copied only when present and not the literal null.
			// For example, {"Type":"E","MOD":"3"} sets Type and MOD and leaves YOD and Consumed
			// unset.
			if (currentarray != null) {
				for (int i = 0; i < currentarray.length(); i++) {
					csobject = new CompareSpendingDataSet();
					JSONObject route = currentarray.getJSONObject(i);
					if (route.has("Type")
							&& !route.optString("Type").toString()
									.equals("null")) {
						csobject.setType(((route.optString("Type"))));
					}
					if (route.has("MOD")
							&& !route.optString("MOD").toString()
									.equals("null")) {
						csobject.setMOD(route.optString("MOD"));
					}
					if (route.has("YOD")
							&& !route.optString("YOD").toString()
									.equals("null")) {
						csobject.setYOD(route.optString("YOD"));
					}
					if (route.has("Consumed")
							&& !route.optString("Consumed").toString()
									.equals("null")) {
						csobject.setConsumed((route.optString("Consumed")));
					}
					// This has no has() check, so an absent AllocationValue still sets an empty
					// string; only a JSON null skips it.
					if (!route.optString("AllocationValue").toString()
							.equals("null")) {
						csobject.setAllocationValue(route
								.optString("AllocationValue"));
					}
					currentelec.add(csobject);

				}
			}
			// The Node2, Node3 and Node4 loops repeat the Node1 mapping field for field, each into
			// its own list.
			if (previousarray != null) {
				for (int i = 0; i < previousarray.length(); i++) {
					csobject = new CompareSpendingDataSet();
					JSONObject route = previousarray.getJSONObject(i);
					if (route.has("Type")
							&& !route.optString("Type").toString()
									.equals("null")) {
						csobject.setType(((route.optString("Type"))));
					}
					if (route.has("MOD")
							&& !route.optString("MOD").toString()
									.equals("null")) {
						csobject.setMOD(route.optString("MOD"));
					}
					if (route.has("YOD")
							&& !route.optString("YOD").toString()
									.equals("null")) {
						csobject.setYOD(route.optString("YOD"));
					}
					if (route.has("Consumed")
							&& !route.optString("Consumed").toString()
									.equals("null")) {
						csobject.setConsumed((route.optString("Consumed")));
					}
					if (!route.optString("AllocationValue").toString()
							.equals("null")) {
						csobject.setAllocationValue(route
								.optString("AllocationValue"));
					}
					previouselec.add(csobject);
				}
			}
			if (utilityarray != null) {
				for (int i = 0; i < utilityarray.length(); i++) {
					csobject = new CompareSpendingDataSet();
					JSONObject route = utilityarray.getJSONObject(i);
					if (route.has("Type")
							&& !route.optString("Type").toString()
									.equals("null")) {
						csobject.setType(((route.optString("Type"))));
					}
					if (route.has("MOD")
							&& !route.optString("MOD").toString()
									.equals("null")) {
						csobject.setMOD(route.optString("MOD"));
					}
					if (route.has("YOD")
							&& !route.optString("YOD").toString()
									.equals("null")) {
						csobject.setYOD(route.optString("YOD"));
					}
					if (route.has("Consumed")
							&& !route.optString("Consumed").toString()
									.equals("null")) {
						csobject.setConsumed((route.optString("Consumed")));
					}
					if (!route.optString("AllocationValue").toString()
							.equals("null")) {
						csobject.setAllocationValue(route
								.optString("AllocationValue"));
					}
					wholeusage.add(csobject);
				}
			}
			if (ziparray != null) {
				for (int i = 0; i < ziparray.length(); i++) {
					csobject = new CompareSpendingDataSet();
					JSONObject route = ziparray.getJSONObject(i);
					if (route.has("Type")
							&& !route.optString("Type").toString()
									.equals("null")) {
						csobject.setType(((route.optString("Type"))));
					}
					if (route.has("MOD")
							&& !route.optString("MOD").toString()
									.equals("null")) {
						csobject.setMOD(route.optString("MOD"));
					}
					if (route.has("YOD")
							&& !route.optString("YOD").toString()
									.equals("null")) {
						csobject.setYOD(route.optString("YOD"));
					}
					if (route.has("Consumed")
							&& !route.optString("Consumed").toString()
									.equals("null")) {
						csobject.setConsumed((route.optString("Consumed")));
					}
					if (!route.optString("AllocationValue").toString()
							.equals("null")) {
						csobject.setAllocationValue(route
								.optString("AllocationValue"));
					}
					zipcodeusage.add(csobject);
				}
			}

			// Arguments go in Node1, Node2, Node3, Node4 order.
			compareMainDataset = new CompareMainDataset(currentelec,
					previouselec, wholeusage, zipcodeusage);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Returns null before any full parse and the latest full result after one.
	 */
	public CompareMainDataset getCompareData() {
		return compareMainDataset;
	}
}
