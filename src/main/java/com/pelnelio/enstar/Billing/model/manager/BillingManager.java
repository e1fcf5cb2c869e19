/*
 * Builds the request payloads and URLs for the app's billing, payment, autopay, recurring-payment,
 * rate-analysis and billing-query web calls, then hands each one to the inherited getData,
 * postData or putData along with a tag chosen by the caller. No method returns a result. Responses
 * travel through the ApiParser and OnAPIResponseListener given to the constructor and held by
 * Manager, so callers match replies by the tag they passed. Requests go to several base URLs from
 * Constant.Companion: the legacy UserBilling and userlogin services joined with
 * WebServicesPost.getSVC(), the local Billing, Usage and ContactUs API, the payment API, and the
 * CIS and billing API. Several payment methods first load the stored CustomerAccount from
 * ScmDBHelper to fill in address, phone and account-type fields. The only instance state is a
 * ChooseNewPaymentMethodDataSet slot that the request methods never read.
 */
package com.pelnelio.enstar.Billing.model.manager;

import com.pelnelio.enstar.Billing.model.data.ChooseNewPaymentMethodDataSet;
import com.pelnelio.enstar.application.Utility.DateUtils;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.controller.WebServicesPost;
import com.pelnelio.enstar.application.manager.Manager;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.dataset.Dataset_prelogin_paybill_step1;
import com.pelnelio.enstar.dataset.Dataset_prelogin_paybill_step2;
import com.pelnelio.enstar.myaccount.model.data.Payment_detail_Dataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.room.db.ScmDBHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.CustomerAccount;

/**
 * Each request method builds a fresh map, so calls share no payload state and can run in any
 * order. The calls that carry the CCB source-type header pass that map to setTokenParms before
 * getData or putData. Every postData call whose URL is built with getSVC() passes true as the
 * fourth argument, and all the others pass false.
 */
public class BillingManager extends Manager {
    /**
     * Starts null. The request methods take their own dataset arguments and never read this field,
     * so it is reached only through the getter and setter at the end of the class.
     */
    private ChooseNewPaymentMethodDataSet chooseNewPaymentMethodDataSet = null;


    //...Constructor...//
    public BillingManager(ApiParser apiParser, OnAPIResponseListener apiResponseListener) {
        // Passes the parser and listener straight to Manager; this class keeps no copy of either.
        super(apiParser, apiResponseListener);
    }

    //BILLING MANAGER
    public void GetCustomerAccountInfoAccountId(String tag, Dataset_prelogin_paybill_step1 dt, String languageCode) {
        // The header map tags the request with source type CCB and goes to setTokenParms before
        // the GET. getData itself receives null as its second argument.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-SEW-SourceType", "CCB");
        setTokenParms(headers, null);

        // Only the step-one dataset's utility account number reaches the URL, and it is appended
        // without encoding, so it must already be URL-safe. For example, 1234567 gives
        // ...GetCustomerAccountInfoAccountId?accountNumber=1234567.
        getData(tag, null, Constant.Companion.getBASE_CIS_API() + "CIS/" + "GetCustomerAccountInfoAccountId?accountNumber="
                + dt.getUtilityAccNumber(), false, false);
    }

    /**
     * Mode is fixed at "0". Only the account, token, session code and user ID go into the body.
     */
    public void LoadPaymentDataTask(String tag, String accountNo, Boolean isBudgetBilling, Boolean isLoginAsynTask, String token, String sessionCode, String userId) {
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("AccountNumber", accountNo);
        connParams.put("Mode", "0");
        connParams.put("Token", token);
        connParams.put("SessionCode", sessionCode);
        connParams.put("UserID", userId);
        // The URL is base + "UserBilling" + getSVC() + "GetPaymentsDetailsMob", the same target
        // setLoadPaymentDataTask uses.
        postData(tag, null, Constant.Companion.getBASE_URLlocal() + "UserBilling" + WebServicesPost.getSVC() + "GetPaymentsDetailsMob", connParams, true, false);
    }

    /**
     * Targets the same EnrollLevelPlan endpoint as setEnrollLevelPlan but also sends
     * IsAverageBilling. Both mode and isAverageBilling are put as Integers, not strings.
     */
    public void SetEnrollUnenroll(String tag, String accountNo, String languageCode, int mode, int isAverageBilling) {
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("AccountNumber", accountNo);
        connParams.put("LanguageCode", languageCode);
        connParams.put("mode", mode);
        connParams.put("IsAverageBilling", isAverageBilling);

        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Billing/EnrollLevelPlan", connParams, false, false);
    }

    public void SetPaymentExtension(String tag, String accountNumber, String billingID, String sessionCode, String token, String userID) {
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("AccountNumber", accountNumber);
        connParams.put("BillingID", billingID);
        connParams.put("SessionCode", sessionCode);
        // Token and UserID are added only when the token is non-empty, so a call with "" sends
        // just the account, billing ID and session code. A null token throws NullPointerException
        // here, before any request goes out.
        if (!token.isEmpty()) {
            connParams.put("Token", token);
            connParams.put("UserID", userID);
        }
        postData(tag, null, Constant.Companion.getBASE_URLlocal() + "UserBilling" + WebServicesPost.getSVC() + "SetPaymentExtensionMob", connParams, true, false);
    }

    public void chooseNewPaymentMethodMakePayment(String tag, ChooseNewPaymentMethodDataSet dt, String langcode, String countryId) {
        HashMap<String, Object> connParams = new HashMap<>();
        // A stored record must exist for dt's utility account number, because ca is dereferenced
        // below without a null check. Its primary contact number and customer type fill Phone and
        // AccounType.
        CustomerAccount ca = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getUserRecord(dt.getUtilityAccNumber());
        String[] splitAddress = Constant.Companion.getSplitName(ca.getAddress());

        connParams.put("USERID", dt.getUserId());
        connParams.put("serviceAccountNumber", dt.getUtilityAccNumber());
        connParams.put("bpnumber", "");
        connParams.put("FirstName", dt.getFirstName());
        connParams.put("LastName", dt.getLastName());
        connParams.put("addressLine1", dt.getAccountAddress());
        connParams.put("addressLine2", dt.getAccountAddress());
        connParams.put("City", dt.getCity());
        // Sends only the first two characters of the state, so "TX - Texas" becomes "TX". A state
        // shorter than two characters throws StringIndexOutOfBoundsException.
        connParams.put("State", dt.getState().substring(0, 2));
        connParams.put("Zip", dt.getZipCode());
        connParams.put("countryCode", countryId);
        connParams.put("PaymentAccountType", 2);
        connParams.put("AccountNumber", dt.getAccountNumber());

        // Payment type "2" selects the bank fields; any other value selects the card fields. The
        // same test is repeated below to pick the endpoint, so the fields and the URL always
        // agree.
        if (dt.getPaymentTypeId().equalsIgnoreCase("2")) {
            connParams.put("BankAccountNum", dt.getBankAccountNumber());
            connParams.put("BankName", dt.getBankName());
            connParams.put("customerName", dt.getAccountHolderName());
            connParams.put("RoutingNumber", dt.getRoutingNumber());
            connParams.put("AchType", dt.getAchType());
        } else {
            connParams.put("ccAccountNum", dt.getCardNumber());
            connParams.put("ccExp", dt.getCardExpiry());
            connParams.put("customerName", dt.getNameOnCard());
            connParams.put("cardCVV ", dt.getSecurityCode());
        }
        connParams.put("Email", dt.getEmail());
        connParams.put("Phone", ca.getPrimaryContactNumber());
        connParams.put("ChannelType", Constant.Companion.getCHANNEL_TYPE());
        connParams.put("paymentMethodType", dt.getPaymentTypeId());
        connParams.put("AccounType", ca.getCustomerTypeDesc());
        connParams.put("AccountUtilityID", 1);
        connParams.put("Amount", dt.getTotalPayment());
        connParams.put("convenienceFee", "0.0");
        // isLoggedIn true, together with the stored-record phone and type, is what separates this
        // payload from preOneTimeMakePayment. saveProfileAfterPayment follows the user's
        // remember-info choice.
        connParams.put("isLoggedIn", true);
        connParams.put("saveProfileAfterPayment", dt.isRememberInfo());

        // Bank payments go to Payment/Bank and everything else to Payment/Card, both under the
        // payment API base.
        if (dt.getPaymentTypeId().equalsIgnoreCase("2")) {
            postData(tag, null, Constant.Companion.getBASE_URL_PAYMENT_API() + "Payment/Bank", connParams, false, false);
        } else {
            postData(tag, null, Constant.Companion.getBASE_URL_PAYMENT_API() + "Payment/Card", connParams, false, false);
        }

    }

    /**
     * Uses the SetAccountRecurringPayment endpoint, sending IsDeleted 1 and the entry's Id instead
     * of the schedule fields that getSetAccountRecurringPaymentMob sends.
     */
    public void deleteRecurringPayment(String tag, String accountNumber, String payTypeId, String payId, String languageCode, String userID, String utilityAccountNumber) {
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("AccountNumber", accountNumber);
        connParams.put("IsDeleted", 1);
        connParams.put("Id", payId);
        connParams.put("LanguageCode", languageCode);
        connParams.put("UserID", userID);
        connParams.put("UtilityAccountNumber", utilityAccountNumber);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Billing/SetAccountRecurringPayment", connParams, false, false);
    }

    /**
     * Both the utility account number and the primary email go in the POST body, not the URL.
     */
    public void getAutoPayCustomerProfileID(String tag, String utilityAccountNumber, String PriEmailId) {
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("UtilityAccountNumber", utilityAccountNumber);
        connParams.put("PrimaryEmailAddress", PriEmailId);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Billing/GetAutoPayCustomerProfileID", connParams, false, false);
    }

    /**
     * The profile ID is sent under the key CustomerProfileID, while the CIS autopay calls send it
     * as CPID.
     */
    public void getAutoPaySSOURL(String tag, String accountNumber, String CPID) {
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("AccountNumber", accountNumber);
        connParams.put("CustomerProfileID", CPID);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Billing/GetAutoPaySSOURL", connParams, false, false);
    }

    /**
     * Uses PUT rather than POST. The body has the same four keys as getEnrollData and differs only
     * in the CIS/UpdateCustomerAutoPay path.
     */
    public void getAutoPayUpdateData(String tag, String accountId, String achAccountNumber, String achSource, String CPID) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-SEW-SourceType", "CCB");
        setTokenParms(headers, null);
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("accountId", accountId);
        connParams.put("achAccountNumber", achAccountNumber);
        connParams.put("achSource", achSource);
        connParams.put("CPID", CPID);
        putData(tag, null, Constant.Companion.getBASE_BILLING_API() + "CIS/UpdateCustomerAutoPay", connParams, false, false);
    }

    public void getBillingHistoryList(String tag, String accountNumber, String userID, String languageCode) {
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("AccountNumber", accountNumber);
        connParams.put("UserID", userID);
        connParams.put("LanguageCode", languageCode);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Billing/GetBillingHistoryList", connParams, false, false);
    }

    /**
     * The bill date is forwarded as given, with no formatting here, so the caller must supply the
     * form the server expects.
     */
    public void getBillingPDFEncoded(String tag, String billingID, String billDate) {
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("BillingID", billingID);
        connParams.put("BillDate", billDate);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Billing/GetBillPDFURL", connParams, false, false);
    }

    /**
     * The account number is appended to the query string without encoding.
     */
    public void getCCBAutoPayStatusInfo(String tag, String accountNumber) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-SEW-SourceType", "CCB");
        setTokenParms(headers, null);
        getData(tag, null, Constant.Companion.getBASE_BILLING_API() + "Billing/GetCustomerAutoPayDetailsByAccountID?accountNumber=" + accountNumber, false, false);
    }

    public void getCCBBillingAccountInfo(String tag, String accountNumber) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-SEW-SourceType", "CCB");
        setTokenParms(headers, null);
        getData(tag, null, Constant.Companion.getBASE_BILLING_API() + "Billing/GetCustomerBillingInfoByAccountID?accountNumber=" + accountNumber, false, false);
    }

    /**
     * Issues exactly the same GET, URL and headers as getCCBBillingAccountInfo.
     */
    public void getCustomerBillingInfoByAccountID(String tag, String accountNum, String bpNum /*unused*/) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-SEW-SourceType", "CCB");
        setTokenParms(headers, null);
        getData(tag, null, Constant.Companion.getBASE_BILLING_API() + "Billing/GetCustomerBillingInfoByAccountID?accountNumber=" + accountNum, false, false);
    }

    /**
     * The body carries just the service account number, under serviceAccountNumber.
     */
    public void getDuplicatePaymentValidate(String tag, String accountNumber, String transactionAmt) {
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("serviceAccountNumber", accountNumber);

        HashMap<String, String> headers = new HashMap<>();
        postData(tag, null, Constant.Companion.getBASE_URL_PAYMENT_API() + "Payment/DuplicatePayment", connParams, false, false);
    }

    /**
     * Enrolls through a PUT to CIS/EnrollCustomerAutoPay. getUnenrollData is the matching call and
     * sends only accountId.
     */
    public void getEnrollData(String tag, String accountId, String achAccountNumber, String achSource, String CPID) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-SEW-SourceType", "CCB");
        setTokenParms(headers, null);
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("accountId", accountId);
        connParams.put("achAccountNumber", achAccountNumber);
        connParams.put("achSource", achSource);
        connParams.put("CPID", CPID);
        putData(tag, null, Constant.Companion.getBASE_BILLING_API() + "CIS/EnrollCustomerAutoPay", connParams, false, false);
    }

    public void getGetAccountRecurringPaymentMob(String tag, String accountNumber, String languageCode, String userID, String utilityAccNumber, String emailId) {
        HashMap<String, Object> connParams = new HashMap<>();
        // Integer.parseInt turns the account number and user ID into numbers, so "00123" is sent
        // as 123. A non-numeric or empty string throws NumberFormatException before any request.
        connParams.put("AccountNumber", Integer.parseInt(accountNumber));
        connParams.put("LanguageCode", languageCode);
        connParams.put("UserId", Integer.parseInt(userID));
        connParams.put("UtilityAccountNumber", utilityAccNumber);
        // Calls the one-argument setTokenParms with an empty map, unlike the CCB calls, which pass
        // a source-type header.
        setTokenParms(new HashMap<String, String>());
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Billing/GetAccountRecurringPayment", connParams, false, false);
    }

    public void getGetCCBBillingHistoryList(String tag, String accountNo, String yearRange) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-SEW-SourceType", "CCB");
        setTokenParms(headers, null);
        // yearRange is appended as historyPeriod next to the account number, and neither is
        // encoded.
        getData(tag, null, Constant.Companion.getBASE_BILLING_API() + "Billing/GetCustomerBillingHistoryByAccountID?accountNumber=" + accountNo + "&historyPeriod=" + yearRange, false, false);
    }

    public void getGetTransactionDetailsMob(String tag, String accountNumber, String billingid, String token, String userId) {
        HashMap<String, Object> connParams = new HashMap<>();
        // Concatenating with "" guarantees a String value; a null account becomes the text "null".
        connParams.put("AccountNumber", "" + accountNumber);
        connParams.put("billingid", billingid);
        connParams.put("Token", token);
        connParams.put("UserID", userId);
        postData(tag, null, Constant.Companion.getBASE_URLlocal() + "UserBilling" + WebServicesPost.getSVC() + "GetTransactionDetailsMob", connParams, true, false);
    }

    public void getNetConfigureBillingString(String tag, String moduleId, String accountNumber, String userId, String isPrelogin) {
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("ModuleID", moduleId);
        connParams.put("AccountNumber", accountNumber);
        connParams.put("isPrelogin", isPrelogin);
        // UserID is left out entirely when userId is null or empty. isPrelogin is always sent as
        // the caller's string.
        if (null != userId && userId.length() > 0) {
            connParams.put("UserID", userId);
        }
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Billing/NetConfigureBilling", connParams, false, false);
    }

    /**
     * The caller's value is sent under ZipCode to the getRetailers endpoint.
     */
    public void getPayNearmeData(String tag, String PayNearData) {
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("ZipCode", PayNearData);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Billing/getRetailers", connParams, false, false);
    }

    public void getRateAnalysis(String tag, String AccountNumber, String Userid, String LanguageCode, String IsCompare) {
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("AccountNumber", "" + AccountNumber);
        connParams.put("Userid", Userid);
        connParams.put("LanguageCode", LanguageCode);
        connParams.put("IsCompare", IsCompare);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Billing/GetRateAnalysis", connParams, false, false);
    }

    /**
     * Same GetRateAnalysis endpoint and fields as getRateAnalysis, plus PlanId taken from
     * rateClassId.
     */
    public void getRateAnalysisByCompare(String tag, String AccountNumber, String Userid, String LanguageCode, String IsCompare, String rateClassId) {
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("AccountNumber", "" + AccountNumber);
        connParams.put("Userid", Userid);
        connParams.put("LanguageCode", LanguageCode);
        connParams.put("IsCompare", IsCompare);
        connParams.put("PlanId", rateClassId);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Billing/GetRateAnalysis", connParams, false, false);
    }

    /**
     * IsBillPDF is forwarded as a string, so the caller supplies the exact flag text.
     */
    public void getSelectionBilling(String tag, String AccountNumber, String IsBillPDF, String LanguageCode, String Userid) {
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("AccountNumber", "" + AccountNumber);
        connParams.put("IsBillPDF", IsBillPDF);
        connParams.put("LanguageCode", LanguageCode);
        connParams.put("Userid", Userid);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Billing/GetBill", connParams, false, false);
    }

    /**
     * The schedule fields RecPaymentDate, PaymentFrequencyID, PaymentDay and PaymentAmount are all
     * fixed at "0", and PaymentConfigID at "1". emailId is sent as UserProfileId and paymentType
     * as PaymentSubType. The same parseInt rules apply to accountNumber and userID.
     */
    public void getSetAccountRecurringPaymentMob(String tag, String accountNumber, String payTypeId, String payId, String TokenId, String languageCode, String userID, String utilityAccNumber, String emailId, String paymentType) {
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("AccountNumber", Integer.parseInt(accountNumber));
        connParams.put("PayTypeId", payTypeId);
        connParams.put("PayId", payId);
        connParams.put("RecPaymentDate", "0");
        connParams.put("LanguageCode", languageCode);
        connParams.put("UserID", Integer.parseInt(userID));
        connParams.put("UtilityAccountNumber", utilityAccNumber);
        connParams.put("PaymentConfigID", "1");
        connParams.put("PaymentFrequencyID", "0");
        connParams.put("PaymentDay", "0");
        connParams.put("PaymentAmount", "0");
        connParams.put("PaymentSubType", paymentType);
        connParams.put("UserProfileId", emailId);
        // StartDate is taken when this method runs, not when the server processes the request.
        connParams.put("StartDate", DateUtils.getCurrentDate());
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Billing/SetAccountRecurringPayment", connParams, false, false);
    }

    public void getSetPaymentInfo(String tag, Dataset_prelogin_paybill_step2 dt, String paymentMethodName, String languagecode) {
        HashMap<String, Object> connParams = new HashMap<>();
        // IsPreLogin is "1" in both branches below, so this payload always marks a payment made
        // before login.
        connParams.put("IsPreLogin", "1");
        connParams.put("UtilityAccountNumber", dt.getUtilityAccountNumber());
        // When PAYMENT_MODE is "2", PaymentMode is "2" and PaymentTypeId comes from
        // dt.getPaymentID(). In any other mode, PaymentMode is "0" and PaymentTypeId is fixed at
        // "1" for card and "2" for bank.
        if (Constant.Companion.getPAYMENT_MODE().equalsIgnoreCase("2")) {
            connParams.put("AccountNumber", dt.getAccountNunber());
            connParams.put("name", dt.getName());
            connParams.put("EmailID", dt.getEmailID());
            connParams.put("LanguageCode", languagecode);
            connParams.put("totalpayment", dt.getTotalPowerPaymentAmount());
            connParams.put("PaymentMode", "2");
            connParams.put("ScheduledPaymentDate", dt.getSceduledDate());
            // paymentMethodName must equal one of these literals, ignoring case. A name that
            // matches neither adds no card or bank fields, and the request is still posted.
            if (paymentMethodName.equalsIgnoreCase("PAY_BY_CRADIT_CARD")) {
                connParams.put("ccnumber", dt.getCcnumber());
                connParams.put("cvv", dt.getCvv());
                connParams.put("PaymentTypeId", "" + dt.getPaymentID());
                connParams.put("expyear", dt.getExpyear());
                connParams.put("expmonth", dt.getExpmon());
                // The card subtype is derived from dt's card type through Utils.getPaymentSubtype.
                connParams.put("PaymentSubType", Utils.getPaymentSubtype(dt.getCardType()));
            } else if (paymentMethodName.equalsIgnoreCase("PAY_BY_BANK")) {
                connParams.put("PaymentTypeId", "" + dt.getPaymentID());
                connParams.put("BankAccountNumber", dt.getBankAccountNumber());
                connParams.put("AccountHolderName", dt.getAccountHolderName());
                connParams.put("RoutingNumber", dt.getRoutingNumber());
                connParams.put("BankEnable", "1");
            }
        } else {

            connParams.put("AccountNumber", dt.getAccountNunber());
            connParams.put("name", dt.getName());
            connParams.put("EmailID", dt.getEmailID());
            connParams.put("ScheduledPaymentDate", dt.getSceduledDate());
            connParams.put("totalpayment", dt.getTotalPowerPaymentAmount());
            connParams.put("PaymentMode", "0");
            connParams.put("LanguageCode", languagecode);

            if (paymentMethodName.equalsIgnoreCase("PAY_BY_CRADIT_CARD")) {
                // The type ID is hard-coded in this mode rather than read from dt.
                connParams.put("PaymentTypeId", "1");
                connParams.put("ccnumber", dt.getCcnumber());
                connParams.put("cvv", dt.getCvv());
                connParams.put("expyear", dt.getExpyear());
                connParams.put("expmonth", dt.getExpmon());
                connParams.put("PaymentSubType", Utils.getPaymentSubtype(dt.getCardType()));
            } else if (paymentMethodName.equalsIgnoreCase("PAY_BY_BANK")) {
                connParams.put("PaymentTypeId", "2");
                connParams.put("AccountHolderName", dt.getAccountHolderName());
                connParams.put("BankAccountNumber", dt.getBankAccountNumber());
                connParams.put("BankEnable", "1");
                connParams.put("RoutingNumber", dt.getRoutingNumber());
            }
        }

        // Both modes and both payment methods post to the same SetPaymentInfo endpoint; only the
        // body differs.
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Billing/SetPaymentInfo", connParams, false, false);
    }

    /**
     * PUT to CIS/UnEnrollCustomerAutoPay with only the account ID in the body.
     */
    public void getUnenrollData(String tag, String accountId) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-SEW-SourceType", "CCB");
        setTokenParms(headers, null);
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("accountId", accountId);
        putData(tag, null, Constant.Companion.getBASE_BILLING_API() + "CIS/UnEnrollCustomerAutoPay", connParams, false, false);
    }

    public void getValidateOnetimepaymentMob(String tag, Dataset_prelogin_paybill_step1 data, String languageCode) throws UnsupportedEncodingException {
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("UtilityAccountNumber", "" + data.getAccountNumber());
        connParams.put("MobilePhone", "" + data.getPhoneNumber());
        connParams.put("LanguageCode", languageCode);
        connParams.put("Mode", "0");
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-SEW-SourceType", "CCB");
        // The CCB header goes to setTokenParms before the GET below.
        setTokenParms(headers, null);

        String encodedPhone;
        try {
            // The number is trimmed, reformatted by SCMUtils and trimmed again before encoding.
            // URLEncoder turns spaces into '+', and the replace rewrites those as %20. A literal
            // '+' in the input has already become %2B and is left alone. For example, a formatted
            // "555 123 4567" becomes "555%20123%204567".
            encodedPhone = URLEncoder.encode(SCMUtils.convertToCCNPhoneFormat(data.getPhoneNumber().trim()).trim(), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            encodedPhone = SCMUtils.convertToCCNPhoneFormat(data.getPhoneNumber().replace(" ", "%20"));
            e.printStackTrace();
        }

        // The account number is appended unencoded; only the phone number goes through the
        // encoding above.
        getData(tag, null, Constant.Companion.getBASE_CIS_API() + "CIS/" + "ValidateCustomerDataByPhoneNumber?accountNumber=" + data.getAccountNumber() + "&phoneNumber=" + encodedPhone, false, false);

    }

    /**
     * deviceToken is sent under flag and deviceID under SessionCode, posted to the legacy
     * userlogin service.
     */
    public void getValidatePasswordMob(String tag, String username, String password, String ip, String deviceToken, String deviceID, String deviceType) {
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("username", username);
        connParams.put("password", password);
        connParams.put("IPAddress", ip);
        connParams.put("flag", deviceToken);
        connParams.put("SessionCode", deviceID);
        postData(tag, null, Constant.Companion.getBASE_URLlocal() + "userlogin" + WebServicesPost.getSVC() + "validatePasswordMob", connParams, true, false);
    }

    /**
     * Guest counterpart of chooseNewPaymentMethodMakePayment. It does no stored-record lookup,
     * sends USERID and Phone as empty strings, takes AccounType from dt, sets isLoggedIn false and
     * adds no saveProfileAfterPayment.
     */
    public void preOneTimeMakePayment(String tag, ChooseNewPaymentMethodDataSet dt, String langcode, String countryId) {
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("USERID", "");
        connParams.put("serviceAccountNumber", dt.getUtilityAccNumber());
        connParams.put("bpnumber", "");
        connParams.put("FirstName", dt.getFirstName());
        connParams.put("LastName", dt.getLastName());
        connParams.put("addressLine1", dt.getAccountAddress());
        connParams.put("addressLine2", dt.getAccountAddress());
        connParams.put("City", dt.getCity());
        // The full state string is sent here, not truncated to two characters as in the logged-in
        // payment.
        connParams.put("State", dt.getState());
        connParams.put("Zip", dt.getZipCode());
        connParams.put("countryCode", countryId);
        connParams.put("PaymentAccountType", 2);
        connParams.put("AccountNumber", dt.getAccountNumber());

        if (dt.getPaymentTypeId().equalsIgnoreCase("2")) {
            connParams.put("customerName", dt.getAccountHolderName());
            connParams.put("BankAccountNum", dt.getBankAccountNumber());
            connParams.put("BankName", dt.getBankName());
            connParams.put("RoutingNumber", dt.getRoutingNumber());
            connParams.put("AchType", dt.getAchType());
        } else {
            connParams.put("customerName", dt.getNameOnCard());
            connParams.put("ccAccountNum", dt.getCardNumber());
            connParams.put("ccExp", dt.getCardExpiry());
            connParams.put("cardCVV ", dt.getSecurityCode());
        }
        connParams.put("Email", dt.getEmail());
        connParams.put("Phone", "");
        connParams.put("ChannelType", Constant.Companion.getCHANNEL_TYPE());
        connParams.put("paymentMethodType", dt.getPaymentTypeId());
        connParams.put("AccounType", dt.getAccountType());
        connParams.put("AccountUtilityID", 1);
        connParams.put("Amount", dt.getTotalPayment());
        connParams.put("convenienceFee", "0.0");
        connParams.put("isLoggedIn", false);

        // The same payment-type test as above picks the endpoint, so bank fields always go to
        // Payment/Bank and card fields to Payment/Card.
        if (dt.getPaymentTypeId().equalsIgnoreCase("2")) {
            postData(tag, null, Constant.Companion.getBASE_URL_PAYMENT_API() + "Payment/Bank", connParams, false, false);
        } else {
            postData(tag, null, Constant.Companion.getBASE_URL_PAYMENT_API() + "Payment/Card", connParams, false, false);
        }
    }


    /**
     * Files a billing query through ContactUs/SetConnectMeRequest. Reason is "Billing", TopicId
     * "1", IsBillingQuery and IsMobile "1", IsPreLogin "false" and UtilityId "0", all sent as
     * strings.
     */
    public void setBillingQueries(String tag, String subject, String MessageBody, String FileName, String AccountNumber, String UtilityAccNumber, String UserID, String languageCode, String base64) {

        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("Reason", "Billing");
        connParams.put("Subject", subject);
        connParams.put("AccountNumber", AccountNumber);
        connParams.put("MessageBody", MessageBody);
        connParams.put("TopicId", "1");
        connParams.put("AttachmentName", FileName);
        connParams.put("IsPreLogin", "false");
        connParams.put("UtilityAccountNumber", UtilityAccNumber);
        connParams.put("LanguageCode", languageCode);
        // The base64 text is forwarded as AttachmentXML under the name given by FileName.
        connParams.put("AttachmentXML", base64);
        connParams.put("UserID", UserID);
        connParams.put("IsBillingQuery", "1");
        connParams.put("IsMobile", "1");
        connParams.put("UtilityId", "0");

        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "ContactUs/SetConnectMeRequest", connParams, false, false);
    }

    /**
     * Notify is always 1. The amount is made a String by concatenation, so a null becomes "null".
     */
    public void setBudgetDataTask(String tag, String accountNo, int enroll, String lstbillamt, String userid) {
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("AccountNumber", "" + accountNo);
        connParams.put("Amount", "" + lstbillamt);
        connParams.put("Notify", 1);
        connParams.put("UserID", userid);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Billing/SetBudgetBill", connParams, false, false);
    }

    /**
     * Sends the enroll int as mode to EnrollLevelPlan, without the IsAverageBilling field that
     * SetEnrollUnenroll adds.
     */
    public void setEnrollLevelPlan(String tag, String accountno, String languagecode, int enroll) {
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("AccountNumber", accountno);
        connParams.put("LanguageCode", languagecode);
        connParams.put("mode", enroll);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Billing/EnrollLevelPlan", connParams, false, false);
    }

    /**
     * Posts the account number and user ID to Billing/GetAvgBill.
     */
    public void setGetAvgBillMob(String tag, String accountno, String userId) {
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("AccountNumber", accountno);
        connParams.put("UserID", userId);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Billing/GetAvgBill", connParams, false, false);

    }

    /**
     * Unlike getGetAccountRecurringPaymentMob, the account number and user ID are sent as strings
     * without parsing.
     */
    public void setGetMyBudgetBillMob(String tag, String accountNumber, String languageCode, String userID, String utilityAccNumber) {
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("AccountNumber", accountNumber);
        connParams.put("LanguageCode", languageCode);
        connParams.put("UserId", userID);
        connParams.put("UtilityAccountNumber", utilityAccNumber);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Billing/GetMyBudgetBill", connParams, false, false);
    }

    /**
     * Targets the local Billing/SetPaymentExtension API with key BillingId. SetPaymentExtension
     * above uses the legacy UserBilling service with key BillingID.
     */
    public void setGetPaymentExtension(String tag, String accountNumber, String billId, String languageCode, String userID) {
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("AccountNumber", accountNumber);
        connParams.put("BillingId", billId);
        connParams.put("LanguageCode", languageCode);
        connParams.put("UserID", userID);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Billing/SetPaymentExtension", connParams, false, false);
    }

    /**
     * Despite the Billing context, this posts to Usage/GetCurrentRate.
     */
    public void setGetUsageRatePlanMob(String tag, String AccountNumber, String languageCode, String userId) {
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("AccountNumber", "" + AccountNumber);
        connParams.put("UserID", userId);
        connParams.put("LanguageCode", languageCode);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Usage/GetCurrentRate", connParams, false, false);
    }

    /**
     * Legacy GetBillMob call; ismobile is fixed at "1".
     */
    public void setLoadBillingData(String tag, String AccountNumber, String token, String languageCode, String userId) {
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("AccountNumber", "" + AccountNumber);
        connParams.put("ismobile", "1");
        connParams.put("LanguageCode", languageCode);
        connParams.put("UserID", userId);
        connParams.put("Token", token);
        postData(tag, null, Constant.Companion.getBASE_URLlocal() + "UserBilling" + WebServicesPost.getSVC() + "GetBillMob", connParams, true, false);

    }

    /**
     * Same NetConfigureBilling endpoint as getNetConfigureBillingString but without isPrelogin.
     * UserID follows the same null-or-empty rule.
     */
    public void setLoadBillingGlobalData(String tag, String moduleId, String userId, String accountNumber, String langCode) {
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("ModuleID", moduleId);
        if (null != userId && userId.length() > 0) {
            connParams.put("UserID", userId);

        }
        connParams.put("AccountNumber", accountNumber);

        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Billing/NetConfigureBilling", connParams, false, false);

    }

    /**
     * Same target and fields as LoadPaymentDataTask, plus DefaultPayId and PayTypeId sent as empty
     * strings.
     */
    public void setLoadPaymentDataTask(String tag, String accountNo, Boolean isBudgetBilling, Boolean isLoginAsynTask, String token, String sessionCode, String userID) {
        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("AccountNumber", accountNo);
        connParams.put("Mode", "0");
        connParams.put("Token", token);
        connParams.put("SessionCode", sessionCode);
        connParams.put("DefaultPayId", "");
        connParams.put("PayTypeId", "");
        connParams.put("UserID", userID);
        postData(tag, null, Constant.Companion.getBASE_URLlocal() + "UserBilling" + WebServicesPost.getSVC() + "GetPaymentsDetailsMob", connParams, true, false);

    }

    /**
     * The first parameter, langCode, is what postData receives as the request tag. The stored
     * record supplies bpnumber, customerName, city, state and account type, while dt supplies
     * names, zip, bank details, email, phone and payment type.
     */
    public void setOneTimePaymentBank(String langCode, String servicecode, Payment_detail_Dataset dt, String amount, String feesLabel, String confFee, String languageCode, String serviceName, float convenienceFee, float NewPaymentAmount, float AmountAfterConventionFee, float PreviousBalance, String City, String State, String Zip, String Location, String userId, String accountNumber, String utilityAccountNumber, String accountHolderName, String countryId) {


        // A stored record must exist for utilityAccountNumber, since ca is used below with no null
        // check.
        CustomerAccount ca = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getUserRecord(utilityAccountNumber);
        // getSplitName must return at least two elements, because indexes 0 and 1 become
        // addressLine1 and addressLine2.
        String[] splitAddress = Constant.Companion.getSplitName(ca.getAddress());

        HashMap<String, Object> connParams = new HashMap<>();
        connParams.put("USERID", userId);
        connParams.put("serviceAccountNumber", utilityAccountNumber);
        connParams.put("bpnumber", ca.getBpNumber());
        connParams.put("customerName", ca.getName());
        connParams.put("FirstName", dt.getFirstName());
        connParams.put("LastName", dt.getLastName());
        connParams.put("addressLine1", splitAddress[0]);
        connParams.put("addressLine2", splitAddress[1]);
        connParams.put("City", ca.getCityName());
        // Takes only the first two characters of the stored state name; names shorter than two
        // characters throw StringIndexOutOfBoundsException.
        connParams.put("State", ca.getStateName().substring(0, 2));
        connParams.put("Zip", dt.getZip());
        connParams.put("countryCode", countryId);
        connParams.put("AccountNumber", accountNumber);
        connParams.put("BankAccountNum", dt.getBankAccountNumber());
        connParams.put("RoutingNumber", dt.getBankRouting());
        connParams.put("AchType", dt.getAchType());
        connParams.put("BankName", dt.getBankName());

        connParams.put("Email", dt.getEmail());
        connParams.put("Phone", dt.getPhone());
        connParams.put("ChannelType", Constant.Companion.getCHANNEL_TYPE());
        connParams.put("paymentMethodType", dt.getPaymentType());
        connParams.put("AccounType", ca.getCustomerTypeDesc());
        // AccountUtilityID is sent as the string "1" here, while the other payment payloads send
        // the Integer 1.
        connParams.put("AccountUtilityID", "1");
        connParams.put("Amount", amount);
        connParams.put("convenienceFee", "0.0");
        // This bank payment always asks for the profile to be saved, with no caller choice.
        connParams.put("saveProfileAfterPayment", true);
        setTokenParms(new HashMap<>());
        // Unlike the other payment posts, it calls setTokenParms with an empty map first.
        postData(langCode, null, Constant.Companion.getBASE_URL_PAYMENT_API() + "Payment/Bank", connParams, false, false);
    }

    /**
     * Pays with a saved instrument identified by dt's customerRefNum. accNum serves both as the
     * key for the stored-record lookup and as the AccountNumber inside PortfolioAccounts. The
     * first parameter, langCode, is the postData tag.
     */
    public void tokenizedPayment(String langCode, Payment_detail_Dataset dt, String confFee, String accNum, String feesLabel, String amount, String countryId) {
        HashMap<String, Object> connParams = new HashMap<>();
        CustomerAccount ca = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getUserRecord(accNum);

        String[] splitAddress = Constant.Companion.getSplitName(ca.getAddress());
        connParams.put("customerRefNum", dt.getCustomerRefNum());
        // channeltype is the literal "Android" here, not Constant's CHANNEL_TYPE used by the other
        // payments.
        connParams.put("channeltype", "Android");
        connParams.put("paymentMethodType", dt.getPaymentType());
        connParams.put("customerName", dt.getCustomerName());
        connParams.put("FirstName", dt.getFirstName());
        connParams.put("LastName", dt.getLastName());
        connParams.put("addressLine1", dt.getAddressLine1());
        connParams.put("addressLine2", dt.getAddressLine1());
        connParams.put("city", dt.getCity());
        connParams.put("state", dt.getState());
        connParams.put("zip", dt.getZip());
        connParams.put("countryCode", countryId);
        connParams.put("AccountUtilityID", 1);
        connParams.put("UserId", dt.getUserId());
        connParams.put("IP", Utils.getLocalIpAddress());
        connParams.put("IsAutoPay", false);
        connParams.put("bpnumber", ca.getBpNumber());
        // PaymentAmount and TotalAmount both carry amount, because the convenience fee is fixed at
        // "0.0".
        connParams.put("PaymentAmount", amount);
        connParams.put("ConvenienceFee", "0.0");
        connParams.put("TotalAmount", amount);
        connParams.put("PaymentAccountType", 2);

        // PortfolioAccounts holds one object at index 0 for the single account being paid. If a
        // JSONException occurs, it is only printed and the request is still posted with whatever
        // the array holds.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AccountNumber", accNum);
            jsonObject.put("Amount", amount);
            jsonObject.put("ConFee  ", 0.00);
            // AccountType comes from the stored customer type, so this lookup result must be
            // non-null.
            jsonObject.put("AccountType", ca.getCustomerTypeDesc());
            jsonArray.put(0, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setTokenParms(new HashMap<>());
        // The JSONArray is stored as a map value as-is; postData is responsible for how it is
        // serialized.
        connParams.put("PortfolioAccounts", jsonArray);
        postData(langCode, null, Constant.Companion.getBASE_URL_PAYMENT_API() + "Payment/TokenizedPayment", connParams, false, false);
    }

    public ChooseNewPaymentMethodDataSet getChooseNewPaymentMethodDataSet() {
        // Returns null until setChooseNewPaymentMethodDataSet has been called.
        return chooseNewPaymentMethodDataSet;
    }

    public void setChooseNewPaymentMethodDataSet(ChooseNewPaymentMethodDataSet chooseNewPaymentMethodDataSet) {
        this.chooseNewPaymentMethodDataSet = chooseNewPaymentMethodDataSet;
    }

}
