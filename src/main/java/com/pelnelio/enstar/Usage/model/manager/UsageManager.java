/*
 * Builds request parameters for the usage, billing, demand-response and weather endpoints and
 * hands each one to the inherited getData or postData call. Each call carries the caller's tag,
 * which is passed through with the request. Most methods fill a HashMap of body fields and post it
 * to a path on the local API base. The billing lookup instead issues getData with the account
 * number in the query string. Integer meter and usage type codes are turned into letter codes
 * before sending. A single object slot lets callers keep a value from one response for the next.
 */
package com.pelnelio.enstar.Usage.model.manager;

import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.manager.Manager;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.utilities.Constant;

import java.util.HashMap;

public class UsageManager extends Manager {


    public UsageManager(ApiParser apParser, OnAPIResponseListener onAPIResponseListener) {
        super(apParser, onAPIResponseListener);

    }

    public void getBillingAccountInfo(String tag, String accNumber) {
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("X-SEW-SourceType", "CCB");
        setTokenParms(headerParams, null);
        // The account number is concatenated into the query string as given, with no URL encoding.
        getData(tag, null, Constant.Companion.getBASE_BILLING_API() + "Billing/GetCustomerBillingInfoByAccountID?accountNumber=" + accNumber, false,
                false);
    }

    public void getDrCampainList(String tag, String accNumber, String offset) {
        HashMap<String, Object> mParms = new HashMap<String, Object>();
        mParms.put("offSet", offset);
        mParms.put("AccountNumber", accNumber);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "DR/GetOptInCampaigns", mParms, false, false);
    }

    /**
     * Holds one value across calls; it is null until setDataTONextResponse runs, and each set
     * replaces the previous value.
     */
    private Object object = null;
    // MeterType: 1 = electric, 2 = water, 3 = gas
    public void SetHighUsageData(String tag, String accNo, String userId, String languageCode, int MeterType, String HighUsageSetting) {
        HashMap<String, Object> parmsm = new HashMap<>();
        // Concatenating with "" sends the text "null" when accNo is null, rather than leaving the
        // field out.
        parmsm.put("AccountNumber", "" + accNo);
        parmsm.put("UserId", userId);
        parmsm.put("LanguageCode", languageCode);
        // Mode "1" makes this a write to the same endpoint that getHighUsageData reads with Mode
        // "2"; only the write sends HighUsageSetting.
        parmsm.put("Mode", "1");

       parmsm.put("HighUsageSetting",  HighUsageSetting);
       // A MeterType outside 1 to 3 adds no MeterType key, so the request goes out without one.
       if (MeterType == 1) {
            parmsm.put("MeterType", "E");
        }else if (MeterType == 2) {
           parmsm.put("MeterType", "W");

       }else if (MeterType == 3) {
           parmsm.put("MeterType", "G");

       }
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Usage/GetSetHighUsageAlert", parmsm, false, false);

    }

    public void getHighUsageData(String tag, String accNo, String userId, String languageCode, int MeterType) {
        HashMap<String, Object> parmsm = new HashMap<>();
        parmsm.put("AccountNumber", "" + accNo);
        parmsm.put("UserId", userId);
        parmsm.put("LanguageCode", languageCode);
        parmsm.put("Mode", "2");


       if (MeterType == 1) {
            parmsm.put("MeterType", "E");
        }else if (MeterType == 2) {
           parmsm.put("MeterType", "W");

       }else if (MeterType == 3) {
           parmsm.put("MeterType", "G");

       }
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Usage/GetSetHighUsageAlert", parmsm, false, false);

    }

    public void getAllMeter(String tag, String accNo, String meterType, String UserId) {
        HashMap<String, Object> parmsm = new HashMap<>();
        parmsm.put("AccountNumber", "" + accNo);
        parmsm.put("MeterType", meterType);
        parmsm.put("UserID", UserId);

        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Usage/GetMultiMeter", parmsm, false, false);

    }
    public void getUsageData(String tag, String accNo, String Type, String mode, String meterNo, String UserId, String LanguageCode, int UsageType, Boolean isNetUsage, String date) {
        // The map is raw because its values mix strings, an int and booleans.
        HashMap parmsm = new HashMap<>();
        parmsm.put("AccountNumber", "" + accNo);
        parmsm.put("Type", Type);
        parmsm.put("Mode", mode);
        parmsm.put("MeterNumber", meterNo);
        parmsm.put("UserId", UserId);
        parmsm.put("LanguageCode", LanguageCode);

        // Letter case differs by type: electric is "e", water "W", gas "g". For example, UsageType
        // 4 yields UsageType "PV", IsLastTendays true, an empty Mode and no MeterNumber.
        if (UsageType == 1) {
            parmsm.put("UsageType", "e");
        }else  if (UsageType == 2) {
            parmsm.put("UsageType", "W");
        } else if (UsageType == 3) {
            parmsm.put("UsageType", "g");

        }else {
            // any other usage type is treated as solar generation
            parmsm.put("UsageType", "PV");
            parmsm.put("IsLastTendays", true);
            parmsm.put("Mode", "");
            parmsm.remove("MeterNumber");

        }

        // The checks read the mode argument, not the map's Mode entry, so a PV request with mode
        // "D" and a non-empty date still carries the date. mode must be non-null, and date must be
        // non-null unless mode is S or M, since equalsIgnoreCase is called on both.
        if (!mode.equalsIgnoreCase("S") && !mode.equalsIgnoreCase("M") && !date.equalsIgnoreCase("")) {
            parmsm.put("date", date);
        }

        // A seasonal request always asks for SeasonType 0.
        if (mode.equalsIgnoreCase("S")) {
            parmsm.put("SeasonType", 0);
        }
        // isNetUsage is unboxed here, so a null Boolean throws; IsNetUsage is sent only when it is
        // true and mode is not MI.
        if (isNetUsage && !mode.equalsIgnoreCase("MI")) {
            parmsm.put("IsNetUsage", isNetUsage);
        }

        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Usage/GetUsageGeneration", parmsm, false, false);

    }

    public void getWeatherData(String tag, String meterNo, String ZipCode, String WeatherFromDate, String WeatherToDate, String CityName, String StateName, String CountryName) {
        HashMap<String, Object> parmsm = new HashMap<>();
        // The meterNo argument is what fills WeatherType.
        parmsm.put("WeatherType", "" + meterNo);
        parmsm.put("ZipCode", ZipCode);
        parmsm.put("WeatherFromDate", WeatherFromDate);
        parmsm.put("WeatherToDate", WeatherToDate);
        parmsm.put("CityName", CityName);
        parmsm.put("StateName", StateName);
        parmsm.put("CountryName", CountryName);

        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Usage/GetWeatherData", parmsm, false, false);

    }

    public void getDractualandexpectedUsage(String tag, String accNumber, String offset,String campId, String startDate,String endDate) {
        HashMap<String, Object> mParms = new HashMap<String, Object>();
        mParms.put("offSet", offset);
        mParms.put("AccountNumber", accNumber);
        mParms.put("CampaignId", campId);
        mParms.put("StartDate",startDate);
        mParms.put("EndDate",endDate);
        // This sends the same offSet and AccountNumber fields as the campaign list, plus the
        // campaign id and date range.
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "DR/GetActualVsExpectedUsage", mParms, false, false);
    }

    /**
     * Returns whatever was last stored, or null if nothing has been set.
     */
    public Object getDateToNextResponse() {
        return object;
    }

    public void setDataTONextResponse(Object data) {
        object = data;
    }

}
