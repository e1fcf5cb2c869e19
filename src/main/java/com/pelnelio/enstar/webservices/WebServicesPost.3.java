package com.pelnelio.enstar.webservices;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.DatasetRegisterMyHomeTask;
import com.pelnelio.enstar.myaccount.model.data.Payment_detail_Dataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.DataEncryptDecrypt;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import org.json.JSONException;
import org.json.JSONObject;

// Builds and sends web service requests for account, billing, payment and registration data
// and parses their replies.
public class WebServicesPost {

    public static String addNewAccount(String userID, String accountNumber, String postalCode, String sessionCode, String SSNNumber, String EmailId, String MeterNumber, String mobileNumber, String streetNumber,
                                       String DrivingLicence, String LanguageCode, String IPAddress, String token) {
        DataEncryptDecrypt encryptDecrypt;
        encryptDecrypt = new DataEncryptDecrypt();
        InputStream mInputStream = null;
        String responseString = "";
        Hashtable<String, String> accountAddressHashtable = new Hashtable<>();
        try {
            accountAddressHashtable.put("UserID", "" + userID);
            accountAddressHashtable.put("UtilityAccountNumber", "" + accountNumber);
            accountAddressHashtable.put("PostalCode", "" + postalCode);
            accountAddressHashtable.put("SessionCode", sessionCode);
            accountAddressHashtable.put("LanguageCode", LanguageCode);
            accountAddressHashtable.put("IPAddress", IPAddress);
            accountAddressHashtable.put("SSNNumber", SSNNumber);
            accountAddressHashtable.put("MeterNumber", MeterNumber);
            accountAddressHashtable.put("StreetNumber", "" + streetNumber);
            accountAddressHashtable.put("DrivingLicence", DrivingLicence);
            accountAddressHashtable.put("MobileNumber", "" + mobileNumber);
            accountAddressHashtable.put("IPAddress", Constant.Companion.getLocalIpAddress());
            accountAddressHashtable.put("EmailId", EmailId);
            accountAddressHashtable.put("Token", token);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            mInputStream = executeMultipartPost
                    (Constant.Companion.getBASE_URLlocal(), "UserAccount", "SaveAccountAddressMob", getUrl(accountAddressHashtable));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        try {
            responseString = convertStreamToString(mInputStream);
            SLog.d("WebServicesPost", "result from server :"
                    + responseString);
        } catch (IOException e2) {
            e2.printStackTrace();
        }

        LogE("--WebServices--", "Apply NestFanDurationResult :: " + responseString);

        return responseString;
    }

    public static String VerifyCustomerRegistrationStep1(Hashtable<String, String> VerifyCustomerRegistrationStep1Hashtable) {
        String wholeresult = "";
        DataEncryptDecrypt encryptDecrypt;
        encryptDecrypt = new DataEncryptDecrypt();

        InputStream mInputStream = null;
        try {
            mInputStream = executeMultipartPost
                    (Constant.Companion.getBASE_URLlocal(), "UserLogin", "SetCustomerRegistrationMob", getUrl(VerifyCustomerRegistrationStep1Hashtable));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        String result1 = "";
        try {
            result1 = convertStreamToString(mInputStream);
            SLog.d("WebServicesPost", "result from server :"
                    + result1);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        if (!result1.equalsIgnoreCase("")) {
            try {
                JSONObject json = new JSONObject(result1);
                String result3 = json
                        .getString("SetCustomerRegistrationMobResult");
                if (!result3.equalsIgnoreCase("null")) {

                    try {

                        SLog.d("WebServicesPost", "wholeresult : " + result3);
                        wholeresult = result3;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        logE(wholeresult);
        return wholeresult;
    }

    public static String SaveAbouthomeregister(DatasetRegisterMyHomeTask data, String strToken) {
        String wholeresult = "";
        DataEncryptDecrypt encryptDecrypt;
        encryptDecrypt = new DataEncryptDecrypt();

        InputStream mInputStream = null;
        Hashtable<String, String> hashParams = new Hashtable<String, String>();

        hashParams.put("UserID", data.getCustomerID());
        hashParams.put("HomeInfoStatus", data.getHomeInfoStatus());
        hashParams.put("accountnumber", data.getAccountNumber());
        hashParams.put("HomeType", data.getHomeType());
        hashParams.put("NoOfResidents", data.getNoOfResidents());
        hashParams.put("AreaDefined", data.getAreaDefined());
        hashParams.put("SessionCode", data.getSessionCode());
        hashParams.put("Token", strToken);
        hashParams.put("Floors", data.getFloors());
        hashParams.put("Yearbuilt", data.getYearBuilt());
        hashParams.put("Numberofbathrooms", data.getNumberOfBathrooms());
        hashParams.put("Numberofhighefficiencyappliances", data.getNumberOfHighEfficiencyAppliances());
        hashParams.put("LotSize", data.getLotSize());
        hashParams.put("LandscapeArea", data.getLandscapeArea());
        hashParams.put("SpecialLandscapeArea", data.getSpecialLandscapeArea());
        hashParams.put("ElectricVehicle", data.getElectricVehicle());
        hashParams.put("Pool", data.getHavePool());
        if (data.getSolarPanels().equalsIgnoreCase("") || data.getSolarPanels().equalsIgnoreCase(null)) {
            hashParams.put("SolarPanels", "0");
        } else {
            hashParams.put("SolarPanels", data.getSolarPanels());
        }

        try {
            mInputStream = executeMultipartPost
                    (Constant.Companion.getBASE_URLlocal(), "UserLogin", "SetHomeInfoMob", getUrl(hashParams));

        } catch (Exception e2) {
            e2.printStackTrace();
        }
        String result1 = "";
        try {
            result1 = convertStreamToString(mInputStream);
            SLog.d("WebServicesPost", "result from server :"
                    + result1);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        if (!result1.equalsIgnoreCase("")) {
            try {
                JSONObject json = new JSONObject(result1);
                String result3 = json
                        .getString("SetHomeInfoMobResult");
                if (!result3.equalsIgnoreCase("null")) {

                    try {

                        SLog.d("WebServicesPost", "wholeresult : " + result3);
                        wholeresult = result3;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        logE(wholeresult);
        return wholeresult;
    }

    public static String SaveVehicleList(String accountNumber, String token, String sessionCode, String vehicleID, String userID)
    {
        String wholeresult = "";
        Hashtable mHashtable = new Hashtable();
        mHashtable.put("AccountNumber", "" + accountNumber);
        mHashtable.put("Token", token);
        mHashtable.put("SessionCode", sessionCode);
        mHashtable.put("Mode", "1");
        mHashtable.put("EVId", vehicleID);
        mHashtable.put("UserID", userID);
        InputStream mInputStream = null;
        try {
            mInputStream = executeMultipartPost
                    (Constant.Companion.getBASE_URLlocal(), "ElectricVehicle", "GetSetElectricVehicle_List_Mob", getUrl(mHashtable));

        } catch (Exception e2) {
            e2.printStackTrace();
        }
        String result = "";
        try {
            result = convertStreamToString(mInputStream);
            SLog.d("WebServicesPost", "return string : " + result);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        logE(wholeresult);
        return result;
    }

    public static String Send_ReportWaterWaste_Data(String IsAuthenticated, String TopicId, String subject, String messageBody, String Token, String ReporterAddress, String latitude, String longitude, String AttachmentName) {
        InputStream is = null;
        String result = "";
        DataEncryptDecrypt encryptDecrypt;
        encryptDecrypt = new DataEncryptDecrypt();

        Hashtable<String, String> reportWaterWastehashTable = new Hashtable<>();
        reportWaterWastehashTable.put("Reason", IsAuthenticated);
        reportWaterWastehashTable.put("IsShow", "0");
        reportWaterWastehashTable.put("TopicId", TopicId);
        reportWaterWastehashTable.put("FirstName", "");
        reportWaterWastehashTable.put("PhoneNumber", "");
        reportWaterWastehashTable.put("OutageType", "");
        reportWaterWastehashTable.put("StreetNumber", "");
        reportWaterWastehashTable.put("StreetName", "");
        reportWaterWastehashTable.put("AptUnit", "");
        reportWaterWastehashTable.put("zipcode", "");
        reportWaterWastehashTable.put("CrossStreet", "");
        reportWaterWastehashTable.put("Description", "");
        reportWaterWastehashTable.put("Subject", subject);
        reportWaterWastehashTable.put("MessageBody", encryptValue(messageBody));
        reportWaterWastehashTable.put("SessionCode", Token);
        reportWaterWastehashTable.put("AccountNumber", "");
        reportWaterWastehashTable.put("ReporterAddressT", encryptValue(ReporterAddress));
        reportWaterWastehashTable.put("Latitude", latitude);
        reportWaterWastehashTable.put("Longitude", longitude);
        reportWaterWastehashTable.put("isPreLogin", "1");

        reportWaterWastehashTable.put("UtilityAccountNumber", "");
        reportWaterWastehashTable.put("LastName", "");
        reportWaterWastehashTable.put("City", "");
        reportWaterWastehashTable.put("MailTo", "");

        if (AttachmentName != null && !AttachmentName.equalsIgnoreCase("")) {
            reportWaterWastehashTable.put("AttachmentName", AttachmentName);
        }

        try {
            is = executeMultipartPost
                    (Constant.Companion.getBASE_URLlocal(), "Connectme", "GetSetConnectMeTopicMob", getUrl(reportWaterWastehashTable));

        } catch (Exception e2) {
            e2.printStackTrace();
        }
        String result1 = "";
        try {
            result1 = convertStreamToString(is);
            SLog.d("WebServicesPost", "result from server :"
                    + result1);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        if (!result1.equalsIgnoreCase("")) {
            try {

                JSONObject json = new JSONObject(result1);

                String result3 = json
                        .getString("GetSetConnectMeTopicMobResult");

                if (!result3.equalsIgnoreCase("null")) {

                    try {

                        SLog.d("WebServicesPost", "wholeresult : " + result3);
                        result = result3;
                    } catch (Throwable e) {

                        e.printStackTrace();
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }

        }
        return result;
    }

    public static String SetPaymentExtension(String accountNo, String billingID, String sessionCode, String token, String userID) {
        InputStream is = null;
        String result = "";
        String wholeresult = "";
        DataEncryptDecrypt encryptDecrypt;
        encryptDecrypt = new DataEncryptDecrypt();

        Hashtable<String, String> hashtable_params = new Hashtable<String, String>();

        hashtable_params.put("AccountNumber", accountNo);
        hashtable_params.put("BillingID", billingID);
        hashtable_params.put("SessionCode", sessionCode);

        if (!token.isEmpty()) {
            hashtable_params.put("Token", token);
            hashtable_params.put("UserID", userID);
        }

        try {
            is = executeMultipartPost
                    (Constant.Companion.getBASE_URLlocal(), "UserBilling", "SetPaymentExtensionMob", getUrl(hashtable_params));

        } catch (Exception e2) {
            e2.printStackTrace();
        }
        String result1 = "";
        try {
            result1 = convertStreamToString(is);
            SLog.d("WebServicesPost", "result from server :"
                    + result1);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        if (!result1.equalsIgnoreCase("")) {
            try {
                JSONObject json = new JSONObject(result1);
                String result3 = json
                        .getString("SetPaymentExtensionMobResult");
                if (!result3.equalsIgnoreCase("null")) {
                    try {
                        SLog.d("WebServicesPost", "wholeresult : " + result3);
                        wholeresult = result3;
                        result = wholeresult;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        logE(wholeresult);
        return result;
    }


    public static String SetBillingPayment(String mPaymentTitle, Payment_detail_Dataset mDataSet, String accountNo,
                                           String token, String scheduled, String stripe_id, String paymentTypeId,
                                           float amount, float convenience_fee, float tax, float surcharge,
                                           String scheduleDate, String sessionCode, String mStringEmail,
                                           String mStringName, String userID) {
        String result = "";

        Hashtable<String, String> params = new Hashtable<String, String>();


        if (Constant.Companion.getPAYMENT_MODE().equalsIgnoreCase("2")) {


            if (mPaymentTitle.equalsIgnoreCase("PAY_BY_CRADIT_CARD")) {
                String accNo = mDataSet.getCcAccountNumber();
                String lastFour = "";
                if (accNo.length() > 4) {
                    lastFour = accNo.substring(accNo.length() - 4);
                }
                params.put("ccnumber", "" + lastFour);
                params.put("PaymentTypeId", "" + mDataSet.getPaymentProfileId());
                params.put("PayID", "" + mDataSet.getPaymentProfileId());
                params.put("paymentmode", "" + Constant.Companion.getPAYMENT_MODE());
            } else if (mPaymentTitle.equalsIgnoreCase("PAY_BY_BANK")) {
                String accNo = mDataSet.getBankAccountNumber();
                String lastFour = "";
                if (accNo.length() > 4) {
                    lastFour = accNo.substring(accNo.length() - 4);
                }
                params.put("ccnumber", "" + lastFour);
                params.put("PaymentTypeId", "" + mDataSet.getPaymentProfileId());
                params.put("PayID", "" + mDataSet.getPaymentProfileId());
                params.put("paymentmode", "" + Constant.Companion.getPAYMENT_MODE());
            }


            params.put("AccountNumber", accountNo);
            params.put("Token", token);
            params.put("BillingId", scheduled);
            params.put("ScheduleDate", scheduleDate);
            params.put("SessionCode", sessionCode);
            params.put("userprofileid", "" + mDataSet.getPaymentProfileId());
            params.put("name", "" + mStringName);
            params.put("email", "" + mStringEmail);
            params.put("totalpayment", "" + String.valueOf(amount));
        } else {
            params.put("ScheduleDate", scheduleDate);
            params.put("SessionCode", sessionCode);
            params.put("AccountNumber", accountNo);
            params.put("PayID", "" + stripe_id);
            params.put("paymentmode", "" + Constant.Companion.getPAYMENT_MODE());
            params.put("Token", token);
            params.put("PaymentTypeId", "" + paymentTypeId);
            params.put("BillingId", scheduled);
            params.put("totalpayment", "" + String.valueOf(amount));
        }

        params.put("UserID", userID);

        InputStream is = null;
        try {
            is = WebServicesPost.executeMultipartPost
                    (Constant.Companion.getBASE_URLlocal(), "PaymentGateway", "SetPaymentMob", getUrl(params));
        } catch (Exception e2) {
            e2.printStackTrace();
        }


        try {
            String result1 = convertStreamToString(is);
            try {
                JSONObject json = new JSONObject(result1);
                String result3 = json
                        .getString("SetPaymentMobResult");
                if (!result3.equalsIgnoreCase("null")) {
                    try {

                        SLog.d("WebServicesPost", "wholeresult : " + result3);
                        result = result3;
                    }

                    catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }


        return result;
    }

    public static String SetCustomerRegistration(String firstName, String middleName, String lastName, String emailId, String userId,
                                                 String password, String confirmpassword, String securityquestionid, String hintsans,
                                                 String address1, String cityid, String postalcode, String mobilenumber, String securityquestionid2,
                                                 String hintsans2, String address2, String billingaddressno, String defaultusageview, String defaultpaymenttype,
                                                 String ssnnumber, String utilityaccountnumber, String homephone, String sessioncode, String alternateEmailId) {

        String result = "";
        String wholeresult = "";
        DataEncryptDecrypt encryptDecrypt;
        encryptDecrypt = new DataEncryptDecrypt();

        InputStream is = null;
        Hashtable hashtable_params = new Hashtable();

        try {
            hashtable_params.put("FirstName", "" + encryptValue(firstName));
            hashtable_params.put("MiddleName", "" + encryptValue(middleName));
            hashtable_params.put("LastName", "" + encryptValue(lastName));
            hashtable_params.put("EmailId", "" + emailId);
            hashtable_params.put("Userid", "" + encryptValue(userId));
            hashtable_params.put("Password", "" + encryptValue(password));
            hashtable_params.put("ConfirmPassword", "" + encryptValue(confirmpassword));
            hashtable_params.put("SecurityQuestionId", "" + securityquestionid);
            hashtable_params.put("HintAns", "" + encryptValue(hintsans));
            hashtable_params.put("Address1", "" + encryptValue(address1));
            hashtable_params.put("CityId", "" + cityid);
            hashtable_params.put("PostalCode", "" + postalcode);
            hashtable_params.put("MobileNumber", "" + mobilenumber);
            hashtable_params.put("SSNNumber", "" + ssnnumber);
            hashtable_params.put("AlternateEmailId", alternateEmailId);
            hashtable_params.put("UtilityAccountNumber", "" + utilityaccountnumber);
            hashtable_params.put("SessionCode", sessioncode);
            hashtable_params.put("IPAddress", Constant.Companion.getLocalIpAddress());
            hashtable_params.put("IsVerfication", "0");

            if (homephone == null) {
                hashtable_params.put("HomePhone", "");
            } else {
                hashtable_params.put("HomePhone", "" + homephone);
            }

            if (securityquestionid2 == null) {
                hashtable_params.put("SecurityQuestionId2", "");
            } else {
                hashtable_params.put("SecurityQuestionId2", "" + securityquestionid2);
            }

            hashtable_params.put("HintsAns2", "" + encryptValue(hintsans2));
            hashtable_params.put("Address2", "" + encryptValue(address2));
            hashtable_params.put("BillingAddress", "" + billingaddressno);
            hashtable_params.put("DefaultUsageView", "" + defaultusageview);
            hashtable_params.put("DefaultpaymentType", "" + defaultpaymenttype);

            is = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", "SetCustomerRegistrationMob", getUrl(hashtable_params));

        } catch (Exception e2) {
            e2.printStackTrace();
        }

        String result1 = "";
        try {
            result1 = convertStreamToString(is);
            SLog.d("WebServicesPost", "result from server :"
                    + result1);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        if (!result1.equalsIgnoreCase("")) {
            try {
                JSONObject json = new JSONObject(result1);
                String result3 = json
                        .getString("SetCustomerRegistrationMobResult");
                if (!result3.equalsIgnoreCase("null")) {
                    try {
                        SLog.d("WebServicesPost", "wholeresult : " + result3);
                        wholeresult = result3;
                        result = wholeresult;
                    }
                    catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }

        }
        logE(wholeresult);
        return result;
    }
    public static String UpdatePayment(String accNo,String SetPayeTypeId,String DefuPaymentId,String IsOnlySetDpaymentId,String token ,String userID) {

        String wholeresult = "";

        Hashtable<String, String> hashParams = new Hashtable<String, String>();

        hashParams.put("AccountNumber", accNo);
        hashParams.put("Token",token);
        hashParams.put("PayTypeId", SetPayeTypeId);
        hashParams.put("DefaultPayId", DefuPaymentId);
        hashParams.put("SessionCode",IsOnlySetDpaymentId);
        hashParams.put("UserID", userID);
        hashParams.put("Mode", "1");

        InputStream mInputStream = null;
        try {
            mInputStream = executeMultipartPost
                    (Constant.Companion.getBASE_URLlocal(), "UserAccount", "UpdatePaymentInfoMob", getUrl(hashParams));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        String result1 = "";

        try {
            result1 = convertStreamToString(mInputStream);
            SLog.d("WebServicesPost", "result from server :"
                    + result1);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        if (!result1.equalsIgnoreCase("")) {
            try {
                JSONObject json = new JSONObject(result1);

                String result3 = json
                        .getString("UpdatePaymentInfoMobResult");

                if (!result3.equalsIgnoreCase("null")) {

                    try {

                        SLog.d("WebServicesPost", "wholeresult : " + result3);
                        wholeresult = result3;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        logE(wholeresult);
        return wholeresult;
    }


    public static String UpdatePaymentInfoCard(String userID, String accNo, String billingID, String payID, String cardname,
                                               String cardtype, String ccno, String cvv, String expmonth, String expyear,
                                               int minbalamt, String sessionCode, String userProfileId) {
        DataEncryptDecrypt encryptDecrypt;
        encryptDecrypt = new DataEncryptDecrypt();
        Hashtable<String, String> hashParams = new Hashtable<String, String>();
        hashParams.put("UserID", userID);
        hashParams.put("PayTypeId", accNo);
        hashParams.put("IsBankAccount", billingID);
        hashParams.put("Mode", payID);

        hashParams.put("CardName", cardname);
        hashParams.put("CardType", cardtype);
        hashParams.put("CardNumber", ccno);
        hashParams.put("ExpiryMonth", expmonth);
        hashParams.put("ExpiryYear", expyear);
        hashParams.put("UserProfileId", userProfileId);
        hashParams.put("SecurityCode", cvv);
        hashParams.put("MakePrimary", "" + minbalamt);
        hashParams.put("Token", sessionCode);

        InputStream is = null;
        String result = "";
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserBilling", "SetInsertBillPayModeMob", getUrl(hashParams));
            String res = "";
            try {
                res = convertStreamToString(is);
                SLog.d("WebServicesPost", "return string : " + res);
            } catch (IOException e) {
                e.printStackTrace();
            }

            String wholeresult = "";
            try {
                JSONObject json = new JSONObject(res);
                String result3 = json
                        .getString("SetInsertBillPayModeMobResult");
                if (!result3.equalsIgnoreCase("null")) {
                    try {
                        SLog.d("WebServicesPost", "wholeresult : " + result3);
                        wholeresult = result3;
                        result = wholeresult;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        logE(result);
        return result;
    }


    public static String UpdatePaymentInfoBank(String userID, String accNo, String billingID/*IsBankAccount*/, String payID,
                                               String bankname, String bankacnumber, String bankroutingnumber, String accHolderName,
                                               int makePrimary, String token, String sessionCode) {

        DataEncryptDecrypt encryptDecrypt;
        encryptDecrypt = new DataEncryptDecrypt();

        Hashtable<String, String> hashParams = new Hashtable<String, String>();
        hashParams.put("UserID", userID);
        hashParams.put("PayTypeId", accNo);
        hashParams.put("IsBankAccount", billingID);
        hashParams.put("Mode", payID);
        hashParams.put("BankName", bankname);
        hashParams.put("AccountHolderName", encryptValue(accHolderName));
        hashParams.put("BankAccount", bankacnumber);
        hashParams.put("BankRouting", bankroutingnumber);
        hashParams.put("MakePrimary", "" + makePrimary);
        hashParams.put("Token", token);
        hashParams.put("SessionCode", sessionCode);

        InputStream mInputStream = null;
        try {
            mInputStream = executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    "UserBilling", "SetInsertBillPayModeMob",
                    getUrl(hashParams));

        } catch (Exception e2) {
            e2.printStackTrace();
        }
        String result1 = "";
        try {
            result1 = convertStreamToString(mInputStream);
            SLog.d("WebServicesPost", "return string : " + result1);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        String result = "";
        try {
            JSONObject json = new JSONObject(result1);
            result = json.getString("SetInsertBillPayModeMobResult");
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        logE(result);

        return result;
    }
}
