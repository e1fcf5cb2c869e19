package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.dataset.Recurring_detail_dataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Recurring_detail_Handler {
	private static final String TAG = Recurring_detail_Handler.class.getSimpleName();
	JSONObject wholedata = null;
	Recurring_detail_dataset reccuring_detailObject = null;
	/**
	 * Each handler has its own list, which fetchJobsList returns.
	 */
	private ArrayList<Recurring_detail_dataset> jobsList = null;
	DataEncryptDecrypt dataDecrpyt;

	/*
	 * Ok the constructor
	 * instantiate the array list
	 */
	public Recurring_detail_Handler() {
		jobsList = new ArrayList<Recurring_detail_dataset>();
		dataDecrpyt = new DataEncryptDecrypt();
	}

	/**
	 * @param responseData
	 *            here the String data is passed to process by parser and set this data into object or arraylist to access this data in activity. Method for setting data into object.
	 */
	public void setParserObjIntoObj(String responseData) {

		try {
			/*
			 * Parsing the response into a local JSON object
			 */
			JSONObject wholedata = new JSONObject(responseData);

			reccuring_detailObject = new Recurring_detail_dataset();

			// optString never returns null, and equals(null) is always false, so each of these
			// setters always runs, with an empty string for a missing key.
			if (!wholedata.optString("PaymentTypeID").toString().equals(null))
				reccuring_detailObject.setPaymentTypeID(wholedata.optString("PaymentTypeID"));
			if (!wholedata.optString("CardType").toString().equals(null))
				reccuring_detailObject.setCardType(wholedata.optString("CardType"));
			if (!wholedata.optString("NameOnCard").toString().equals(null))
				reccuring_detailObject.setNameOnCard(wholedata.optString("NameOnCard"));
			if (!wholedata.optString("CardId").toString().equals(null))
				reccuring_detailObject.setCardId(wholedata.optString("CardId"));
			if (!wholedata.optString("CardNumber").toString().equals(null))
				reccuring_detailObject.setCardNumber(wholedata.optString("CardNumber"));
			if (!wholedata.optString("RecurringId").toString().equals(null))
				reccuring_detailObject.setRecurringId(wholedata.optString("RecurringId"));
			// The key tested differs from the key read, which has no effect because the test
			// always passes.
			if (!wholedata.optString("RecPaymentDateRecPaymentDate").toString().equals(null))
				reccuring_detailObject.setRecPaymentDate(wholedata.optString("RecPaymentDate"));
			if (!wholedata.optString("ExpirationDate").toString().equals(null))
				reccuring_detailObject.setExpirationDate(wholedata.optString("ExpirationDate"));
			if (!wholedata.optString("BankRoutingNumber").toString().equals(null))
				reccuring_detailObject.setBankRoutingNumber(wholedata.optString("BankRoutingNumber"));

			// Exactly one entry is added per successful parse; on a JSONException nothing is
			// added.
			jobsList.add(reccuring_detailObject);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return this method is used from activity to get object of arraylist.
	 */
	public ArrayList<Recurring_detail_dataset> fetchJobsList() {
		return jobsList;
	}
}
