/*
 * Holds the result of a first pay-bill step before login: the account and customer identifiers, a
 * token, a status and message, a flag telling whether the response was parsed, and a list of
 * PreloginPaybilldataset rows. It implements Serializable, so its fields, the list among them, go
 * into the serialized form.
 */
package com.pelnelio.enstar.dataset;

import java.io.Serializable;
import java.util.ArrayList;

public class Dataset_prelogin_paybill_step1 implements Serializable
{
	/**
	 * utilityAccNumber has no initializer and is null until set, unlike the other strings, which
	 * start empty.
	 */
	private String utilityAccNumber,accountNumber="",phoneNumber="",customerID="",token="",status="",Message="";
	private boolean isParsingSuccess=false;
	/**
	 * Each instance starts with its own empty list. The getter hands out this same list, so adding
	 * to it changes the object, and the setter replaces the reference without copying.
	 */
	private ArrayList<PreloginPaybilldataset> Arraypaybilldata=new ArrayList<PreloginPaybilldataset>();

	public String getAccountNumber() {
		return accountNumber;
	}
	public ArrayList<PreloginPaybilldataset> getArraypaybilldata() {
		return Arraypaybilldata;
	}

	public String getCustomerID() {
		return customerID;
	}

	public String getMessage() {
		return Message;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getStatus() {
		return status;
	}

	public String getToken() {
		return token;
	}

	public String getUtilityAccNumber() {
		return utilityAccNumber;
	}

	public boolean isParsingSuccess() {
		return isParsingSuccess;
	}
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	public void setArraypaybilldata(ArrayList<PreloginPaybilldataset> arraypaybilldata) {
		Arraypaybilldata = arraypaybilldata;
	}
	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public void setParsingSuccess(boolean isParsingSuccess) {
		this.isParsingSuccess = isParsingSuccess;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setUtilityAccNumber(String utilityAccNumber) {
		this.utilityAccNumber = utilityAccNumber;
	}
}
