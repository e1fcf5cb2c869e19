/*
 * Builds request bodies for the footprint endpoints and hands them to the inherited postData along
 * with the caller's tag. The response parser uses that tag to choose how to read the reply. Two
 * methods post to the GPS footprint endpoint with different key sets, and one posts a text search.
 */
package com.pelnelio.enstar.FootPrint.model.manager;

import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.manager.Manager;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.utilities.Constant;

import java.util.ArrayList;
import java.util.HashMap;

public class FootPrintManager extends Manager {
    public FootPrintManager(ApiParser apiParser, OnAPIResponseListener apiResponseListener) {
        super(apiParser, apiResponseListener);
    }

    /*
     *get  FootPrint
     */
    public void getMyFootPrint(String tag, String userId, String accountNumber, int NoofRecords, int Radius, String Languagecode, double latitude, double longtude) {
        // Sends user, account, record count, radius, language and coordinates, with the user id
        // under the lowercase key userid.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userid", userId);
        map.put("AccountNumber", accountNumber);
        map.put("NoofRecords", NoofRecords);
        map.put("Radius", Radius);
        map.put("LanguageCode", Languagecode);
        map.put("latitude", latitude);
        map.put("longitude", longtude);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "FootPrint/GetGPSMyFootPrint", map, false, false);
    }

    /*
     *get  FootPrint
     */
    public void getMyFootPrintWithGPS(String tag, String userId, String accountNumber, int NoofRecords, int Radius, String Languagecode, double latitude, double longtude) {
        HashMap<String, Object> map = new HashMap<>();
        // Posts to the same endpoint as getMyFootPrint, but the body holds only the user id (under
        // USERID), account, language and coordinates.
        map.put("USERID", userId);
        map.put("AccountNumber", accountNumber);
        map.put("LanguageCode", Languagecode);

        map.put("latitude", latitude);
        map.put("longitude", longtude);

        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "FootPrint/GetGPSMyFootPrint", map, false, false);
    }

    public void searchMyFootPrint(String tag, String userId, String accountNumber, int NoofRecords, int Radius, String Languagecode, ArrayList<Integer> Locationtypeid, String SearchText) {
        HashMap<String, Object> map = new HashMap<>();
        // User id and account number are sent as integers. A non-numeric string makes
        // Integer.parseInt throw NumberFormatException before anything is posted.
        map.put("USERID", Integer.parseInt(userId));
        map.put("AccountNumber", Integer.parseInt(accountNumber));
        map.put("LanguageCode", Languagecode);
        // The body carries the search text but not the type ids, record count or radius passed in.
        map.put("SearchText", SearchText);

        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "FootPrint/SearchMyFootPrint", map, false, false);
    }
}
