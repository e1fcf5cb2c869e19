package com.pelnelio.enstar.webservices;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.myaccount.model.data.Paymentgatewaydataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.DataEncryptDecrypt;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each sender builds a Hashtable of form fields, posts it through executeMultipartPost to a
 * service and method name, then reads the reply. The method name passed to resultaftersubmit must
 * match the one posted, because it selects the reply key to read.
 */
public class WebServicesPost {

	public static String sendconnectmedataregisterProgram(
			Hashtable<String, String> paramhash) {
		// status stays null if the post or the parse fails, and null is what gets logged and
		// returned.
		String status = null;
		InputStream result = null;
		try {
			result = executeMultipartPost(
					Constant.Companion.getBASE_URLlocal(), "Connectme",
					"SetConnectMeMob", getUrl(paramhash));

		} catch (Exception e) {
			e.printStackTrace();
		}

		String response = "";
		try {
			response = convertStreamToString(result);
			SLog.d("WebServicesPost", "return string : " + response);
			try {
				// String concatenation turns a null result into the text "null", so the caller
				// sees "null" rather than null.
				status = "" + resultaftersubmit(response, "SetConnectMeMob");
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		logE(status);

		return status;
	}


	public static String sendconnectmedataOutageNotification(
			Hashtable<String, String> paramhash) {
		String status = null;
		InputStream result = null;
		try {
			result = executeMultipartPost(
					Constant.Companion.getBASE_URLlocal(), "Connectme",
					"SetConnectMeMob", getUrl(paramhash));

		} catch (Exception e) {
			e.printStackTrace();
		}

		String response = "";
		try {
			response = convertStreamToString(result);
			SLog.d("WebServicesPost", "return string : " + response);
			try {
				status = "" + resultaftersubmit(response, "SetConnectMeMob");
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		logE(status);

		return status;
	}

	/**
	 * isfromupdate does not change the request. Every call posts to the same method.
	 */
	public static String sendconnectmedataviewpager(
			Hashtable<String, String> paramhash, boolean isfromupdate) {

		// Unlike the two methods above, this one starts from "". A failed parse therefore returns
		// "" rather than null.
		String status = "";
		InputStream result = null;
		try {
			result = executeMultipartPost(
					Constant.Companion.getBASE_URLlocal(), "Connectme",
					"SetConnectMeMob", getUrl(paramhash));

		} catch (Exception e) {
			e.printStackTrace();
		}

		String response = "";
		try {
			response = convertStreamToString(result);
			SLog.d("WebServicesPost", "return string : " + response);
			try {
				status = "" + resultaftersubmit(response, "SetConnectMeMob");
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		logE(status);

		return status;
	}

	public static String sendelectricvehicledata(String accountNumber,
												 int evId, int isOn, String interiortemperature,
												 String chargetime, String token, String sessioncode,
												 String userId) {

		// Hashtable rejects null values, so a null interiortemperature, chargetime, sessioncode,
		// token or userId throws NullPointerException at put. A null accountNumber does not throw,
		// because "" + accountNumber turns it into the text "null".
		Hashtable<String, String> paramhash = new Hashtable<String, String>();
		String strresult = "";
		paramhash.put("AccountNumber", "" + accountNumber);
		paramhash.put("EvId", "" + evId);
		paramhash.put("IsOn", "" + isOn);
		// IsShow is always sent as "0" from this method.
		paramhash.put("IsShow", "0");
		paramhash.put("InteriorTemp", interiortemperature);
		paramhash.put("ScheduleChargeTime", chargetime);
		paramhash.put("SessionCode", sessioncode);
		paramhash.put("Token", token);
		paramhash.put("UserID", userId);

		InputStream resp = null;

		try {
			resp = executeMultipartPost(
					Constant.Companion.getBASE_URLlocal(), "ElectricVehicle",
					"SetElectricVehicleMob", getUrl(paramhash));
		} catch (Exception e) {
			e.printStackTrace();
		}


		String return_string = "";

		try {
			return_string = convertStreamToString(resp);

			SLog.d("WebServicesPost", "return string : " + return_string);

			try {
				strresult = "";
				strresult = "" + resultaftersubmit(return_string,
						"SetElectricVehicleMob");

			} catch (JSONException e) {

				e.printStackTrace();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		logE(strresult);

		return strresult;
	}

	/**
	 * Each notify flag is sent as its decimal text. For example 1 becomes "1".
	 */
	public static String sendnotifymedata(String accountNumber, int NotifyPhone, int NotifySms, int NotifyEmail, int NotifyPush) {

		Hashtable<String, String> paramhash = new Hashtable<String, String>();
		String strresult = "";
		paramhash.put("AccountNumber", "" + accountNumber);
		paramhash.put("NotifyPhone", "" + NotifyPhone);
		paramhash.put("NotifySms", "" + NotifySms);
		paramhash.put("NotifyEmail", "" + NotifyEmail);
		paramhash.put("NotifyPush", "" + NotifyPush);


		InputStream resp = null;

		try {
			resp = executeMultipartPost(
					Constant.Companion.getBASE_URLlocal(), "DRProgram",
					"SetPromotionEventNotifyMob", getUrl(paramhash));

		} catch (Exception e) {
			e.printStackTrace();
		}

		String return_string = "";

		try {
			return_string = convertStreamToString(resp);

			SLog.d("WebServicesPost", "return string : " + return_string);

			try {
				strresult = "";
				strresult = "" + resultaftersubmit(return_string,
						"SetPromotionEventNotifyMob");

			} catch (JSONException e) {

				e.printStackTrace();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		logE(strresult);

		return strresult;
	}

	/**
	 * A null promotionEventId is sent as the text "null", because of the "" + prefix.
	 */
	public static String sendoptinoutdata(String accountNumber, String promotionEventId, int eventOption)
    {

        Hashtable<String, String> paramhash = new Hashtable<String, String>();
        String strresult = "";
        paramhash.put("AccountNumber", "" + accountNumber);
        paramhash.put("PromotionEventId", "" + promotionEventId);
        paramhash.put("EventOption", "" + eventOption);

        InputStream resp = null;

        try {
			resp = executeMultipartPost(
					Constant.Companion.getBASE_URLlocal(), "DRProgram",
					"SetDRProgramEventMob", getUrl(paramhash));

		} catch (Exception e) {
			e.printStackTrace();
		}

		String return_string = "";

		try {
			return_string = convertStreamToString(resp);

			SLog.d("WebServicesPost", "return string : " + return_string);

			try {
				strresult = "";
				strresult = "" + resultaftersubmit(return_string,
						"SetDRProgramEventMob");

			} catch (JSONException e) {

				e.printStackTrace();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		logE(strresult);

		return strresult;
	}

	/**
	 * Hashtable rejects null values, so a null billingId, amtPowerNoTax, PayID, token, sessionCode
	 * or UserID throws NullPointerException at put.
	 */
	public static Paymentgatewaydataset sendpaybillconfirm(String accountNumber,
														   String billingId, String amtPowerNoTax, float amtWaterNoTax,
														   float amtSolidWasteNoTax, float amtCO2Charge, String PayID, String paymentTypeId, String token,
														   String sessionCode, String UserID) {
		Paymentgatewaydataset Paymentgatewaydatasettest = null;
		Hashtable<String, String> paramhash = new Hashtable<String, String>();
		new DataEncryptDecrypt();
		paramhash.put("AccountNumber", "" + accountNumber);
		paramhash.put("BillingId", billingId);
		paramhash.put("PowerAmount", amtPowerNoTax);
		// float values are sent through String.valueOf. For example 3.0f is sent as "3.0".
		paramhash.put("WaterAmount", String.valueOf(amtWaterNoTax));
		paramhash.put("SolidWasteAmount", String.valueOf(amtSolidWasteNoTax));
		paramhash.put("co2amount", String.valueOf(amtCO2Charge));
		paramhash.put("PayID", PayID);
		paramhash.put("PaymentTypeId", "" + paymentTypeId);
		paramhash.put("Token", token);
		paramhash.put("SessionCode", sessionCode);
		paramhash.put(" UserID", UserID);


		InputStream resp = null;
		try {
			resp = executeMultipartPost(
					Constant.Companion.getBASE_URLlocal(), "PaymentGateway",
					"SetPaymentInfoMob", getUrl(paramhash));
		} catch (Exception e) {
			e.printStackTrace();
		}
		String return_string = "";

		try {
			return_string = convertStreamToString(resp);
			SLog.d("WebServicesPost", "return string : " + return_string);

			try {
				JSONObject jsonobj = new JSONObject(return_string);
				String wholeresult = jsonobj.getString("SetPaymentInfoMobResult");
				// The service sends the literal text "null", in any letter case, when there is no
				// result. getString throws JSONException if the key is absent, which leaves the
				// result null.
				if (!wholeresult.equalsIgnoreCase("null")) {
					try {
						SLog.d("WebServicesPost", "wholeresult : " + wholeresult);
					} catch (Throwable e) {
						e.printStackTrace();
					}
					if (!wholeresult.equalsIgnoreCase("null")) {
						JSONArray jsonarray = new JSONArray(wholeresult);

						if (jsonarray.length() > 0) {
							for (int i = 0; i < jsonarray.length(); i++) {
								// The latest entry is the result, even when it is only partly filled
								Paymentgatewaydataset Paymentgatewaydatasets = new Paymentgatewaydataset();
								Paymentgatewaydatasettest = Paymentgatewaydatasets;

								// optString returns "" rather than null for a missing key, so this
								// test always passes. Each setter therefore runs, and missing
								// fields are stored as "".
								if (!jsonarray.getJSONObject(i).optString("amount").toString().equals(null)) {
									Paymentgatewaydatasets.setAmount(jsonarray
											.getJSONObject(i).optString("amount"));
								}
								if (!jsonarray.getJSONObject(i).optString("message").toString().equals(null)) {
									Paymentgatewaydatasets.setMessage(jsonarray
											.getJSONObject(i).optString("message"));
								}
								if (!jsonarray.getJSONObject(i).optString("status").toString().equals(null)) {
									Paymentgatewaydatasets.setStatus(jsonarray
											.getJSONObject(i).optString("status"));
								}
								if (!jsonarray.getJSONObject(i).optString("transactionid").toString().equals(null)) {
									Paymentgatewaydatasets.setTransactionid(jsonarray
											.getJSONObject(i).optString("transactionid"));
								}
								if (!jsonarray.getJSONObject(i).optString("RemainingAmount").toString().equals(null)) {
									Paymentgatewaydatasets.setRemainingAmount(jsonarray
											.getJSONObject(i).optString("RemainingAmount"));
								}
							}
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();

			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returns null when the reply key is missing, the result is the text "null", the array is
		// empty, or any JSON or IO step fails.
		return Paymentgatewaydatasettest;
	}

	public static String sendonetimepaybillconfirm(String accountNumber,
												   String billingId, String amtPowerNoTax, float amtWaterNoTax,
												   float amtSolidWasteNoTax, float amtCO2Charge, String PayID, String paymentTypeId, String token,
												   String sessionCode, String nameoncard, String cardnumber, String cardexpirymonth,
												   String cardexpiryyear, String transactionid, String transactionstatus, String transactiondt,
												   String paymentdate, String UserID) {
		// Every String argument put without a "" + prefix must be non-null, because Hashtable
		// rejects null values.
		Hashtable<String, String> paramhash = new Hashtable<String, String>();
		new DataEncryptDecrypt();
		// Float addition, so the total may carry float rounding. For example "12.5" + 3.0 + 1.5 +
		// 0.25 gives "17.25". A null or non-numeric amtPowerNoTax throws NumberFormatException
		// here, before anything is posted, and nothing in this method catches it.
		String totamount = String.valueOf(Float.parseFloat(amtPowerNoTax) + amtWaterNoTax + amtSolidWasteNoTax + amtCO2Charge);

		paramhash.put("AccountNumber", "" + accountNumber);
		paramhash.put("BillingId", billingId);
		paramhash.put("PowerAmount", amtPowerNoTax);
		paramhash.put("WaterAmount", String.valueOf(amtWaterNoTax));
		paramhash.put("SolidWasteAmount", String.valueOf(amtSolidWasteNoTax));
		paramhash.put("co2amount", String.valueOf(amtCO2Charge));
		paramhash.put("PayID", PayID);
		paramhash.put("PaymentTypeId", "" + paymentTypeId);

		paramhash.put("UserID", UserID);
		paramhash.put("Token", token);
		paramhash.put("SessionCode", sessionCode);

		paramhash.put("NameOnCard", nameoncard);
		paramhash.put("CardNumber", cardnumber);
		paramhash.put("CardExpiryMonth", cardexpirymonth);
		paramhash.put("CardExpiryYear", cardexpiryyear);

		paramhash.put("TransactionID", transactionid);
		paramhash.put("TransactionStatus", transactionstatus);
		paramhash.put("TransactionDate", transactiondt);
		paramhash.put("PaymentDate", paymentdate);
		paramhash.put("paymentAmount", totamount);
		// PaymentMode is always "0" from this method.
		paramhash.put("PaymentMode", "0");


		InputStream resp = null;
		try {
			resp = executeMultipartPost(
					Constant.Companion.getBASE_URLlocal(), "UserBilling",
					"SetPayRecursiveBillMob", getUrl(paramhash));

		} catch (Exception e) {
			e.printStackTrace();
		}
		String return_string = "";

		try {
			return_string = convertStreamToString(resp);

			SLog.d("WebServicesPost", "return string : " + return_string);

			try {
				JSONObject jsonobj = new JSONObject(return_string);
				String wholeresult = jsonobj
						.getString("SetPayRecursiveBillMobResult");
				if (!wholeresult.equalsIgnoreCase("null")) {
					try {
						SLog.d("WebServicesPost", "wholeresult : " + wholeresult);

					} catch (Throwable e) {

						e.printStackTrace();
					}

					if (!wholeresult.equalsIgnoreCase("null")) {

						JSONArray jsonarray = new JSONArray(wholeresult);

						if (jsonarray.length() > 0) {
							for (int i = 0; i < jsonarray.length(); i++) {
								Paymentgatewaydataset Paymentgatewaydatasets = new Paymentgatewaydataset();

								if (!jsonarray.getJSONObject(i).optString("amount").toString().equals(null)) {
									Paymentgatewaydatasets.setAmount(jsonarray
											.getJSONObject(i).optString("amount"));
								}
								if (!jsonarray.getJSONObject(i).optString("message").toString().equals(null)) {
									Paymentgatewaydatasets.setMessage(jsonarray
											.getJSONObject(i).optString("message"));
								}
								if (!jsonarray.getJSONObject(i).optString("status").toString().equals(null)) {
									Paymentgatewaydatasets.setStatus(jsonarray
											.getJSONObject(i).optString("status"));
								}
								if (!jsonarray.getJSONObject(i).optString("transactionid").toString().equals(null)) {
									Paymentgatewaydatasets
											.setTransactionid(jsonarray
													.getJSONObject(i).optString(
															"transactionid"));
								}
								if (!jsonarray.getJSONObject(i).optString("RemainingAmount").toString().equals(null)) {
									Paymentgatewaydatasets
											.setRemainingAmount(jsonarray
													.getJSONObject(i).optString(
															"RemainingAmount"));
								}
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();

			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		// This always returns "", whatever the server replied. The parsed entries above are built
		// but never handed back.
		return "";
	}

	public static String sendnotificationprefernce(String accountNumber,
												   String budgetFiftyNotify, String budgetSeventyFiveNotify,
												   String budgetNinetyNotify, String budgetEveryIntervalNotify,
												   String hoursFrom, String hoursTo, String isQuietHours,
												   String userid, String utilityAccountNum, String sessioncode,
												   String token, String xml) {
		Hashtable<String, String> paramhash = new Hashtable<String, String>();

		paramhash.put("AccountNumber", "" + accountNumber);
		paramhash.put("UtilityAccountNumber", ""
				+ utilityAccountNum);
		paramhash.put("UserID", "" + userid);
		paramhash.put("SessionCode", "" + sessioncode);
		paramhash.put("Token", "" + token);
		// Only "true", in any case, becomes "1". Every other value becomes "0". The argument must
		// not be null, because equalsIgnoreCase on it would throw.
		if (budgetFiftyNotify.equalsIgnoreCase("true")) {
			paramhash.put("BudgetFiftyNotify", "1");
		} else {
			paramhash.put("BudgetFiftyNotify", "0");
		}

		if (budgetSeventyFiveNotify.equalsIgnoreCase("true")) {
			paramhash.put("BudgetSeventyFiveNotify", "1");
		} else {
			paramhash.put("BudgetSeventyFiveNotify", "0");
		}

		if (budgetNinetyNotify.equalsIgnoreCase("true")) {
			paramhash.put("BudgetNinetyNotify", "1");
		} else {
			paramhash.put("BudgetNinetyNotify", "0");
		}

		// This value is sent as given, without the true/false to 1/0 mapping used for the other
		// budget flags.
		paramhash.put("BudgetOtherNotify", budgetEveryIntervalNotify);
		paramhash.put("HoursFrom", "" + hoursFrom);
		paramhash.put("HoursTo", "" + hoursTo);
		// The same rule applies here: "true" in any case becomes "1", and anything else becomes
		// "0".
		if (isQuietHours.equalsIgnoreCase("true")) {
			paramhash.put("IsQuietHours", "1");
		} else {
			paramhash.put("IsQuietHours", "0");
		}
		paramhash.put("Xml", "" + xml);
        // Mode is fixed to "2" for every call from this method.
        paramhash.put("Mode", "2");

		InputStream resp = null;

		try {
			resp = executeMultipartPost(
					Constant.Companion.getBASE_URLlocal(), "UserAccount",
					"GetSetMyAccountSettingNotificationPrefrenceMob",
					getUrl(paramhash));

		} catch (Exception e) {
			e.printStackTrace();
		}

		String return_string = "";

		try {
			return_string = convertStreamToString(resp);

			SLog.d("WebServicesPost", "return string : " + return_string);

			try {
				JSONObject jsonobj = new JSONObject(return_string);
				return_string = jsonobj
						.getString("GetSetMyAccountSettingNotificationPrefrenceMobResult");

			} catch (JSONException e) {
				e.printStackTrace();
				// Resetting to "" means callers get either the extracted result or "", never the
				// unparsed body.
				return_string = "";
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		return return_string;
	}

	public static String sendreporttheftdata(Hashtable<String, String> paramhash, boolean isreportanindent) {
		// status starts as "", so any failure returns "".
		String status = "";
		InputStream result = null;
		try {
			// The endpoint chosen here and the reply key passed to resultaftersubmit below must
			// follow the same flag. A reply from one method cannot be read under the other
			// method's key.
			result = isreportanindent ?
					executeMultipartPost(
							Constant.Companion.getBASE_URLlocal(), "Connectme",
							"GetSetConnectMeTopicMob", getUrl(paramhash)) :
					executeMultipartPost(
							Constant.Companion.getBASE_URLlocal(), "Connectme",
							"SetConnectMeMob", getUrl(paramhash));
		} catch (Exception e) {
			e.printStackTrace();
		}

		String response = "";
		try {
			response = convertStreamToString(result);
			SLog.d("WebServicesPost", "return string : " + response);
			try {
				status = isreportanindent ? "" + resultaftersubmit(response, "GetSetConnectMeTopicMob")
						: "" + resultaftersubmit(response, "SetConnectMeMob");
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		logE(status);

		return status;
	}

	public static String sendservicerequestdata(String accountNumber,
												String serviceAccountNumber, String reason, String dateTime,
												String name, String homePhone, int pets, int lockedGate,
												String messageBody, String fileName, String lattitude,
												String longitude, String businessPhone, String token,
												String sessionCode, String streetNo, String streetName,
												String city, String state, String zipCode, String unitNo,
												String movingInDate, String mailingStreetNo,
												String mailingStreetName, String mailingCity,
												String mailingState, String mailingZipCode,
												String mailingUnitNo, String emailAddress,
												String movingOutDate, String serviceTransferMod,
												String serviceTransferMailingMod) {
		// dateTime must not be null, because replaceAll is called on it directly.
		Hashtable<String, String> paramhash = new Hashtable<String, String>();
		String datetimeformwebservice = dateTime;
		// Every comma is removed before sending. For example "12,30" becomes "1230".
		String formatteddatetime = datetimeformwebservice.replaceAll(",", "");
		paramhash.put("AccountNumber", "" + accountNumber);
		paramhash.put("ServiceAccountNumber", "" + serviceAccountNumber);
		// MailTo carries the account number, not an address.
		paramhash.put("MailTo", "" + accountNumber);
		paramhash.put("Reason", reason);
		paramhash.put("DateTime", formatteddatetime);
		// Name and MessageBody go through encryptValue before sending. The other contact fields
		// are sent as given.
		paramhash.put("Name", encryptValue(name));
		paramhash.put("HomePhone", homePhone);
		paramhash.put("Pets", "" + pets);
		paramhash.put("LockedGate", "" + lockedGate);
		paramhash.put("MessageBody", encryptValue(messageBody));
		// IsShow and IsPreLogin are always "0" from this method.
		paramhash.put("IsShow", "0");
		paramhash.put("IsPreLogin", "0");
		paramhash.put("Token", token);
		paramhash.put("SessionCode", sessionCode);

		String defaultlattitude = "0.0";
		String defaultlongitude = "0.0";

		// A missing location is sent as "0.0", not left out, whenever an attachment is present.
		if (lattitude == null) {
			lattitude = defaultlattitude;
		}
		if (longitude == null) {
			longitude = defaultlongitude;
		}

		// Latitude and Longitude are sent only together with an attachment name. Without a file,
		// the defaults above are never used.
		if (fileName != null && !fileName.equalsIgnoreCase("")) {
			paramhash.put("AttachmentName", fileName);
			paramhash.put("Latitude", lattitude);
			paramhash.put("Longitude", longitude);
		}

		// businessPhone must not be null. equalsIgnoreCase on it would throw NullPointerException.
		if (businessPhone.equalsIgnoreCase("")) {
			paramhash.put("BusinessPhone", "");
		} else {
			paramhash.put("BusinessPhone", "" + businessPhone);
		}
		// The match on reason ignores case. Any reason other than these three sends none of the
		// address or moving fields.
		if (reason.equalsIgnoreCase("Move In")) {
			paramhash.put("StreetNo", streetNo);
			paramhash.put("StreetName", encryptValue(streetName));
			paramhash.put("City", city);
			paramhash.put("State", encryptValue(state));
			paramhash.put("ZipCode", zipCode);
			paramhash.put("UnitNo", unitNo);
			paramhash.put("MovingInDate", movingInDate);
			paramhash.put("MailingStreetNo", mailingStreetNo);
			paramhash.put("MailingStreetName", encryptValue(mailingStreetName));
			paramhash.put("MailingCity", mailingCity);
			paramhash.put("MailingState", encryptValue(mailingState));
			paramhash.put("MailingZipCode", mailingZipCode);
			paramhash.put("MailingUnitNo", mailingUnitNo);
			paramhash.put("EmailAddress", emailAddress);
		} else if (reason.equalsIgnoreCase("Move Out")) {
			paramhash.put("MovingOutDate", movingOutDate);
			paramhash.put("MailingStreetNo", mailingStreetNo);
			paramhash.put("MailingStreetName", encryptValue(mailingStreetName));
			paramhash.put("MailingCity", encryptValue(mailingCity));
			paramhash.put("MailingState", encryptValue(mailingState));
			paramhash.put("MailingZipCode", mailingZipCode);
			paramhash.put("MailingUnitNo", mailingUnitNo);
			paramhash.put("EmailAddress", emailAddress);
		} else if (reason.equalsIgnoreCase("Service Transfer")) {
			paramhash.put("MovingInDate", movingInDate);
			paramhash.put("MovingOutDate", movingOutDate);
			paramhash.put("Mod", serviceTransferMod);
			paramhash.put("MailingMod", serviceTransferMailingMod);
			paramhash.put("StreetNo", streetNo);
			paramhash.put("StreetName", encryptValue(streetName));
			paramhash.put("City", city);
			paramhash.put("State", encryptValue(state));
			paramhash.put("ZipCode", zipCode);
			paramhash.put("UnitNo", unitNo);
			paramhash.put("MovingInDate", movingInDate);
			paramhash.put("MailingStreetNo", mailingStreetNo);
			paramhash.put("MailingStreetName", encryptValue(mailingStreetName));
			paramhash.put("MailingCity", mailingCity);
			paramhash.put("MailingState", encryptValue(mailingState));
			paramhash.put("MailingZipCode", mailingZipCode);
			paramhash.put("MailingUnitNo", mailingUnitNo);
			paramhash.put("EmailAddress", emailAddress);
		}
		InputStream result = null;

		try {
			result = executeMultipartPost(
					Constant.Companion.getBASE_URLlocal(), "Service",
					"SetServiceRequestMob", getUrl(paramhash));

		} catch (Exception e) {
			e.printStackTrace();
		}

		String response = "";
		try {
			response = convertStreamToString(result);
			SLog.d("WebServicesPost", "return string : " + response);

			try {
				// On success, response is replaced by the parsed result. On any parse or read
				// failure it becomes "", so the raw body is never returned.
				response = "" + resultaftersubmit(response, "SetServiceRequestMob");
			} catch (JSONException e) {
				e.printStackTrace();
				response = "";
			}

		} catch (IOException e) {
			e.printStackTrace();
			response = "";
		}
		logE(response);

		return response;
	}

}
