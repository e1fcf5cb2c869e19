/*
 * Turns the raw text answers of account, property, payment, guest-user and preference requests
 * into AppData results. parseApiResponse picks one private handler per request tag. Each handler
 * builds a fresh AppData, parses the JSON with org.json, and stores either data (a model list, a
 * string, a boolean, a JSONArray or the untouched response) or an error message. Most error paths
 * use the same localized service-unavailable text, taken from the GlobalAccess control-text map
 * when it is loaded and otherwise looked up through ScmDBHelper with the language code saved in
 * SharedprefStorage. The class keeps no fields, so calls share no state and need no order. Besides
 * the returned object, loadPropertiesDetails hands its response to PropertyDetailhandler, and
 * getProfile uses fillMailingAddressData to copy one chosen mailing address onto the first
 * profile.
 */
package com.pelnelio.enstar.myaccount.model.parser;

import com.pelnelio.enstar.Handler.PropertyDetailhandler;
import com.pelnelio.enstar.Handler.RegistrationStep1Dynamic_Parser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.DateUtils;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.myaccount.model.data.BankAchType;
import com.pelnelio.enstar.myaccount.model.data.CheckMultiEmail_DataSet;
import com.pelnelio.enstar.myaccount.model.data.GuestUserModel;
import com.pelnelio.enstar.myaccount.model.data.MarketPref_dataset;
import com.pelnelio.enstar.myaccount.model.data.MyAccountdataset;
import com.pelnelio.enstar.myaccount.model.data.Payment_detail_Dataset;
import com.pelnelio.enstar.myaccount.model.data.Paymentgatewaydataset;
import com.pelnelio.enstar.myaccount.model.data.Properties_detail_dataset;
import com.pelnelio.enstar.myaccount.model.data.RoleData;
import com.pelnelio.enstar.myaccount.model.data.Securityquestion_dataset;
import com.pelnelio.enstar.myaccount.model.data.State_PropertyAddress_dataset;
import com.pelnelio.enstar.myaccount.model.data.ZipCode_dataset;
import com.pelnelio.enstar.myaccount.model.data.ZipCode_propertyaddrs_dataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ApiParser's parseApiResponse for account-screen requests; every result is either an
 * AppData built by one handler below or null.
 */
public class MyAccountParser extends ApiParser {

    /**
     * Routes by an exact, case-sensitive tag match, because a String switch compares with equals;
     * a tag such as "get_profile" falls through to null. Several tags share a handler. The invite,
     * revoke and resend guest tags all go to InviteGuestUserststus, and the two CCB profile tags
     * both go to updateCCBProfile, so each group depends on one response shape.
     */
    @Override
    public AppData parseApiResponse(String response, String tag) {

        // Checked before the switch because switching on a null String throws a
        // NullPointerException.
        if (tag != null && response != null) {
            switch (tag) {
                case "SET_CARD":
                    return setCard(response);
                case "GET_PROPERTIES_COMMUNICATION_ADDRESS_UPDATE":
                    return updateCommunicationAddress(response);
                case "GET_PROPERTIES_STATE":
                    return getStateData(response);

                case "GET_USER_ROLE_TAG":
                    return parseRole(response);
                // Same handler as UPDATE_CCB_PROFILE further down; both answers are read as a JSON
                // array whose first object is handed back as text.
                case "GET_CCB_PROPERTIES_COMMUNICATION_ADDRESS_UPDATE":
                    return updateCCBProfile(response);
                case "UPDATE_PAYMENT_INFO":
                    return updatePaymentInfo(response);
                case "LOAD_PROPERTIES_DETAILS":
                    return loadPropertiesDetails(response);
                case "GET_ROUTING_NUMBER":
                    return getRoutingNumber(response);
                case "MYACCOUNT_GET_PREFERENCE":
                    return getMarketingPreference(response);
                case "SET_MY_HOME":
                    return setMyHome(response);
                case "MYACCOUNT_DELETE_PROPRTEY":
                    return deleteProperty(response);
                case "GET_MY_HOME":
                    return getMyHome(response);
                case "UPDATE_PAYMENT_INFO_BANK":
                    return updatePaymentInfoBank(response);
                case "UPDATE_PAYMENT_INFO_CARD":
                    return updatePaymentInfoCard(response);
                case "MYACCOUNT_CHECK_MULTIPLE_EMAILADDRESS":
                    return MultipleEmailUserStatus(response);
                case "SET_PAYRECURSIVE_BILL":
                    return setPayRecursiveBill(response);
                case "GET_ABOUT_MY_BUSSINESS":
                    return getAboutMyBussiness(response);
                case "GET_USER_ACCOUNT_TAG":
                    return parseUserAccount(response);
                case "GetAutoPayStatusInfo":
                    return parseGetBillingInfo(response);
                // Invite, revoke and resend all reuse this status parser, which reads only Status
                // and Message.
                case "INVIVE_GUEST_USER_TAG":
                    return InviteGuestUserststus(response);
                case "ADD_NEW_ACCOUNT":
                    return addNewAccount(response);
                case "LIST_GUEST_USER_TAG":
                    return parseListGuestUser(response);
                case "REVOKE_GUEST_ACCESS_TAG":
                    return InviteGuestUserststus(response);
                case "GET_PAYMENT_DETAILS":
                    return getPaymentDetails(response);
                case "GetAllAchType":
                    return parseGetAllAchType(response);
                case "ADD_NEW_CREDIT_CARD":
                    return addNewCreditCard(response);
                case "UPDATE_CCB_PROFILE":
                    return updateCCBProfile(response);
                case "SET_ABOUT_MY_BUSSINESS":
                    return setAboutMyBussiness(response);
                case "GET_PROPERTIES_ADDRESS_VALIDATE":
                    return validatePropertyAddress(response);
                case "PROPERTIES_METER_TYPE":
                    return propertiesMeterType(response);
                case "GET_PROPERTIES_ADDRESS_DELETE":
                    return delertePropertiesAddress(response);
                case "ADD_NEW_BANK_CARD":
                    return addNewBankCard(response);
                case "DELETE_BANK_OR_CARD":
                    return deleteBankOrCard(response);
                case "SET_PAYMENT_INFO":
                    return setPaymentInfo(response);
                case "MYACCOUNT_SET_PREFERENCE":
                    return setMarketingPreference(response);
                case "SET_PROFILE":
                    return setProfile(response);
                case "GET_PROPERTIES_ADDRESS_UPDATE":
                    return updatePropertyAddress(response);
                case "GET_PROFILE":
                    return getProfile(response);
                case "GET_ADD_ACCOUNT":
                    return getAddAccount(response);
                case "RESEND_GUEST_USER_TAG":
                    return InviteGuestUserststus(response);
                case "GET_ZIPCODE_ADD_NEW_ACCOUNT":
                    return getZipCodeAddNewAccount(response);
                case "GET_PROPERTIES_ZIP":
                    return getZipData(response);

            }
        }
        // Reached for a null tag, a null response, and any tag without a case; callers get no
        // AppData and no error message, so they must handle null.
        return null;
    }


    /**
     * Reads a single status object. Status equal to 1 puts the server's Message into the message
     * field as success. Otherwise, a non-empty Message becomes the error message, and an empty or
     * absent Message falls back to the service-unavailable text. optInt and optString do not throw
     * for missing keys, so only text that is not a JSON object reaches the catch.
     */
    private AppData InviteGuestUserststus(String res) {

        AppData appData = new AppData();

        try {

            JSONObject jsonobj = new JSONObject(res);


            // optInt returns 0 when Status is missing or not numeric, so such answers count as
            // failures; numeric text is coerced, so {"Status":"1"} still counts as 1.
            if (jsonobj.optInt("Status") == 1) {

                // Success is reported through the message field, not data, so callers of the guest
                // tags read the confirmation text with getMessage.
                appData.setMessage(jsonobj.optString("Message"));

            } else if (!jsonobj.optString("Message").isEmpty()) {

                appData.setErrorMessage(jsonobj.optString("Message"));

            } else {
                // Two-step localized fallback. The in-memory control-text map is used when it has
                // been loaded. Otherwise, the string resource R.string.Common_Service_Unavailable
                // is resolved to its key text and looked up in the local database for the language
                // code stored in shared preferences.
                if (GlobalAccess.getInstance().getControlTextMap() != null) {
                    appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
                } else {
                    appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
                }
            }


        } catch (Exception e) {

            // Reached when the text is not a JSON object; the same two-step lookup supplies the
            // error text, and no message is set.
            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }

        return appData;
    }

    /**
     * Expects a top-level JSON array with one object per user sharing the checked email. Every
     * object must have UserId, UserName and FullName, because getString throws on a missing key,
     * and one bad entry sends the whole call to the error path. An empty array gives an empty list
     * as data, not an error.
     */
    private AppData MultipleEmailUserStatus(String res) {
        AppData appData = new AppData();

        try {
            ArrayList<Object> data_value = new ArrayList<>();
            // new JSONArray throws when the answer is an object or plain text, which leads to the
            // error text.
            JSONArray jsonArray = new JSONArray(res);

            for (int i = 0; i < jsonArray.length(); i++) {
                CheckMultiEmail_DataSet checkMultiEmail_dataSet = new CheckMultiEmail_DataSet();
                JSONObject jsonmainobj = jsonArray.getJSONObject(i);

                // getString also returns non-string values as text, so a numeric UserId of 42
                // arrives as "42" before passing through Utils.parseString with an empty-text
                // default.
                checkMultiEmail_dataSet.setUserID(Utils.parseString(jsonmainobj.getString("UserId"), ""));
                checkMultiEmail_dataSet.setUserName(Utils.parseString(jsonmainobj.getString("UserName"), ""));
                checkMultiEmail_dataSet.setFullName(Utils.parseString(jsonmainobj.getString("FullName"), ""));
                data_value.add(checkMultiEmail_dataSet);
            }

            // Data is set only after every entry has parsed, so callers never see a partial list.
            appData.setData(data_value);

        } catch (Exception e) {

            // Covers both malformed text and any entry missing one of the three keys.
            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }

        }

        return appData;
    }

    /**
     * Returns the JSONArray found under ObjAccountPrefrenceStatusMessage as is, without mapping it
     * to models; the caller reads the status entries itself. The key must match exactly, including
     * its spelling. A missing key, or a value that is not a real array, makes getJSONArray throw,
     * and the result becomes the service-unavailable error.
     */
    private AppData setMarketingPreference(String data) {
        AppData appData = new AppData();
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonobj = jsonObject.getJSONArray("ObjAccountPrefrenceStatusMessage");
            appData.setData(jsonobj);
        } catch (Exception e) {

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }

        return appData;
    }

    /**
     * Hands back the value of SetMyAccountProfileMobResult as text. On Android's org.json,
     * getString turns a nested object or array into its JSON text and a JSON null into "null", so
     * the caller interprets the content. Only a missing key or non-object text leads to the error
     * path.
     */
    private AppData setProfile(String data) {
        AppData appData = new AppData();
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getString rather than optString, so a missing result key is reported as an error
            // instead of arriving as an empty success.
            String jsonobj = jsonObject.getString("SetMyAccountProfileMobResult");
            appData.setData(jsonobj);
        } catch (Exception e) {

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }

        return appData;
    }

    /**
     * Delegates all parsing to RegistrationStep1Dynamic_Parser. When its error flag reads 0, the
     * parser object itself becomes the data, so callers cast data back to that parser type. Any
     * other flag gives only the database-looked-up service-unavailable text. Unlike most handlers
     * here, this one does not consult the GlobalAccess control-text map and has no try block
     * around the delegate.
     */
    private AppData getAddAccount(String data) {
        AppData appData = new AppData();
        RegistrationStep1Dynamic_Parser obj_reg_step1 = new RegistrationStep1Dynamic_Parser();
        // Boolean.FALSE is passed through unchanged; what it selects is decided inside the
        // registration parser.
        obj_reg_step1.setParserObjIntoObj(data, Boolean.FALSE);
        // 0 is the only value treated as success; every other flag value takes the error branch.
        if (obj_reg_step1.getIserror() == 0) {
            appData.setData(obj_reg_step1);
        } else {
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }

        return appData;
    }

    /**
     * Identical to getAddAccount in every step. A change to how the registration parser reports
     * its error flag therefore affects both the GET_ADD_ACCOUNT and ADD_NEW_ACCOUNT tags.
     */
    private AppData addNewAccount(String data) {
        AppData appData = new AppData();
        RegistrationStep1Dynamic_Parser obj_reg_step1 = new RegistrationStep1Dynamic_Parser();
        obj_reg_step1.setParserObjIntoObj(data, Boolean.FALSE);
        if (obj_reg_step1.getIserror() == 0) {
            appData.setData(obj_reg_step1);
        } else {
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }

        return appData;
    }

    /**
     * Collects only the UtilityAccountNumber of each object in a top-level array, giving a list of
     * strings in server order; other fields are ignored. A missing UtilityAccountNumber in any
     * entry throws and replaces the whole result with the error text. An empty array yields an
     * empty list.
     */
    private AppData parseUserAccount(String response) {
        AppData appData = new AppData();
        try {
            ArrayList<Object> arrayList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonMainObject = jsonArray.getJSONObject(i);
                // Numbers are coerced to text by getString, so an account number sent as 12345
                // becomes "12345"; leading zeros survive only when the server sends a string.
                arrayList.add(jsonMainObject.getString("UtilityAccountNumber"));
            }
            appData.setData(arrayList);

        } catch (Exception e) {

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }
        return appData;
    }

    /**
     * Maps each object of a top-level array to a RoleData holding RoleID and RoleName as text, in
     * server order. Both keys are required in every entry, since getString throws when either is
     * absent and the whole list is then lost to the error path.
     */
    private AppData parseRole(String response) {
        AppData appData = new AppData();
        try {
            ArrayList<Object> dataArray = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonobj = jsonArray.getJSONObject(i);
                RoleData data = new RoleData();
                data.setRoleID(jsonobj.getString("RoleID"));
                data.setRoleName(jsonobj.getString("RoleName"));
                dataArray.add(data);
            }
            appData.setData(dataArray);

        } catch (Exception e) {

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }
        return appData;
    }

    /**
     * Returns the first object of a top-level array as JSON text and ignores any further elements.
     * Error codes separate the failures: 1 when the text cannot be parsed, 2 when the array is
     * empty, and 3 with an empty message when the first element is null. For example,
     * [{"Status":1},{"x":2}] yields the data {"Status":1} and leaves the error code untouched.
     */
    private AppData updateCCBProfile(String response) {

        AppData appData = new AppData();
        try {
            JSONArray jsonArray = new JSONArray(response);
            if (jsonArray.length() > 0) {
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                if (jsonObject != null) {
                    appData.setData(jsonObject.toString());
                } else {
                    appData.setErrorCode(3);
                    appData.setMessage("");
                }
            } else {
                // Empty array: the error text is fetched straight from the local database, without
                // first trying the control-text map.
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
                appData.setErrorCode(2);
            }
        } catch (Exception e) {
            // Also covers a first element that is not a JSON object, since getJSONObject throws in
            // that case.
            appData.setErrorCode(1);
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }

        return appData;
    }

    /**
     * Builds one MyAccountdataset per entry of ListAccountPorfile. Only the first entry gets the
     * mailing address and the security question list; every entry gets its own Properties text.
     * The response must be an object holding ListAccountPorfile, ListAccountQuestionMaster and
     * CommunicationAddress. A missing key, or any of those values not being array JSON, ends in
     * the service-unavailable error and discards all profiles.
     */
    private AppData getProfile(String responsse) {

        AppData appData = new AppData();

        try {

            ArrayList<Object> arr_myAccountdataset = new ArrayList<Object>();
            ArrayList<Securityquestion_dataset> arrListSecurityquestion_dataset = new ArrayList<Securityquestion_dataset>();

            JSONObject jsonobj = new JSONObject(responsse);

            // getString returns the JSON text of a nested array, or the plain string when the
            // server sends the array encoded as a string, so the re-parse below accepts both
            // forms.
            String str_getProfile = jsonobj.getString("ListAccountPorfile");
            String str_SecurityQuestions = jsonobj.getString("ListAccountQuestionMaster");
            String str_CommunicationAddress = jsonobj.getString("CommunicationAddress");

            // All three lists are parsed before any profile is built, so a malformed question or
            // address list fails the whole call even though those lists are used only for the
            // first profile.
            JSONArray obj_getProfile = new JSONArray(str_getProfile);
            JSONArray obj_SecurityQuestions = new JSONArray(str_SecurityQuestions);
            JSONArray obj_CommunicationAddress = new JSONArray(str_CommunicationAddress);

            for (int i = 0; i < obj_getProfile.length(); i++) {

                MyAccountdataset myAccountdataset = new MyAccountdataset();

                JSONObject jsonObject = obj_getProfile.getJSONObject(i);
                // optString and optInt default missing fields to empty text and 0, so a sparse
                // profile object still parses. CustomerID is the exception: it is set only when
                // the key exists, so the model keeps its own default otherwise.
                myAccountdataset.setAccountNumber(jsonObject.optString("AccountNumber"));
                myAccountdataset.setAddressId(jsonObject.optString("AddressId"));
                if (jsonObject.has("CustomerID")) {
                    myAccountdataset.setCustomerID(jsonObject.optString("CustomerID"));
                }
                myAccountdataset.setCustomerNo(jsonObject.optString("CustomerNo"));
                myAccountdataset.setDefaultPayId(jsonObject.optString("DefaultPayId"));
                myAccountdataset.setDefaultPayType(jsonObject.optString("DefaultPayType"));
                myAccountdataset.setEmailID(jsonObject.optString("EmailID"));
                myAccountdataset.setFullName(jsonObject.optString("FullName"));
                myAccountdataset.setHomePhone(jsonObject.optString("HomePhone"));
                myAccountdataset.setUtilityAccountNumber(jsonObject.optString("UtilityAccountNumber"));
                myAccountdataset.setMobilePhone(jsonObject.optString("MobilePhone"));
                myAccountdataset.setAlternateEmailID(jsonObject.optString("AlternateEmailID"));
                myAccountdataset.setSecurityQuestion(jsonObject.optString("SecurityQuestion"));
                myAccountdataset.setSecurityQuestion2(jsonObject.optString("SecurityQuestion2"));
                myAccountdataset.setSecurityQuestionId(jsonObject.optString("SecurityQuestionId"));
                myAccountdataset.setSecurityQuestionId2(jsonObject.optString("SecurityQuestionId2"));
                myAccountdataset.setHintsAns(jsonObject.optString("HintsAns"));
                myAccountdataset.setHintsAns2(jsonObject.optString("HintsAns2"));
                // Phone types default to 0 when absent or not numeric; numeric text such as "2" is
                // coerced to 2.
                myAccountdataset.setMobilePhoneType(jsonObject.optInt("MobilePhoneType", 0));
                myAccountdataset.setHomePhoneType(jsonObject.optInt("HomePhoneType", 0));
                // Address and question data are attached only to the first profile; later entries
                // leave those fields at the model's defaults.
                if (i == 0) {
                    if (!obj_CommunicationAddress.equals(null) && obj_CommunicationAddress.length() > 0) {
                        List<MyAccountdataset> arrayList = new ArrayList<>();
                        // Each communication address entry is copied into a temporary
                        // MyAccountdataset that serves only as a carrier for
                        // fillMailingAddressData. The carriers are collected in server order, and
                        // their count decides which selection rule runs below.
                        for (int ik = 0; ik < obj_CommunicationAddress.length(); ik++) {
                            MyAccountdataset comnAdrObj = new MyAccountdataset();
                            if (!obj_CommunicationAddress.getJSONObject(ik).optString("CommunicationAddress").toString().equals(null)) {
                                comnAdrObj.setCommunicationAddress(obj_CommunicationAddress.getJSONObject(ik).optString("CommunicationAddress").toString());
                            }
                            if (!obj_CommunicationAddress.getJSONObject(ik).optString("CommunicationAddress1").toString().equals(null)) {
                                comnAdrObj.setCommunicationAddress1(obj_CommunicationAddress.getJSONObject(ik).optString("CommunicationAddress1").toString());
                            }
                            if (!obj_CommunicationAddress.getJSONObject(ik).optString("CommunicationAddress2").toString().equals(null)) {
                                comnAdrObj.setCommunicationAddress2(obj_CommunicationAddress.getJSONObject(ik).optString("CommunicationAddress2").toString());
                            }
                            if (!obj_CommunicationAddress.getJSONObject(ik).optString("CommunicationZipCode").toString().equals(null)) {
                                comnAdrObj.setCommunicationZipCode(obj_CommunicationAddress.getJSONObject(ik).optString("CommunicationZipCode").toString());
                            }
                            if (!obj_CommunicationAddress.getJSONObject(ik).optString("CityName").toString().equals(null)) {
                                comnAdrObj.setCityName(obj_CommunicationAddress.getJSONObject(ik).optString("CityName").toString());
                            }

                            if (!obj_CommunicationAddress.getJSONObject(ik).optString("StateName").toString().equals(null)) {
                                comnAdrObj.setStateName(obj_CommunicationAddress.getJSONObject(ik).optString("StateName").toString());
                            }
                            if (!obj_CommunicationAddress.getJSONObject(ik).optString("IsPOBox").toString().equals(null)) {
                                comnAdrObj.setIsPOBox(obj_CommunicationAddress.getJSONObject(ik).optString("IsPOBox").toString());
                            }
                            // The expiry date and mail address type are copied only when
                            // SCMUtils.isEmptyString reports the value as not empty; otherwise the
                            // carrier keeps its default for that field.
                            if (!SCMUtils.isEmptyString(obj_CommunicationAddress.getJSONObject(ik).optString("ExpiryDate"))) {
                                comnAdrObj.setMailingAddressExpiryDate(obj_CommunicationAddress.getJSONObject(ik).optString("ExpiryDate").toString());
                            }

                            if (!SCMUtils.isEmptyString(obj_CommunicationAddress.getJSONObject(ik).optString("MailAddressType"))) {
                                comnAdrObj.setMailAddressType(obj_CommunicationAddress.getJSONObject(ik).optString("MailAddressType").toString());
                            }
                            arrayList.add(comnAdrObj);

                        }
                        // With two addresses, the loop picks one and may overwrite that choice on
                        // the second pass, so the last assignment wins unless the break fires.
                        // Trace with A0 of type "1" and A1 of type "2", where isDateExpired is
                        // true for A1's expiry. Pass 0 fails the first test, matches the second
                        // and fills from A0. Pass 1 matches the first test, fills from A1 and
                        // breaks, so A1 is used. If isDateExpired is false for A1, pass 1 falls to
                        // the second test, and A0 is used.
                        if(arrayList.size()==2){
                            for (int i1 = 0; i1 < arrayList.size(); i1++) {

                                // The expiry text is parsed with the pattern
                                // yyyy-MM-dd'T'HH:mm:ss. An entry of type "2" wins here only when
                                // it has an expiry date and DateUtils.isDateExpired returns true
                                // for it. With A0 of type "2" meeting this test, pass 0 breaks at
                                // once with A0. Type comparisons ignore case.
                                if(arrayList.get(i1).getMailAddressType().equalsIgnoreCase("2")&&!SCMUtils.isEmptyString(arrayList.get(i1).getMailingAddressExpiryDate())&& DateUtils.isDateExpired(arrayList.get(i1).getMailingAddressExpiryDate(),"yyyy-MM-dd'T'HH:mm:ss")){
                                    fillMailingAddressData(myAccountdataset,arrayList.get(i1));
                                    break;
                                }else if(arrayList.get(0).getMailAddressType().equalsIgnoreCase("1")){

                                    fillMailingAddressData(myAccountdataset, arrayList.get(0));
                                }else{
                                    // Reached when neither the expiry rule nor a type-"1" first
                                    // entry applies. For example, A0 of type "2" without an expiry
                                    // and A1 of type "1" make both passes fill from A1.
                                    fillMailingAddressData(myAccountdataset, arrayList.get(1));
                                }

                            }
                        }else if(arrayList.size()==1){
                            // A single address is used whatever its type or expiry. With no
                            // address, or with more than two, nothing is copied and the mailing
                            // fields stay at their defaults.
                            fillMailingAddressData(myAccountdataset, arrayList.get(0));
                        }

                    }
                    // The questions form one list, built once and attached to the first profile
                    // only. Each entry takes its text from controltext and its id from
                    // SecurityQuestionId, with empty text when either is absent.
                    if (!obj_SecurityQuestions.equals(null)) {
                        for (int j = 0; j < obj_SecurityQuestions.length(); j++) {

                            Securityquestion_dataset securityquestion_dataset = new Securityquestion_dataset();

                            if (!obj_SecurityQuestions.getJSONObject(j).optString("controltext").toString().equals(null)) {
                                securityquestion_dataset.setQuestion(obj_SecurityQuestions.getJSONObject(j).optString("controltext"));
                            }

                            if (!obj_SecurityQuestions.getJSONObject(j).optString("SecurityQuestionId").toString().equals(null)) {
                                securityquestion_dataset.setQuestionId(obj_SecurityQuestions.getJSONObject(j).optString("SecurityQuestionId"));
                            }

                            arrListSecurityquestion_dataset.add(securityquestion_dataset);
                        }
                    }
                    // Set on the first profile even when the question list came back empty.
                    myAccountdataset.setArrListSecurityquestion_dataset(arrListSecurityquestion_dataset);
                }
                // Properties is stored as raw text for every profile; optString turns an array or
                // object into its JSON text, and decoding it is left to the caller.
                myAccountdataset.setProperties(obj_getProfile.getJSONObject(i).optString("Properties"));
                arr_myAccountdataset.add(myAccountdataset);
            }


            // Data is the list of profiles in server order; an empty ListAccountPorfile gives an
            // empty list and no error.
            appData.setData(arr_myAccountdataset);

        } catch (Exception e) {
            e.printStackTrace();
            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }
        return appData;
    }

    /**
     * Passes the response text through unchanged, without parsing it, so the caller decides what
     * the update answer means.
     */
    private AppData updatePropertyAddress(String response) {
        AppData appData = new AppData();
        try {
            appData.setData(response);
        } catch (Exception e) {
            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }
        return appData;
    }


    /**
     * Reduces the answer to the Status flag, stored as a Boolean in data. optBoolean falls back to
     * false when Status is missing or not a boolean. It also accepts the text "true" ignoring
     * case, so {"Status":"TRUE"} gives true and {} gives false.
     */
    private AppData validatePropertyAddress(String response) {
        AppData appData = new AppData();
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean isAddressExists = jsonObject.optBoolean("Status", false);
            appData.setData(isAddressExists);
        } catch (Exception e) {
            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }
        return appData;
    }

    /**
     * Returns the ValidatePasswordMobResult value as text, coerced by getString. A missing key, or
     * text that is not a JSON object, gives the service-unavailable error.
     */
    private AppData validatePassword(String data) {
        AppData appData = new AppData();
        try {
            JSONObject jsonObject = new JSONObject(data);
            String message = jsonObject.getString("ValidatePasswordMobResult");
            appData.setData(message);
        } catch (Exception e) {

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }

        return appData;
    }

    /**
     * Lists states from a top-level array, one State_PropertyAddress_dataset per object, with
     * StateId and StateName as text. Missing fields become empty text instead of failing, so only
     * text that is not an array of objects triggers the error.
     */
    private AppData getStateData(String response) {
        AppData apparray = new AppData();
        try {

            ArrayList<Object> arr_SatePropertyAddress_dataset = new ArrayList<Object>();

            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);
                State_PropertyAddress_dataset State_PropertyAddress_datasetObj = new State_PropertyAddress_dataset();
                State_PropertyAddress_datasetObj.setStateId(jsonObject.optString("StateId"));
                State_PropertyAddress_datasetObj.setStateName(jsonObject.optString("StateName"));
                arr_SatePropertyAddress_dataset.add(State_PropertyAddress_datasetObj);
            }
            apparray.setData(arr_SatePropertyAddress_dataset);

        } catch (Exception e) {

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                apparray.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                apparray.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }
        return apparray;
    }

    /**
     * Unwraps GetAutoFillZipCodeMobResult, whose value may be an array or a string holding array
     * JSON. Each entry then becomes a ZipCode_propertyaddrs_dataset with zip, city and state names
     * and ids. There is no check for a JSON null result here: such a value reads as "null", fails
     * to parse as an array, and yields the error text.
     */
    private AppData getZipData(String responsse) {


        AppData appData = new AppData();
        try {

            ArrayList<Object> arr_ZipCode_propertyaddrs_dataset = new ArrayList<Object>();

            JSONObject jsonobj = new JSONObject(responsse);
            String respObj = jsonobj.getString("GetAutoFillZipCodeMobResult");
            // The value is parsed a second time because getString hands it back as text.
            JSONArray jsonArray = new JSONArray(respObj);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonMainObject = jsonArray.getJSONObject(i);
                ZipCode_propertyaddrs_dataset zipCode_propertyaddrs_datasetObj = new ZipCode_propertyaddrs_dataset();
                // Key casing differs between fields (CityID and StateID versus ZipCode and
                // CityName). Each key must match the server exactly; a mismatch quietly gives
                // empty text rather than an error.
                zipCode_propertyaddrs_datasetObj.setZipcode(jsonMainObject.optString("ZipCode"));
                zipCode_propertyaddrs_datasetObj.setCityId(jsonMainObject.optString("CityID"));
                zipCode_propertyaddrs_datasetObj.setCityName(jsonMainObject.optString("CityName"));
                zipCode_propertyaddrs_datasetObj.setState(jsonMainObject.optString("State"));
                zipCode_propertyaddrs_datasetObj.setStateID(jsonMainObject.optString("StateID"));
                arr_ZipCode_propertyaddrs_dataset.add(zipCode_propertyaddrs_datasetObj);
            }

            appData.setData(arr_ZipCode_propertyaddrs_dataset);

        } catch (Exception e) {

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }

        }

        return appData;
    }

    /**
     * Unwraps DeleteAccountAddressMobResult into an array and returns the Message of its first
     * object as data. That first object must exist and carry Message: an empty array, or a missing
     * Message, throws and produces the service-unavailable error instead.
     */
    private AppData delertePropertiesAddress(String data) {
        AppData appData = new AppData();
        try {
            JSONObject jsonObject = new JSONObject(data);
            String jsonobj = jsonObject.getString("DeleteAccountAddressMobResult");

            JSONArray jsoArray = new JSONArray(jsonobj);
            // Elements after the first are ignored.
            JSONObject jsonObject1 = jsoArray.getJSONObject(0);
            String msg = jsonObject1.getString("Message");

            appData.setData(msg);
        } catch (Exception e) {

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }

        }

        return appData;
    }

    private AppData propertiesMeterType(String response) {
        AppData appData = new AppData();
        try {

            // parsed only to validate that the response is a JSON array
            JSONArray jsonArray = new JSONArray(response);

            // Data is the untouched string, so callers parse the meter types themselves.
            appData.setData(response);

        } catch (Exception e) {

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }

        }
        return appData;
    }

    /**
     * Unwraps ListAccountResult and returns the Message of its first element. An inner try absorbs
     * a value that is not array JSON, leaving the array null so that the empty branch handles it.
     * That branch sets the error text only when the control-text map is loaded, so with no map the
     * result carries neither data nor an error message. A missing ListAccountResult, or a first
     * element without Message, throws to the outer catch.
     */
    private AppData updateCommunicationAddress(String data) {

        AppData appData = new AppData();

        try {

            JSONObject jsonObject = new JSONObject(data);
            String jsonobj = jsonObject.getString("ListAccountResult");
            JSONArray jsoArray = null;
            try {
                jsoArray = new JSONArray(jsonobj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsoArray != null && jsoArray.length() > 0) {
                JSONObject jsonObject1 = jsoArray.getJSONObject(0);
                String msg = jsonObject1.getString("Message");
                appData.setData(msg);
            } else {
                if (GlobalAccess.getInstance().getControlTextMap() != null) {
                    appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
                }
            }


        } catch (Exception e) {

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }

        return appData;

    }

    /**
     * Works like updateCCBProfile: the first object of a top-level array goes back as JSON text.
     * The error codes are 1 for unparsable text, 2 for an empty array and 3 for a null first
     * element. For example, [] gives code 2 with the database-sourced service-unavailable text,
     * and callers tell the cases apart by code.
     */
    private AppData parseGetBillingInfo(String response) {

        AppData appData = new AppData();
        try {
            JSONArray jsonArray = new JSONArray(response);
            if (jsonArray.length() > 0) {
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                if (jsonObject != null) {
                    appData.setData(jsonObject.toString());
                } else {
                    appData.setErrorCode(3);
                    appData.setMessage("");
                }
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
                appData.setErrorCode(2);
            }
        } catch (Exception e) {
            appData.setErrorCode(1);
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));

        }

        return appData;
    }


    /**
     * Maps each object of a top-level array to a Properties_detail_dataset, copying account, role,
     * address, service plan, communication address and utility account fields as text, with empty
     * defaults. After the list is built, the same text is handed to PropertyDetailhandler. An
     * exception there also lands in the catch, so the caller then gets only the error text even
     * though parsing succeeded.
     */
    private AppData loadPropertiesDetails(String response) {
        AppData appData = new AppData();
        try {

            ArrayList<Object> arr_Properties_detail_dataset = new ArrayList<Object>();


            JSONArray jsonArray = new JSONArray(response);

            for (int i = 0; i < jsonArray.length(); i++) {
                Properties_detail_dataset propertiesDetailDatasetObj = new Properties_detail_dataset();

                if (!jsonArray.getJSONObject(i).optString("AccountNumber").toString().equals(null)) {
                    propertiesDetailDatasetObj.setAccountNumber(jsonArray.getJSONObject(i).optString("AccountNumber"));
                }

                if (!jsonArray.getJSONObject(i).optString("RoleID").toString().equals(null)) {
                    propertiesDetailDatasetObj.setRoleID(jsonArray.getJSONObject(i).optString("RoleID"));
                }

                if (!jsonArray.getJSONObject(i).optString("Address").toString().equals(null)) {
                    propertiesDetailDatasetObj.setAddress(jsonArray.getJSONObject(i).optString("Address"));
                }

                if (!jsonArray.getJSONObject(i).optString("Property").toString().equals(null)) {
                    propertiesDetailDatasetObj.setProperty(jsonArray.getJSONObject(i).optString("Property"));
                }

                if (!jsonArray.getJSONObject(i).optString("ServicePlanID").toString().equals(null)) {
                    propertiesDetailDatasetObj.setServicePlanID(jsonArray.getJSONObject(i).optString("ServicePlanID"));
                }

                if (!jsonArray.getJSONObject(i).optString("ServicePlanName").toString().equals(null)) {
                    propertiesDetailDatasetObj.setServicePlanName(jsonArray.getJSONObject(i).optString("ServicePlanName"));
                }

                if (!jsonArray.getJSONObject(i).optString("Addressid").toString().equals(null)) {
                    propertiesDetailDatasetObj.setAddressid(jsonArray.getJSONObject(i).optString("Addressid"));
                }

                if (!jsonArray.getJSONObject(i).optString("CommunicationAddress").toString().equals(null)) {
                    propertiesDetailDatasetObj.setCommunicationAddress(jsonArray.getJSONObject(i).optString("CommunicationAddress"));
                }
                if (!jsonArray.getJSONObject(i).optString("CommunicationAddress1").toString().equals(null)) {
                    propertiesDetailDatasetObj.setCommunicationAddress1(jsonArray.getJSONObject(i).optString("CommunicationAddress1"));
                }
                if (!jsonArray.getJSONObject(i).optString("CommunicationAddress2").toString().equals(null)) {
                    propertiesDetailDatasetObj.setCommunicationAddress2(jsonArray.getJSONObject(i).optString("CommunicationAddress2"));
                }

                // The server's plain ZipCode key is what fills the model's communication zip code.
                if (!jsonArray.getJSONObject(i).optString("ZipCode").toString().equals(null)) {
                    propertiesDetailDatasetObj.setCommunicationZipCode(jsonArray.getJSONObject(i).optString("ZipCode"));
                }

                if (!jsonArray.getJSONObject(i).optString("CommunicationCity").toString().equals(null)) {
                    propertiesDetailDatasetObj.setCommunicationCity(jsonArray.getJSONObject(i).optString("CommunicationCity"));
                }
                if (!jsonArray.getJSONObject(i).optString("CommunicationState").toString().equals(null)) {
                    propertiesDetailDatasetObj.setCommunicationState(jsonArray.getJSONObject(i).optString("CommunicationState"));
                }

                if (!jsonArray.getJSONObject(i).optString("IsPOBox").toString().equals(null)) {
                    propertiesDetailDatasetObj.setIsPOBox(jsonArray.getJSONObject(i).optString("IsPOBox"));
                }

                if (!jsonArray.getJSONObject(i).optString("UtilityAccountNumber").toString().equals(null)) {
                    propertiesDetailDatasetObj.setUtilityAccountNumber(jsonArray.getJSONObject(i).optString("UtilityAccountNumber"));
                }


                // Entries keep server order; duplicates are kept as they come.
                arr_Properties_detail_dataset.add(propertiesDetailDatasetObj);
            }
            // The same answer the dashboard reads (USER_SETTING_TAG) writes the accounts' local
            // records, so an account added since login has one before it is chosen here.
            new PropertyDetailhandler().setParserObjIntoObj(response);

            appData.setData(arr_Properties_detail_dataset);

        } catch (Exception e) {
            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }

        }

        return appData;
    }


    /**
     * Returns the value of listBillingRoutingBankName as text; a nested array or object comes back
     * as its JSON text for the caller to parse.
     */
    private AppData getRoutingNumber(String response) {


        AppData appData = new AppData();
        try {
            JSONObject jsonobj = new JSONObject(response);

            String str_listBillingRoutingBankName = jsonobj.getString("listBillingRoutingBankName");

            appData.setData(str_listBillingRoutingBankName);
        } catch (Exception e) {

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }

        return appData;
    }


    /**
     * Maps ObjAccountPrefrenceOptions to MarketPref_dataset entries holding an id, a name and an
     * enabled flag as text. The value must be a real JSON array inside the answer object, because
     * getJSONArray does not accept an array encoded as a string. getString also throws if an entry
     * lacks any of the three keys. Either case yields the error text and no list.
     */
    private AppData getMarketingPreference(String response) {

        AppData appData = new AppData();
        try {
            ArrayList<Object> dataArray = new ArrayList<>();
            JSONObject jsonobj = new JSONObject(response);
            JSONArray jsonArray = jsonobj.getJSONArray("ObjAccountPrefrenceOptions");
            for (int i = 0; i < jsonArray.length(); i++) {
                MarketPref_dataset marketPref_dataset = new MarketPref_dataset();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                marketPref_dataset.setPreferenceId(Utils.parseString(jsonObject.getString("PreferenceId"), ""));
                marketPref_dataset.setPreferenceName(Utils.parseString(jsonObject.getString("PreferenceName"), ""));
                // IsEnabled is read through getString, so a JSON true reaches Utils.parseString as
                // the text "true", and 1 as "1".
                marketPref_dataset.setIsEnabled(Utils.parseString(jsonObject.getString("IsEnabled"), ""));
                dataArray.add(marketPref_dataset);
            }
            appData.setData(dataArray);

        } catch (Exception e) {

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }

        return appData;
    }


    /**
     * Returns the SetHomeInfoMobResult value as text for the caller to interpret; a missing key
     * gives the error text.
     */
    private AppData setMyHome(String data) {
        AppData appData = new AppData();
        try {
            JSONObject jsonObject = new JSONObject(data);
            String jsonobj = jsonObject.getString("SetHomeInfoMobResult");
            appData.setData(jsonobj);
        } catch (Exception e) {

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }

        return appData;
    }


    /**
     * Puts the Message of the answer object into the message field, not data. Because
     * JSONException is caught first and only printed, text that is not a JSON object yields an
     * AppData with neither a message nor an error message. The general catch below is reached only
     * by other exceptions.
     */
    private AppData deleteProperty(String data) {
        AppData appData = new AppData();
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optString means an object without Message still succeeds, with empty text as the
            // message.
            String jsonObj = jsonObject.optString("Message");
            appData.setMessage(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }
        return appData;
    }

    /**
     * Confirms that GetCustomerPropertiesMobResult is present, then returns the complete response
     * text rather than the extracted value. An answer without that key, or one that is not a JSON
     * object, gives the service-unavailable error instead.
     */
    private AppData getMyHome(String response) {

        AppData appData = new AppData();

        try {

            JSONObject jsonobj = new JSONObject(response);


            // MyHomeHandler reads the whole answer, {"GetCustomerPropertiesMobResult": ...}.
            jsonobj.getString("GetCustomerPropertiesMobResult");

            appData.setData(response);

        } catch (Exception e) {

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }

        return appData;
    }

    /**
     * Reads the statusCode envelope that the gateway-style answers use. statusCode 200 returns
     * content.responseText as data; any other status returns error.message as data. Both outcomes
     * arrive in data, so callers cannot tell success from a server-reported failure by the error
     * message alone. optInt gives 0 for a missing statusCode, which sends it down the failure
     * branch.
     */
    private AppData updatePaymentInfoBank(String response) {
        AppData appData = new AppData();
        try {
            JSONObject jsonObj = new JSONObject(response);
            // statusCode is read from the body; optInt also coerces numeric text such as "200".
            int statusCode = jsonObj.optInt("statusCode");
            if (statusCode == 200) {
                JSONObject content = jsonObj.optJSONObject("content");
                // A 200 answer without a content object stops here with a NullPointerException,
                // which the catch turns into the service-unavailable text. responseText defaults
                // to empty text when absent.
                Objects.requireNonNull(content);
                appData.setData(content.optString("responseText"));
            } else {
                // If a non-200 answer has no error object, optJSONObject returns null and the next
                // call throws, so the catch supplies the service-unavailable text instead.
                JSONObject error = jsonObj.optJSONObject("error");
                appData.setData(error.optString("message"));
            }
        } catch (Exception e) {
            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }
        return appData;
    }

    /**
     * Reads the same statusCode, content and error envelope as updatePaymentInfoBank, step for
     * step. For example, {"statusCode":400,"error":{"message":"Declined"}} puts "Declined" into
     * data without touching the error message.
     */
    private AppData updatePaymentInfoCard(String response) {
        AppData appData = new AppData();
        try {

            JSONObject jsonObj = new JSONObject(response);

            int statusCode = jsonObj.optInt("statusCode");
            if (statusCode == 200) {
                JSONObject content = jsonObj.optJSONObject("content");
                Objects.requireNonNull(content);
                appData.setData(content.optString("responseText"));
            } else {
                JSONObject error = jsonObj.optJSONObject("error");
                appData.setData(error.optString("message"));
            }
        } catch (Exception e) {

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }
        return appData;
    }

    /**
     * Unlike the card and bank variants, this answer has no status envelope: the
     * UpdatePaymentInfoMobResult value is returned as text, and a missing key gives the error
     * text.
     */
    private AppData updatePaymentInfo(String response) {
        AppData appData = new AppData();
        try {
            JSONObject jsonobj = new JSONObject(response);

            String str_updatePaymentInfo = jsonobj.getString("UpdatePaymentInfoMobResult");

            appData.setData(str_updatePaymentInfo);
        } catch (Exception e) {

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }
        return appData;
    }

    /**
     * Same statusCode envelope as the other gateway handlers; a 200 without content, or a failure
     * without an error object, ends in the service-unavailable text.
     */
    private AppData setCard(String response) {
        AppData appData = new AppData();
        try {
            JSONObject jsonObj = new JSONObject(response);
            int statusCode = jsonObj.optInt("statusCode");
            if (statusCode == 200) {
                JSONObject content = jsonObj.optJSONObject("content");
                Objects.requireNonNull(content);
                appData.setData(content.optString("responseText"));
            } else {
                JSONObject error = jsonObj.optJSONObject("error");
                appData.setData(error.optString("message"));
            }
        } catch (Exception e) {

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }
        return appData;
    }

    /**
     * Returns the GetSetWorkplaceDetailMobResult value as text; the get counterpart below checks
     * the same key but returns the whole answer instead.
     */
    private AppData setAboutMyBussiness(String data) {
        AppData appData = new AppData();
        try {
            JSONObject jsonObject = new JSONObject(data);
            String jsonobj = jsonObject.getString("GetSetWorkplaceDetailMobResult");
            appData.setData(jsonobj);
        } catch (Exception e) {

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }
        return appData;
    }

    /**
     * Checks that GetSetWorkplaceDetailMobResult is present, then returns the untouched response.
     * A missing key throws from getString and gives the service-unavailable error instead.
     */
    private AppData getAboutMyBussiness(String response) {
        AppData appData = new AppData();
        try {

            JSONObject jsonobj = new JSONObject(response);


            // The caller reads the whole answer, {"GetSetWorkplaceDetailMobResult": ...}.
            jsonobj.getString("GetSetWorkplaceDetailMobResult");

            appData.setData(response);

        } catch (Exception e) {

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }

        return appData;
    }

    /**
     * Unwraps SetPayRecursiveBillMobResult into at most one Paymentgatewaydataset, carrying
     * amount, message, status, transaction id and remaining amount as text. A JSON null result,
     * which reads as the text "null", or an empty array leaves data null with no error. With
     * several entries, all are parsed but only the model built from the last one is returned. For
     * example, [{"status":"A"},{"status":"B"}] returns the model with status B.
     */
    private AppData setPayRecursiveBill(String data) {
        AppData appData = new AppData();
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getString returns the result as text whatever its JSON type, and throws only when
            // the key is missing.
            String str_payrecuresivebill = jsonObject.getString("SetPayRecursiveBillMobResult");
            // equalsIgnoreCase also treats "NULL" or "Null" text as no result.
            boolean boolFlag = (str_payrecuresivebill.equalsIgnoreCase("null") ? true : false);
            Paymentgatewaydataset paymentgatewaydatasetobj = null;
            if (!boolFlag) {

                JSONArray jsonArray = new JSONArray(str_payrecuresivebill);
                if (jsonArray.length() > 0) {
                    // Each pass replaces the model, so earlier entries are parsed and then
                    // dropped.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        paymentgatewaydatasetobj = new Paymentgatewaydataset();
                        if (!jsonArray.getJSONObject(i).optString("amount").toString().equals(null)) {
                            paymentgatewaydatasetobj.setAmount(jsonArray.getJSONObject(i).optString("amount"));
                        }
                        if (!jsonArray.getJSONObject(i).optString("message").toString().equals(null)) {
                            paymentgatewaydatasetobj.setMessage(jsonArray.getJSONObject(i).optString("message"));
                        }
                        if (!jsonArray.getJSONObject(i).optString("status").toString().equals(null)) {
                            paymentgatewaydatasetobj.setStatus(jsonArray.getJSONObject(i).optString("status"));
                        }
                        if (!jsonArray.getJSONObject(i).optString("transactionid").toString().equals(null)) {
                            paymentgatewaydatasetobj.setTransactionid(jsonArray.getJSONObject(i).optString("transactionid"));
                        }
                        if (!jsonArray.getJSONObject(i).optString("RemainingAmount").toString().equals(null)) {
                            paymentgatewaydatasetobj.setRemainingAmount(jsonArray.getJSONObject(i).optString("RemainingAmount"));
                        }
                    }
                }
            }

            // Set even when no entry was parsed, so callers must check for a null data value.
            appData.setData(paymentgatewaydatasetobj);
        } catch (Exception e) {

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }

        return appData;
    }

    /**
     * Parses SetPaymentInfoMobResult in the same way as setPayRecursiveBill and returns the model
     * built from the last entry. The skip test here is for empty text rather than "null". A JSON
     * null result therefore reaches new JSONArray("null"), which throws, and the call yields the
     * service-unavailable error.
     */
    private AppData setPaymentInfo(String data) {
        AppData appData = new AppData();
        try {
            JSONObject jsonObject = new JSONObject(data);
            String str_getPaymentInfo = jsonObject.getString("SetPaymentInfoMobResult");
            boolean boolFlag = (str_getPaymentInfo.equalsIgnoreCase("") ? true : false);
            Paymentgatewaydataset paymentgatewaydatasetobj = null;
            if (!boolFlag) {

                JSONArray jsonArray = new JSONArray(str_getPaymentInfo);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        paymentgatewaydatasetobj = new Paymentgatewaydataset();
                        if (!jsonArray.getJSONObject(i).optString("amount").toString().equals(null)) {
                            paymentgatewaydatasetobj.setAmount(jsonArray.getJSONObject(i).optString("amount"));
                        }
                        if (!jsonArray.getJSONObject(i).optString("message").toString().equals(null)) {
                            paymentgatewaydatasetobj.setMessage(jsonArray.getJSONObject(i).optString("message"));
                        }
                        if (!jsonArray.getJSONObject(i).optString("status").toString().equals(null)) {
                            paymentgatewaydatasetobj.setStatus(jsonArray.getJSONObject(i).optString("status"));
                        }
                        if (!jsonArray.getJSONObject(i).optString("transactionid").toString().equals(null)) {
                            paymentgatewaydatasetobj.setTransactionid(jsonArray.getJSONObject(i).optString("transactionid"));
                        }
                        if (!jsonArray.getJSONObject(i).optString("RemainingAmount").toString().equals(null)) {
                            paymentgatewaydatasetobj.setRemainingAmount(jsonArray.getJSONObject(i).optString("RemainingAmount"));
                        }
                    }
                }
            }
            // Null when the result was empty text or an empty array.
            appData.setData(paymentgatewaydatasetobj);
        } catch (Exception e) {

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }

        return appData;
    }

    /**
     * Reads the gateway envelope: responseText on status 200, otherwise the error message text,
     * both delivered as data.
     */
    private AppData deleteBankOrCard(String response) {
        AppData appData = new AppData();
        try {

            JSONObject jsonObj = new JSONObject(response);

            int statusCode = jsonObj.optInt("statusCode");
            if (statusCode == 200) {
                JSONObject content = jsonObj.optJSONObject("content");
                Objects.requireNonNull(content);
                appData.setData(content.optString("responseText"));
            } else {
                JSONObject error = jsonObj.optJSONObject("error");
                appData.setData(error.optString("message"));
            }
        } catch (Exception e) {

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }
        return appData;
    }

    /**
     * Uses the statusCode envelope as well. The text placed in data is either the gateway's
     * responseText or its error message, so the caller decides what to show.
     */
    private AppData addNewBankCard(String response) {
        AppData appData = new AppData();
        try {
            JSONObject jsonObj = new JSONObject(response);

            int statusCode = jsonObj.optInt("statusCode");
            if (statusCode == 200) {
                JSONObject content = jsonObj.optJSONObject("content");
                Objects.requireNonNull(content);
                appData.setData(content.optString("responseText"));
            } else {
                JSONObject error = jsonObj.optJSONObject("error");
                appData.setData(error.optString("message"));
            }

        } catch (Exception e) {

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }
        return appData;
    }

    /**
     * Maps the content array of the answer to Payment_detail_Dataset entries, one per element, in
     * server order. Missing or non-array content, or an empty array, gives an empty list as data
     * rather than an error. Numeric fields such as paymentProfileId, paymentType, achType, ccExp,
     * profileStatus and userId default to 0 when absent. Text fields default to empty text, and
     * isDefaultPayment defaults to false. statusCode is not read here.
     */
    private AppData getPaymentDetails(String response) {


        AppData appdata = new AppData();
        try {

            ArrayList<Object> arr_paymentdetail = new ArrayList<Object>();
            ArrayList<Payment_detail_Dataset> arrListPayment_detail_Dataset = new ArrayList<Payment_detail_Dataset>();
            ArrayList<Object> arr_creditcard = new ArrayList<Object>();

            JSONArray jsonArray;

            JSONObject jsonobj = new JSONObject(response);
            // optJSONArray returns null for a missing key or a non-array value; the next check
            // treats that like an empty list.
            jsonArray = jsonobj.optJSONArray("content");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {


                    Payment_detail_Dataset payment_detail_dataset = new Payment_detail_Dataset();

                    // optJSONObject(i) returns null for an element that is not an object; the
                    // chained call then throws, and the whole list is replaced by the error text.
                    payment_detail_dataset.setPaymentProfileId(jsonArray.optJSONObject(i).optInt("paymentProfileId"));
                    payment_detail_dataset.setServiceAccountNumber(jsonArray.optJSONObject(i).optString("serviceAccountNumber"));
                    payment_detail_dataset.setCustomerRefNum(jsonArray.optJSONObject(i).optString("customerRefNum"));
                    payment_detail_dataset.setPaymentType(jsonArray.optJSONObject(i).optInt("paymentType"));
                    payment_detail_dataset.setPaymentMethodSubType(jsonArray.optJSONObject(i).optInt("paymentMethodSubType"));
                    payment_detail_dataset.setCcAccountNumber(jsonArray.optJSONObject(i).optString("ccAccountNumber"));
                    payment_detail_dataset.setCustomerName(jsonArray.optJSONObject(i).optString("customerName"));
                    payment_detail_dataset.setBankAccountNumber(jsonArray.optJSONObject(i).optString("bankAccountNumber"));
                    // ccExp is read as a number: numeric text such as "1225" becomes 1225, and
                    // anything not numeric becomes 0.
                    payment_detail_dataset.setCcExp(jsonArray.optJSONObject(i).optInt("ccExp"));
                    payment_detail_dataset.setCvv(jsonArray.optJSONObject(i).optString("cvv"));
                    payment_detail_dataset.setFirstName(jsonArray.optJSONObject(i).optString("firstName"));
                    payment_detail_dataset.setLastName(jsonArray.optJSONObject(i).optString("lastName"));
                    payment_detail_dataset.setAddressLine1(jsonArray.optJSONObject(i).optString("addressLine1"));
                    payment_detail_dataset.setAddressLine2(jsonArray.optJSONObject(i).optString("addressLine2"));
                    payment_detail_dataset.setCity(jsonArray.optJSONObject(i).optString("city"));
                    payment_detail_dataset.setState(jsonArray.optJSONObject(i).optString("state"));
                    payment_detail_dataset.setZip(jsonArray.optJSONObject(i).optString("zip"));
                    payment_detail_dataset.setCountry(jsonArray.optJSONObject(i).optString("country"));
                    payment_detail_dataset.setEmail(jsonArray.optJSONObject(i).optString("email"));
                    payment_detail_dataset.setRawRequest(jsonArray.optJSONObject(i).optString("rawRequest"));
                    payment_detail_dataset.setProfileStatus(jsonArray.optJSONObject(i).optInt("profileStatus"));
                    payment_detail_dataset.setBankRouting(jsonArray.optJSONObject(i).optString("bankRouting"));
                    payment_detail_dataset.setBankName(jsonArray.optJSONObject(i).optString("bankName"));
                    payment_detail_dataset.setPaymentType(jsonArray.optJSONObject(i).optInt("paymentType"));
                    payment_detail_dataset.setBankAccountNumber(jsonArray.optJSONObject(i).optString("bankAccountNumber"));
                    payment_detail_dataset.setAchType(jsonArray.optJSONObject(i).optInt("achType"));
                    payment_detail_dataset.setAccounType(jsonArray.optJSONObject(i).optString("accounType"));
                    payment_detail_dataset.setAccountUtilityID(jsonArray.optJSONObject(i).optString("accountUtilityID"));
                    payment_detail_dataset.setDefaultPayment(jsonArray.optJSONObject(i).optBoolean("isDefaultPayment"));
                    payment_detail_dataset.setChannelType(jsonArray.optJSONObject(i).optString("channelType"));
                    payment_detail_dataset.setUserId(jsonArray.optJSONObject(i).optInt("userId"));

                    arrListPayment_detail_Dataset.add(payment_detail_dataset);
                    arr_creditcard.add(payment_detail_dataset);

                }
            }
            // Data is the list of Payment_detail_Dataset objects, empty when no content was found.
            appdata.setData(arrListPayment_detail_Dataset);
        } catch (Exception e) {

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appdata.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }

        }
        return appdata;
    }

    /**
     * Card creation answer with the same statusCode envelope; for example,
     * {"statusCode":200,"content":{"responseText":"Saved"}} sets data to "Saved".
     */
    private AppData addNewCreditCard(String response) {
        AppData appData = new AppData();
        try {

            JSONObject jsonObj = new JSONObject(response);

            int statusCode = jsonObj.optInt("statusCode");
            if (statusCode == 200) {
                JSONObject content = jsonObj.optJSONObject("content");
                Objects.requireNonNull(content);
                appData.setData(content.optString("responseText"));
            } else {
                JSONObject error = jsonObj.optJSONObject("error");
                appData.setData(error.optString("message"));
            }

        } catch (Exception e) {

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }
        return appData;
    }

    /**
     * Maps a top-level array of guest entries to GuestUserModel objects in server order. Every
     * entry must carry all twelve keys read below, since getString throws on any missing one and
     * the whole list is then replaced by the error text. Text fields pass through
     * Utils.parseString with an empty-text default.
     */
    private AppData parseListGuestUser(String response) {

        AppData appData = new AppData();
        try {

            ArrayList<Object> arrayList = new ArrayList<>();

            JSONArray jsonArray = new JSONArray(response);

            for (int i = 0; i < jsonArray.length(); i++) {

                GuestUserModel guestUserModel = new GuestUserModel();

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                guestUserModel.setExpirationDate(Utils.parseString(jsonObject.getString("ExpirationDate"), ""));
                guestUserModel.setExpirationStatus(Utils.parseString(jsonObject.getString("ExpirationStatus"), ""));
                guestUserModel.setGuestEmailAddress(Utils.parseString(jsonObject.getString("GuestEmailAddress"), ""));
                guestUserModel.setGuestName(Utils.parseString(jsonObject.getString("GuestName"), ""));
                guestUserModel.setRequestDate(Utils.parseString(jsonObject.getString("RequestDate"), ""));
                // RequestID and RoleId are read as text and turned into ints by Utils.parseInt,
                // with 0 as its default.
                guestUserModel.setRequestID(Utils.parseInt(jsonObject.getString("RequestID"), 0));
                guestUserModel.setRoleId(Utils.parseInt(jsonObject.getString("RoleId"), 0));
                guestUserModel.setUtilityAccountNumber(Utils.parseString(jsonObject.getString("UtilityAccountNumber"), ""));
                guestUserModel.setStatus(Utils.parseString(jsonObject.getString("Status"), ""));
                guestUserModel.setCreatedDate(Utils.parseString(jsonObject.getString("CreatedDate"), ""));
                guestUserModel.setAccessExpiryDate(Utils.parseString(jsonObject.getString("AccessExpiryDate"), ""));
                guestUserModel.setRoleName(Utils.parseString(jsonObject.getString("RoleName"), ""));

                arrayList.add(guestUserModel);
            }
            appData.setData(arrayList);
        } catch (Exception e) {
            e.printStackTrace();

            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }

        return appData;
    }

    /**
     * Builds the list of ACH types from the gateway envelope. With statusCode 200, each content
     * entry becomes a BankAchType with name and value text, and a placeholder named Select with
     * value -1 is then inserted at index 0. So content with two types gives three items, Select
     * first, and missing content still gives the single placeholder. Any other status sets error
     * code 2; unparsable text sets error code 1. Both use the database-sourced service-unavailable
     * text.
     */
    private AppData parseGetAllAchType(String data) {

        ArrayList<Object> arr_bankdetail = new ArrayList<Object>();
        AppData appdata = new AppData();
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(data);
            int statusCode = jsonObj.optInt("statusCode");
            // Only the value 200 counts as success; a missing statusCode reads as 0 and takes the
            // error branch.
            if (statusCode == 200) {
                JSONArray content = jsonObj.optJSONArray("content");
                BankAchType obj = new BankAchType();
                obj.setName("Select");
                obj.setValue("-1");

                // A null content is treated as length 0, so the loop is skipped instead of
                // throwing.
                int jsonArrlenght = 0;
                if (content != null) {
                    jsonArrlenght = content.length();
                }
                for (int i = 0; i < jsonArrlenght; i++) {
                    BankAchType obj1 = new BankAchType();
                    obj1.setName(content.optJSONObject(i).optString("name"));
                    obj1.setValue(content.optJSONObject(i).optString("value"));
                    arr_bankdetail.add(obj1);
                }
                // Inserted after the loop, so the server entries shift to index 1 and up while
                // keeping their order.
                arr_bankdetail.add(0, obj);

                appdata.setData(arr_bankdetail);
            } else {
                appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
                appdata.setErrorCode(2);
            }


        } catch (Exception e) {

            ScmDBHelper scmDBHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
            appdata.setErrorCode(1);

            appdata.setErrorMessage(scmDBHelper.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));

        }
        return appdata;
    }

    /**
     * Returns zip code suggestions as ZipCode_dataset entries holding only the ZipCode text; other
     * fields of each entry are ignored. A JSON null result is skipped, so the caller gets an empty
     * list rather than an error.
     */
    private AppData getZipCodeAddNewAccount(String response) {
        AppData appData = new AppData();
        try {

            ArrayList<Object> arr_ZipCode_dataset = new ArrayList<Object>();

            JSONObject jsonobj = new JSONObject(response);
            String str_GetAutoFillZipCodeMobResult = jsonobj.getString("GetAutoFillZipCodeMobResult");

            // getString reads a JSON null as the text "null"; the comparison ignores case.
            if (!str_GetAutoFillZipCodeMobResult.equalsIgnoreCase("null")) {
                JSONArray jsonArray = new JSONArray(str_GetAutoFillZipCodeMobResult);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ZipCode_dataset zipCode_datasetObj = new ZipCode_dataset();
                    zipCode_datasetObj.setZipCode_value(jsonObject.optString("ZipCode"));
                    arr_ZipCode_dataset.add(zipCode_datasetObj);
                }
            }
            // Set in both the null case and the parsed case, so an empty list means no matches.
            appData.setData(arr_ZipCode_dataset);

        } catch (Exception e) {
            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage(GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }

        }

        return appData;
    }

    /**
     * Copies all nine communication address fields, including expiry date and mail address type,
     * from the carrier chosen in getProfile onto the profile. getProfile may call this more than
     * once for the same profile; each call overwrites every field, so the last call decides the
     * stored address.
     */
    private void fillMailingAddressData(MyAccountdataset myAccountdataset, MyAccountdataset comnAdrObj) {

        myAccountdataset.setCommunicationAddress(comnAdrObj.getCommunicationAddress());
        myAccountdataset.setCommunicationAddress1(comnAdrObj.getCommunicationAddress1());
        myAccountdataset.setCommunicationAddress2(comnAdrObj.getCommunicationAddress2());
        myAccountdataset.setCommunicationZipCode(comnAdrObj.getCommunicationZipCode());
        myAccountdataset.setCityName(comnAdrObj.getCityName());
        myAccountdataset.setStateName(comnAdrObj.getStateName());
        myAccountdataset.setIsPOBox(comnAdrObj.getIsPOBox());
        myAccountdataset.setMailingAddressExpiryDate(comnAdrObj.getMailingAddressExpiryDate()
        );
        myAccountdataset.setMailAddressType(comnAdrObj.getMailAddressType()
        );
    }
}
