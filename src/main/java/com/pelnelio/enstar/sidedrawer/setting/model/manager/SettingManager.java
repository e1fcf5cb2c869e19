/*
 * Builds request bodies for the account settings screen and hands each one, with the caller's
 * response tag, to the inherited postData or putData. Three calls go to the local API. One reads
 * the settings, and two write to the same Account/SetAddressProfile endpoint, told apart only by
 * the Mode value they send. The fourth goes to the CIS API with an extra source-type header and a
 * profile body whose contact and address fields are empty, so only the e-bill flag carries a
 * value.
 */
package com.pelnelio.enstar.sidedrawer.setting.model.manager;

import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.manager.Manager;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.utilities.Constant;

import java.util.HashMap;

public class SettingManager extends Manager {

    public SettingManager(ApiParser apiParser,
                          OnAPIResponseListener onAPIResponseListener) {
        super(apiParser, onAPIResponseListener);
    }

    /**
     * Sends only the three identifiers. SettingParser decodes the reply field by field only when
     * it arrives under the tag GETSETTINGDATA_TAG; any other tag makes that parser return null.
     */
    public void getMyAccountSetting(String responseTag, String languageCode, String accountNo, String userID) {
        HashMap<String, Object> params =
                new HashMap<>();
        params.put("LanguageCode", languageCode);
        params.put("AccountNumber", accountNo);
        params.put("UserId", userID);

        String serviceURL = Constant.Companion.getBASE_URLlocal_API() + "Account/GetMyAccountSetting";
        postData(responseTag, null, serviceURL, params, false, false);
    }

    public void saveSatting(String responseTag, String languageCode, String accountNo, String userID,
                            String paymentConfig, String paperless, int cellPhoneNo, String timeZoneId, String waterUnitInHCF, String waterUnitInGallon, String graphMode, String loginMode, String facebookID) {

        HashMap<String, Object> params =
                new HashMap<>();
        params.put("UserID", userID);
        params.put("LanguageCode", languageCode);
        params.put("TimeZoneId", timeZoneId);
        // Appending an empty string turns a null paymentConfig into the text null instead of
        // leaving the field out.
        params.put("PaymentConfig", paymentConfig + "");
        // Mode 0 here and Mode 1 in changePaymentConfig are the only thing that separates the two
        // requests sent to Account/SetAddressProfile.
        params.put("Mode", "0");

        params.put("LoginMode", loginMode);
        params.put("ExternalLoginFacebookId", facebookID);

        // Only the text false, in any letter case, gives 0. Any other value, including "0" or an
        // empty string, gives 1, and a null string throws NullPointerException. The gallon and
        // graph flags below follow the same rule.
        if (waterUnitInHCF.equalsIgnoreCase("false")) {
            params.put("IsShowHCF", 0);
        } else {
            params.put("IsShowHCF", 1);
        }
        if (waterUnitInGallon.equalsIgnoreCase("false")) {
            params.put("IsShowGallon", 0);
        } else {
            params.put("IsShowGallon", 1);
        }


        if (graphMode.equalsIgnoreCase("false")) {
            params.put("GraphMode", 0);
        } else {
            params.put("GraphMode", 1);
        }

        // The int passed as cellPhoneNo is sent under IsModernStyle, while IsCSR and
        // DashboardOption are fixed for every save.
        params.put("IsModernStyle", cellPhoneNo);
        params.put("IsCSR", 0);
        params.put("DashboardOption", "1");


        params.put("AccountNumber", accountNo + "");
        params.put("Paperless", paperless);

        String serviceURL = Constant.Companion.getBASE_URLlocal_API() + "Account/SetAddressProfile";
        postData(responseTag, null, serviceURL, params, false, false);
    }

    /**
     * Sends the value passed as userPostalCode as PaymentConfig. Mode 1 marks it apart from the
     * full save, which posts to the same endpoint.
     */
    public void changePaymentConfig(String responseTag, String accountNo, String userId, String userPostalCode, String languageCode) {

        HashMap<String, Object> params =
                new HashMap<>();
        params.put("AccountNumber", accountNo + "");
        params.put("Mode", "1");
        params.put("PaymentConfig", userPostalCode + "");
        params.put("UserID", userId);
        params.put("LanguageCode", languageCode);

        String serviceURL = Constant.Companion.getBASE_URLlocal_API() + "Account/SetAddressProfile";
        postData(responseTag, null, serviceURL, params, false, false);
    }

    public void updateCCBPaperlessBill(String responseTag, String accountNo, String mode) {
        HashMap<String, String> headerParam = new HashMap<>();
        headerParam.put("X-SEW-SourceType", "CCB");
        // Registers the CCB source-type header before putData issues the request, so the header
        // must be set first.
        setTokenParms(headerParam, null);

        HashMap<String, Object> params =
                new HashMap<>();
        params.put("accountId", accountNo);
        // Mode is always 3 here, and the contact and mailing-address fields are sent empty; the
        // method's mode argument only picks setEbill.
        params.put("mode", "3");
        params.put("primaryContactNumber", "");
        params.put("alternateContactNumber", "");
        params.put("emailAddress", "");

        // parseBoolean accepts only true in any letter case. For example, "TRUE" gives Y, while
        // "yes", "1" or null give N.
        if (Boolean.parseBoolean(mode)) {
            params.put("setEbill", "Y");
        } else {
            params.put("setEbill", "N");
        }
        params.put("mAddress1", "");
        params.put("mAddress2", "");
        params.put("mCity", "");
        params.put("mCountry", "");
        params.put("mPostalCode", "");
        params.put("mState", "");

        // Unlike the other three requests, this one uses the CIS base URL and goes out through
        // putData.
        String serviceURL = Constant.Companion.getBASE_CIS_API() + "CIS/UpdateCustomerProfile";

        putData(responseTag, null, serviceURL, params, false, false);
    }
}
