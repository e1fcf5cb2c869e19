package com.pelnelio.enstar.webservices;
import com.pelnelio.enstar.Handler.HideShowparser;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.Service_reason_detail_dataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.DataEncryptDecrypt;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebServicesPost {
    /**
     * Posts the module and account to the billing configuration endpoint and returns the parsed
     * configSettings array, or null when the call, the parse or the server value fails.
     */
    public static JSONArray paymentloadhideshow(String ModuleID, String AccountNumber) {

        InputStream is = null;
        JSONArray arrayList = null;

        Hashtable<String, String> Param = new Hashtable<String, String>();
        Param.put("ModuleID", ModuleID);
        Param.put("AccountNumber", AccountNumber);

        HideShowparser hidehparse = new HideShowparser();
        try {
            is = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal_API(), "Billing", "NetConfigureBilling", Param);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        try {

            // If the post threw, is is still null here; what happens then depends on
            // convertStreamToString, and any IOException leaves arrayList null for the caller.
            String result = convertStreamToString(is); //getting return string from server
            SLog.d("WebServicesPost", "return string : " + result);
            String wholeresult;
            try {

                // The response is nested twice: the top object's "result" is itself a JSON string
                // whose "configSettings" holds the array text.
                JSONObject jsonarray = new JSONObject(result);
                wholeresult = jsonarray.optString("result");
                JSONObject configObject = new JSONObject(wholeresult);
                wholeresult = configObject.optString("configSettings");
                // optString returns the text "null" when the key holds JSON null, so this check
                // returns the still-null array instead of failing in the JSONArray parse below.
                if (wholeresult.equalsIgnoreCase("null"))
                    return arrayList;

                try {

                    arrayList = new JSONArray(wholeresult);
                    String exstr = wholeresult;
                    SLog.d("WebServicesPost", "wholeresult : " + exstr);

                } catch (Throwable t) {
                    t.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return arrayList;
    }

    /**
     * Sends the caller's map as-is; Param is just another reference to User_data, so getUrl sees
     * the caller's own table.
     */
    public static String preLoginSendServiceMoveIndata(Hashtable<String, String> User_data) {
        InputStream is = null;
        String result = "";
        Hashtable<String, String> Param = new Hashtable<String, String>();
        Param = User_data;
        try {

            is = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Service", "GetSetServiceRequestPreLoginMob", getUrl(Param));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        try {
            result = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + result);

            String RESULT = "";
            String WebMethodName = "GetSetServiceRequestPreLoginMob";
            //Getting response status and meaning of the web service
            try {
                // The returned string is whatever resultaftersubmit makes of the response; on a
                // JSONException RESULT stays empty, so callers get "" rather than the raw server
                // text.
                RESULT = RESULT + resultaftersubmit(result, WebMethodName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Replaces the raw server text with the interpreted status; if reading the stream
            // throws, the raw value ("" at that point) is returned instead.
            result = RESULT;
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        logE(result);
        return result;
    }

    /**
     * Returns the GetPaymentLocationPreLoginMobResult string, or "" when the response is empty,
     * unparsable, lacks the key, or holds JSON null.
     */
    public static String prelogingetPayLocation() {
        String payLocation = "";
        DataEncryptDecrypt enc_obj = new DataEncryptDecrypt();
        Hashtable<String, String> Param = new Hashtable<String, String>();

        InputStream is = null;
        //Calling HttpPost Object to get the Response form the web server
        try {
            is = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "AdminBilling", "GetPaymentLocationPreLoginMob", getUrl(Param));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        String result = "";
        String wholeresult = "";

        try {

            result = convertStreamToString(is); //getting return string from server
            SLog.d("WebServicesPost", "result from server :" + result);
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        // Skips parsing for an empty body so an empty response yields "" instead of a logged
        // JSONException.
        if (!result.equalsIgnoreCase("")) {

            JSONObject jsonarray = null;
            try {

                jsonarray = new JSONObject(result);
                // getString throws when the key is missing, which leaves payLocation as "".
                wholeresult = jsonarray.getString("GetPaymentLocationPreLoginMobResult");
                if (!wholeresult.equalsIgnoreCase("null")) {

                    try {

                        String exstr = wholeresult;
                        SLog.d("WebServicesPost", "wholeresult : " + exstr);
                        payLocation = exstr;
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        logE(payLocation);
        return payLocation;
    }

    /**
     * Asks for the pre-login outage count list (unplanned, mode 0) and returns listTotalOutage as
     * JSON array text, or "" on any failure.
     */
    public static String preloginloadoutagecount(String Language_Code) {
        Hashtable<String, String> Param = new Hashtable<String, String>();
        DataEncryptDecrypt dataencry = new DataEncryptDecrypt();
        // The calendar is built in GMT, but SimpleDateFormat below formats with its own default
        // time zone, so the "Z" offset comes from the device zone, not from GMT.
        Date localDate = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("Z");

        String offset_time = dateFormat.format(localDate);

        // SimpleDateFormat "Z" yields a sign plus four digits, e.g. "+0530"; these substrings
        // assume exactly that five-character shape.
        String offset_sym = offset_time.substring(0, 1);
        String offset_value_1 = offset_time.substring(1, 3);
        String offset_value_2 = offset_time.substring(3, 5);

        // The offset is sent as whole minutes without its sign: "+0530" gives 5*60+30 = 330, and
        // "-0800" gives 480, so east and west offsets of equal size send the same value.
        String offset_value = Integer.toString(Integer.parseInt(offset_value_1) * 60 + Integer.parseInt(offset_value_2));

        Param.put("LanguageCode", Language_Code);
        Param.put("IsPlannedOutage", "" + 0);
        Param.put("offset", offset_value);
        Param.put("Mode", "" + 0);
        Param.put("IspreLogin", "" + 1);
        Param.put("SearchString", "");

        InputStream is = null;
        String result = "";

        try {
            is = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal_API(), "Outagecsp", "GetOutageData", Param);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        try {

            result = convertStreamToString(is); //getting return string from server
            SLog.d("WebServicesPost", "Return String From Server : " + result);
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        String wholearray = "";

        JSONObject jsonarray;
        try {

            jsonarray = new JSONObject(result);
            JSONObject jsonobj = jsonarray.getJSONObject("result");
            // optString gives "" for a missing key and "null" for JSON null; only the latter is
            // filtered, so a missing key reaches getJSONArray, which throws and leaves wholearray
            // "".
            if (!jsonobj.optString("listTotalOutage").equalsIgnoreCase("null"))
                wholearray = jsonobj.getJSONArray("listTotalOutage").toString();


        } catch (JSONException e) {
            e.printStackTrace();
        }
        logE(wholearray);
        return wholearray;
    }

    /**
     * The offset is passed through unchanged, so the caller must supply it in the form the server
     * expects.
     */
    public static String preloginloadoutagemapdata(int IsPlannedOutage, String offset, int Mode) {

        Hashtable<String, String> Param = new Hashtable<String, String>();
        DataEncryptDecrypt dataencry = new DataEncryptDecrypt();
        Param.put("IsPlannedOutage", "" + IsPlannedOutage);
        Param.put("offset", offset);
        Param.put("Mode", "" + Mode);

        InputStream is = null;
        try {
            is = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Outage", "GetLatLongPreloginMob", getUrl(Param));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        String result = "";
        try {

            result = convertStreamToString(is); //getting return string from server
            SLog.d("WebServicesPost", "Return String From Server : " + result);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        String wholearray = "";

        JSONObject jsonarray = null;

        try {
            jsonarray = new JSONObject(result);
            // The result is returned as the raw string; no decryption happens here despite the log
            // text below.
            wholearray = jsonarray.getString("GetLatLongPreloginMobResult");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSON null result comes back as the text "null", which this branch only skips logging
        // for; it is still returned.
        if (!wholearray.equalsIgnoreCase("null")) {
            try {
                SLog.d("WebServicesPost", "decrypted result : " + is);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        logE(wholearray);
        return wholearray;
    }

    /**
     * Loads the pre-login service reasons and returns one dataset per array element; any failure
     * yields a partial or empty list, never null.
     */
    public static ArrayList<Service_reason_detail_dataset> preloginloadservicelistdata(String Language_Code) {
        Hashtable<String, String> Param = new Hashtable<String, String>();
        DataEncryptDecrypt dataencry = new DataEncryptDecrypt();
        ArrayList<Service_reason_detail_dataset> reasonList = new ArrayList<Service_reason_detail_dataset>();

        Param.put("isMobile", "" + 1);
        Param.put("IsPreLogin", "" + 1);
        Param.put("LanguageCode", Language_Code);
        InputStream is = null;
        try {
            is = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Service", "GetSetServiceRequestPreLoginMob",
                    getUrl(Param));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        try {
            String num = convertStreamToString(is);
            JSONArray jsonarray = null;
            JSONObject jsonobj = null;

            try {
                jsonobj = new JSONObject(num);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // If the body did not parse, jsonobj is null and this throws a NullPointerException,
            // which the outer catch (Exception) absorbs, returning an empty list.
            String wholearray = jsonobj.optString("GetSetServiceRequestPreLoginMobResult");
            if (!wholearray.equalsIgnoreCase("null")) {
                try {
                    String exstr = wholearray;
                    SLog.d("WebServicesPost", "wholeresult : " + exstr);
                    jsonarray = new JSONArray(exstr);

                    // Items are added in server order; an element is added only after all three
                    // fields are read.
                    for (int s = 0; s < jsonarray.length(); s++) {

                        Service_reason_detail_dataset reasondata = new Service_reason_detail_dataset();

                        // getString throws for a missing key, so one element without ReasonId,
                        // ReasonName or ImageUrl ends the loop and keeps only the items added
                        // before it.
                        if (!jsonarray.getJSONObject(s).getString("ReasonId").toString().equals(null)) {
                            reasondata.setReasonId(jsonarray.getJSONObject(s).getString("ReasonId"));
                        }

                        if (!jsonarray.getJSONObject(s).getString("ReasonName").toString().equals(null)) {
                            reasondata.setReasonName(jsonarray.getJSONObject(s).getString("ReasonName"));
                        }

                        if (!jsonarray.getJSONObject(s).getString("ImageUrl").toString().equals(null)) {
                            reasondata.setImageUrl(jsonarray.getJSONObject(s).getString("ImageUrl"));
                        }

                        reasonList.add(reasondata);
                    }
                } catch (Exception t) {
                    t.printStackTrace();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + reasonList);
        return reasonList;
    }

    public static String preloginsendconnectmeOutageViewPager(Hashtable<String, String> User_data) {

        InputStream is = null;
        Hashtable<String, String> Param = new Hashtable<String, String>();
        Param = User_data;

        try {
            is = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Connectme", "GetSetConnectMeTopicMob", getUrl(Param));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        String RESULT = "";
        String result = "";
        try {
            result = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + result);

            String WebMethodName = "GetSetConnectMeTopicMob";
            //Getting response status and meaning of the web service
            try {
                RESULT = RESULT + resultaftersubmit(result, WebMethodName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result = RESULT;
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        logE(result);
        return result;
    }

    /**
     * Builds the contact request; names, message and the extra Programs/Rebates fields are
     * encrypted, while phone, email, city and zip go as plain text.
     */
    public static String preloginsendconnectmedata(String more_firstname, String more_lastname, String phn_no, String reason,
                                                   String promotion_checkbox, String topics, String message, String filename, String filepath,
                                                   String sessioncode, String fromemail, String device, String termCondition, String personName,
                                                   String suspectEmail, String addressPerson, String other, String city, String zipcode,
                                                   String alternatePhone, String uac_Sod) {
        Hashtable<String, String> Param = new Hashtable<String, String>();
        SLog.d("WebServicesPost", "REASONS TOPICS>>>>>>>>>" + reason);

        Param.put("FirstName", encryptValue(more_firstname));
        Param.put("LastName", encryptValue(more_lastname));
        Param.put("PhoneNumber", phn_no);
        Param.put("Reason", reason);
        Param.put("Subject", topics);
        Param.put("MessageBody", encryptValue(message));
        Param.put("IsShow", "" + 0);
        Param.put("SessionCode", sessioncode);
        Param.put("IsPreLogin", "" + 1);
        Param.put("FromEmail", fromemail);
        Param.put("UtilityAccountNumber", uac_Sod);

        // Optional fields are left out entirely when empty rather than sent blank; these calls
        // throw on null arguments.
        if (!promotion_checkbox.equalsIgnoreCase(""))
            Param.put("PromotionId", promotion_checkbox);

        // The file path argument is sent as the TopicId, not as an attachment.
        if (!filepath.equalsIgnoreCase(""))
            Param.put("TopicId", filepath);

        if (!filename.equalsIgnoreCase(""))
            Param.put("AttachmentName", filename);

        // For Programs or Rebates the alternate phone overwrites the PhoneNumber put above,
        // because Hashtable.put replaces the earlier value.
        if (reason.equalsIgnoreCase("Programs") || reason.equalsIgnoreCase("Rebates")) {
            Param.put("Title", reason);
            Param.put("Term_Condition", encryptValue(termCondition));
            Param.put("PersonNameT", encryptValue(personName));
            Param.put("AddressPersonT", encryptValue(addressPerson));
            Param.put("SuspectEmailT", suspectEmail);
            Param.put("OtherT", encryptValue(other));
            Param.put("PhoneNumber", alternatePhone);
            Param.put("City", city);
            Param.put("zipcode", zipcode);
        }

        // Call Web Service
        InputStream is = null;
        try {
            is = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Connectme", "GetSetConnectMeTopicMob", getUrl(Param));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        String RESULT = "";
        String result = "";
        try {
            result = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + result);

            String WebMethodName = "GetSetConnectMeTopicMob";
            //Getting response status and meaning of the web service
            try {
                RESULT = RESULT + resultaftersubmit(result, WebMethodName);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //returning response status
            result = RESULT;
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        logE(result);
        return result;
    }

    public static String preloginsendconnectmedataViewPager(Hashtable<String, String> User_data) {

        InputStream is = null;
        Hashtable<String, String> Param = new Hashtable<String, String>();
        Param = User_data;
        try {
            is = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Connectme", "GetSetConnectMeTopicMob", getUrl(Param));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        String result = "";
        String RESULT = "";

        try {
            result = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + result);

            String WebMethodName = "GetSetConnectMeTopicMob";
            //Getting response status and meaning of the web service
            try {
                RESULT = RESULT + resultaftersubmit(result, WebMethodName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result = RESULT;
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        logE(result);
        return result;
    }

    /**
     * Builds a service request; which address fields are sent and which are encrypted depends on
     * the reason text, compared ignoring case.
     */
    public static String preloginsendservicerequestdata(String uac_sod, String mreason, String movein_date,
                                                        String als_contname, String ls_hmphn, int pets, int lockedGate,
                                                        String message, String file_url,
                                                        String ls_businessphn, String sessioncode, String streetNo,
                                                        String streetName, String city, String state, String zipCode,
                                                        String unitNo, String movingInDate, String mailingStreetNo,
                                                        String mailingStreetName, String mailingCity, String mailingState,
                                                        String mailingZipCode, String mailingUnitNo, String alre, String movingOutDate,
                                                        String mod, String mailingMod) {

        Hashtable<String, String> Param = new Hashtable<String, String>();
        // Commas are stripped from the date, e.g. "Jan 5, 2020" becomes "Jan 5 2020".
        String utility_date = movein_date.replaceAll(",", "");
        Param.put("UtilityAccountNumber", "" + uac_sod);
        Param.put("Reason", encryptValue(mreason));
        Param.put("DateTime", utility_date);
        Param.put("HomePhone", ls_hmphn);
        Param.put("BusinessPhone", ls_businessphn);
        Param.put("MessageBody", encryptValue(message));
        Param.put("IsShow", "" + 0);
        Param.put("IsPreLogin", "1");
        Param.put("SessionCode", sessioncode);
        Param.put("FromEMail", encryptValue(alre));

        if (mreason.equalsIgnoreCase("Move In")) {
            Param.put("StreetNo", streetNo);
            Param.put("StreetName", encryptValue(streetName));
            Param.put("City", city);
            Param.put("State", encryptValue(state));
            Param.put("ZipCode", zipCode);
            Param.put("UnitNo", unitNo);
            Param.put("MovingInDate", movingInDate);
            Param.put("MailingStreetNo", mailingStreetNo);
            Param.put("MailingStreetName", mailingStreetName);
            Param.put("MailingCity", mailingCity);
            Param.put("MailingState", encryptValue(mailingState));
            Param.put("MailingZipCode", mailingZipCode);
            Param.put("MailingUnitNo", mailingUnitNo);
            Param.put("EmailAddress", encryptValue(alre));
        } else if (mreason.equalsIgnoreCase("Move Out")) {
            Param.put("MovingOutDate", movingOutDate);
            Param.put("MailingStreetNo", mailingStreetNo);
            Param.put("MailingStreetName", mailingStreetName);
            Param.put("MailingCity", encryptValue(mailingCity));
            Param.put("MailingState", encryptValue(mailingState));
            Param.put("MailingZipCode", mailingZipCode);
            Param.put("MailingUnitNo", mailingUnitNo);
            Param.put("EmailAddress", encryptValue(alre));
        } else if (mreason.equalsIgnoreCase("Service Transfer")) {
            Param.put("MovingInDate", movingInDate);
            Param.put("MovingOutDate", movingOutDate);
            Param.put("Mod", mod);
            Param.put("MailingMod", mailingMod);
            Param.put("StreetNo", streetNo);
            Param.put("StreetName", encryptValue(streetName));
            Param.put("City", encryptValue(city));
            Param.put("State", encryptValue(state));
            Param.put("ZipCode", zipCode);
            Param.put("UnitNo", unitNo);
            // Repeats the MovingInDate put above; the second put simply overwrites it with the
            // same value.
            Param.put("MovingInDate", movingInDate);
            Param.put("MailingStreetNo", mailingStreetNo);
            Param.put("MailingStreetName", encryptValue(mailingStreetName));
            Param.put("MailingCity", mailingCity);
            Param.put("MailingState", encryptValue(mailingState));
            Param.put("MailingZipCode", mailingZipCode);
            Param.put("MailingUnitNo", mailingUnitNo);
            Param.put("EmailAddress", encryptValue(alre));
        } else {
            Param.put("Pets", "" + pets);
            Param.put("LockedGate", "" + lockedGate);
            Param.put("ContactName", encryptValue(als_contname));
        }

        if (!file_url.equalsIgnoreCase(""))
            Param.put("AttachmentName", file_url);

        // Rewrites BusinessPhone with the same value already put above; the result is unchanged
        // either way.
        if (ls_businessphn.equalsIgnoreCase(""))
            Param.put("BusinessPhone", "");
        else
            Param.put("BusinessPhone", "" + ls_businessphn);

        InputStream is = null;

        try {
            is = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Service", "GetSetServiceRequestPreLoginMob", getUrl(Param));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        String result = "";
        String RESULT = "";

        try {
            result = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + result);

            String WebMethodName = "GetSetServiceRequestPreLoginMob";
            //Getting response status and meaning of the web service
            try {
                RESULT = RESULT + resultaftersubmit(result, WebMethodName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result = RESULT;
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        logE(result);
        return result;
    }

    /**
     * Reads the whole file into memory; returns null if the File step fails before allocation, and
     * an all-zero or partly filled array if reading fails.
     */
    private static byte[] readBytesFromFile(String filePath) {
        FileInputStream fileInputStream = null;
        byte[] bytesArray = null;
        try {
            File file = new File(filePath);
            // The cast to int truncates lengths above Integer.MAX_VALUE, and a missing file gives
            // length 0, so an empty array is allocated before the open throws.
            bytesArray = new byte[(int) file.length()];

            //read file into bytes[]
            fileInputStream = new FileInputStream(file);
            // A single read call may return fewer bytes than requested; its count is not checked,
            // so the array can be left partly unfilled.
            fileInputStream.read(bytesArray);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream on every path once it was opened; a failure to close is only
            // logged.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytesArray;
    }
}
