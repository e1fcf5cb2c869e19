/*
 * Builds request bodies for the service-tracking and contact screens and sends each one through
 * the inherited postData. Each public method first rejects null reference arguments with Kotlin's
 * checkNotNullParameter. It then fills a fresh HashMap using the server's field names and appends
 * an endpoint path to the base URL from Constant. The caller's tag is passed straight through
 * unchanged. No state is kept between calls; the parser and listener given to the constructor go
 * to Manager.
 */
package com.pelnelio.enstar.service_tracking.model.manager;

import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.manager.Manager;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.utilities.Constant;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import kotlin.text.StringsKt;

public final class ServiceTrackingManager extends Manager {

    /**
     * Requests every contact topic for one language; TopicType is always sent as the string "0"
     * and no account data is included.
     */
    public final void getConnectMeTopics(String Tag, String Languagecode) {
        Intrinsics.checkNotNullParameter(Tag, "Tag");
        Intrinsics.checkNotNullParameter(Languagecode, "languagecode");
        HashMap hashMap = new HashMap();
        hashMap.put("TopicType", "0");
        hashMap.put("LanguageCode", Languagecode);
        postData(Tag, null, Constant.Companion.getBASE_URLlocal_API() + "ContactUs/GetAllTopics", hashMap,
                false, false);

    }
    /**
     * The body takes one of two shapes depending on isPreLogin. AccountNumber and UserID are still
     * null-checked even when the pre-login branch leaves them out.
     */
    public final void getTopics(String Tag, String AccountNumber, String UserID, String LanguageCode, String isPreLogin) {
        Intrinsics.checkNotNullParameter(Tag, "Tag");
        Intrinsics.checkNotNullParameter(AccountNumber, "AccountNumber");
        Intrinsics.checkNotNullParameter(UserID, "UserID");
        Intrinsics.checkNotNullParameter(LanguageCode, "LanguageCode");
        Intrinsics.checkNotNullParameter(isPreLogin, "isPreLogin");
        HashMap hashMap = new HashMap();
        hashMap.put("LanguageCode", LanguageCode);

        // The match ignores case, so "TRUE" or "True" take this branch and send a Boolean true.
        // Any other text, such as "false" or "", falls to the else branch.
        if (StringsKt.equals(isPreLogin, "true", true)) {
            hashMap.put("isPreLogin", Boolean.TRUE);
        } else {
            hashMap.put("AccountNumber", AccountNumber);
            hashMap.put("UserID", UserID);
            // Here isPreLogin is put as the caller's original string rather than a Boolean, so
            // this field's value type differs between the two branches.
            hashMap.put("isPreLogin", isPreLogin);
        }
        postData(Tag, null, Constant.Companion.getBASE_URLlocal_API() + "Service/ServiceTopics", hashMap,
                false, false);

    }

    /**
     * ReferenceId together with RequestTypeId selects one message body; UtilityAccountNumber goes
     * out under the key AccountNumber.
     */
    public final void getTrackingDetails(String Tag, String UtilityAccountNumber, String UserID, String languageCode, String ReferenceId, int RequestTypeId) {
        Intrinsics.checkNotNullParameter(Tag, "Tag");
        Intrinsics.checkNotNullParameter(UtilityAccountNumber, "UtilityAccountNumber");
        Intrinsics.checkNotNullParameter(UserID, "UserID");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(ReferenceId, "ReferenceId");

        HashMap hashMap = new HashMap();
        hashMap.put("AccountNumber", UtilityAccountNumber);
        hashMap.put("UserID", UserID);
        hashMap.put("LanguageCode", languageCode);
        hashMap.put("ReferenceId", ReferenceId);
        // The int is autoboxed to an Integer, unlike the string values put above.
        hashMap.put("RequestTypeId", RequestTypeId);
        postData(Tag, null, Constant.Companion.getBASE_URLlocal_API() + "Notification/GetMessageBodyByReferenceId", hashMap,
                false, false);
    }

    /**
     * str is typed Object and stored as-is under prefixText, so the caller decides its runtime
     * type.
     */
    public final void getAutofillAddressService(String tag,Object str) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(str, "str");
        HashMap hashMap = new HashMap();
        hashMap.put("prefixText", str);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Service/GetAutoFillAddressList", hashMap,
                false, false);
    }


    /**
     * Fetches submitted forms for an account and user, with requestTypeId sent under a key that
     * starts with a lowercase r.
     */
    public final void getServceTracking(String Tag, String UtilityAccountNumber, String UserID,String requestTypeId) {
        Intrinsics.checkNotNullParameter(Tag, "Tag");
        Intrinsics.checkNotNullParameter(UtilityAccountNumber, "UtilityAccountNumber");
        Intrinsics.checkNotNullParameter(UserID, "UserID");
        Intrinsics.checkNotNullParameter(requestTypeId, "requestTypeId");
        HashMap hashMap = new HashMap();
        hashMap.put("UtilityAccountNumber", UtilityAccountNumber);
        hashMap.put("UserID", UserID);
        hashMap.put("requestTypeId",requestTypeId);
        postData(Tag, null, Constant.Companion.getBASE_URLlocal_API() + "Service/GetSubmittedForms", hashMap,
                false, false);
    }

    /**
     * Takes the same inputs as getServceTracking but calls the saved-forms endpoint, with the
     * request type key spelled RequestTypeId.
     */
    public final void getSavedForm(String Tag, String UtilityAccountNumber, String UserID,String requestTypeId) {
        Intrinsics.checkNotNullParameter(Tag, "Tag");
        Intrinsics.checkNotNullParameter(UtilityAccountNumber, "UtilityAccountNumber");
        Intrinsics.checkNotNullParameter(UserID, "UserID");
        Intrinsics.checkNotNullParameter(requestTypeId, "RequestTypeId");
        HashMap hashMap = new HashMap();
        hashMap.put("UtilityAccountNumber", UtilityAccountNumber);
        hashMap.put("UserID", UserID);
        hashMap.put("RequestTypeId",requestTypeId);
        postData(Tag, null, Constant.Companion.getBASE_URLlocal_API() + "Service/GetSavedForms", hashMap,
                false, false);

    }

    /**
     * Identifies the one saved form to remove by SaveID, together with the account and user.
     */
    public final void deteletSavedForms(String Tag, String AccountNumber, String UserID,String SaveID) {
        Intrinsics.checkNotNullParameter(Tag, "Tag");
        Intrinsics.checkNotNullParameter(AccountNumber, "AccountNumber");
        Intrinsics.checkNotNullParameter(UserID, "UserID");
        Intrinsics.checkNotNullParameter(SaveID, "SaveID");
        HashMap hashMap = new HashMap();
        hashMap.put("AccountNumber", AccountNumber);
        hashMap.put("UserID", UserID);
        hashMap.put("SaveID",SaveID);
        postData(Tag, null, Constant.Companion.getBASE_URLlocal_API() + "Service/DeleteSavedForms", hashMap,
                false, false);

    }

    /**
     * Only EncSaveID and RequestTypeId identify the form; AccountNumber is fixed to "0", and
     * RequestTypeId is an int so it is not null-checked.
     */
    public final void getPreLoginSavedForms(String Tag, String EncSaveID, int RequestTypeId,String languageCode) {
        Intrinsics.checkNotNullParameter(Tag, "Tag");
        Intrinsics.checkNotNullParameter(EncSaveID, "EncSaveID");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        HashMap hashMap = new HashMap();
        hashMap.put("EncSaveID", EncSaveID);
        hashMap.put("AccountNumber", "0");
        hashMap.put("LanguageCode",languageCode);
        hashMap.put("RequestTypeId", RequestTypeId);
        postData(Tag, null, Constant.Companion.getBASE_URLlocal_API() + "AboutMyHome/GetSavedTemplateResponse", hashMap,
                false, false);

    }


    /**
     * Java requires super(...) to run first, so these null checks happen after Manager has already
     * received both arguments.
     */
    public ServiceTrackingManager(ApiParser apiParser, OnAPIResponseListener onApiResponseListener) {
        super(apiParser, onApiResponseListener);
        Intrinsics.checkNotNullParameter(apiParser, "apiParser");
        Intrinsics.checkNotNullParameter(onApiResponseListener, "onApiResponseListener");
    }


}
