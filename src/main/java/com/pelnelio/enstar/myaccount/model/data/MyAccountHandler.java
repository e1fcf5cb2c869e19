/*
 * Turns the account-profile response text into MyAccountdataset records and a flat list of
 * security questions. setParserObjIntoObj reads the outer JSON object, parses the string under
 * GetMyAccountProfileMobResult as a JSON array, and builds one record per element from its profile
 * fields, its default payment entry and its question list. Both result lists are static, so every
 * instance shares them: the constructor replaces them with empty lists, parsing appends to them,
 * and fetchJobsList hands back the current account list. Parse before fetching, and note that
 * constructing another handler starts both lists over.
 */
package com.pelnelio.enstar.myaccount.model.data;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAccountHandler {
	/**
	 * Static, so it is shared by all instances; each constructor call swaps in a new empty list,
	 * while a list reference already returned by fetchJobsList keeps its old contents.
	 */
	private static ArrayList<MyAccountdataset>  jobsList;
	/**
	 * Gathers the questions from every parsed record into one public static list; the questions
	 * are not attached to the individual MyAccountdataset, so callers read them here.
	 */
	public static ArrayList<Securityquestion_dataset> securityarray;
	JSONObject wholedata=null;
	MyAccountdataset myaccountObject = null;
	Securityquestion_dataset securityObject=null;
	private final static String TAG = "MyAccountHandler";
	DataEncryptDecrypt dataDecrpyt;
	/**
	 * Resets both static lists, so results from any earlier handler are gone for code that reads
	 * the fields afterwards.
	 */
	public MyAccountHandler() {
		jobsList = new ArrayList<MyAccountdataset>();
		dataDecrpyt=new DataEncryptDecrypt();
		securityarray=new ArrayList<>();
	}

	/**
	 * Parses the response and appends records to the static lists; a JSONException is printed and
	 * swallowed, so a failure shows up only as fewer records. Records finished before the failure
	 * stay in jobsList, the record being built is dropped, and questions it already added to
	 * securityarray remain.
	 */
	public void setParserObjIntoObj(String  result)
	{
		String wholeresult = null;
		try
		{


			wholedata = new JSONObject(result);
			// optString gives an empty string when the key is absent; that passes the check below,
			// and new JSONArray("") then throws, ending the parse with nothing added.
			wholeresult = wholedata.optString("GetMyAccountProfileMobResult");

			// The result arrives as a JSON array encoded inside a string, so the text "null" in
			// any letter case means no profile and nothing is parsed.
			if(!wholeresult.equalsIgnoreCase("null"))
			{
				try
				{
					// The profile carries security answers and payment data, so only its size is logged
					SLog.d(TAG, "wholeresult length : " + wholeresult.length());
				}
				catch(Throwable e)
				{
					e.printStackTrace();
				}

				if(!wholeresult.equalsIgnoreCase("null"))
				{
					JSONArray dataArray = new JSONArray(wholeresult);
					if(dataArray.length()>0)
					{
						for(int i=0;i<dataArray.length();i++)
						{
							myaccountObject=new MyAccountdataset();
							// optString returns an empty string for a missing key, so each setter
							// below receives a non-null string and an absent field is stored as
							// "".
							if(!dataArray.getJSONObject(i).optString("AccountNumber").toString().equals(null)) {
								myaccountObject.setAccountNumber(dataArray.getJSONObject(i).optString("AccountNumber"));
							}
							if(!dataArray.getJSONObject(i).optString("AddressId").toString().equals(null)) {
								myaccountObject.setAddressId(dataArray.getJSONObject(i).optString("AddressId"));
							}
							if(!dataArray.getJSONObject(i).optString("CustomerID").toString().equals(null)) {
								myaccountObject.setCustomerID(dataArray.getJSONObject(i).optString("CustomerID"));
							}
							if(!dataArray.getJSONObject(i).optString("CustomerNo").toString().equals(null)) {
								myaccountObject.setCustomerNo(dataArray.getJSONObject(i).optString("CustomerNo"));
							}
							if(!dataArray.getJSONObject(i).optString("DefaultPayId").toString().equals(null)) {
								myaccountObject.setDefaultPayId(dataArray.getJSONObject(i).optString("DefaultPayId"));
							}
							if(!dataArray.getJSONObject(i).optString("DefaultPayType").toString().equals(null)) {
								myaccountObject.setDefaultPayType(dataArray.getJSONObject(i).optString("DefaultPayType"));
							}
							if(!dataArray.getJSONObject(i).optString("EmailID").toString().equals(null)) {
								myaccountObject.setEmailID(dataArray.getJSONObject(i).optString("EmailID"));
							}
							if(!dataArray.getJSONObject(i).optString("FullName").toString().equals(null)) {
								myaccountObject.setFullName(dataArray.getJSONObject(i).optString("FullName"));
							}
							if(!dataArray.getJSONObject(i).optString("HomePhone").toString().equals(null)) {
								myaccountObject.setHomePhone(dataArray.getJSONObject(i).optString("HomePhone"));
							}
							if(!dataArray.getJSONObject(i).optString("UtilityAccountNumber").toString().equals(null)) {
								myaccountObject.setUtilityAccountNumber(dataArray.getJSONObject(i).optString("UtilityAccountNumber"));
							}
							if(!dataArray.getJSONObject(i).optString("MobilePhone").toString().equals(null)) {
								myaccountObject.setMobilePhone(dataArray.getJSONObject(i).optString("MobilePhone"));
							}
							if(!dataArray.getJSONObject(i).optString("AlternateEmailID").toString().equals(null)) {
								myaccountObject.setAlternateEmailID(dataArray.getJSONObject(i).optString("AlternateEmailID"));
							}
							if(!dataArray.getJSONObject(i).optString("CommunicationAddress").toString().equals(null)) {
								myaccountObject.setCommunicationAddress(dataArray.getJSONObject(i).optString("CommunicationAddress"));
							}
							if(!dataArray.getJSONObject(i).optString("CommunicationAddress1").toString().equals(null)) {
								myaccountObject.setCommunicationAddress1(dataArray.getJSONObject(i).optString("CommunicationAddress1"));
							}
							if(!dataArray.getJSONObject(i).optString("CommunicationAddress2").toString().equals(null)) {
								myaccountObject.setCommunicationAddress2(dataArray.getJSONObject(i).optString("CommunicationAddress2"));
							}
							if(!dataArray.getJSONObject(i).optString("CommunicationZipCode").toString().equals(null)) {
								myaccountObject.setCommunicationZipCode(dataArray.getJSONObject(i).optString("CommunicationZipCode"));
							}
							if(!dataArray.getJSONObject(i).optString("SecurityQuestion").toString().equals(null)) {
								myaccountObject.setSecurityQuestion(dataArray.getJSONObject(i).optString("SecurityQuestion"));
							}
							if(!dataArray.getJSONObject(i).optString("SecurityQuestion2").toString().equals(null)) {
								myaccountObject.setSecurityQuestion2(dataArray.getJSONObject(i).optString("SecurityQuestion2"));
							}
							if(!dataArray.getJSONObject(i).optString("SecurityQuestionId").toString().equals(null)) {
								myaccountObject.setSecurityQuestionId(dataArray.getJSONObject(i).optString("SecurityQuestionId"));
							}
							if(!dataArray.getJSONObject(i).optString("SecurityQuestionId2").toString().equals(null)) {
								myaccountObject.setSecurityQuestionId2(dataArray.getJSONObject(i).optString("SecurityQuestionId2"));
							}
							if(!dataArray.getJSONObject(i).optString("HintsAns").toString().equals(null)) {
								myaccountObject.setHintsAns(dataArray.getJSONObject(i).optString("HintsAns"));
							}
							if(!dataArray.getJSONObject(i).optString("HintsAns2").toString().equals(null)) {
								myaccountObject.setHintsAns2(dataArray.getJSONObject(i).optString("HintsAns2"));
							}
							// Unlike the optString reads, getJSONArray needs SecurityQuesTypeList
							// present as an array; otherwise it throws and the parse stops at this
							// record.
							if(!dataArray.getJSONObject(i).getJSONArray("SecurityQuesTypeList").toString().equals(null))
							{
								JSONArray dataArraysecurity = dataArray.getJSONObject(i).getJSONArray("SecurityQuesTypeList");
								for (int j=0;j<dataArraysecurity.length();j++)
								{

									// Each question gets its own object, and questions from every
									// record are appended, so the same question listed by two
									// records appears twice.
									securityObject=new Securityquestion_dataset();

									if (!dataArraysecurity.getJSONObject(j).optString("Question").toString().equals(null)) {
										securityObject.setQuestion(dataArraysecurity.getJSONObject(j).optString("Question"));
									}
									if (!dataArraysecurity.getJSONObject(j).optString("QuestionId").toString().equals(null)) {
										securityObject.setQuestionId(dataArraysecurity.getJSONObject(j).optString("QuestionId"));
									}
									securityarray.add(securityObject);
								}
							}
							// PaymentTypeInfoList must likewise be present as an array, or
							// getJSONArray throws and the parse ends here.
							if(!dataArray.getJSONObject(i).getJSONArray("PaymentTypeInfoList").toString().equals(null))
							{
								JSONArray dataArraypayment = dataArray.getJSONObject(i).getJSONArray("PaymentTypeInfoList");
								// The whole payment list is kept as trimmed JSON text, while the
								// loop below copies only the default entry into the typed payment
								// fields.
								myaccountObject.setPaymentTypeInfoList(dataArray.getJSONObject(i).getJSONArray("PaymentTypeInfoList").toString().trim());
								for (int j=0;j<dataArraypayment.length();j++) {
									// An entry is the default when DefaultPayId equals its
									// CreditCardId or its BankAccountID, ignoring case. Example:
									// DefaultPayId "42" with entries {CreditCardId "42"} and
									// {BankAccountID "7"} picks the first. If several entries
									// match, each overwrites the fields and the last one wins;
									// with no match the payment fields stay null. An absent id
									// reads as "", so an empty DefaultPayId matches any entry
									// lacking either id.
									if (dataArray.getJSONObject(i).optString("DefaultPayId").toString().equalsIgnoreCase(dataArraypayment.getJSONObject(j).optString("CreditCardId").toString()) || dataArray.getJSONObject(i).optString("DefaultPayId").toString().equalsIgnoreCase(dataArraypayment.getJSONObject(j).optString("BankAccountID").toString())) {
										if (!dataArraypayment.getJSONObject(j).optString("PaymentTypeID").toString().equals(null)) {
											myaccountObject.setPaymentTypeID(dataArraypayment.getJSONObject(j).optString("PaymentTypeID"));
										}
										if (!dataArraypayment.getJSONObject(j).optString("CreditCardId").toString().equals(null)) {
											myaccountObject.setCreditCardId(dataArraypayment.getJSONObject(j).optString("CreditCardId"));
										}
										if (!dataArraypayment.getJSONObject(j).optString("CardType").toString().equals(null)) {
											myaccountObject.setCardType(dataArraypayment.getJSONObject(j).optString("CardType"));
										}
										if (!dataArraypayment.getJSONObject(j).optString("Cardnumber").toString().equals(null)) {
											myaccountObject.setCardnumber(dataArraypayment.getJSONObject(j).optString("Cardnumber"));
										}
										if (!dataArraypayment.getJSONObject(j).optString("ExpiryDate").toString().equals(null)) {
											myaccountObject.setExpiryDate(dataArraypayment.getJSONObject(j).optString("ExpiryDate"));
										}
										if (!dataArraypayment.getJSONObject(j).optString("IsVerified").toString().equals(null)) {
											myaccountObject.setIsVerified(dataArraypayment.getJSONObject(j).optString("IsVerified"));
										}
										if (!dataArraypayment.getJSONObject(j).optString("NameOnCard").toString().equals(null)) {
											myaccountObject.setNameOnCard(dataArraypayment.getJSONObject(j).optString("NameOnCard"));
										}
										if (!dataArraypayment.getJSONObject(j).optString("BankAccount").toString().equals(null)) {
											myaccountObject.setBankAccount(dataArraypayment.getJSONObject(j).optString("BankAccount"));
										}
										if (!dataArraypayment.getJSONObject(j).optString("BankAccountID").toString().equals(null)) {
											myaccountObject.setBankAccountID(dataArraypayment.getJSONObject(j).optString("BankAccountID"));
										}
										if (!dataArraypayment.getJSONObject(j).optString("BankName").toString().equals(null)) {
											myaccountObject.setBankName(dataArraypayment.getJSONObject(j).optString("BankName"));
										}
										if (!dataArraypayment.getJSONObject(j).optString("BankRoutingNumber").toString().equals(null)) {
											myaccountObject.setBankRoutingNumber(dataArraypayment.getJSONObject(j).optString("BankRoutingNumber"));
										}
										if (!dataArraypayment.getJSONObject(j).optString("AccountHolderName").toString().equals(null)) {
											myaccountObject.setAccountHolderName(dataArraypayment.getJSONObject(j).optString("AccountHolderName"));
										}
								}

								}
							}
							if(!dataArray.getJSONObject(i).optString("Properties").toString().equals(null))
							{
								// optString turns a non-string value into its JSON text, so
								// Properties may hold a serialized object or array.
								myaccountObject.setProperties(dataArray.getJSONObject(i).optString("Properties"));
							}
							// The record is added only after all its parts parsed, so a failure
							// above leaves no half-built record in jobsList.
							jobsList.add(myaccountObject);
						}
					}
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		} 
	}


	/**
	 * Returns the shared static list itself, not a copy, so changes by the caller are seen by
	 * every other user until the next constructor replaces the list.
	 */
	public ArrayList<MyAccountdataset> fetchJobsList()
	{
		return jobsList;
	}

}
