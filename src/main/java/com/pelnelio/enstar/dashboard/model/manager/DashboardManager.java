/*
 * Builds the request bodies for the dashboard's server calls and posts each one with the inherited
 * postData, passing the caller's tag along so the reply can be told apart from replies to other
 * calls. Every method puts its fields into a fresh HashMap, joins the base API address from
 * Constant with an endpoint path, and passes both trailing flags to postData as false. Some
 * methods read the user ID and language code from shared preferences instead of taking them as
 * arguments, so those values must already be stored before the call. The constructor hands its
 * ApiParser and listener straight to Manager.
 */
package com.pelnelio.enstar.dashboard.model.manager;

import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.manager.Manager;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;

import java.util.HashMap;

public class DashboardManager extends Manager {
    public DashboardManager(ApiParser _apiParser, OnAPIResponseListener _onAPIResponseListener) {
        super(_apiParser, _onAPIResponseListener);
    }

    public void getModernDashboardData(String tag, HashMap<String, Object> map) {
        // The caller builds the whole request map, and this method only chooses the bill-and-usage
        // endpoint, so any key the caller leaves out is not sent.
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Common/GetBillUsageDashboard", map, false, false);

    }

    public void getDashboardMessage(String Tag, String obj, String obj1, String obj2,
                                    String obj4, String obj5, String DateOfJoining, String Unit, String MoveOutDate, String DashBoradOption, String Customize) {
        HashMap<String, Object> map2 = new HashMap<String, Object>();
        map2.put("AccountNumber", obj);
        // UtilityId is always the string "0", and Customize is sent under UtilityAccountNumber,
        // not under its own name.
        map2.put("UtilityId", "0");
        map2.put("TimeOffSet", obj1);
        map2.put("LanguageCode", obj2);
        map2.put("UtilityAccountNumber", Customize);
        postData(Tag, null, Constant.Companion.getBASE_URLlocal_API() + "User/DashboardMessageMob", map2, false, false);


    }

    public void chengeUserId(String tag, String newUserId, String oldUserId) {
        HashMap<String, Object> mapString = new HashMap<String, Object>();
        // The current user ID and language code come from shared preferences through the
        // application context held by GlobalAccess. The stored user, not an argument, is therefore
        // sent alongside the old and new IDs.
        mapString.put("UserID", SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getUSERID()));
        mapString.put("LanguageCode", SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
        mapString.put("NewUserId", newUserId);
        mapString.put("OldUserId", oldUserId);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "UserLogin/UpdateUserIdNet", mapString, false, false);

    }

    //getMeterDetailsTag
    public void getMeterDetailsTag(String tag) {
        HashMap<String, Object> mapString = new HashMap<String, Object>();
        // Only the stored user ID goes into the body, and the tag argument decides how the reply
        // is routed.
        mapString.put("UserID", SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getUSERID()));
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "UserLogin/GetUserSetting", mapString, false, false);

    }

    //getMailCount..
    public void getMailCount(String Tag, String userId, String command, String userId2) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("AccountNumber", userId);
        // Mode is always "1"; userId is sent under AccountNumber, command under LanguageCode and
        // userId2 under UserId.
        map.put("Mode", "1");
        map.put("LanguageCode", command);
        map.put("UserId", userId2);
        postData(Tag, null, Constant.Companion.getBASE_URLlocal_API() + "Notification/GetNotificationCount", map, false, false);

    }

    public void getTemplateId(String tag, String moduleId) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ModuleID", moduleId);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "AboutMyHome/GetTemplateIdBasedOnModuleId", map, false, false);
    }

    //============================================= Get Weather Data========================
    public void getWeatherData(String Tag, String Code, String ZipCode, String WeatherFromDate, String WeatherToDate,
                               String CityName, String StateName, String CountryName) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Joining with "" turns Code into a String, so a null Code is sent as the text "null"
        // rather than as a missing value.
        map.put("WeatherType", "" + Code);
        map.put("ZipCode", ZipCode);
        map.put("WeatherFromDate", WeatherFromDate);
        map.put("WeatherToDate", WeatherToDate);
        map.put("CityName", CityName);
        map.put("StateName", StateName);
        map.put("CountryName", CountryName);
        postData(Tag, null, Constant.Companion.getBASE_URLlocal_API() + "Usage/GetWeatherData", map, false, false);
    }

    //================ Dashboard order details================//
    public void CustomerDashBoardorderDetail(String Tag, String obj5, String DateOfJoining, String Unit, String DashBoradOption) {
        HashMap<String, Object> map2 = new HashMap<String, Object>();
        map2.put("UserId", obj5);
        // DashBoradOption is always sent as "4", and the arguments go under other keys: obj5 as
        // UserId, DateOfJoining as IsUpdated, Unit as CustModuleOrder and the DashBoradOption
        // argument as AccountNumber.
        map2.put("DashBoradOption", "4");
        map2.put("IsUpdated", DateOfJoining);
        map2.put("CustModuleOrder", Unit);
        map2.put("AccountNumber", DashBoradOption);
        postData(Tag, null, Constant.Companion.getBASE_URLlocal_API() + "UserLogin/CustomerDashBoardorderDetail", map2, false, false);

    }

}
