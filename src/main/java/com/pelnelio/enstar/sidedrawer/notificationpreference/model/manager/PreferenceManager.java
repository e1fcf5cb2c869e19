/*
 * Builds request parameters for notification preferences and sends them through the inherited
 * postData to the same GetSetNotificationPreference endpoint. Reading and saving differ only by
 * the parameter map, with Mode "1" for reading and "2" for saving. The ApiParser and response
 * listener given to the constructor go to Manager.
 */
package com.pelnelio.enstar.sidedrawer.notificationpreference.model.manager;

import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.manager.Manager;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.utilities.Constant;

import java.util.HashMap;

public class PreferenceManager extends Manager {


    //region ##initialization
    public PreferenceManager(ApiParser apiParser, OnAPIResponseListener apiResponseIntractor) {
        super(apiParser, apiResponseIntractor);
    }
    //endregion

    //region get preference data
    public void getPreferenceData(String tag,String accountNo,String userId,String languageCode){
        HashMap<String, Object> params = new HashMap<>();
        // Concatenating with "" turns a null account number into the text "null" rather than
        // leaving the value null. userId just below is put in as given, so a null user id stays
        // null.
        params.put("AccountNumber", "" + accountNo);
        params.put("UserId",  userId);
        params.put("LanguageCode", languageCode);
        params.put("Mode", "1");

        // The URL is the base API address with "account/GetSetNotificationPreference" added; the
        // tag is passed to postData unchanged.
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "account/GetSetNotificationPreference", params, false, false);

    }
    // endregion

    //region save preference data

    public void savePreferenceData(String tag,
                                   String accountNo, String userId, String budgetFiftyNotify, String budgetSeventyFiveNotify,
                                   String budgetNinetyNotify, String budgetOtherNotify, String hoursFrom,
                                   String hoursTo, String isQuietHours, String pxml,String languageCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("AccountNumber", "" + accountNo);
        // This request spells the key "UserID", while the read request uses "UserId". Keys are
        // sent exactly as written here.
        params.put("UserID", "" + userId);
        // The four budget flags are stored exactly as given, including null. Only the hours, ids
        // and XML are forced to text with "".
        params.put("BudgetFiftyNotify", budgetFiftyNotify);
        params.put("BudgetSeventyFiveNotify", budgetSeventyFiveNotify);
        params.put("BudgetNinetyNotify", budgetNinetyNotify);
        params.put("BudgetOtherNotify", budgetOtherNotify);
        params.put("HoursFrom", "" + hoursFrom);
        params.put("HoursTo", "" + hoursTo);
        params.put("IsQuietHours", isQuietHours);
        params.put("LanguageCode",languageCode);
        // The preference XML is sent as one string value. A null pxml becomes the text "null".
        params.put("Xml", "" + pxml);
        params.put("Mode", "2");

        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "account/GetSetNotificationPreference", params, false, false);
    }
    // endregion
}
