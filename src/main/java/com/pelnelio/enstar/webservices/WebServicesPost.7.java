package com.pelnelio.enstar.webservices;
import com.pelnelio.enstar.Billing.model.data.Billing_dataset;
import com.pelnelio.enstar.Billing.model.data.Billingparser;
import com.pelnelio.enstar.Handler.ConnectMeHandler;
import com.pelnelio.enstar.Handler.Connectme_Demandresponse_handler;
import com.pelnelio.enstar.Handler.Electric_Vehicle_Carlist_Parser;
import com.pelnelio.enstar.Handler.HideShowparser;
import com.pelnelio.enstar.Handler.HistoryHandler;
import com.pelnelio.enstar.Handler.InboxgridHandler;
import com.pelnelio.enstar.Handler.PEVParser;
import com.pelnelio.enstar.Notification.model.data.Inboxgriddataset;
import com.pelnelio.enstar.Notification.model.parser.InboxdetailHandler;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.ConnectMeDataset;
import com.pelnelio.enstar.dataset.Connectme_Demand_response_dataset;
import com.pelnelio.enstar.dataset.Electric_Vehicle_Carlist_Dataset;
import com.pelnelio.enstar.dataset.Historydataset;
import com.pelnelio.enstar.dataset.Pevdataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.DataEncryptDecrypt;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebServicesPost {

    /**
     * Returns the parser's list, or an empty list when reading the response throws IOException.
     * Mode and EVId are fixed at "0" for every call from here.
     */
    public static ArrayList<Electric_Vehicle_Carlist_Dataset> loadVehicleList(String accountnumber,String token,String sessioncode,String userid) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        Hashparams.put("AccountNumber",""+accountnumber);
        Hashparams.put("Token",token);
        Hashparams.put("SessionCode",sessioncode);
        Hashparams.put("Mode","0");
        Hashparams.put("EVId","0");
        Hashparams.put("UserID",userid);


        ArrayList<Electric_Vehicle_Carlist_Dataset> objAL_dataset = new ArrayList<Electric_Vehicle_Carlist_Dataset>();
        Electric_Vehicle_Carlist_Parser parser_obj = new Electric_Vehicle_Carlist_Parser();

        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "ElectricVehicle",
                    "GetSetElectricVehicle_List_Mob",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The list starts empty and is replaced only if reading and parsing get through without
        // IOException. The caller therefore never receives null from this method.
        String return_string = "";
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + return_string);
            parser_obj.setParserObjIntoObj(return_string);
            objAL_dataset = parser_obj.fetchJobsList();
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogE("-------WebServices-------",
                "Apply NestFanDurationResult :: " + objAL_dataset);

        return objAL_dataset;
    }


    /**
     * Billing request for mobile, flagged by ismobile "1". The empty-list fallback works as in the
     * vehicle list loader.
     */
    public static ArrayList<Billing_dataset> loadbilling(String accountnumber,String token,String languagecode,String userid) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        Hashparams.put("AccountNumber",""+accountnumber);
        Hashparams.put("ismobile","1");
        Hashparams.put("LanguageCode",languagecode);
        Hashparams.put("UserID",userid);
        Hashparams.put("Token",token);


        ArrayList<Billing_dataset> objAL_dataset = new ArrayList<Billing_dataset>();
        Billingparser parser_obj = new Billingparser();

        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserBilling",
                    "GetBillMob",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String return_string = "";
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + return_string);
            parser_obj.setParserObjIntoObj(return_string);
            objAL_dataset = parser_obj.fetchJobsList();
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogE("UserBilling ",
                " GetBillMob :: " + objAL_dataset);

        return objAL_dataset;
    }

    /**
     * Uses the API base URL with the raw Hashtable, like the inbox detail call. Every step sits in
     * one try block, so a failure at any point skips the rest and the method returns "".
     */
    public static String loadbudget_efficiencyrank(String accountnumber,String isMobile,String userid,String languagecode) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        Hashparams.put("AccountNumber",""+accountnumber);
        Hashparams.put("LanguageCode",languagecode);
        Hashparams.put("UserID",userid);


        String return_string = "";
        String decrypted_Result ="";


        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal_API(), "Efficiency",
                    "GetEfficiencyRank",
                    Hashparams);
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost","Return String From Server : "+return_string );
            JSONObject jsonObject = new JSONObject(return_string);
            // getString throws JSONException when the key is absent, which leaves the result as
            // "". When the server sends JSON null, the text "null" comes back instead, and the
            // case-insensitive check below tests for that text.
            decrypted_Result = jsonObject.getString("listEnergyReportResultsetOne");

            if(!decrypted_Result.equalsIgnoreCase("null"))
            {

                SLog.d("WebServicesPost","decrypted result : "+ is);
            }

            WebServicesPost.logE(decrypted_Result);
        } catch (JSONException e){
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decrypted_Result;
    }


    /**
     * Returns one of three things: "" when the call, the read or the JSON parse fails; the literal
     * "null" when the server has no value; or the string held under GetMyYearlyGoalMobResult.
     * Callers must handle all three.
     */
    public static String loadbudgetannualygoal(String accountnumber,String token,String userid) {
        DataEncryptDecrypt dobj=new DataEncryptDecrypt();
        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        Hashparams.put("AccountNumber",""+accountnumber);
        Hashparams.put("Token",token);
        Hashparams.put("UserID",userid);


        String return_string = "";
        String decrypted_Result ="";


        // A failed post is only printed. Execution carries on with is still null, and the read
        // below runs anyway.
        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserBilling",
                    "GetMyYearlyGoalMob",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost","Return String From Server : "+return_string );
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Parsing is kept in its own try block so a malformed body affects only this step.
        // decrypted_Result then keeps its "" default and is still logged and returned.
        try {
            JSONObject jsonObject = new JSONObject(return_string);

            decrypted_Result = jsonObject.getString("GetMyYearlyGoalMobResult");

        } catch (JSONException e){
            e.printStackTrace();
        }

        try {
            if(!decrypted_Result.equalsIgnoreCase("null"))
            {

                SLog.d("WebServicesPost","decrypted result : "+ is);
            }
        }catch (Throwable e)
        {
            e.printStackTrace();
        }

        WebServicesPost.logE(decrypted_Result);
        return decrypted_Result;
    }

    /**
     * Same flow as the yearly goal call, reading GetMyBudgetBillMobResult. This request also sends
     * SessionCode. AccountNumber is put without the "" prefix, so a null account number throws
     * here.
     */
    public static String loadbudgetmybill_monthlygoal(String accountnumber,String token,String sessioncode,String userid) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        DataEncryptDecrypt obj=new DataEncryptDecrypt();
        Hashparams.put("AccountNumber",accountnumber);
        Hashparams.put("SessionCode",sessioncode);
        Hashparams.put("Token",token);
        Hashparams.put("UserID",userid);


        String return_string = "";
        String decrypted_Result ="";


        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserBilling",
                    "GetMyBudgetBillMob",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost","Return String From Server : "+return_string );
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(return_string);

            decrypted_Result =jsonObject.getString("GetMyBudgetBillMobResult");

        } catch (JSONException e){
            e.printStackTrace();
        }
        try {
            if(!decrypted_Result.equalsIgnoreCase("null"))
            {

                SLog.d("WebServicesPost","decrypted result : "+ is);
            }
        }catch (Throwable e)
        {
            e.printStackTrace();
        }



        WebServicesPost.logE(decrypted_Result);
        return decrypted_Result;
    }


    /**
     * The three compare-spending loaders differ only in the service method name. Each reads the
     * key formed by adding "Result" to that name, e.g. GetCompareSpendingPowerMob gives
     * GetCompareSpendingPowerMobResult. Renaming one side requires renaming the other.
     */
    public static String loadcomparespendingdata(String accountnumber,String type,String token) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        DataEncryptDecrypt dobj=new DataEncryptDecrypt();
        Hashparams.put("AccountNumber",accountnumber);
        Hashparams.put("Type",type);
        Hashparams.put("Token",token);


        String return_string = "";
        String decrypted_Result ="";


        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "CompareSpending",
                    "GetCompareSpendingPowerMob",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost","Return String From Server : "+return_string );
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(return_string);

            decrypted_Result =jsonObject.getString("GetCompareSpendingPowerMobResult");

        } catch (JSONException e){
            e.printStackTrace();
        }
        try {
            if(!decrypted_Result.equalsIgnoreCase("null"))
            {

                SLog.d("WebServicesPost","decrypted result : "+ is);
            }

        }catch (Throwable e)
        {
            e.printStackTrace();
        }



        WebServicesPost.logE(decrypted_Result);
        return decrypted_Result;
    }
    /**
     * Gas variant of the compare-spending call; the Type value is sent as passed.
     */
    public static String loadcomparespendinggasdata(String accountnumber,String type,String token) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        DataEncryptDecrypt dobj=new DataEncryptDecrypt();
        Hashparams.put("AccountNumber",accountnumber);
        Hashparams.put("Type",type);
        Hashparams.put("Token",token);


        String return_string = "";
        String decrypted_Result ="";


        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "CompareSpending",
                    "GetCompareSpendingCo2GasMob",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost","Return String From Server : "+return_string );
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(return_string);

            decrypted_Result =jsonObject.getString("GetCompareSpendingCo2GasMobResult");

        } catch (JSONException e){
            e.printStackTrace();
        }
        try {
            if(!decrypted_Result.equalsIgnoreCase("null"))
            {

                SLog.d("WebServicesPost","decrypted result : "+ is);
            }

        }catch (Throwable e)
        {
            e.printStackTrace();
        }


        WebServicesPost.logE(decrypted_Result);
        return decrypted_Result;
    }
    /**
     * Water variant of the compare-spending call; the Type value is sent as passed.
     */
    public static String loadcomparespendingwaterdata(String accountnumber,String type,String token) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        DataEncryptDecrypt dobj=new DataEncryptDecrypt();
        Hashparams.put("AccountNumber",accountnumber);
        Hashparams.put("Type",type);
        Hashparams.put("Token",token);


        String return_string = "";
        String decrypted_Result ="";


        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "CompareSpending",
                    "GetCompareSpendingWaterMob",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost","Return String From Server : "+return_string );
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(return_string);

            decrypted_Result =jsonObject.getString("GetCompareSpendingWaterMobResult");

        } catch (JSONException e){
            e.printStackTrace();
        }
        try {
            if(!decrypted_Result.equalsIgnoreCase("null"))
            {

                SLog.d("WebServicesPost","decrypted result : "+ is);
            }

        }catch (Throwable e)
        {
            e.printStackTrace();
        }


        WebServicesPost.logE(decrypted_Result);
        return decrypted_Result;
    }

    /**
     * IsShow is always "1". If the read fails, the result is an empty list.
     */
    public static ArrayList<ConnectMeDataset> loadconnectmedata(String accountnumber,String token,String sessioncode) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        Hashparams.put("AccountNumber",""+accountnumber);
        Hashparams.put("Token",token);
        Hashparams.put("IsShow","1");
        Hashparams.put("SessionCode",sessioncode);


        ArrayList<ConnectMeDataset> objAL_dataset = new ArrayList<ConnectMeDataset>();
        ConnectMeHandler parser_obj = new ConnectMeHandler();

        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Connectme",
                    "GetConnectMeMob",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String return_string = "";
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + return_string);
            parser_obj.setParserObjIntoObj(return_string);
            objAL_dataset = parser_obj.fetchJobsList();
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogE("-------WebServices-------",
                "Apply NestFanDurationResult :: " + objAL_dataset);

        return objAL_dataset;
    }

    /**
     * The parameter keys here, "PromotionId" and a lowercase "accountnumber", are sent exactly as
     * written. Both values use the "" prefix, so nulls become the text "null".
     */
    public static ArrayList<Connectme_Demand_response_dataset> loadconnectmedemandresponsedata(String promotion_id, String account_number) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        Hashparams.put("PromotionId",""+promotion_id);
        Hashparams.put("accountnumber",""+account_number);


        ArrayList<Connectme_Demand_response_dataset> objAL_dataset = new ArrayList<Connectme_Demand_response_dataset>();
        Connectme_Demandresponse_handler parser_obj = new Connectme_Demandresponse_handler();

        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "DRProgram",
                    "GetDRProgramMob",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String return_string = "";
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + return_string);
            parser_obj.setParserObjIntoObj(return_string);
            objAL_dataset = parser_obj.fetchJobsList();
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogE("-------WebServices-------",
                "Apply NestFanDurationResult :: " + objAL_dataset);

        return objAL_dataset;
    }


    /**
     * Note the lowercase "sessioncode" key, unlike "SessionCode" in other calls. It is sent
     * exactly as written.
     */
    public static ArrayList<Pevdataset> loadelectricvehicle(String accountnumber,String token,String sessioncode,String userid) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        Hashparams.put("AccountNumber",""+accountnumber);
        Hashparams.put("IsShow","1");
        Hashparams.put("ismobile","1");
        Hashparams.put("Token",token);
        Hashparams.put("UserID",userid);
        Hashparams.put("sessioncode",sessioncode);


        ArrayList<Pevdataset> objAL_dataset = new ArrayList<Pevdataset>();
        PEVParser parser_obj = new PEVParser();

        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "ElectricVehicle",
                    "GetElectricVehicleMob",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String return_string = "";
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + return_string);
            parser_obj.setParserObjIntoObj(return_string);
            objAL_dataset = parser_obj.fetchJobsList();
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogE("-------WebServices-------",
                "Apply NestFanDurationResult :: " + objAL_dataset);

        return objAL_dataset;
    }

    /**
     * Sends location as text. Null coordinates become the string "null" because of the "" prefix.
     * The result handling matches the other string loaders, with an extra log line when the server
     * returns "null".
     */
    public static String loadfootprint(String accountnumber,String latitude,String longitude,String token,String sessioncode,String userid) {

        DataEncryptDecrypt obj=new DataEncryptDecrypt();

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        Hashparams.put("AccountNumber",""+accountnumber);
        Hashparams.put("latitude",""+latitude);
        Hashparams.put("longitude",""+longitude);
        Hashparams.put("longitude",""+longitude);
        Hashparams.put("SessionCode",sessioncode);
        Hashparams.put("UserID",userid);
        Hashparams.put("Token",token);


        String return_string = "";
        String decrypted_Result ="";

        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "MyFootPrint",
                    "GetGPSMyFootPrintMob",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost","Return String From Server : "+return_string );
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(return_string);

            // The result key is the service method name with "Result" appended.
            decrypted_Result =jsonObject.getString("GetGPSMyFootPrintMobResult");

        } catch (JSONException e){
            e.printStackTrace();
        }
        try {
            if(!decrypted_Result.equalsIgnoreCase("null"))
            {

                SLog.d("WebServicesPost","decrypted result : "+ is);
            }else {
                SLog.d("WebServicesPost","NestFanDurationResult is NULL..");
            }

        }catch (Throwable e)
        {
            e.printStackTrace();
        }

        WebServicesPost.logE(decrypted_Result);
        return decrypted_Result;
    }

    /**
     * Both hide/show loaders call the same AdminBilling service. The usage variant only adds
     * AccountNumber. Either one returns null, not an empty array, when the read fails, and that
     * null is what gets logged.
     */
    public static JSONArray loadhideshow(String Moduleid) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        Hashparams.put("ModuleID",Moduleid);


        // null stays the result unless the parser supplies an array.
        JSONArray objAL_dataset = null;
        HideShowparser parser_obj = new HideShowparser();

        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "AdminBilling",
                    "MobConfigureBilling",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String return_string = "";
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + return_string);
            parser_obj.setParserObjIntoObj(return_string);
            objAL_dataset = parser_obj.fetchJobsList();
        } catch (IOException e) {
            e.printStackTrace();
        }

        WebServicesPost.logE(objAL_dataset);
        return objAL_dataset;
    }



    /**
     * Same endpoint as loadhideshow, scoped to one account. Hashtable rejects null values, so a
     * null accountno throws before the request.
     */
    public static JSONArray loadhideshowforusage(String Moduleid,String accountno) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        Hashparams.put("ModuleID",Moduleid);
        Hashparams.put("AccountNumber",accountno);


        JSONArray objAL_dataset = null;
        HideShowparser parser_obj = new HideShowparser();

        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "AdminBilling",
                    "MobConfigureBilling",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String return_string = "";
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + return_string);
            parser_obj.setParserObjIntoObj(return_string);
            objAL_dataset = parser_obj.fetchJobsList();
        } catch (IOException e) {
            e.printStackTrace();
        }

        WebServicesPost.logE(objAL_dataset);
        return objAL_dataset;
    }


    /**
     * Bill history for mobile. The result is an empty list if the read throws IOException.
     */
    public static ArrayList<Historydataset> loadhistorydata(String accountnumber,String token) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        Hashparams.put("AccountNumber",""+accountnumber);
        Hashparams.put("ismobile","1");
        Hashparams.put("Token",token);


        ArrayList<Historydataset> objAL_dataset = new ArrayList<Historydataset>();
        HistoryHandler parser_obj = new HistoryHandler();

        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserBilling",
                    "GetBillHistoryMob",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String return_string = "";
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + return_string);
            parser_obj.setParserObjIntoObj(return_string);
            objAL_dataset = parser_obj.fetchJobsList();
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogE("-------WebServices-------",
                "Apply NestFanDurationResult :: " + objAL_dataset);

        return objAL_dataset;
    }

    /**
     * Maps the folder label the screen shows to the numeric PlaceHolderId the inbox service
     * filters on, then requests one page of that folder. A null filtertype throws
     * NullPointerException at the first comparison, before any request is made.
     */
    public static ArrayList<Inboxgriddataset> loadinboxdata(String accountnumber,String filtertype,String token,int pageno,String timeoffset,String userid) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        // Prefixing with "" turns a null account number into the text "null" instead of letting
        // Hashtable throw. The same pattern appears in the other loaders that build their
        // AccountNumber this way.
        Hashparams.put("AccountNumber", "" + accountnumber);

        // map the folder name to the server's placeholder id
        if(filtertype.equalsIgnoreCase("Outage"))
        {
            filtertype="1";
        }
        if(filtertype.equalsIgnoreCase("Connect Me"))
        {
            filtertype="2";
        }
        if(filtertype.equalsIgnoreCase("Services"))
        {
            filtertype="3";
        }
        if(filtertype.equalsIgnoreCase("Billing"))
        {
            filtertype="4";
        }
        if(filtertype.equalsIgnoreCase("Demand Response"))
        {
            filtertype="5";
        }
        if(filtertype.equalsIgnoreCase("Inbox"))
        {
            filtertype="7";
        }
        if(filtertype.equalsIgnoreCase("Sent"))
        {
            filtertype="8";
        }
        if(filtertype.equalsIgnoreCase("Trash"))
        {
            filtertype="9";
        }
        if(filtertype.equalsIgnoreCase("Saved"))
        {
            filtertype="10";
        }
        if(filtertype.equalsIgnoreCase("Leak Alert"))
        {
            filtertype="13";
        }
      // "All mail" becomes an empty PlaceHolderId, so the request carries no folder filter. The
      // comparison ignores case, so "ALL MAIL" maps the same way.
      if(filtertype.equalsIgnoreCase("All mail"))
        {
            filtertype="";
        }

        Hashparams.put("PlaceHolderId",""+filtertype);
        Hashparams.put("Token",token);
        Hashparams.put("UserID",userid);
        Hashparams.put("Sortorder","");
        Hashparams.put("SortColumn","");
        // PageIndex is the caller's page number as given, with no offset applied. PageSize is
        // fixed at 10, so for example pageno 3 asks for items in rows 31 to 40 if pages start at
        // 1.
        Hashparams.put("PageIndex",String.valueOf(pageno));
        Hashparams.put("PageSize","10");
        // timeoffset is stored directly. Hashtable rejects null values, so a null timeoffset,
        // token or userid throws NullPointerException here, before any network call.
        Hashparams.put("Timeoffset",timeoffset);


        ArrayList<Inboxgriddataset> objAL_dataset = new ArrayList<Inboxgriddataset>();
        InboxgridHandler parser_obj = new InboxgridHandler();

        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Notifications",
                    "GET_INBOXMESSAGES_TAG",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String return_string = "";
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + return_string);
            parser_obj.setParserObjIntoObj(return_string);
            // The inbox handler uses fetchinboxList, not the fetchJobsList used by the other
            // handlers.
            objAL_dataset = parser_obj.fetchinboxList();
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogE("-------WebServices-------",
                "Apply NestFanDurationResult :: " + objAL_dataset);

        return objAL_dataset;
    }

    /**
     * Unlike the inbox list, this call goes to the API base URL and passes the Hashtable itself
     * instead of the string built by getUrl. The raw response is run through
     * Constant.Companion.parseResponse before the handler sees it.
     */
    public static InboxdetailHandler loadinboxdetaildata(String accountnumber,String messageid,String languagecode,String userid) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        Hashparams.put("AccountNumber", "" + accountnumber);
        Hashparams.put("MessageId", "" + messageid);
        Hashparams.put("LanguageCode",languagecode);
        // The key is spelled "Userid" here, while other calls send "UserID". Keys are sent exactly
        // as written.
        Hashparams.put("Userid",userid);
        // The time offset is always "330" for this request, whatever the device's zone.
        Hashparams.put("TimeOffSet", "330");


        InboxdetailHandler parser_obj = new InboxdetailHandler();

        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal_API(), "Notification",
                    "GET_MESSAGE_BODY_TAG",
                    Hashparams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String return_string = "";
        try {

            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + return_string);
            parser_obj.setParserObjIntoObj(Constant.Companion.parseResponse(return_string));

        } catch (IOException e) {
            e.printStackTrace();
        }

        // The handler is returned even when the request or read failed. In that case it has not
        // been given any response.
        return parser_obj;
    }


}
