package com.pelnelio.enstar.webservices;

import android.os.Build;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.SendSmartHomedataset;
import com.pelnelio.enstar.myaccount.model.data.MyAccount_AboutMyBusiness_dataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.DataEncryptDecrypt;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebServicesPost
{
	
    /**
     * Returns "" when the response cannot be read or parsed. Otherwise it returns the
     * "SetAddressProfileMob" result, as text.
     */
    public static String sendsettinginfo(String userid, String accountNo, String paymentconfig,
                                          String paperless, String languageCode, String token, String sessioncode, String showhcf, String showgallon) {

        String strReturn = "";
        Hashtable<String, String> ht = new Hashtable<String, String>();
        ht.put("UserID", userid);
        // The "" prefix turns a null into the four-character text "null" rather than throwing. For
        // example, a null accountNo is sent as AccountNumber=null.
        ht.put("AccountNumber", "" + accountNo);
        ht.put("PaymentConfig", "" + paymentconfig);
        // Hashtable.put throws NullPointerException on a null value, so every argument stored
        // without a "" prefix (userid, languageCode, token, sessioncode) must be non-null. A null
        // paperless, showhcf or showgallon fails here in equalsIgnoreCase instead.
        if (paperless.equalsIgnoreCase("true"))
            ht.put("Paperless", "1");
        else
            ht.put("Paperless", "0");
        // DashboardOption and GraphMode are always sent with these fixed values, whatever the
        // caller's settings.
        ht.put("DashboardOption", "1");
        ht.put("GraphMode", "0");
        ht.put("LanguageCode", languageCode);
        ht.put("Token", token);
        ht.put("SessionCode", sessioncode);

        if (showhcf.equalsIgnoreCase("true"))
            ht.put("IsShowHCF", "1");
        else
            ht.put("IsShowHCF", "0");
        if (showgallon.equalsIgnoreCase("true"))
            ht.put("IsShowGallon", "1");
        else
            ht.put("IsShowGallon", "0");


        InputStream in = null;
        String url = "";
        // If building or sending the request throws, the error is only printed and in stays null.
        // The code still goes on to read the response from that null stream.
        try {
            url = getUrl(ht);
            in = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserAccount", "SetAddressProfileMob", url);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // This placeholder is replaced by whatever convertStreamToString returns. It only survives
        // if that call throws IOException, and in that case it is never parsed.
        String result = "Fail";
        try {
            result = convertStreamToString(in);
            SLog.d("WebServicesPost", "return string : " + result);
            try {
                strReturn = resultaftersubmit(result, "SetAddressProfileMob");
                // Concatenating with "" means a null from resultaftersubmit comes back to the
                // caller as the text "null", not as null. A JSON or IO failure leaves the initial
                // "" in place.
                strReturn = "" + strReturn;
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        logE(strReturn);
        return strReturn;

    }

    /**
     * Posts to the same SetAddressProfileMob endpoint as sendsettinginfo, but sends only the
     * payment fields with Mode 1. Every argument except accountNo and paymentconfig must be
     * non-null, because Hashtable rejects null values.
     */
    public static String sendsettingpaymentconfiginfo(String accountNo, String paymentconfig, String token, String userid) {

        String strReturn = "";
        Hashtable<String, String> ht = new Hashtable<String, String>();
        ht.put("AccountNumber", "" + accountNo);
        ht.put("Mode", "1");
        ht.put("PaymentConfig", "" + paymentconfig);
        ht.put("Token", token);
        ht.put("UserID", userid);
        InputStream in = null;
        String url = "";
        try {
            url = getUrl(ht);
            in = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserAccount", "SetAddressProfileMob", url);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String result = "Fail";
        try {
            result = convertStreamToString(in);
            SLog.d("WebServicesPost", "return string : " + result);
            try {
                strReturn = resultaftersubmit(result, "SetAddressProfileMob");
                strReturn = "" + strReturn;
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        logE(strReturn);
        return strReturn;

    }

    /**
     * Returns the STATUS of the last array entry whose STATUS is non-empty. It returns "" if the
     * reply is empty, is not JSON, has no AddAppliancesResult, or that result is the text "null".
     */
    public static String sendsmarthomeaddappliancedata(String strAccountNumber,
                                                        String strApplianceID) {
        String strreturntype = "";
        Hashtable<String, String> ht = new Hashtable<String, String>();
        ht.put("AccountNumber", "" + strAccountNumber);
        ht.put("ApplianceIds", strApplianceID);
        // The model number is sent as the literal text "null", not left out. strApplianceID must
        // be non-null, because Hashtable rejects null values.
        ht.put("ModelNumber", "null");
        ht.put("Mode", "1");

        new DataEncryptDecrypt();

        InputStream in = null;

        String url = "";
        try {
            url = getUrl(ht);
            in = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Smart", "AddAppliances", url);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        String line = "false";

        try {
            line = convertStreamToString(in);

            SLog.d("WebServicesPost", "return string : " + line);
            if (line != null && line.length() > 0) {
                {
                    String strwholeres = "";
                    try {
                        JSONObject jobj = new JSONObject(line);
                        // If this key is missing, strwholeres stays "". Parsing "" as a JSONArray
                        // then throws JSONException, which is caught below, so the method returns
                        // "".
                        strwholeres = jobj.getString("AddAppliancesResult");
                        SLog.d("WebServicesPost", "wholeresult : " + strwholeres);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                    try {
                        // A result holding the text "null" means there is no appliance list to
                        // scan.
                        if (!strwholeres.equalsIgnoreCase("null")) {
                            JSONArray array = new JSONArray(strwholeres);

                            if (array.length() > 0) {
                                // the last non-empty STATUS in the result wins
                                for (int p = 0; p < array.length(); p++) {
                                    if (!array.getJSONObject(p).optString("STATUS")
                                            .equalsIgnoreCase("")) {
                                        strreturntype = array.getJSONObject(p)
                                                .optString("STATUS");
                                    }
                                }
                            }

                        }
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        logE(strreturntype);
        return strreturntype;
    }

    /**
     * strApplianceID and chkisActive go in without a "" prefix, so a null in either throws
     * NullPointerException from Hashtable.put. IsShow is always sent as 0.
     */
    public static String sendsmarthomedashboarddata(String strAccountNumber,
                                                     String strApplianceID, String chkisActive) {

        String strreturntype = "";
        Hashtable<String, String> ht = new Hashtable<String, String>();
        ht.put("AccountNumber", "" + strAccountNumber);
        ht.put("ApplianceId", strApplianceID);
        ht.put("Isactive", chkisActive);
        ht.put("IsShow", "0");
        InputStream in = null;
        String url = "";
        try {
            url = getUrl(ht);
            in = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Smart", "SetSmartApplianceStatusMob", url);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String result = "Fail";
        try {
            result = convertStreamToString(in);
            SLog.d("WebServicesPost", "return string : " + result);
            try {
                strreturntype = resultaftersubmit(result, "SetSmartApplianceStatusMob");
                strreturntype = "" + strreturntype;
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        logE(strreturntype);
        return strreturntype;
    }

    /**
     * selectedpositioncommon picks the appliance type, from 1 to 9, and ApplianceId always equals
     * that number. Any other value builds no appliance fields, so only Token and UserID are sent,
     * and only when token is non-empty.
     */
    public static String sendsmarthomedata(String accountNo, int selectedpositioncommon,
                                           String useridpositioncommon, SendSmartHomedataset SendSmartHomedataset,
                                           String modelFlagNo, String token, String userid) {
        String strReturn = "";
        Hashtable<String, String> ht = new Hashtable<String, String>();
        // each appliance type sends its own set of fields
        if (selectedpositioncommon == 1) {
            ht.put("AccountNumber", "" + accountNo);
            ht.put("UserApplianceId", useridpositioncommon);
            ht.put("TypeOfWash", "" + SendSmartHomedataset.getTypeOfWash());
            // In this branch DayId has no "" prefix, so a null day id throws NullPointerException
            // here. The other branches would send the text "null" instead.
            ht.put("DayId", SendSmartHomedataset.getDayId());
            ht.put("OnTime", "" + SendSmartHomedataset.getOnTime());
            ht.put("IsActive", "" + SendSmartHomedataset.getIsActive());
            // modelFlagNo and useridpositioncommon are stored as they are, so a null in either
            // throws from Hashtable.put.
            ht.put("ModelNumber", modelFlagNo);
            ht.put("ApplianceId", "" + 1);
        } else if (selectedpositioncommon == 2) {
            ht.put("AccountNumber", "" + accountNo);
            ht.put("Brightness", "" + SendSmartHomedataset.getBrightness());
            ht.put("UserApplianceId", useridpositioncommon);
            ht.put("DayId", "" + SendSmartHomedataset.getDayId());
            ht.put("OnTime", "" + SendSmartHomedataset.getOnTime());
            ht.put("OffTime", "" + SendSmartHomedataset.getOffTime());
            ht.put("IsActive", "" + SendSmartHomedataset.getIsActive());
            ht.put("ModelNumber", modelFlagNo);
            ht.put("ApplianceId", "" + 2);
        } else if (selectedpositioncommon == 3) {
            ht.put("AccountNumber", "" + accountNo);
            ht.put("UserApplianceId", useridpositioncommon);
            ht.put("TemperatureMode", "" + SendSmartHomedataset.getTemperatureMode());
            ht.put("Temperature", "" + SendSmartHomedataset.getTemperature());
            ht.put("RoomTemperature", "" + SendSmartHomedataset.getRoomTemparture());
            ht.put("DayId", "" + SendSmartHomedataset.getDayId());
            ht.put("OnTime", "" + SendSmartHomedataset.getOnTime());
            ht.put("OffTime", "" + SendSmartHomedataset.getOffTime());
            ht.put("IsActive", "" + SendSmartHomedataset.getIsActive());
            ht.put("ModelNumber", modelFlagNo);
            ht.put("ApplianceId", "" + 3);
        } else if (selectedpositioncommon == 4) {
            ht.put("AccountNumber", "" + accountNo);
            ht.put("UserApplianceId", useridpositioncommon);
            ht.put("DayId", "" + SendSmartHomedataset.getDayId());
            ht.put("OnTime", "" + SendSmartHomedataset.getOnTime());
            ht.put("OffTime", "" + SendSmartHomedataset.getOffTime());
            ht.put("Mode", "" + SendSmartHomedataset.getTvMode());
            ht.put("IsActive", "" + SendSmartHomedataset.getIsActive());
            ht.put("ModelNumber", modelFlagNo);
            ht.put("ApplianceId", "" + 4);
        } else if (selectedpositioncommon == 5) {
            ht.put("AccountNumber", "" + accountNo);
            ht.put("UserApplianceId", useridpositioncommon);
            ht.put("Mode", "" + SendSmartHomedataset.getMode());
            ht.put("FridgeTemp", "" + SendSmartHomedataset.getFridgeTemp());
            ht.put("FreezerTemp", "" + SendSmartHomedataset.getFreezerTemp());
            ht.put("RefrigeratorLight", "" + SendSmartHomedataset.getRefrigeratorLight());
            ht.put("WaterFilterStatus", "" + SendSmartHomedataset.getWaterFilterStatus());
            ht.put("IsActive", "" + SendSmartHomedataset.getIsActive());
            ht.put("ModelNumber", modelFlagNo);
            ht.put("ApplianceId", "" + 5);
        } else if (selectedpositioncommon == 6) {
            ht.put("AccountNumber", "" + accountNo);
            ht.put("UserApplianceId", useridpositioncommon);
            ht.put("TemperatureMode", "" + SendSmartHomedataset.getTemperatureMode());
            ht.put("LoadType", "" + SendSmartHomedataset.getLoadType());
            ht.put("DayId", "" + SendSmartHomedataset.getDayId());
            ht.put("OnTime", "" + SendSmartHomedataset.getOnTime());
            ht.put("IsActive", "" + SendSmartHomedataset.getIsActive());
            ht.put("ModelNumber", modelFlagNo);
            ht.put("ApplianceId", "" + 6);
        } else if (selectedpositioncommon == 7) {
            ht.put("AccountNumber", "" + accountNo);
            // ApplianceId is put twice in this branch. The second put replaces the first with the
            // same value, 7.
            ht.put("ApplianceId", "" + selectedpositioncommon);
            ht.put("Temperature", "" + SendSmartHomedataset.getTemperature());
            ht.put("UserApplianceId", useridpositioncommon);
            ht.put("JacuzziAuto", "" + SendSmartHomedataset.getJacuzziAuto());
            ht.put("JacuzziLight", "" + SendSmartHomedataset.getJacuzziLight());
            ht.put("DayId", "" + SendSmartHomedataset.getDayId());
            ht.put("OnTime", "" + SendSmartHomedataset.getOnTime());
            ht.put("OffTime", "" + SendSmartHomedataset.getOffTime());
            ht.put("IsActive", "" + SendSmartHomedataset.getIsActive());
            ht.put("ModelNumber", modelFlagNo);
            ht.put("ApplianceId", "" + 7);
        } else if (selectedpositioncommon == 8) {
            ht.put("AccountNumber", "" + accountNo);
            ht.put("UserApplianceId", useridpositioncommon);
            ht.put("TemperatureMode", "" + SendSmartHomedataset.getTemperatureMode());
            ht.put("LoadType", "" + SendSmartHomedataset.getLoadType());
            ht.put("DayId", "" + SendSmartHomedataset.getDayId());
            ht.put("OnTime", "" + SendSmartHomedataset.getOnTime());
            ht.put("IsActive", "" + SendSmartHomedataset.getIsActive());
            ht.put("ModelNumber", modelFlagNo);
            ht.put("ApplianceId", "" + 8);
        } else if (selectedpositioncommon == 9) {
            ht.put("AccountNumber", "" + accountNo);
            ht.put("UserApplianceId", useridpositioncommon);
            ht.put("DayId", "" + SendSmartHomedataset.getDayId());
            ht.put("OnTime", "" + SendSmartHomedataset.getOnTime());
            ht.put("TemperatureMode", "" + SendSmartHomedataset.getTemperatureMode());
            ht.put("LoadType", "" + SendSmartHomedataset.getLoadType());
            ht.put("IsActive", "" + SendSmartHomedataset.getIsActive());
            ht.put("ModelNumber", modelFlagNo);
            ht.put("ApplianceId", "" + 9);
        }
        // A null token throws NullPointerException here. An empty token sends neither Token nor
        // UserID, and userid is then never stored.
        if (!token.isEmpty()) {
            ht.put("Token", token);
            ht.put("UserID", userid);
        }
        String url = "";
        InputStream in = null;
        try {
            url = getUrl(ht);
            in = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Smart", "SetSmartHomeMob", url);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String result = "Fail";
        try {
            result = convertStreamToString(in);
            SLog.d("WebServicesPost", "return string : " + result);
            try {
                strReturn = resultaftersubmit(result, "SetSmartHomeMob");
                strReturn = "" + strReturn;
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        logE(strReturn);
        return strReturn;
    }


    public static String sendunregisteredprogram(String accountNumber, String promotionId, String Token, String userid) {

        String strReturn = "";
        Hashtable<String, String> ht = new Hashtable<String, String>();
        // The key is lowercase "accountnumber" here, while other calls send "AccountNumber". A
        // null Token throws; an empty one leaves Token and UserID out.
        ht.put("accountnumber", "" + accountNumber);
        ht.put("PromotionId", "" + promotionId);
        if (!Token.isEmpty()) {
            ht.put("Token", Token);
            ht.put("UserID", userid);
        }
        InputStream in = null;
        String url = "";
        try {
            url = getUrl(ht);
            in = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "EnergyEfficiency", "UnregisterMob", url);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String result = "Fail";
        try {
            result = convertStreamToString(in);
            SLog.d("WebServicesPost", "return string : " + result);
            try {
                strReturn = resultaftersubmit(result, "UnregisterMob");
                strReturn = "" + strReturn;
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        logE(strReturn);
        return strReturn;
    }

    /**
     * Returns the raw GetSetWorkplaceDetailMobResult text. It returns "" when the reply is empty,
     * has no such key, is not JSON, or the result is the text "null".
     */
    public static String setAboutMyBusiness(MyAccount_AboutMyBusiness_dataset dataset,
                                                   String account_id, String sessionCode, String token, String userid) {

        String strreturntype = "";

        Hashtable<String, String> ht = new Hashtable<String, String>();
        ht.put("UtilityAccountNumber", account_id);
        ht.put("Token", token);
        ht.put("Mode", "1");
        ht.put("SessionCode", sessionCode);
        ht.put("UserID", userid);
        // A failure while reading business size or type is printed and skipped, so the request can
        // go out without those two keys. The remaining getters are not guarded, so a null from any
        // of them throws out of this method.
        try {
            ht.put("BusinessSize", dataset.getBusinessSize());
            ht.put("BusinessType", dataset.getBusinessType());

        } catch (Exception e) {
            e.printStackTrace();
        }
        ht.put("NoOfEmployees", dataset.getNoOfEmployees());
        ht.put("OfficeArea", dataset.getOfficeArea());
        ht.put("LotSize", dataset.getLotSize());
        ht.put("NoOfFloors", dataset.getNoOfFloors());
        ht.put("NoOfRestrooms", dataset.getNoOfRestrooms());
        ht.put("LandcapeArea", dataset.getLandcapeArea());
        ht.put("HasSolarPanels", dataset.getHasSolarPanels());
        ht.put("GeneratingCapacity", dataset.getGeneratingCapacity());
        ht.put("HasElevator", dataset.getHasElevator());
        ht.put("HasHVACSystem", dataset.getHasHVACSystem());
        ht.put("HasElectricalSystem", dataset.getHasElectricalSystem());
        ht.put("HasPlumingWaterSystem", dataset.getHasPlumingWaterSystem());
        ht.put("HasServerRoom", dataset.getHasServerRoom());
        ht.put("HasSwimmingPool", dataset.getHasSwimmingPool());
        InputStream in = null;
        String url = "";
        try {
            url = getUrl(ht);
            in = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", "GetSetWorkplaceDetailMob", url);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Starting from "" means a failed read skips parsing entirely.
        String resultfromserver = "";
        try {
            resultfromserver = convertStreamToString(in);
            SLog.d("WebServicesPost", "result from server :" + resultfromserver);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!resultfromserver.equalsIgnoreCase("")) {
            JSONObject jobj = null;
            try {
                jobj = new JSONObject(resultfromserver);
                String strwholeres = jobj.getString("GetSetWorkplaceDetailMobResult");
                if(!strwholeres.equalsIgnoreCase("null")) {
                    try {
                        SLog.d("WebServicesPost", "wholeresult : " + strwholeres);
                        strreturntype = strwholeres;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        logE(strreturntype);
        return strreturntype;
    }

    /**
     * Always returns "", whatever the server answers. The reply is parsed only to log problems,
     * and nothing is read from it.
     */
    public static String setAudit( String accountNumber, String userid, String OSName, String AppName, String ScreenName, String ScreenResolution) {

        String strreturntype = "";
        Hashtable<String, String> ht = new Hashtable<String, String>();
        ht.put("UserID", userid);
        ht.put("AccountNumber", accountNumber);
        ht.put("ScreenName", ScreenName);
        // OS is always 3 and OSVersion comes from the device, not from the arguments. The OSName
        // argument is not used; the text "Android" is sent instead.
        ht.put("OS", "3");
        ht.put("OSVersion", Build.VERSION.RELEASE);
        ht.put("ScreenResolution", ScreenResolution);
        ht.put("OSName", "Android");
        InputStream in = null;
        // Unlike the other calls, this one passes the Hashtable itself rather than the result of
        // getUrl. It also posts to the API base URL rather than BASE_URLlocal.
        try {
            in = executeMultipartPost(Constant.Companion.getBASE_URLlocal_API(), "Common", "SetAuditInformation",ht);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String Resultfromserver = null;
        try {
            Resultfromserver = convertStreamToString(in);
            SLog.d("WebServicesPost", "Return String From Server : " + Resultfromserver);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Resultfromserver != null && Resultfromserver.length() > 0) {
            JSONObject jobj = null;
            try {
                jobj = new JSONObject(Resultfromserver);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        logE(strreturntype);
        return strreturntype;
    }



    /**
     * All eight arguments are stored without a "" prefix, so each must be non-null. This is the
     * only ecobee call that also sends the app Token alongside accesstoken.
     */
    public static String setecobee_hold(String thermostatId, String cooltemp, String heattemp, String fan, String holdtype, String hvacmode, String accesstoken, String Token) {

        String strreturntype = "";
        Hashtable<String, String> ht = new Hashtable<String, String>();
        ht.put("thermostatid", thermostatId);
        ht.put("cooltemp", cooltemp);
        ht.put("heattemp", heattemp);
        ht.put("fan", fan);
        ht.put("holdtype", holdtype);
        ht.put("hvacmode", hvacmode);
        ht.put("accesstoken", accesstoken);
        ht.put("Token", Token);
        InputStream in = null;
        String url = "";
        try {
            url = getUrl(ht);
            in = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "EcobeeService", "SetHoldMob", url);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String result = "Fail";
        try {
            result = convertStreamToString(in);
            SLog.d("WebServicesPost", "return string : " + result);
            try {
                strreturntype = resultaftersubmit(result, "SetHoldMob");
                strreturntype = "" + strreturntype;
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        logE(strreturntype);
        return strreturntype;
    }

    /**
     * Every argument must be non-null, because Hashtable rejects null values. Returns "" when the
     * response cannot be read or parsed.
     */
    public static String setecobee_preferences(String thermostatId, String thermostatname, String tempdisplay, String timeformat, String holdaction, String accesstoken) {

        String strreturntype = "";
        Hashtable<String, String> ht = new Hashtable<String, String>();
        ht.put("thermostatid", thermostatId);
        ht.put("thermostatname", thermostatname);
        ht.put("tempdisplay", tempdisplay);
        ht.put("timeformat", timeformat);
        ht.put("holdaction", holdaction);
        ht.put("accesstoken", accesstoken);

        InputStream in = null;
        String url = "";
        try {
            url = getUrl(ht);
            in = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "EcobeeService", "SetPreferencesMob", url);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String result = "Fail";
        try {
            result = convertStreamToString(in);
            SLog.d("WebServicesPost", "return string : " + result);
            try {
                strreturntype = resultaftersubmit(result, "SetPreferencesMob");
                strreturntype = "" + strreturntype;
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        logE(strreturntype);
        return strreturntype;
    }

    /**
     * Every argument must be non-null, because Hashtable rejects null values. The result of
     * SetPlugMob comes back as text, with a null result turned into "null".
     */
    public static String setecobee_smartplug(String thermostatid, String plugname, String status, String accesstoken) {


        String strreturntype = "";
        Hashtable<String, String> ht = new Hashtable<String, String>();
        ht.put("thermostatid", thermostatid);
        ht.put("plugname", plugname);
        ht.put("status", status);
        ht.put("accesstoken", accesstoken);

        InputStream in = null;
        String url = "";
        try {
            url = getUrl(ht);
            in = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "EcobeeService", "SetPlugMob", url);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String result = "Fail";
        try {
            result = convertStreamToString(in);
            SLog.d("WebServicesPost", "return string : " + result);
            try {
                strreturntype = resultaftersubmit(result, "SetPlugMob");
                strreturntype = "" + strreturntype;
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        logE(strreturntype);
        return strreturntype;
    }
	
}
