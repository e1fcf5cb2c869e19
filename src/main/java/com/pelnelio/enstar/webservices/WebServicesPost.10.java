package com.pelnelio.enstar.webservices;
import android.util.Log;
import com.pelnelio.enstar.ElectricVehicle.model.data.PevChargeStationdataset;
import com.pelnelio.enstar.ElectricVehicle.model.parser.SearchEvChargingStationHandler;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.Connectme_Outage_dataset;
import com.pelnelio.enstar.dataset.Connectme_Programs_Rebates_dataset;
import com.pelnelio.enstar.dataset.Connectme_Report_Water_Theft_dataset;
import com.pelnelio.enstar.dataset.LowIncome_Register_dataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.DataEncryptDecrypt;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebServicesPost {
public static String saveprofile(String strUtilityAccountNo, String strAccountNo, String fromScreen,
                                 String strEmailId, String strAlternateMail, String strMobilePhone,
                                 String strPhoneNumber,String token ,String sessioncode,
                                 String strFullname, String strHintsAns, String hintsAns2,
                                 String strSecurityId,String securityId2, String strEmailIdUpdate,String userId)
{

    // Hashtable rejects null keys and values, so any null argument that reaches a put here throws
    // NullPointerException instead of being left out.
    Hashtable<String, String> namevaluespair = new Hashtable<String, String>();
    String strstatus = "";
    // An empty fromScreen sends only the account number and session code, and skips every profile
    // field. fromScreen, strMobilePhone and strEmailIdUpdate must not be null, because they are
    // compared with equalsIgnoreCase.
    if(!fromScreen.equalsIgnoreCase(""))
    {
        namevaluespair.put("EmailId", strEmailId);
        namevaluespair.put("AlternateEmailID", strAlternateMail);

        // An empty mobile number is left out of the request rather than sent as "".
        if(!strMobilePhone.equalsIgnoreCase(""))
        {
            namevaluespair.put("MobilePhone",strMobilePhone);
        }
        namevaluespair.put("HomePhone", strPhoneNumber);
        namevaluespair.put("AccountNumber", "" + strAccountNo);
        namevaluespair.put("UtilityAccountNumber", strUtilityAccountNo);
        // The full name and both hint answers are passed through encryptValue before sending. The
        // other fields, including the email addresses and phone numbers, are sent as given.
        strFullname=encryptValue(strFullname);
        namevaluespair.put("FullName", strFullname);
        namevaluespair.put("SessionCode", sessioncode);
        strHintsAns=encryptValue(strHintsAns);
        namevaluespair.put("HintsAns", strHintsAns);
        hintsAns2=encryptValue(hintsAns2);
        namevaluespair.put("HintsAns2", hintsAns2);
        namevaluespair.put("SecurityQuestionId", strSecurityId);
        namevaluespair.put("SecurityQuestionId2", securityId2);

        // The server always gets EmailIdUpdate, with "0" standing in when the caller passes "".
        if(!strEmailIdUpdate.equalsIgnoreCase(""))
        {
            namevaluespair.put("EmailIdUpdate", strEmailIdUpdate);
        }
        else
        {
            namevaluespair.put("EmailIdUpdate", "0");
        }
    }
    else
    {
        namevaluespair.put("AccountNumber", "" + strAccountNo);
        namevaluespair.put("SessionCode", sessioncode);

    }
    // Token and UserID are added as a pair and only when the token is non-empty. token must not be
    // null.
    if(!token.isEmpty()) {

        namevaluespair.put("Token",token);
        namevaluespair.put("UserID",userId);
    }

    InputStream is = null;

    try
    {
        is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserAccount",
                "SetMyAccountProfileMob", getUrl(namevaluespair));
    }
    catch (Exception e)
    {
        e.printStackTrace();
    }

    String retval = null;

    try
    {


        retval = convertStreamToString(is);
        SLog.d("WebServicesPost", "return string : " + retval);

        try
        {
            // strstatus starts as "", so the method returns "" if the request or the parse fails.
            strstatus += resultaftersubmit(retval, "SetMyAccountProfileMob");
        }
        catch (JSONException e1)
        {
            e1.printStackTrace();
        }

    }
    catch (IOException e)
    {
        e.printStackTrace();
    }

    logE(strstatus);
    return strstatus;
}

    /**
     * Sends every field of registerDataset along with the MyXML payload. Each getter must return
     * non-null because of the Hashtable rule. The raw server body is returned unparsed, or "" if
     * reading fails.
     */
    public static String registerLowIncomeEligibility(String strActno, String sessionCode, LowIncome_Register_dataset registerDataset,String myxml)
    {
        Hashtable<String, String> namevaluespair = new Hashtable<String, String>();
        namevaluespair.put("AccountNumber", strActno);
        namevaluespair.put("SessionCode", sessionCode);

        namevaluespair.put("ApplicantId", registerDataset.getApplicantId());
        namevaluespair.put("HomeAddressLine1", registerDataset.getHomeAddressLine1());
        namevaluespair.put("HomeAddressLine2", registerDataset.getHomeAddressLine2());
        namevaluespair.put("HomeZipCode", registerDataset.getHomeZipCode());
        namevaluespair.put("HomeCity", registerDataset.getHomeCity());
        namevaluespair.put("HomeState", registerDataset.getHomeState());
        namevaluespair.put("HomeCountry", registerDataset.getHomeCountry());
        namevaluespair.put("MailingAddressLine1", registerDataset.getMailingAddressLine1());
        namevaluespair.put("MailingAddressLine2", registerDataset.getMailingAddressLine2());
        namevaluespair.put("MailingZipCode", registerDataset.getMailingZipCode());
        namevaluespair.put("MailingCity", registerDataset.getMailingCity());
        namevaluespair.put("MailingState", registerDataset.getMailingState());
        namevaluespair.put("MailingCountry", registerDataset.getMailingCountry());
        namevaluespair.put("PhoneNumber", registerDataset.getPhoneNumber());
        namevaluespair.put("AlternateNumber", registerDataset.getAlternateNumber());
        namevaluespair.put("EmailID", registerDataset.getEmailID());
        namevaluespair.put("DwellingType", registerDataset.getDwellingType());
        namevaluespair.put("DwellOwnership", registerDataset.getDwellOwnership());
        namevaluespair.put("LandlordsMobileNo", registerDataset.getLandlordsMobileNo());
        namevaluespair.put("LandlordAddress", registerDataset.getLandlordAddress());
        namevaluespair.put("IsIncludeElec", registerDataset.getIsIncludeElec());
        namevaluespair.put("IsLowincomeAssist", registerDataset.getIsLowincomeAssist());
        namevaluespair.put("IsResidentHCare", registerDataset.getIsResidentHCare());
        namevaluespair.put("PrimaryFuelSupplierName", registerDataset.getPrimaryFuelSupplierName());
        namevaluespair.put("PrimaryFuelTypeID", registerDataset.getPrimaryFuelTypeID());
        namevaluespair.put("PrimaryFuelAccount", registerDataset.getPrimaryFuelAccount());
        namevaluespair.put("SecondaryFuelSupplierName", registerDataset.getSecondaryFuelSupplierName());
        namevaluespair.put("SecondaryFuelAccount", registerDataset.getSecondaryFuelAccount());
        namevaluespair.put("SecondaryFuelTypeID", registerDataset.getSecondaryFuelTypeID());
        namevaluespair.put("MyXML",myxml);


        InputStream is = null;

        try
        {

            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin",
                    "GetSetApplicantHouseholdInformationMob", getUrl(namevaluespair));

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Starts as "" so a failed read still returns a non-null string.
        String retval = "";

        try
        {


            retval = convertStreamToString(is);
            SLog.d("WebServicesPost", "result from server :"+retval);


        }
        catch (IOException e)
        {
            e.printStackTrace();

        }

        LogE("--WebServices--", "Apply NestFanDurationResult :: " + retval);
        return retval;
    }



    public static JSONArray savemarketprefrence(String strUserId, String strMarketprefid,String token)
    {

        Hashtable<String, String> namevaluespair = new Hashtable<String, String>();

        DataEncryptDecrypt de = new DataEncryptDecrypt();


        // Unlike the profile call, Token is always sent here, so token and strUserId must be
        // non-null.
        namevaluespair.put("Token", token);
        namevaluespair.put("UserID", strUserId);
        namevaluespair.put("PreferenceId", strMarketprefid);

        InputStream is = null;
        JSONObject JObj = null;
        JSONArray jobjstatus = null;
        try
        {

            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserAccount",
                    "GetSetMarketingPreferenceMob", getUrl(namevaluespair));

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        String retval = null;

        try
        {
            retval = convertStreamToString(is);

            try
            {
                JObj = new JSONObject(retval);
            }
            catch (JSONException e1)
            {
                e1.printStackTrace();
            }



            retval = JObj.optString("GetSetMarketingPreferenceMobResult");

            // optString gives "" for a missing field, and this check only screens out the literal
            // text "null".
            if(!retval.equalsIgnoreCase("null"))
            {

                try
                {
                    SLog.d("WebServicesPost", "wholeresult : " + retval);
                    JSONObject jsoData = new JSONObject(retval);

                    jobjstatus = jsoData.getJSONArray("STATUS");
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                }

            }

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return jobjstatus;

    }


    /**
     * Goes to the BASE_URLlocal_API endpoint and passes the table directly rather than through
     * getUrl, unlike the other calls in this class.
     */
    public static String sendBillingbudget(String strActno,
                                           int budgetbillstatus, String strbudgetamt,
                                           String token,String userId)
    {
        Hashtable<String, String> namevaluespair = new Hashtable<String, String>();
        String strreturn = "";
        namevaluespair.put("AccountNumber", "" + strActno);
        namevaluespair.put("Amount", "" + strbudgetamt);
        // The int flag is sent as its decimal text, so 1 becomes "1".
        namevaluespair.put("Notify", Integer.toString(budgetbillstatus));
        namevaluespair.put("Token",token);
        namevaluespair.put("UserID",userId);

        InputStream is = null;

        try
        {

            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal_API(), "Billing",
                    "SetBudgetBill", namevaluespair);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        String retval = null;

        try
        {

            retval = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string: " + retval);

            // The whole response body is returned as is, with no JSON parsing. It stays "" if
            // reading fails.
            strreturn = retval;


        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        logE(strreturn);
        return strreturn;

    }


    /**
     * Posts a reply using the "MSG_REPLY_TAG" method name. That name also selects the reply key,
     * "MSG_REPLY_TAGNestFanDurationResult".
     */
    public static String replyinboxmsg(String CreatedBy, String MessageId, String MessageBody, String AttachmentName,
                                       String NewMessage, String Module, String strsessioncode,String token,String userId) {


        String strresult = "";
        Hashtable<String, String> namevaluespair = new Hashtable<String, String>();

        namevaluespair.put("CreatedBy", CreatedBy);
        namevaluespair.put("MessageId", MessageId);
        namevaluespair.put("MessageBody", MessageBody);
        namevaluespair.put("AttachmentName", AttachmentName);

        namevaluespair.put("SessionCode", strsessioncode);
        // Token and UserID are sent only when the token is non-empty, as in saveprofile.
        if(!token.isEmpty()) {
            namevaluespair.put("Token", token);
            namevaluespair.put("UserID",userId);

        }

        try {

            String retval = convertStreamToString(executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    "Notifications", "MSG_REPLY_TAG", getUrl(namevaluespair)));
            SLog.d("WebServicesPost", "return string : " + retval);
            // Every failure is caught below, so the caller gets "" rather than an exception.
            strresult += resultaftersubmit(retval, "MSG_REPLY_TAG");

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        logE(strresult);
        return strresult;
    }

    // Reads the "<methodName>NestFanDurationResult" field from the server's JSON reply
    public static String resultaftersubmit(String retval, String methodName) throws JSONException {
        String strresult = "";
        if (retval != null && retval.length() > 0) {
            strresult = new JSONObject(retval).getString(methodName + "NestFanDurationResult");
            try {
                SLog.d("WebServicesPost", "wholeresult : " + strresult);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return strresult;
    }

    /**
     * The search text is passed through encryptValue, while the offset and token go in plain. The
     * value named languagefortranslate is sent under the "UserID" key.
     */
    public static String searchoutagemapdata(String searchString, String languagefortranslate,
                                             int strismapreg, String token,String offset) {
        Hashtable<String, String> namevaluespair = new Hashtable<String, String>();
        DataEncryptDecrypt de = new DataEncryptDecrypt();

        namevaluespair.put("offset", offset);
        namevaluespair.put("SearchString", encryptValue(searchString));
        namevaluespair.put("UserID", languagefortranslate);
        String strresult = "";
        // The int flag is sent as text, so 0 becomes "0".
        namevaluespair.put("IsPlannedOutage", "" + strismapreg);
        namevaluespair.put("Token", token);

        InputStream is = null;

        JSONObject JObj = null;
        String retval = "";
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Outage", "GetLocationSearchMob", getUrl(namevaluespair));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            retval = convertStreamToString(is);
            SLog.d("WebServicesPost", "Return String From Server : " + retval);


        } catch (IOException e) {
            e.printStackTrace();
        }
        // Parsing runs even after a failed read. Then retval is "", JSONObject throws, and "" is
        // returned.
        try {
            JObj = new JSONObject(retval);
            strresult = JObj.getString("GetLocationSearchMobResult");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logE(strresult);
        return strresult;

    }

    /**
     * The pre-login search carries no token or user fields, only the search, the outage flag, the
     * mode and the language code.
     */
    public static String searchoutagemapdata_prelogin(String searchString, int strismapreg, int mode, String languagecode) {
        Hashtable<String, String> namevaluespair = new Hashtable<String, String>();
        DataEncryptDecrypt de = new DataEncryptDecrypt();

        namevaluespair.put("SearchString", encryptValue(searchString));
        String strresult = "";
        namevaluespair.put("IsPlannedOutage", "" + strismapreg);
        namevaluespair.put("Mode", "" + mode);
        namevaluespair.put("LanguageCode", languagecode);

        InputStream is = null;

        JSONObject JObj = null;
        String retval = "";
        // Posting and reading share one try block, so a failed post skips the read and leaves
        // retval as "".
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Outage", "GetLatLongPreloginMob", getUrl(namevaluespair));

            retval = convertStreamToString(is);
            SLog.d("WebServicesPost", "Return String From Server : " + retval);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JObj = new JSONObject(retval);
            strresult = JObj.getString("GetLatLongPreloginMobResult");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logE(strresult);
        return strresult;

    }

    /**
     * Builds one Connectme request. The common fields always go in, and reason-specific fields are
     * added when strReason matches a known topic, ignoring case, and its dataset is non-null.
     */
    public static String sendconnectmedata(String serviceaccountnumber, String strAccountNumber, String strCustname, String                                                                    strReason, String strPromotionId, String strSubject, String strMessageBody, String strAttachmentName,
                                           String strlatitudeval, String strlongitudeval, String strTopicId,
                                           String token, String sessionCode, String strIsDrMode, String ConnectmeEmailId,
                                           String CallFile, String CallBack, String e_ml, String txtEmail, String Reason,
                                           String email, String SmallDescription, String Filepath,
                                           String OldDescription, String OldFilepath,
                                           Connectme_Programs_Rebates_dataset obj_connect,
                                           Connectme_Report_Water_Theft_dataset obj_connect1,
                                           Connectme_Outage_dataset obj_connect2)
    {
        Hashtable<String, String> namevaluespair = new Hashtable<String, String>();

        SLog.d("WebServicesPost", "REASONS TOPICS>>>>>>>>>" + strReason);

        namevaluespair.put("ServiceAccountnumber", serviceaccountnumber);
        namevaluespair.put("AccountNumber", "" + strAccountNumber);
        namevaluespair.put("custname", encryptValue(strCustname));
        // MailTo carries the account number, the same value as AccountNumber.
        namevaluespair.put("MailTo", "" + strAccountNumber);
        namevaluespair.put("Reason", strReason);

        namevaluespair.put("Subject", encryptValue(strSubject));
        namevaluespair.put("MessageBody", encryptValue(strMessageBody));
        namevaluespair.put("Token", token);

        namevaluespair.put("IsShow", "0");
        namevaluespair.put("IsDrMode", strIsDrMode);
        namevaluespair.put("sessioncode", sessionCode);
        namevaluespair.put("IsPreLogin", "0");
        // An empty promotion or topic id is left out of the request. Neither may be null.
        if (!strPromotionId.equalsIgnoreCase(""))
        {

            namevaluespair.put("PromotionId", strPromotionId);

        }
        if (!strTopicId.equalsIgnoreCase(""))
        {

            namevaluespair.put("TopicId", strTopicId);
        }

        // Missing coordinates default to "0.0". They are sent only alongside an attachment.
        if (strlatitudeval == null)
        {
            strlatitudeval = "0.0";
        }
        if (strlongitudeval == null)
        {
            strlongitudeval = "0.0";
        }
        if (!strAttachmentName.equalsIgnoreCase(""))
        {
            namevaluespair.put("AttachmentName", strAttachmentName);
            namevaluespair.put("Latitude", strlatitudeval);
            namevaluespair.put("Longitude", strlongitudeval);

        }
        // Each reason block is a separate if, but the reason strings differ, so at most one block
        // runs. Keys such as PhoneNumber, City and zipcode mean different things per reason.
        if (strReason.equalsIgnoreCase("Report Water Theft") && obj_connect1 != null)
        {
            namevaluespair.put("AddressT", encryptValue(obj_connect1.getAddressT()));
            namevaluespair.put("DescriptionT", encryptValue(obj_connect1.getDescriptionT()));
            namevaluespair.put("DateT", obj_connect1.getDateT());
            namevaluespair.put("OtherT", obj_connect1.getOtherT());

            namevaluespair.put("PersonNameT", encryptValue(obj_connect1.getPersonNameT()));
            namevaluespair.put("AddressPersonT", encryptValue(obj_connect1.getAddressPersonT()));
            namevaluespair.put("SuspectEmailT", obj_connect1.getSuspectEmailT());
            namevaluespair.put("OccupationPersonT", encryptValue(obj_connect1.getOccupationPersonT()));

            namevaluespair.put("ReporterNameT", encryptValue(obj_connect1.getReporterNameT()));
            namevaluespair.put("ReporterAddressT", encryptValue(obj_connect1.getReporterAddressT()));
            namevaluespair.put("ReporterPhone", obj_connect1.getReporterPhone());
            namevaluespair.put("ReporterEmailT", obj_connect1.getReporterEmailT());
            namevaluespair.put("SuspectRelationT", encryptValue(obj_connect1.getSuspectRelationT()));
            Log.d("@tagg", "Report Water Theft");
        }
        if (strReason.equalsIgnoreCase("Outage") && obj_connect2 != null)
        {
            namevaluespair.put("FirstName", encryptValue(obj_connect2.getFirstName()));
            namevaluespair.put("LastName", encryptValue(obj_connect2.getLastName()));
            namevaluespair.put("OutageType", encryptValue(obj_connect2.getOutageType()));
            namevaluespair.put("PhoneNumber", obj_connect2.getPhoneNumber());
            namevaluespair.put("OutageAdditionalInformation", encryptValue(obj_connect2.getOutageAdditionalInformation()));

            namevaluespair.put("StreetNumber", obj_connect2.getStreetNumber());
            namevaluespair.put("StreetName", encryptValue(obj_connect2.getStreetName()));// Street Info
            namevaluespair.put("AptUnit", obj_connect2.getAptUnit());
            namevaluespair.put("City", encryptValue(obj_connect2.getCity()));
            namevaluespair.put("zipcode", obj_connect2.getZipcode());
            namevaluespair.put("CrossStreet", obj_connect2.getCrossStreet());
            namevaluespair.put("Description", encryptValue(obj_connect2.getDescription()));
            Log.d("@tagg", "Outage");
            Log.i("@all new Data ", obj_connect2.getFirstName() + " " + obj_connect2.getLastName() + " " + obj_connect2.getOutageType() + " " + obj_connect2.getPhoneNumber() + " " + obj_connect2.getOutageAdditionalInformation() + " " + obj_connect2.getStreetNumber() + " " + obj_connect2.getStreetName() + " " + obj_connect2.getAptUnit() + " " + obj_connect2.getCity() + obj_connect2.getZipcode() + " " + obj_connect2.getCrossStreet() + " " + obj_connect2.getDescription());
            Log.i("@ old data ", ConnectmeEmailId + " " + CallFile + " " + e_ml + " " + CallBack + " " + txtEmail + " " + Reason + " " + email + " " + SmallDescription + " " + Filepath + " " + OldDescription + " " + OldFilepath + " " + OldFilepath);
        }
        if (strReason.equalsIgnoreCase("Programs") && obj_connect != null)
        {

            namevaluespair.put("Title", obj_connect.getTitle());
            namevaluespair.put("Term_Condition", encryptValue(obj_connect.getTerm_Condition()));
            namevaluespair.put("PersonNameT", encryptValue(obj_connect.getPersonNameT()));
            namevaluespair.put("AddressPersonT", encryptValue(obj_connect.getAddressPersonT()));
            namevaluespair.put("SuspectEmailT", obj_connect.getSuspectEmailT());

            namevaluespair.put("OtherT", encryptValue(obj_connect.getOtherT()));
            // The PhoneNumber key is filled from getPersonNameT here.
            namevaluespair.put("PhoneNumber", obj_connect.getPersonNameT());
            namevaluespair.put("City", obj_connect.getCity());
            namevaluespair.put("zipcode", obj_connect.getZipcode());
            Log.d("@ tagg", "Programs  Rebates ");
        }
        InputStream is = null;
        try
        {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Connectme",
                    "SetConnectMeMob", getUrl(namevaluespair));


        }
        catch (Exception e)
        {

            e.printStackTrace();
        }
        String strresult = "";
        try
        {


            String retval = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + retval);


            try
            {
                // Prefixing "" turns a null result into "null" text. resultaftersubmit itself
                // never returns null.
                strresult = "" + resultaftersubmit(retval, "SetConnectMeMob");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        catch (IOException e)
        {
            e.printStackTrace();

        }
        logE(strresult);
        return strresult;
    }


/**
 * The search text is encrypted before sending. The result field is returned as raw text, or "" if
 * the post, read or parse fails.
 */
public static String searchmyfootprintdata(String searchText, String strAccountNumber, String token,
                                           String sessionCode, String locationTypeid,String userId) {
    String strresult = "";
    String retval = "";
    Hashtable<String, String> namevaluespair = new Hashtable<String, String>();

    DataEncryptDecrypt de = new DataEncryptDecrypt();

    searchText = encryptValue(searchText);

    namevaluespair.put("searchtext", searchText);


    namevaluespair.put("AccountNumber", strAccountNumber);

    namevaluespair.put("SessionCode", sessionCode);

    namevaluespair.put("Token", token);

    namevaluespair.put("locationTypeid", locationTypeid);
    namevaluespair.put("UserID", userId);

    InputStream is = null;
    JSONObject JObj = null;
    try {
        is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "MyFootPrint", "SearchMyFootPrintMob", getUrl(namevaluespair));
    } catch (Exception e) {

        e.printStackTrace();
    }
    try {
        retval = convertStreamToString(is);
        SLog.d("WebServicesPost", "Return String From Server : " + retval);
    } catch (IOException e) {
        e.printStackTrace();
    }

    try {
        JObj = new JSONObject(retval);
        strresult = JObj.getString("SearchMyFootPrintMobResult");
    } catch (JSONException e1) {
        e1.printStackTrace();
    }
    // Compares against the literal text "null", which getString yields when the server sends a
    // JSON null.
    if (!strresult.equalsIgnoreCase("null")) {

        try {
            SLog.d("WebServicesPost", "decrypted result : " + is);

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    logE(strresult);
    return strresult;
}



    /**
     * The caller builds and owns the whole request table. The same Hashtable rule on null values
     * applies.
     */
    public static String sendServiceMoveInData(Hashtable<String, String> namevaluespair)
    {
        // Starts as null, so the method returns null if the read fails before resultaftersubmit is
        // reached.
        String strresult = null;

        InputStream is = null;

        try
        {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Service", "SetServiceRequestMob", getUrl(namevaluespair));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {

            String retval = convertStreamToString(is);

            SLog.d("WebServicesPost", "return string : " + retval);

            try
            {
                strresult = "" + resultaftersubmit(retval, "SetServiceRequestMob");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        catch (IOException e)
        {
            e.printStackTrace();

        }


        LogE("WebServices", "sendServiceMoveInData :: " + strresult);
        return strresult;
    }



    /**
     * Returns the list built by SearchEvChargingStationHandler from the raw reply. If reading
     * fails, the empty list created here is returned instead.
     */
    public static ArrayList<PevChargeStationdataset> searchelectricvehiclechargingstation(String searchString,
                                                              String uid,
                                                              String token, String userId)
    {
        String retval = "";
        ArrayList<PevChargeStationdataset> Station_List = new ArrayList<PevChargeStationdataset>();
        SearchEvChargingStationHandler Searchparser = new SearchEvChargingStationHandler();

        Hashtable<String, String> namevaluespair = new Hashtable<String, String>();
        // The "" prefix makes a null from encryptValue or a null uid go in as the text "null"
        // instead of throwing.
        namevaluespair.put("searchtext", "" + encryptValue(searchString));
        namevaluespair.put("accountnumber", "" + uid);
        namevaluespair.put("Token", token);
        namevaluespair.put("UserID",userId);

        InputStream is = null;
        try
        {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "ElectricVehicle", "SearchChargingStationsMob", getUrl(namevaluespair));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            retval = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + retval);

            Searchparser.setParserObjIntoObj(retval);

            Station_List = Searchparser.fetchJobsList();

        }
        catch (IOException e1) {
            e1.printStackTrace();
        }
        LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + Station_List);

        return Station_List;
    }







}
