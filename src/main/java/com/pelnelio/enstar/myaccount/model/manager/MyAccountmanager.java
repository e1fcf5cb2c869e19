/*
 * Builds the request bodies for account settings, guest access, home and workplace profiles,
 * payment profiles and contact updates, and sends each one through the request methods inherited
 * from Manager. Each call also passes a caller tag and a base URL from Constant.Companion. Every
 * public method builds its own local HashMap, and the class keeps no fields, so no request body is
 * shared between calls. The payment-profile and CCB calls first set header parameters through
 * setTokenParms and then send the request. The card and bank methods also read a stored
 * CustomerAccount from ScmDBHelper to fill identity fields. Every method returns void.
 */
package com.pelnelio.enstar.myaccount.model.manager;

import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.manager.Manager;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.dataset.DatasetRegisterMyHomeTask;
import com.pelnelio.enstar.dataset.Dataset_insertCreditCard;
import com.pelnelio.enstar.myaccount.model.data.MyAccount_AboutMyBusiness_dataset;
import com.pelnelio.enstar.myaccount.model.data.Payment_detail_Dataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.HashMap;

import app.model.CustomerAccount;

/**
 * Holds no state of its own: every body is assembled inside a single method call, and only the
 * inherited request helpers and setTokenParms are shared between the methods.
 */
public class MyAccountmanager extends Manager {
    /**
     * Hands the ApiParser and OnAPIResponseListener straight to Manager and does nothing else.
     */
    public MyAccountmanager(ApiParser apiParser, OnAPIResponseListener apiResponseListener) {
        super(apiParser, apiResponseListener);

    }

    /**
     * Marks an account as the user's default by posting the user id, account number and language
     * code; prefixing accountNumber with "" turns a null account number into the text "null"
     * instead of a null value.
     */
    public void changeDefaultPropertie(String tag, String userId, String accountNumber, String languageCode) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("UserId", userId);
        map.put("AccountNumber", "" + accountNumber);
        map.put("LanguageCode", languageCode);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Account/SetDefaultAccount", map, false, false);
    }

    /**
     * Sends one payment record. The water, solid-waste and CO2 amounts arrive as floats and are
     * turned into text with String.valueOf, so 2.5f is sent as "2.5" and 0f as "0.0". The power
     * amount, billing id and ids are sent as given.
     */
    public void sendPaymentInfo(String tag, String accountNumber, String billingAmount, String amount, String payId, String payTypeId, float surcharge_wtrVal, float sewrVal, float co2Val, String Token, String SessionCode, String userId) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("AccountNumber", "" + accountNumber);
        map.put("BillingId", billingAmount);
        map.put("PowerAmount", amount);
        map.put("WaterAmount", String.valueOf(surcharge_wtrVal));
        map.put("SolidWasteAmount", String.valueOf(sewrVal));
        map.put("co2amount", String.valueOf(co2Val));
        map.put("PayID", payId);
        map.put("PaymentTypeId", payTypeId + "");
        map.put("Token", Token);
        map.put("SessionCode", SessionCode);
        map.put("UserID", userId);

        // Header parameters are replaced with an empty map just before the post; the plain account
        // calls above post without calling setTokenParms.
        setTokenParms(new HashMap<>());
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "PaymentGateway.svc/SetPaymentInfoMob", map, false, false);
    }


    /**
     * Reads auto-pay details with a GET. The account number is appended to the query string as is,
     * with no URL encoding, so any & or space in it changes the query.
     */
    public void getCCBAutoPayStatusInfo(String tag, String utilityAccountNumber) {

        HashMap<String, String> map=new HashMap<>();
        // The CCB source-type header is put in its own string map and handed to the two-argument
        // setTokenParms, with null as the second argument, before the GET is issued.
        map.put("X-SEW-SourceType","CCB");
        setTokenParms(map, null);
        getData(tag, null, Constant.Companion.getBASE_BILLING_API() + "Billing/GetCustomerAutoPayDetailsByAccountID?accountNumber=" + utilityAccountNumber, false, false);

    }

    /**
     * Recurring-bill counterpart of sendPaymentInfo. It adds the card holder, card number, expiry
     * and transaction fields, fixes PaymentMode at "0", and posts to UserBilling.svc on
     * getBASE_URLlocal() rather than the API base.
     */
    public void sendPayRecursiveBill(String tag, String accountNumber, String billingAmount, String amount, String payId, String payTypeId, float surcharge_wtrVal, float sewrVal, float co2Val, String Token, String SessionCode, String nameOncard, String cardNumber, String cardMonth, String cardYear, String transactionID, String transactionStatus, String transactionDate, String paymentDate, String userId) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("AccountNumber", "" + accountNumber);
        map.put("BillingId", billingAmount);
        map.put("PowerAmount", amount);
        map.put("WaterAmount", String.valueOf(surcharge_wtrVal));
        map.put("SolidWasteAmount", String.valueOf(sewrVal));
        map.put("co2amount", String.valueOf(co2Val));
        map.put("PayID", payId);
        map.put("PaymentTypeId", payTypeId + "");
        map.put("UserID", userId);
        map.put("Token", Token);
        map.put("SessionCode", SessionCode);
        map.put("NameOnCard", nameOncard);
        map.put("CardNumber", cardNumber);
        map.put("CardExpiryMonth", cardMonth);
        map.put("CardExpiryYear", cardYear);
        map.put("TransactionID", transactionID);
        map.put("TransactionStatus", transactionStatus);
        map.put("TransactionDate", transactionDate);
        map.put("PaymentDate", paymentDate);
        // The total is the power amount parsed from text plus the three float amounts. For
        // example, "50.00" with 10.5, 3 and 0.25 gives 63.75, sent as "63.75". A null or
        // non-numeric amount throws from Float.parseFloat before anything is posted.
        float totalAmt = Float.parseFloat(amount) + surcharge_wtrVal + sewrVal + co2Val;
        map.put("paymentAmount", String.valueOf(totalAmt));
        map.put("PaymentMode", "0");

        postData(tag, null, Constant.Companion.getBASE_URLlocal() + "UserBilling.svc/SetPayRecursiveBillMob", map, false, false);
    }

    /**
     * Ten-string variant of the invite call. It sends the integer 0 for both RequestId and UserId,
     * while the overload below sends caller-supplied ids.
     */
    public void inviteGuestUser(String tag, String UtilityAccountNumber, String GuestName, String RoleID, String GuestEmailID, String AccessExpiryDate, String UserID_From, String languageCode, String userType, String requestId) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("UtilityAccountNumber", UtilityAccountNumber);
        map.put("GuestName", GuestName);
        map.put("RoleID", RoleID);
        map.put("GuestEmailID", GuestEmailID);
        map.put("AccessExpiryDate", AccessExpiryDate);
        map.put("UserID_From", UserID_From);
        map.put("LanguageCode", languageCode);
        map.put("RequestId", 0);
        map.put("UserType", userType);
        map.put("UserId", 0);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Account/AddUpdateGuestAccessRequestUser", map, false, false);

    }

    /**
     * Java picks between the two overloads by argument count alone, since every parameter is a
     * String. Their order also differs: requestId, userType, userId here, against userType,
     * requestId above. A call with eleven values binds here and one with ten binds above, so a
     * reordered call still compiles.
     */
    public void inviteGuestUser(String tag, String UtilityAccountNumber, String GuestName, String RoleID, String GuestEmailID, String AccessExpiryDate, String UserID_From, String languageCode, String requestId, String userType, String userId) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("UtilityAccountNumber", UtilityAccountNumber);
        map.put("GuestName", GuestName);
        map.put("RoleID", RoleID);
        map.put("GuestEmailID", GuestEmailID);
        map.put("AccessExpiryDate", AccessExpiryDate);
        map.put("UserID_From", UserID_From);
        map.put("LanguageCode", languageCode);
        map.put("RequestId", requestId);
        map.put("UserType", userType);
        map.put("UserId", userId);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Account/AddUpdateGuestAccessRequestUser", map, false, false);

    }

    /**
     * Posts only the user id to GetInviteUserAccountNumber.
     */
    public void inviteGuestUserAccountNumber(String tag, String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserID", userId);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Account/GetInviteUserAccountNumber", map, false, false);
    }


    /**
     * Map keys are case-sensitive, so the "Userid" spelling here is sent exactly as written;
     * changing its case changes the request body.
     */
    public void listGuestUser(String tag, String UserID, String languageCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Userid", UserID);
        map.put("LanguageCode", languageCode);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Account/GetInviteUserData", map, false, false);
    }


    /**
     * Asks for the guest e-mail to be sent again for the given request id, under the key
     * "requestID".
     */
    public void resendUser(String tag, String requestId, String LanguageCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("requestID", requestId);
        map.put("LanguageCode", LanguageCode);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Account/ResendGuestUserEmail", map, false, false);
    }


    /**
     * Revokes guest access by request id; this endpoint uses the key "RequestID", spelled
     * differently from the resend call above.
     */
    public void revokeGuestAccess(String tag, String requestId, String languageCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("LanguageCode", languageCode);
        map.put("RequestID", requestId);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Account/RevokeGuestUserAccess", map, false, false);
    }

    /**
     * Requests the registration form with isAccount fixed at the integer 1 and CustomerType taken
     * from userType.
     */
    public void getAddAccount(String tag, String languageCode, String userType) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("LanguageCode", languageCode);
        map.put("isAccount", 1);
        map.put("CustomerType", userType);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Registration/GetRegistrationForm", map, false, false);

    }

    /**
     * ZipCode always goes out as an empty string; getZipCodeAddAccount further down is the variant
     * that sends a caller's code.
     */
    public void getZipCode(String tag, String token, String userId) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("Token", token);
        map.put("UserID", userId);
        map.put("ZipCode", "");
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "UserAccount/GetAutoFillZipCode", map, false, false);

    }

    /**
     * Posts a map built entirely by the caller; no key is added or checked here, so the caller
     * decides the shape of the body.
     */
    public void addNewAccount(String tag, HashMap<String, Object> map) {

        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Account/AddUserAccount", map, false, false);
    }


    /**
     * The boolean becomes the text "1" or "0" under IsAboutMyHome. Like every UserLogin.svc call
     * in this class, it passes true as the first boolean flag of postData.
     */
    public void getMyHome(String tag, String userId, boolean isAboutMyHome, String token) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("Token", token);
        map.put("UserID", userId);
        if (isAboutMyHome) {
            map.put("IsAboutMyHome", "1");
        } else {
            map.put("IsAboutMyHome", "0");
        }
        postData(tag, null, Constant.Companion.getBASE_URLlocal() + "UserLogin.svc/GetCustomerPropertiesMob", map, true, false);
    }

    /**
     * Copies each DatasetRegisterMyHomeTask getter into the body under the server's key names. The
     * customer id goes out as UserID, and Token comes from the argument rather than the dataset.
     */
    public void setMyHome(String tag, DatasetRegisterMyHomeTask dataset, String token) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("UserID", dataset.getCustomerID());
        map.put("HomeInfoStatus", dataset.getHomeInfoStatus());
        map.put("accountnumber", dataset.getAccountNumber());
        map.put("HomeType", dataset.getHomeType());
        map.put("NoOfResidents", dataset.getNoOfResidents());
        map.put("AreaDefined", dataset.getAreaDefined());
        map.put("SessionCode", dataset.getSessionCode());
        map.put("Token", token);
        map.put("Floors", dataset.getFloors());
        map.put("Yearbuilt", dataset.getYearBuilt());
        map.put("Numberofbathrooms", dataset.getNumberOfBathrooms());
        map.put("Numberofhighefficiencyappliances", dataset.getNumberOfHighEfficiencyAppliances());
        map.put("LotSize", dataset.getLotSize());
        map.put("LandscapeArea", dataset.getLandscapeArea());
        map.put("SpecialLandscapeArea", dataset.getSpecialLandscapeArea());
        map.put("ElectricVehicle", dataset.getElectricVehicle());
        map.put("Pool", dataset.getHavePool());
        // An empty solar-panel value is replaced by "0", so the SolarPanels key is always present.
        // A null value throws NullPointerException at the first equalsIgnoreCase call, before the
        // post.
        if (!dataset.getSolarPanels().equalsIgnoreCase("") && !dataset.getSolarPanels().equalsIgnoreCase(null)) {
            map.put("SolarPanels", dataset.getSolarPanels());
        } else {
            map.put("SolarPanels", "0");
        }
        postData(tag, null, Constant.Companion.getBASE_URLlocal() + "UserLogin.svc/SetHomeInfoMob", map, true, false);
    }

    /**
     * Shares the GetSetWorkplaceDetailMob endpoint with setAboutMyBussiness. The two differ by
     * Mode: "0" here with no detail fields, and "1" there with the full workplace details.
     */
    public void getAboutMyBussiness(String tag, String UtilityAccountNumber, String SessionCode, String Token, String UserID) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("UtilityAccountNumber", UtilityAccountNumber);
        map.put("Token", Token);
        map.put("Mode", "0");
        map.put("SessionCode", SessionCode);
        map.put("UserID", UserID);
        postData(tag, null, Constant.Companion.getBASE_URLlocal() + "UserLogin.svc/GetSetWorkplaceDetailMob", map, true, false);
    }

    public void setAboutMyBussiness(String tag, MyAccount_AboutMyBusiness_dataset dataset, String UtilityAccountNumber, String SessionCode, String Token, String UserID) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("UtilityAccountNumber", UtilityAccountNumber);
        map.put("Token", Token);
        map.put("Mode", "1");
        map.put("SessionCode", SessionCode);
        map.put("UserID", UserID);
        // Only the size and type getters sit inside the try. If either throws, the stack trace is
        // printed, any key already put stays in the map, and the method continues. The getters
        // after the block are unguarded, so a null dataset still fails at NoOfEmployees.
        try {

            map.put("BusinessSize", dataset.getBusinessSize());
            map.put("BusinessType", dataset.getBusinessType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("NoOfEmployees", dataset.getNoOfEmployees());
        map.put("OfficeArea", dataset.getOfficeArea());
        map.put("LotSize", dataset.getLotSize());
        map.put("NoOfFloors", dataset.getNoOfFloors());
        map.put("NoOfRestrooms", dataset.getNoOfRestrooms());
        map.put("LandcapeArea", dataset.getLandcapeArea());
        map.put("HasSolarPanels", dataset.getHasSolarPanels());
        map.put("GeneratingCapacity", dataset.getGeneratingCapacity());
        map.put("HasElevator", dataset.getHasElevator());
        map.put("HasHVACSystem", dataset.getHasHVACSystem());
        map.put("HasElectricalSystem", dataset.getHasElectricalSystem());
        map.put("HasPlumingWaterSystem", dataset.getHasPlumingWaterSystem());
        map.put("HasServerRoom", dataset.getHasServerRoom());
        map.put("HasSwimmingPool", dataset.getHasSwimmingPool());
        postData(tag, null, Constant.Companion.getBASE_URLlocal() + "UserLogin.svc/GetSetWorkplaceDetailMob", map, true, false);
    }


    //===========MY_ACCOUNT PAYMENT METHOD===========//


    public void addNewCreditCaard(String tag, Dataset_insertCreditCard creditCardDAO, String token, String ccExp, String serviceNumber, String customerAccountNumber, String countryCode) {

        // Builds a new card profile from two sources: identity fields come from the locally stored
        // CustomerAccount, and the holder, address and card data come from the dataset.
        HashMap<String, Object> map = new HashMap<>();

        // The stored record is looked up by customerAccountNumber through the ScmDBHelper
        // singleton on the application context. If the lookup yields null, the next line throws
        // before any request is made.
        CustomerAccount customerAccount = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getUserRecord(customerAccountNumber);

        map.put("USERID", customerAccount.getUserId());
        map.put("bpnumber", customerAccount.getCustomerNo());
        map.put("AccountNumber", customerAccount.getAccountNumber());
        map.put("serviceaccountnumber", customerAccount.getUtilityAccountNumber());
        map.put("firstname", creditCardDAO.getNameOnCard());
        map.put("Lastname", creditCardDAO.getLastName());
        map.put("addressLine1", creditCardDAO.getServiceAccountAddress());
        // Both address lines receive the same service account address from the dataset.
        map.put("addressLine2", creditCardDAO.getServiceAccountAddress());
        map.put("City", creditCardDAO.getCity());
        map.put("State", creditCardDAO.getState());
        map.put("zip", creditCardDAO.getZip());
        map.put("countryCode", countryCode);
        map.put("ccAccountNum", creditCardDAO.getCardNumber());
        map.put("customerName", creditCardDAO.getNameOnCard());
        // The expiry is the year string followed by the month string, so year "YY" and month "MM"
        // give "YYMM"; reversing the order changes the value sent.
        map.put("ccExp", creditCardDAO.getExpiryYear() + creditCardDAO.getExpiryMonth());
        map.put("cardCVV", creditCardDAO.getCvvCode());
        map.put("email", creditCardDAO.getEmail());
        map.put("Phone", creditCardDAO.getPhone());
        map.put("channeltype", Constant.Companion.getCHANNEL_TYPE());
        map.put("AccountUtilityId", 0);
        // In this body AccountUtilityId is always 0 and isDuplicatePayment is always false.
        map.put("isDuplicatePayment", false);
        map.put("AccounType", customerAccount.getCustomerTypeDesc());
        // The IP value comes from Constant's local-address helper at the moment the body is built.
        map.put("IP", Constant.Companion.getLocalIpAddress());


        setTokenParms(new HashMap<>());
        postData(tag, null, Constant.Companion.getBASE_URL_PAYMENT_API() + "Profile/Card", map, false, false);
    }

    /**
     * Creates a bank profile. The stored record is read by UtilityAccountNumber, not
     * customerAccountNumber, and supplies only Bpnumber and the customer type; every other value
     * comes from the arguments or the dataset.
     */
    public void addNewBankCaard(String tag, Dataset_insertCreditCard creditCardDAO, String token, String ccExp, String serviceNumber, String staterByData, String customerAccountNumber, String countryCode, String selectedAchType, String bpNumber, String customerName, String customerAccount, String UtilityAccountNumber, String cCode) {

        HashMap<String, Object> map = new HashMap<>();
        CustomerAccount customerAccount1 = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getUserRecord(UtilityAccountNumber);


        // USERID is filled from the token argument here, whereas the card methods use the stored
        // record's user id.
        map.put("USERID", token);
        map.put("serviceAccountNumber", UtilityAccountNumber);
        map.put("Bpnumber", customerAccount1.getCustomerNo());
        map.put("customerName", creditCardDAO.getNameOnCard());
        map.put("FirstName", creditCardDAO.getFirstName());
        map.put("LastName", creditCardDAO.getLastName());
        map.put("addressLine1", creditCardDAO.getServiceAccountAddress());
        map.put("addressLine2", creditCardDAO.getServiceAccountAddress());
        map.put("City", creditCardDAO.getCity());
        map.put("State", creditCardDAO.getState());
        map.put("Zip", creditCardDAO.getZip());
        map.put("countryCode", cCode);
        // BankAccountNum, Accountnumber and RoutingNumber take staterByData, customerAccount and
        // customerAccountNumber respectively, and BankName takes ccExp. Callers must supply the
        // values in those positions.
        map.put("BankAccountNum", staterByData);
        map.put("Accountnumber", customerAccount);
        map.put("RoutingNumber", customerAccountNumber);
        // The ACH type comes from the dataset.
        map.put("AchType", creditCardDAO.getAchType());
        map.put("BankName", ccExp);
        map.put("Email", creditCardDAO.getEmail());
        map.put("Phone", creditCardDAO.getPhone());
        map.put("ChannelType", Constant.Companion.getCHANNEL_TYPE());
        map.put("AccounType  ", customerAccount1.getCustomerTypeDesc());
        map.put("IP  ", Constant.Companion.getLocalIpAddress());


        setTokenParms(new HashMap<>());
        postData(tag, null, Constant.Companion.getBASE_URL_PAYMENT_API() + "Profile/Bank", map, false, false);
    }

    /**
     * Updates an existing card profile with a PUT to Profile/Card/{customerRefNum}; the same
     * reference number also goes in the body as customerRefNum.
     */
    public void updatePaymentCard(String tag, Payment_detail_Dataset creditCardDAO, String token, String ccExp, String serviceNumber, String customerAccountNumber, String countryCode, String cardNumber, String cardSCV, String cardFirstNameLastName) {

        HashMap<String, Object> map = new HashMap<>();

        CustomerAccount customerAccount = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getUserRecord(customerAccountNumber);


        map.put("USERID", customerAccount.getUserId());
        map.put("bpnumber", customerAccount.getCustomerNo());
        map.put("AccountNumber", customerAccount.getAccountNumber());
        map.put("serviceaccountnumber", customerAccount.getUtilityAccountNumber());
        // The firstname value is built by Constant's getFirstandLastName from both stored names,
        // while Lastname is the stored last name trimmed; a null last name throws at trim.
        map.put("firstname", Constant.Companion.getFirstandLastName(customerAccount.getFirstName(), customerAccount.getLastName()));
        map.put("Lastname", customerAccount.getLastName().trim());
        map.put("addressLine1", creditCardDAO.getAddressLine1());
        map.put("addressLine2", creditCardDAO.getAddressLine2());
        map.put("City", customerAccount.getCityName());
        // The stored state name is cut to its first two characters, so "Ohio" becomes "Oh". A null
        // state name, or one shorter than two characters, throws before the request is made.
        map.put("State", customerAccount.getStateName().substring(0, 2));
        map.put("zip", creditCardDAO.getZip());
        map.put("countryCode", countryCode);
        // The card number, holder name, expiry and CVV come straight from the arguments rather
        // than the dataset.
        map.put("ccAccountNum", cardNumber);
        map.put("customerName", cardFirstNameLastName);
        map.put("ccExp", ccExp);
        map.put("cardCVV", cardSCV);
        map.put("email", creditCardDAO.getEmail());
        map.put("Phone", creditCardDAO.getPhone());
        map.put("channeltype", Constant.Companion.getCHANNEL_TYPE());
        map.put("AccountUtilityId", 0);
        map.put("AccounType", customerAccount.getCustomerTypeDesc());
        map.put("customerRefNum", creditCardDAO.getCustomerRefNum());
        map.put("IP", Constant.Companion.getLocalIpAddress());

        setTokenParms(new HashMap<>());
        putData(tag, null, Constant.Companion.getBASE_URL_PAYMENT_API() + "Profile/Card/" + creditCardDAO.getCustomerRefNum(), map, false, false);
    }

    /**
     * Bank counterpart of updatePaymentCard: a PUT to Profile/Bank/{customerRefNum}, with the
     * stored record read by UtilityAccountNumber and supplying the customer number, names, city
     * and state.
     */
    public void updatePaymentInfoBank(String tag, Payment_detail_Dataset creditCardDAO, String token, String ccExp, String serviceNumber, String staterByData, String customerAccountNumber, String countryCode, String bankRoutingNumber, String cardSCV, String cardFirstNameLastName, String accType, String
            UtilityAccountNumber, String cCode, String accountHolder, String selectedAchType) {

        HashMap<String, Object> map = new HashMap<>();
        CustomerAccount customerAccount1 = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getUserRecord(UtilityAccountNumber);

        map.put("USERID", token);
        map.put("serviceAccountNumber", UtilityAccountNumber);
        map.put("Bpnumber", customerAccount1.getCustomerNo());
        // customerName is filled from the serviceNumber argument.
        map.put("customerName", serviceNumber);
        map.put("FirstName", Constant.Companion.getFirstandLastName(customerAccount1.getFirstName(), customerAccount1.getLastName()));
        map.put("LastName", customerAccount1.getLastName());
        map.put("addressLine1", creditCardDAO.getAddressLine1());
        map.put("addressLine2", creditCardDAO.getAddressLine2());
        map.put("City", customerAccount1.getCityName());
        // Uses the same two-character cut as the card update, with the same failure for a null or
        // short state name.
        map.put("State", customerAccount1.getStateName().substring(0, 2));
        map.put("Zip", creditCardDAO.getZip());
        map.put("countryCode", cCode);
        // BankAccountNum takes staterByData, RoutingNumber takes customerAccountNumber and
        // BankName takes ccExp. Accountnumber comes from the dataset's service account number, and
        // AchType from selectedAchType.
        map.put("BankAccountNum", staterByData);
        map.put("Accountnumber", creditCardDAO.getServiceAccountNumber());
        map.put("RoutingNumber", customerAccountNumber);
        map.put("AchType", selectedAchType);
        map.put("BankName", ccExp);
        map.put("Email", creditCardDAO.getEmail());
        map.put("Phone", creditCardDAO.getPhone());
        map.put("ChannelType", Constant.Companion.getCHANNEL_TYPE());
        map.put("AccounType  ", customerAccount1.getCustomerTypeDesc());
        map.put("IP  ", Constant.Companion.getLocalIpAddress());


        setTokenParms(new HashMap<>());
        putData(tag, null, Constant.Companion.getBASE_URL_PAYMENT_API() + "Profile/Bank/" + creditCardDAO.getCustomerRefNum(), map, false, false);
    }


    /**
     * Looks up bank routing data. The language key is spelled "Languagecode" and is sent as
     * written.
     */
    public void getRoutingNumber(String tag, String routingNumber, String languageCode) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("RoutingNumber", routingNumber);
        map.put("Languagecode", languageCode);

        setTokenParms(new HashMap<>());
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Billing/GetBankRouting", map, false, false);

    }


    /**
     * Deletes the linked account identified by AccountNumber for the given user.
     */
    public void deletePropertiesAddress(String tag, String accountNumber, String languageCode, String userId) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("AccountNumber", accountNumber);
        map.put("LanguageCode", languageCode);
        map.put("UserId", userId);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Account/DeleteAccount", map, false, false);
    }

    /**
     * Ismobile is always sent as the integer 1.
     */
    public void getProfile(String tag, String accountNumber, String ismobile, String languageCode, String userId) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("AccountNumber", accountNumber);
        map.put("LanguageCode", languageCode);
        map.put("UserID", userId);
        map.put("Ismobile", 1);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Account/GetMyAccountProfile", map, false, false);
    }

    /**
     * Sends one of two body shapes. With a non-empty email argument it sends the full profile;
     * with an empty one it sends only AccountNumber, UserID and LanguageCode. A null email throws
     * at the first check.
     */
    public void setProfile(String tag, String encAccountNumber, String utilityAccountNumber, String email, String altEmail, String mmobileNumber, String homeNumber, String workNumber, String Status, String accountNumber1, String fullName, String answer1, String answer2, String qn1Id, String qn2Id, String newEmail, String userId, String languageCode, int mobiletype, int hometype) {

        HashMap<String, Object> map = new HashMap<>();
        if (!email.equalsIgnoreCase("")) {
            map.put("EmailId", altEmail);
            map.put("AlternateEmailID", mmobileNumber);
            // MobilePhone is added only when homeNumber is non-empty, so an empty value leaves the
            // key out instead of sending "".
            if (!homeNumber.equalsIgnoreCase("")) {
                map.put("MobilePhone", homeNumber);
            }
            map.put("HomePhone", workNumber);
            map.put("AccountNumber", "" + utilityAccountNumber);
            map.put("UtilityAccountNumber", encAccountNumber);
            // The full name and both security answers pass through encodeText before being sent;
            // the other fields are sent as given.
            map.put("FullName", encodeText(fullName));
            map.put("SessionCode", accountNumber1);
            map.put("HintsAns", encodeText(answer1));
            map.put("HintsAns2", encodeText(answer2));
            map.put("SecurityQuestionId", qn1Id);
            map.put("SecurityQuestionId2", qn2Id);
            // Phone types are shifted up by one, so index 0 is sent as 1 and index 2 as 3.
            map.put("MobilePhoneType", mobiletype + 1);
            map.put("HomePhoneType", hometype + 1);
            // An empty newEmail is sent as the text "0" instead of an empty string; a null one
            // throws.
            if (!newEmail.equalsIgnoreCase("")) {
                map.put("EmailIdUpdate", newEmail);
            } else {
                map.put("EmailIdUpdate", "0");
            }
        } else {
            // The short body carries only the account number, plus the user id and language added
            // below.
            map.put("AccountNumber", "" + utilityAccountNumber);
        }
        map.put("UserID", userId);
        map.put("LanguageCode", languageCode);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Account/SetMyAccountProfile", map, false, false);
    }


    /**
     * Loads the state list, sending only the user id.
     */
    public void getStateCode(String tag, String userID) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserID", userID);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Account/LoadState", map, false, false);

    }

    /**
     * Sends the same request as propertiesMeterType below: only UserID, posted to GetUserSetting.
     */
    public void loadPropertiesDetails(String tag, String userId, String accountNumber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserID", userId);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "UserLogin/GetUserSetting", map, false, false);
    }

    /**
     * Builds the same body and URL as loadPropertiesDetails, so the two calls differ only in the
     * tag the caller supplies.
     */
    public void propertiesMeterType(String tag, String userId, String accountNumber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserID", userId);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "UserLogin/GetUserSetting", map, false, false);
    }

    /**
     * Saves a contact address. ZipCode takes postalLine, UserID takes MailingAddressType, CityName
     * takes addressLineContinue, AddressId takes userId, MailAddressType takes userIdAlternate and
     * ExpiryDate takes currentData.
     */
    public void updateCommunicationAddress(String tag, String isPoBoxStatus, String addressLine, String hno, String addressLineContinue, String stateId, String postalLine, String city, String addressId, String MailingAddressType, String aPOfflatunit, String ZipCode, String languageCode, String userId, String userIdAlternate, String currentData) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("Address1", addressLine);
        map.put("Address2", hno);
        map.put("ZipCode", postalLine);
        map.put("UserID", MailingAddressType);
        map.put("CityName", addressLineContinue);
        map.put("StateId", stateId);
        map.put("LanguageCode", languageCode);
        map.put("AddressId", userId);
        map.put("MailAddressType", userIdAlternate);
        map.put("ExpiryDate", currentData);

        // "true" in any letter case gives the integer 1, and any other text gives 0; a null value
        // throws.
        if (isPoBoxStatus.equalsIgnoreCase("true")) {
            map.put("IsPOBox", 1);

        } else {
            map.put("IsPOBox", 0);
        }
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Account/SaveContactAddress", map, false, false);

    }

    /**
     * Checks a single e-mail address with the CheckMultipleEmailAddress endpoint.
     */
    public void checkMultipleEmailAddress(String tag, String EmailID) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("EmailID", EmailID);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Account/CheckMultipleEmailAddress", map, false, false);

    }

    /**
     * Fetches the available user roles for the given language.
     */
    public void getUserRole(String tag, String languageCode) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("LanguageCode", languageCode);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Account/GetUserRole", map, false, false);

    }

    /**
     * The first argument is used as the request tag. The GET carries no body or query, and the
     * headers are reset to empty first.
     */
    public void GetAllAchType(String bpNumber, String customerAccount) {
        setTokenParms(new HashMap<>());
        getData(bpNumber, null, Constant.Companion.getBASE_URL_PAYMENT_API() + "Profile/GetAllAchType", false, false);
    }


    //===========GET_PAYMENT_SETTING===========//

    public void getPaymentDetails(String tag, String userID, Boolean isCheckEmpty, Boolean isLastRefresh, String token, String
            billingType, String getText, String userIDSession, String accountNumber) {

        // getText is appended as the last path segment, so "U9" yields
        // .../Profile/GetAllProfile/U9; the headers are reset to empty before the GET.
        setTokenParms(new HashMap<>());
        getData(tag, null, Constant.Companion.getBASE_URL_PAYMENT_API() + "Profile/GetAllProfile/" + getText, false, false);

    }


    /**
     * Prefixing the code with "" turns a null zipCode into the text "null"; this call posts to
     * UserAccount.svc with the first boolean flag true.
     */
    public void getZipCodeAddAccount(String tag, String zipCode) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("ZipCode", "" + zipCode);
        postData(tag, null, Constant.Companion.getBASE_URLlocal() + "UserAccount.svc/GetAutoFillZipCodeMob", map, true, false);

    }


    /**
     * Posts to Profile/SetDefaultPayment with LanguageCode from customerAccountNumber, UserID from
     * MerchantID and Token from token, after resetting the headers.
     */
    public void setCard(String tag, String token, String serviceNumber, String customerAccountNumber, String MerchantID, String accountNumberStartWithZero, String propertyStateName) {
        HashMap<String, Object> map = new HashMap<>();

        setTokenParms(new HashMap<>());
        map.put("LanguageCode", customerAccountNumber);
        map.put("UserID", MerchantID);
        map.put("Token", token);
        postData(tag, null, Constant.Companion.getBASE_URL_PAYMENT_API() + "Profile/SetDefaultPayment", map, false, false);

    }


    /**
     * The DELETE path joins the dataset's reference number and user id, so "R1" and "U9" give
     * Profile/R1/U9. An empty map is passed alongside.
     */
    public void deleteBankOrCard(String tag, Payment_detail_Dataset token, String userId) {
        HashMap<String, Object> map = new HashMap<>();
        setTokenParms(new HashMap<>());
        deleteData(tag, Constant.Companion.getBASE_URL_PAYMENT_API() + "Profile/" + token.getCustomerRefNum() + "/" + token.getUserId(), map, false);
    }

    /**
     * Sends a PUT to the same Profile/SetDefaultPayment path that setCard posts to, with Token
     * from LanguageCode and UserID from MerchantId. Unlike setCard, it does not call setTokenParms
     * first, and it passes true as the first boolean flag.
     */
    public void updatePaymentInfo(String tag, String jsonMyPayStatusListing, String token, String userId, String
            accountNumber, String LanguageCode, String MerchantId) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("Token", LanguageCode);
        map.put("UserID", MerchantId);
        putData(tag, null, Constant.Companion.getBASE_URL_PAYMENT_API() + "Profile/SetDefaultPayment", map, true, false);

    }


    public void resendInvitationLink() {
    }

    /**
     * A null or empty option is sent as the Integer 0, and any other value as the String given, so
     * the type of PreferenceId varies.
     */
    public void saveMarketingPreference(String tag, String userId, String selectedMarketingOption, String languageCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("LanguageCode", languageCode);
        map.put("UserID", userId);
        if (selectedMarketingOption == null || selectedMarketingOption.isEmpty()) {
            map.put("PreferenceId", 0);
        } else {
            map.put("PreferenceId", selectedMarketingOption);
        }


        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Account/GetSetMarketingPreferenceSetting", map, false, false);


    }

    /**
     * Uses the same endpoint as saveMarketingPreference, but without a PreferenceId key, and with
     * the user key spelled "UserId".
     */
    public void getMarketingPreference(String tag, String languageCode, String userId) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("LanguageCode", languageCode);
        map.put("UserId", userId);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Account/GetSetMarketingPreferenceSetting", map, false, false);

    }

    /**
     * The keys take their arguments by position: password takes alternatePassword, IPAddress takes
     * email and flag takes password. The request is posted to the lowercase userlogin.svc path.
     */
    public void validatePassword(String tag, String username, String alternatePassword, String email, String password, String sessionCode, String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("password", alternatePassword);
        map.put("IPAddress", email);
        map.put("flag", password);
        map.put("SessionCode", sessionCode);
        postData(tag, null, Constant.Companion.getBASE_URLlocal() + "userlogin.svc/validatePasswordMob", map, true, false);

    }

    /**
     * Sends only Address1, Address2, City, State and Zip to the address validation endpoint.
     */
    public void validateAddress(String tag, String address1, String address2, String postalCode, String city, String state, String country, String subCity) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Address1", address1);
        map.put("Address2", address2);
        map.put("City", city);
        map.put("State", state);
        map.put("Zip", postalCode);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Account/ValidateAddressGoogleUSPS", map, false, false);

    }

    /**
     * LanguageCode is filled from the authToken argument, next to the account, user and new e-mail
     * values.
     */
    public void updatePrimaryEmail(String tag, String accountNumber, String userId, String emailId, String authToken) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("LanguageCode", authToken);
        map.put("AccountNumber", accountNumber);
        map.put("UserId", userId);
        map.put("EmailId", emailId);


        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "account/UpdatePrimaryEmail", map, false, false);

    }

    /**
     * Sends a mode "2" CIS profile update. The contact and e-bill fields go out as empty strings,
     * and the mailing fields are filled: mCountry from postalLine, mPostalCode from no and mState
     * from cityValue.
     */
    public void updateCCBMailingAddress(String tag, String accountNumber, String address1, String address_line2, String cityName, String cityValue, String postalLine, String no)
    {
        HashMap<String, String> map = new HashMap<>();
        map.put("X-SEW-SourceType","CCB");
        // The CCB source-type header is installed before the PUT, in the same way as in
        // getCCBAutoPayStatusInfo.
        setTokenParms(map, null);

        HashMap<String, Object> mapCis=new HashMap<>();
        mapCis.put("accountId", accountNumber);
        mapCis.put("mode", "2");
        mapCis.put("primaryContactNumber","");
        mapCis.put("alternateContactNumber","");
        mapCis.put("emailAddress", "");
        mapCis.put("setEbill","");
        mapCis.put("mAddress1", address1);
        mapCis.put("mAddress2", address_line2);
        mapCis.put("mCity", cityName);
        mapCis.put("mCountry", postalLine);
        mapCis.put("mPostalCode", no);
        mapCis.put("mState", cityValue);

        // Sends a PUT to CIS/UpdateCustomerProfile on the CIS base URL; updateCCBProfile below
        // uses the same endpoint with mode "1".
        putData(tag, null, Constant.Companion.getBASE_CIS_API() + "CIS/UpdateCustomerProfile", mapCis, false, false);
    }

    /**
     * Sends a mode "1" CIS profile update. primaryContactNumber takes workNumber,
     * alternateContactNumber takes mobileNumber, and emailAddress takes email. setEbill and every
     * mailing field go out as empty strings.
     */
    public void updateCCBProfile(String tag, String accountNumber, String mobileNumber, String workNumber, String email, String ebill )
    {
        HashMap<String, String> map = new HashMap<>();
        map.put("X-SEW-SourceType","CCB");
        // The same CCB header map is set before the PUT, as in the mailing-address update.
        setTokenParms(map, null);

        HashMap<String, Object> mapCis=new HashMap<>();
        mapCis.put("accountId", accountNumber);
        mapCis.put("mode", "1");
        mapCis.put("primaryContactNumber", workNumber);
        mapCis.put("alternateContactNumber", mobileNumber);
        mapCis.put("emailAddress", email);
        mapCis.put("setEbill","");
        mapCis.put("mAddress1","");
        mapCis.put("mAddress2","");
        mapCis.put("mCity","");
        mapCis.put("mCountry","");
        mapCis.put("mPostalCode","");
        mapCis.put("mState", "");

        putData(tag, null,Constant.Companion.getBASE_CIS_API() + "CIS/UpdateCustomerProfile", mapCis, false, false);
    }
}
