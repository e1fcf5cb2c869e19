/*
 * Keeps three static lists of Payment_detail_Dataset items, for payments, cards and banks, which
 * every constructor call replaces for all instances and the three fetch methods return.
 * setParserObjIntoObj parses the given text as a JSON object and reads its
 * GetPaymentsDetailsMobResult value; a JSONException is caught and printed.
 */
package com.pelnelio.enstar.Handler;

import android.content.Context;

import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.myaccount.model.data.Payment_detail_Dataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;
import com.pelnelio.enstar.utilities.GlobalAccess;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Payment_details_Handler extends AppData {
	private static final String TAG = Payment_details_Handler.class
			.getSimpleName();

	private static ArrayList<Payment_detail_Dataset> jobsList;
	private static ArrayList<Payment_detail_Dataset> CardList;
	private static ArrayList<Payment_detail_Dataset> BankList;

	GlobalAccess globalAccess;
	JSONObject wholedata = null;
	JSONArray paymentArray = null;
	Payment_detail_Dataset paymentObject = null;

	/**
	 * Taken from GlobalAccess when each instance is created, before the constructor body runs.
	 */
	Context context = GlobalAccess.getInstance().getApplicationContext();


	DataEncryptDecrypt dataDecrpyt;

	/**
	 * Replaces all three shared lists, so lists fetched earlier through any instance are no longer
	 * the ones returned afterwards.
	 */
	public Payment_details_Handler() {
		jobsList = new ArrayList<Payment_detail_Dataset>();
		CardList = new ArrayList<Payment_detail_Dataset>();
		BankList = new ArrayList<Payment_detail_Dataset>();
		dataDecrpyt=new DataEncryptDecrypt();
	}

	public void setParserObjIntoObj(String PaymentJsonString,
			Boolean isLoadMore, Boolean parserType) {
		try {
			wholedata = new JSONObject(PaymentJsonString);
			wholedata.optString("GetPaymentsDetailsMobResult");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the static bank list itself, shared by every instance.
	 */
	public ArrayList<Payment_detail_Dataset> fetchBankList() {

		return BankList;
	}

	public ArrayList<Payment_detail_Dataset> fetchCardList() {

		return CardList;
	}

	public ArrayList<Payment_detail_Dataset> fetchJobsList() {

		return jobsList;
	}
}
