/*
 * Builds the request bodies for the login screens (sign-in, password and user-id changes, login
 * help, registration, site status, labels, feature flags, version checks, payment locations, audit
 * records) and hands each one to the inherited postData or getData with a caller-supplied tag, so
 * the tag is only passed through. Most methods fill a fresh HashMap, but
 * postRegStepVerficationRequest and postSteptwoVerification write into the map the caller passes
 * in. Language code and stored user id are read from SharedprefStorage at the moment of each call,
 * so they reflect whatever preferences hold then. No method depends on another having been called
 * first. Every request built on getBASE_URLlocal() and an .svc path passes true as the fifth
 * postData argument; the rest pass false.
 */
package com.pelnelio.enstar.Login.model.manager;

import android.net.Uri;
import android.text.TextUtils;

import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.manager.Manager;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.api.DataEncryptDecrypt;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.scm.gcm.SecureConstant;

import java.util.HashMap;

import app.model.CustomerAccount;

 /**
  * Stateless beyond what Manager holds, so one instance can serve any number of requests; each
  * call only builds a map and forwards it.
  */
 public class LoginAccountManager extends Manager {
    public LoginAccountManager(ApiParser apiParser, OnAPIResponseListener onAPIResponseListener) {
        // The parser and listener are stored by the superclass, which is the only place the class
        // touches them.
        super(apiParser, onAPIResponseListener);
    }

    /**
     * Combines the caller's screen, user and location values with device values read at call time;
     * the OS version comes from Build.VERSION.RELEASE, so it changes after a system update without
     * any change here.
     */
    public void setAuditInformatiom(String tag, String uid, String mScreenResolution, String accno, String currentScreenaudit,
                                    String destinationUrl, String countryCode, String countryName) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("UserID", uid);
        params.put("AccountNumber", accno);
        params.put("ScreenName", currentScreenaudit);
        // OS, Browser and OSName are fixed literals, the same on every call regardless of the
        // arguments.
        params.put("OS", "3");
        params.put("OSVersion", android.os.Build.VERSION.RELEASE);
        params.put("ScreenResolution", mScreenResolution);
        params.put("DestinationURL", destinationUrl);
        params.put("CountryCode", countryCode);
        params.put("CountryName", countryName);
        params.put("Browser", "0");
        params.put("OSName", "Android");
        postData(tag, null, Constant.Companion.getBaseuserbehaviour() + "AuditInformation/SetAuditInformation", params, false, false);

    }


    public void getColor(String tag, String userId) {


        HashMap<String, Object> params = new HashMap<>();
        params.put("Mode", "2");
        // A user id is added only if it has at least two characters: null, "" and a one-character
        // id such as "a" all leave UserID out, so the request carries Mode alone.
        if (userId != null && userId.length() > 1) {
            params.put("UserID", userId);
        }
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Usage/BindColorCodes", params, false, false);

    }

    public void getId(String tag) {
        HashMap<String, Object> params = new HashMap<>();
    }

    public void postErrorLog(String tag) {
    }

    public void postDynamicUrlData(String tag, String BuildNumber) {
        HashMap<String, Object> params = new HashMap<>();
        // The map stays empty, so the endpoint receives no parameters from this method.
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "UserLogin/GetAllUrlInfo", params, false, false);
    }

    public void changePassword(String tag, String userId, String oldPassword, String newPassword) {
        HashMap<String, Object> params = new HashMap<>();
        // The language code is read from preferences on each call rather than taken as an
        // argument, so a language switch applies to the next password change.
        params.put("LanguageCode", SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
        params.put("oldpassword", oldPassword);
        params.put("IPAddress", Utils.getLocalIpAddress());
        params.put("newpassword", newPassword);
        params.put("UserID", userId);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "UserLogin/ChangeUsersPassword", params, false, false);
    }

    public void chengeUserId(String tag, String newUserId, String oldUserId) {
        HashMap<String, Object> params = new HashMap<>();
        // UserID is the id stored in preferences, sent next to both the old and new ids the caller
        // passes, so the stored value and oldUserId can differ.
        params.put("UserID", SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getUSERID()));
        params.put("LanguageCode", SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
        params.put("NewUserId", newUserId);
        params.put("OldUserId", oldUserId);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "UserLogin/UpdateUserIdNet", params, false, false);
    }


    /**
     * biometrics is a boxed Boolean; passing null makes the if below throw NullPointerException
     * during unboxing.
     */
    public void doLogin(String tag, String userId, String passwordEs, String mMacAdress, String ipAdress, String mlupdHideShow, String mDateTime, String mLanguageCode, Boolean biometrics, String devicetoken, String currentDateTime, String SessionCode) {
        HashMap<String, Object> params = new HashMap<>();
        new CustomerAccount();
        DataEncryptDecrypt mDataEncription = new DataEncryptDecrypt();



        params.put("UserId", userId);
        params.put("Deviceid", mMacAdress);
        params.put("IPAddress", ipAdress);
        // A null or empty currentDateTime falls back to a fixed date string, so UpdatedDate is
        // always present; for example "" sends "12/12/2014" and "05/01/2020" is sent as given.
        if (currentDateTime == null || TextUtils.isEmpty(currentDateTime)) {
            params.put("UpdatedDate", "12/12/2014");
        } else
            params.put("UpdatedDate", currentDateTime);
        params.put("TimeOffSet", mDateTime);
        params.put("LUpdHideShow", mlupdHideShow);
        params.put("LanguageCode", mLanguageCode);
        params.put("SessionCode", SessionCode);
        // Biometric login sends the device token as ExternalLoginId, LoginMode "2" and an empty
        // password; otherwise passwordEs goes under password with LoginMode "1" and
        // ExternalLoginId is absent from the map.
        if (biometrics) {
            params.put("ExternalLoginId", devicetoken);
            params.put("LoginMode", "2");
            params.put("password", "");
        } else {
            params.put("password", passwordEs);
            params.put("LoginMode", "1");
        }

        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "UserLogin/ValidateUserLogin", params, false, false);
    }

    public void postGetZipTaskRequest(String tag, String mZipCode) {
        HashMap<String, Object> params = new HashMap<>();
        // Concatenating with "" turns a null zip code into the four-character string "null" rather
        // than leaving the value null.
        params.put("ZipCode", "" + mZipCode);
        postData(tag, null, Constant.Companion.getBASE_URLlocal() + "UserAccount.svc/GetAutoFillZipCodeMob", params, true, false);
    }

    /**
     * Sends login help as Type 2 with IsForgotPassword "0"; values keep their Java types in the
     * map, so IsShow is a Boolean and Type and UtilityId are Integers while the others are
     * Strings.
     */
    public void postLoginSupport(String tag, String email, String currntmonth, String currntmonth_key, String acno) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("LanguageCode", SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
        params.put("Email", email);
        params.put("IPAddress", Utils.getLocalIpAddress());
        params.put("IsForgotPassword", "0");
        params.put("IsShow", Boolean.FALSE);
        params.put("Type", 2);
        params.put("UtilityAccountNumber", acno);
        params.put("Reason", "");
        params.put("UtilityId", 0);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "UserLogin/GetLoginHelp", params, false, false);
    }

    /**
     * Differs from postLoginSupport in the lowercase type key set to 1, an Integer
     * IsForgotPassword of 1 and the user name under UserName instead of Email.
     */
    public void postForgotPasswordRequest(String tag, String mUserId, String ActNo) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("LanguageCode", SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
        params.put("type", 1);
        params.put("UserName", mUserId);
        params.put("IPAddress", Utils.getLocalIpAddress());
        params.put("IsForgotPassword", 1);
        params.put("IsShow", Boolean.FALSE);
        params.put("UtilityAccountNumber", ActNo);
        params.put("Reason", "");
        params.put("UtilityId", 0);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "UserLogin/ForgotPassword", params, false, false);
    }

    /**
     * The ussrname argument is placed under the UtilityAccountNumber key, and PlaceHolderId 6 and
     * RequestType 0 are fixed on every call.
     */
    public void postotherLoginProblem(String tag, String email, String idproof, String mMessage, String ussrname) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("LanguageCode", SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
        params.put("Email", email);
        params.put("IsShow", Boolean.FALSE);
        params.put("MessageBody", mMessage);
        params.put("UtilityAccountNumber", ussrname);
        params.put("PlaceHolderId", 6);
        params.put("RequestType", 0);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "UserLogin/CreateUserNotification", params, false, false);
    }

    public void postCityName(String tag) {
        HashMap<String, Object> params = new HashMap<>();

        postData(tag, null, Constant.Companion.getBASE_URLlocal() + "UserLogin.svc/GetCityMob", params, true, false);
    }

    /**
     * Every value is fixed, including an empty LastUpdatedDate, so this call sends the same body
     * every time.
     */
    public void postDynamicHideShowStatus(String tag, String mServerDate) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("LastUpdatedDate", "");
        params.put("Mode", "0");
        params.put("FeatureId", "0");
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "userlogin/GetSetFeature", params, false, false);
    }

    public void postDynamicRegRequest(String tag) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Mode", "0");
        postData(tag, null, Constant.Companion.getBASE_URLlocal() + "UserLogin.svc/GetSetRegValidationMob", params, true, false);
    }

    public void postDynamicLabels(String tag) {

        HashMap<String, Object> params = new HashMap<>();
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Multilingual/LoadApplicationLabels", params, false, false);
    }

    public void postSecurityQuestionRequest(String tag) {
        HashMap<String, Object> params = new HashMap<>();
        postData(tag, null, Constant.Companion.getBASE_URLlocal() + "UserLogin.svc/GetSecurityQuestionMob", params, true, false);
    }

    /**
     * Unlike the methods that read the language from preferences, this one sends exactly the
     * language code and date it is given.
     */
    public void postValidationText(String tag, String lastupdate, String mLangugaeCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("LanguageCode", mLangugaeCode);
        params.put("LastUpdatedDate", lastupdate);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Account/GetSetValidationMob", params, false, false);

    }

    /**
     * Adds shared fields to the caller's own map, so the caller sees these keys afterwards, and
     * put replaces any IPAddress, LanguageCode, CustomerType, OSType, IsCSRUser or IsVerfication
     * it already held.
     */
    public void postRegStepVerficationRequest(String tag, String CustomerType, HashMap<String,Object> params, boolean isverfication, String biometricSecureToken,String appmode) {
        HashMap<String, String> headerparams = new HashMap<>();
        setTokenParms(headerparams);
        params.put("IPAddress", Constant.Companion.getLocalIpAddress());
        // IsVerfication carries the appmode string, not the isverfication boolean.
        params.put("IsVerfication", appmode);
        params.put("LanguageCode", SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
        params.put("CustomerType", CustomerType);
        params.put("OSType", "Android");
        params.put("IsCSRUser", 0);
        // Only a non-null, non-empty token adds ExternalLoginId as an empty string and LoginMode
        // "1"; with no token neither key is written, so any values the caller put there stay.
        if (biometricSecureToken != null && biometricSecureToken.length() > 0) {
            params.put("ExternalLoginId", "");
            params.put("LoginMode", "1");

        }
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Registration/SetCustomerRegistration", params, false, false);
    }

    /**
     * Applies the same map changes as postRegStepVerficationRequest, including replacing any
     * existing values under these keys, but posts them to the single-page validation endpoint.
     */
    public void postSteptwoVerification(String tag, String CustomerType, HashMap<String, Object> params, boolean isverfication, String biometricSecureToken, String appmode) {
        params.put("IPAddress", Constant.Companion.getLocalIpAddress());
        params.put("IsVerfication", appmode);
        params.put("LanguageCode", SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
        params.put("CustomerType", CustomerType);
        params.put("OSType", "Android");
        params.put("IsCSRUser", 0);
        if (biometricSecureToken != null && biometricSecureToken.length() > 0) {
            params.put("ExternalLoginId", "");
            params.put("LoginMode", "1");

        }
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "/Registration/ValidateSinglePageRegistration", params, false, false);
    }



    public void postDynamicRegRequest(String tag, String mCustomerType, String mLanguageCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("LanguageCode", mLanguageCode);
        params.put("CustomerType", mCustomerType);
        postData(tag, null, Constant.Companion.getBASE_URLlocal() + "UserAccount.svc/GetRegistrationFormMob", params, true, false);
    }

    /**
     * Sends a GET whose inputs travel only in the query string: the account number is appended as
     * given, and the phone number is first reformatted by SCMUtils.convertToCCNPhoneFormat.
     */
    public void postCISRegStepVerficationRequest(String tag, String ActNo, String phoneNumber) {

        HashMap<String, String> headerparams = new HashMap<>();
        // The source-type header is set before the token parameters are added to the same header
        // map.
        headerparams.put("X-SEW-SourceType", "CCB");
        setTokenParms(headerparams, null);
        getData(tag, null, Constant.Companion.getBASE_CIS_API() + "CIS/ValidateCustomerDataByPhoneNumber?accountNumber=" + ActNo + "&PhoneNumber=" + SCMUtils.convertToCCNPhoneFormat(phoneNumber), false, false);
    }


    public void getVersionupdate(String tag, String build_mNumber, String ApplicationId, String environmentID, String mPlatformId) {

        HashMap<String, Object> params = new HashMap<>();
        // The "" + prefix turns a null build number, environment or platform id into the text
        // "null", while ApplicationID is stored as given and can stay null.
        params.put("VersionName", "" + build_mNumber);
        params.put("ApplicationID", ApplicationId);
        params.put("EnvironmentID", "" + environmentID);
        params.put("PlateformID", "" + mPlatformId);
        postData(tag, null, Constant.Companion.getBaseVersionCheckUrl(), params, false, false);
    }

    /**
     * Asks the Registration API for the form definition; the .svc variant of postDynamicRegRequest
     * asks for the form through the older service path.
     */
    public void getDynamicRegistration(String tag, String languageCode, String customerType) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("LanguageCode", languageCode);
        params.put("CustomerType", customerType);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Registration/GetRegistrationForm", params, false, false);
    }

    public void getMaintainanceData(String tag, String mUtilityId, String mOffSet) {
        HashMap<String, Object> params = new HashMap<>();

        // The offset sent is the mUtilityId argument; a null or empty value is replaced by the
        // fixed "+330", so offset is never missing.
        if (mUtilityId != null && !mUtilityId.isEmpty()) params.put("offset", mUtilityId);
        else {
            params.put("offset", "+330");
        }

        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "UserLogin/GetSiteStatus", params, false, false);
    }

    public void getMasterUrl(String tag) {
        HashMap<String, Object> params = new HashMap<>();
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "UserLogin/GetMasterDataStatus", params, false, false);
    }

    /**
     * Uses the same endpoint as getPreLoginPayLocation; IsPreLogin "0" here with the user id,
     * against "1" there with a zip code.
     */
    public void getPostLoginPayLocation(String tag, String languageCode, String userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("LanguageCode", languageCode);
        params.put("IsPreLogin", "0");
        params.put("UserId", userId);

        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Billing/GetPaymentLocation", params, false, false);
    }

    public void getPreLoginPayLocation(String tag, String languageCode, String serviceGroupCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("LanguageCode", languageCode);
        params.put("IsPreLogin", "1");
        // The serviceGroupCode argument is sent under the ZipCode key.
        params.put("ZipCode", serviceGroupCode);

        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Billing/GetPaymentLocation", params, false, false);
    }

    /**
     * Every field except AlternateEmailId and SessionCode is prefixed with "", so a null argument
     * is sent as the text "null"; mAlternate and mTermsandConditions are stored as given.
     */
    public void setCustomerRegistration(String tag, String ttFirstName, String ttMiddleName, String ttLastName,
                                        String mOtherEmail, String ttUserId, String ttPassword, String ttConfrmPassword,
                                        String mDropDownSecurityACt1, String ttSecurityACt1, String ttAddress1,
                                        String mSelectCode, String ttCode, String ttPhone, String mDropDownSecurityACt2,
                                        String ttSecurityAct2, String ttAddress2, String ttZipCode, String ttUSer, String ttPassword2,
                                        String ttConfrmUserId, String mUtilityType, String faxnumber, String mTermsandConditions, String mAlternate) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("FirstName", "" + ttFirstName);
        params.put("MiddleName", "" + ttMiddleName);
        params.put("LastName", "" + ttLastName);
        params.put("EmailId", "" + mOtherEmail);
        params.put("Userid", "" + ttUserId);
        params.put("Password", "" + ttPassword);
        params.put("ConfirmPassword", "" + ttConfrmPassword);
        params.put("SecurityQuestionId", "" + mDropDownSecurityACt1);
        params.put("HintAns", "" + ttSecurityACt1);
        params.put("Address1", "" + ttAddress1);
        params.put("CityId", "" + mSelectCode);
        params.put("PostalCode", "" + ttCode);
        params.put("MobileNumber", "" + ttPhone);
        // SSNNumber takes the ttConfrmUserId argument and SessionCode takes mTermsandConditions;
        // the key names here, not the parameter names, decide what the server receives.
        params.put("SSNNumber", "" + ttConfrmUserId);
        params.put("AlternateEmailId", mAlternate);
        params.put("UtilityAccountNumber", "" + mUtilityType);
        params.put("SessionCode", mTermsandConditions);
        params.put("IPAddress", Constant.Companion.getLocalIpAddress());
        params.put("UserId", SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getUSERID()));
        params.put("IsVerfication", "0");
        // A null fax number becomes an empty HomePhone instead of the "null" that "" + null would
        // give; for example null sends "", "5551234" is sent unchanged.
        if (faxnumber == null) {
            params.put("HomePhone", "");
        } else {
            params.put("HomePhone", "" + faxnumber);
        }
        // Same null handling for the second security question: null sends "" rather than "null".
        if (mDropDownSecurityACt2 == null) {
            params.put("SecurityQuestionId2", "");
        } else {
            params.put("SecurityQuestionId2", "" + mDropDownSecurityACt2);

        }
        // The remaining keys do not match their argument names, for example BillingAddress from
        // ttZipCode and DefaultpaymentType from ttPassword2.
        params.put("HintsAns2", "" + ttSecurityAct2);
        params.put("Address2", "" + ttAddress2);
        params.put("BillingAddress", "" + ttZipCode);
        params.put("DefaultUsageView", "" + ttUSer);
        params.put("DefaultpaymentType", "" + ttPassword2);
        postData(tag, null, Constant.Companion.getBASE_URLlocal() + "UserLogin.svc/SetCustomerRegistrationMob", params, true, false);
    }


    public void getHideShow(String tag) {
        HashMap<String, Object> params = new HashMap<>();
        postData(tag, null, Constant.Companion.getBASE_URLlocal() + "UserLogin.svc/GetSetFeatureMob", params, true, false);

    }

    /**
     * The offset comes from the dynamic URL settings when no user id is stored, and from the
     * stored time offset once a user id exists, so before sign-in the shared default offset is
     * used.
     */
    public void doPreloginLoadOutageCount(String mToken) {
        // The request parameters are assembled here but no request is sent.
        String offset = SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getUSERID()).isEmpty()
                ? GlobalAccess.getInstance().getDynamicUrl().getOffset()
                : SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getTIMEE_OFFSET());
        HashMap<String, Object> params = new HashMap<>();
        params.put("LanguageCode", SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
        params.put("IsPlannedOutage", "0");
        params.put("offset", offset);
        params.put("Mode", "0");
        params.put("IspreLogin", "1");
        params.put("SearchString", "");
    }

    /**
     * The body takes its two values from SecureConstant.INSTANCE and nothing from the caller, so
     * every call sends the same body.
     */
    public void getPreLoginToken(String tag) {
        HashMap<String, Object> flagmap = new HashMap<>();
        flagmap.put("UserName", SecureConstant.INSTANCE.getAUN());
        flagmap.put("Password", SecureConstant.INSTANCE.getAP());
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "UserLogin/GenerateToken", flagmap, false, false);
    }

    /**
     * The map must hold a non-null PaperlessBill entry, because toString is called on it and a
     * missing key throws NullPointerException; the other entries go through "" + and become "null"
     * when absent.
     */
    public void postCIS2UpdateCustomerDetailsByAccountNumbe(String s, HashMap<String, Object> data) {
        HashMap<String, String> headerparams = new HashMap<>();
        headerparams.put("X-SEW-SourceType", "CCB");
        setTokenParms(headerparams, null);
        String AccountID = "" + data.get("UtilityAccountNumber");
        String PrimaryNumber = "" + data.get("HomePhone");
        // Both phone numbers are reformatted by SCMUtils.convertToCCNPhoneFormat before they go
        // into the URL.
        String PrimaryNumber1 = SCMUtils.convertToCCNPhoneFormat(PrimaryNumber);

        String AlterNateNumber1 = "" + data.get("MobileNumber");
        String AlterNateNumber = SCMUtils.convertToCCNPhoneFormat(AlterNateNumber1);

        // The lookup key is "EmailID" with a capital D, so a map filled with the "EmailId" key
        // used by setCustomerRegistration yields "null" here.
        String EMaiId = "" + data.get("EmailID");
        boolean isPaperlessBilling = data.get("PaperlessBill").toString().equalsIgnoreCase("1");

        HashMap<String, Object> params = new HashMap<>();
        postData(s, null, Constant.Companion.getBASE_CIS_API() + "CIS/UpdateCustomerDetailsByAccountNumber?accountID=" + AccountID + "&primaryPhoneNumber=" + AlterNateNumber + "&alternatePhoneNumber=" + PrimaryNumber1 + "&emailAddress=" + Uri.encode(EMaiId), params, false, false);
    }

    public void endChatBotConversation(String s, String uniqueId) {
        // String.replace swaps every "{UniqueId}" placeholder in the configured URL for the given
        // id; a null uniqueId makes replace throw NullPointerException before any request is made.
        getData(s, null, Constant.Companion.getChatbotendconversation().replace("{UniqueId}", uniqueId), false, false);
    }
}
