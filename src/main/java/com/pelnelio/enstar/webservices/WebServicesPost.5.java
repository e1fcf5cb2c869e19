package com.pelnelio.enstar.webservices;
import android.text.TextUtils;
import com.pelnelio.enstar.Usage.model.data.UsageMultiMeterDataset;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.RelationHomeTypeDataSet;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.DataEncryptDecrypt;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;

import multipart.MultipartEntity;
import multipart.MultipartMode;
import multipartbody.FileBody;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebServicesPost {

    /**
     * Uploads the file at API_PARAM as a single "attachment" part and returns the response text.
     * Only HTTPS URLs get a request. For any other scheme, or when sending fails before a stream
     * is obtained, inputStream stays null and building the reader throws.
     */
    public static String executeMultipartImagePost(String actionName, String API_PARAM, String userCode, String userId, String accountNumber) throws Exception {
        SLog.e("WebServicesPost", "ImageUpload url" + actionName);
        SLog.e("WebServicesPost", "ImagePath  url" + API_PARAM);

        URL url = new URL(actionName);
        InputStream inputStream = null;

        // openConnection only creates a connection object without any network I/O, so calling it
        // here just to test the scheme opens nothing.
        if (url.openConnection() instanceof HttpsURLConnection) {
            HttpsURLConnection httpsUrlConnection = (HttpsURLConnection) url.openConnection();

            MultipartEntity entity = new MultipartEntity(MultipartMode.BROWSER_COMPATIBLE);

            File bi = new File(API_PARAM);
            FileBody contentFile = new FileBody(bi, "application/octet-stream");

            entity.addPart("attachment", contentFile);

            try {
                httpsUrlConnection.setReadTimeout(15000);
                httpsUrlConnection.setConnectTimeout(10000);
                httpsUrlConnection.setRequestMethod("POST");
                httpsUrlConnection.setUseCaches(false);
                httpsUrlConnection.setDoInput(true);
                httpsUrlConnection.setDoOutput(true);
                httpsUrlConnection.setRequestProperty("UserId", userId);
                httpsUrlConnection.setRequestProperty("AccountNumber", accountNumber);
                httpsUrlConnection.setRequestProperty("isMobile", String.valueOf(true));
                httpsUrlConnection.setRequestProperty("Connection", "Keep-Alive");

                // Length and the multipart boundary content type come from the entity itself. They
                // must match what writeTo produces, or the server will misparse the parts.
                httpsUrlConnection.addRequestProperty("Content-length", entity.getContentLength() + "");
                httpsUrlConnection.addRequestProperty(entity.getContentType().getName(), entity.getContentType().getValue());

                OutputStream os = httpsUrlConnection.getOutputStream();
                entity.writeTo(httpsUrlConnection.getOutputStream());
                os.close();
                httpsUrlConnection.connect();

                // Only 200 counts as success here. Any other code, including 201 or 204, is read
                // from the error stream, which can be null.
                if (httpsUrlConnection.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                    inputStream = httpsUrlConnection.getInputStream();
                } else {
                    inputStream = httpsUrlConnection.getErrorStream();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        StringBuilder sb = new StringBuilder();

        String line;
        // readLine drops line breaks, so a multi-line response is joined into one line.
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }

        SLog.d("WebServicesPost", "Response frm server: " + sb);

        String response = "";

        try {
            response = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return response;
    }

    /**
     * Posts the parameters as one JSON object and returns the response body stream, never null. On
     * any failure an empty stream is returned instead, so callers read "" and cannot tell a
     * network error from an empty reply.
     */
    public static InputStream executeMultipartPost(String accessPoint, String module, String service, Hashtable<String, String> httpParams) throws Exception {
        InputStream inputStream = null;
        try {
            //Adding postfix to url
            StringBuffer paramAW = new StringBuffer(accessPoint);
            // The module segment is added only for the local API base. For any other base it is
            // skipped, so the URL becomes accessPoint plus service with no slash added between
            // them.
            if ((accessPoint.equalsIgnoreCase(Constant.Companion.getBASE_URLlocal_API())) && (!module.equalsIgnoreCase(""))) {
                paramAW.append(module + "/");
            }
            if (!service.equalsIgnoreCase("")) {
                paramAW.append(service);
            }

            SLog.d("WebServicesPost", "URL TO POST DATA :  " + paramAW.toString());
            SLog.d("WebServicesPost", "<<<<<<ENCRYPTED VALUE>>>>>>" + httpParams);

            JSONObject params = new JSONObject();
            // Each Hashtable entry becomes a string member of the JSON body, so numbers such as
            // Mode go out as "2", not 2. A Hashtable rejects null keys and values, so callers must
            // not put null entries in it.
            for (String key : httpParams.keySet()) {
                params.put(key, httpParams.get(key));
            }
            SLog.d("WebServicesPost", "json onject : " + params.toString());
            // Content-Length must count UTF-8 bytes, not characters. For example, {"a":"é"} is 9
            // characters but 10 bytes.
            byte[] postData = params.toString().getBytes("UTF-8");
            int postDataLength = postData.length;
            URL url = new URL(paramAW.toString());

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            conn.setDoOutput(true);
            // Redirects are not followed, so a 3xx reply is read through getInputStream as if it
            // were the result.
            conn.setInstanceFollowRedirects(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("charset", "utf-8");
            conn.setRequestProperty("Content-Length", Integer.toString(postDataLength));
            conn.setUseCaches(false);
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(2 * 60 * 1000);

            // Logged-in users send their user id and login token; otherwise the pre-login token is sent if one is stored
            if (accessPoint.equalsIgnoreCase(Constant.Companion.getBASE_URLlocal_API())) {
                try {
                    if (!SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext())
                            .loadPreferences(Constant.Companion.getLoginToken()).isEmpty()) {
                        conn.setRequestProperty("UserID",
                                SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext())
                                        .loadPreferences(Constant.Companion.getUSERID()));
                        conn.setRequestProperty("Token",
                                SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext())
                                        .loadPreferences(Constant.Companion.getLoginToken()));
                    } else if (!SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext())
                            .loadPreferences(Constant.Companion.getPRELOGIN_TOKEN()).isEmpty()) {
                        conn.setRequestProperty("Token",
                                SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext())
                                        .loadPreferences(Constant.Companion.getPRELOGIN_TOKEN()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // All headers must be set before getOutputStream, because opening the body stream
            // commits the request headers.
            DataOutputStream wr = new DataOutputStream(
                    conn.getOutputStream());
            wr.write(postData);

            // Codes of 400 and above come from the error stream so the server's error body can
            // still be read. getResponseCode also sends the buffered body.
            int status = conn.getResponseCode();
            if (status >= 400) {
                inputStream = conn.getErrorStream();
            } else {
                inputStream = conn.getInputStream();
            }
        } catch (Exception e) {
            LogE(e.getClass().getName(), e.getMessage());
            inputStream = new ByteArrayInputStream("".getBytes());
        }
        return inputStream;
    }

    /**
     * Requests the password for a user name and returns the last entry of the result array, or ""
     * when the server sends null or the reply cannot be parsed.
     */
    public static String forgetpassword(String DataLoadValue) {
        InputStream webServicesResult = null;
        String result = "";
        String notificationResult = "";
        String wholeresult = "";

        Hashtable<String, String> httpdata = new Hashtable<String, String>();
        DataEncryptDecrypt dataEncryptDecrypt = new DataEncryptDecrypt();
        // The user name is URL-encoded before it goes into the JSON body. For example, "a b@c" is
        // sent as "a+b%40c".
        String user = URLEncoder.encode(DataLoadValue);
        httpdata.put("UserName", user);

        try {
            webServicesResult = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", "GetPasswordMob", getUrl(httpdata));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String response = "";
        try {
            response = convertStreamToString(webServicesResult);
            SLog.d("WebServicesPost", "result from server :" + response);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString returns the text "null" for a JSON null, which is why the result is
            // compared with the string "null".
            notificationResult = jsonObject.getString("GetPasswordMobResult");

            if (notificationResult.equalsIgnoreCase("null")) {
            } else {
                wholeresult = notificationResult;
                try {
                    SLog.d("WebServicesPost", "wholeresult : " + wholeresult);
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                if (notificationResult.equalsIgnoreCase("null")) {
                } else {
                    JSONArray jsonArray = new JSONArray(wholeresult);
                    if (jsonArray.length() > 0) {
                        // Every element overwrites result, so only the last one is returned. For
                        // ["x","y"] the method returns "y".
                        for (int j = 0; j < jsonArray.length(); j++) {
                            if (jsonArray.getString(j).toString().equals(null)) {
                            } else {
                                result = jsonArray.getString(j);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        logE(result);
        return result;
    }

    /**
     * Returns the raw server reply without parsing, and "" on failure.
     */
    public static String fqaquestions() {
        InputStream webServicesResult = null;
        String result = "";

        DataEncryptDecrypt dataEncryptDecrypt = new DataEncryptDecrypt();
        Hashtable<String, String> httpdata = new Hashtable<String, String>();

        try {
            webServicesResult = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", "GetSetFAQMob", getUrl(httpdata));
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = "";
        try {
            result = convertStreamToString(webServicesResult);
            SLog.d("WebServicesPost", "result from server :" + result);
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogE("--WebServices--", "Apply NestFanDurationResult :: " + result);

        return result;
    }

    /**
     * This goes to the local API base, so the stored user id and token headers are added, and the
     * table is passed as is rather than through getUrl. The unwrapped value is read from "result",
     * not from a "...MobResult" key.
     */
    public static String getColorCodes(String selectedUserID) {
        InputStream webServicesResult = null;
        String result = "";
        String notificationResult = "";

        Hashtable<String, String> httpdata = new Hashtable<String, String>();
        httpdata.put("Mode", "2");

        // A UserID of null or a single character is left out of the request entirely.
        if (selectedUserID != null) {
            if (selectedUserID.length() > 1) {
                httpdata.put("UserID", selectedUserID);
            }
        }

        try {
            webServicesResult = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal_API(), "Usage", "BindColorCodes", httpdata);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String response = "";
        try {
            response = convertStreamToString(webServicesResult);
            SLog.d("WebServicesPost", "Return String From Server : " + response);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(response);
            notificationResult = jsonObject.getString("result");

            result = notificationResult;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        logE(result);
        return result;
    }

    /**
     * Returns the text of GetGUISettingMobResult, or "" when the reply has no such key or is not
     * valid JSON.
     */
    public static String getCompareSpendingChartType() {
        InputStream webServicesResult = null;
        String result = "";
        Hashtable<String, String> httpdata = new Hashtable<String, String>();
        DataEncryptDecrypt dataEncryptDecrypt = new DataEncryptDecrypt();

        try {
            webServicesResult = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserAccount", "GetGUISettingMob", getUrl(httpdata));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String response = "";
        try {
            response = convertStreamToString(webServicesResult);
            SLog.d("WebServicesPost", "Return String From Server : " + response);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(response);
            result = jsonObject.getString("GetGUISettingMobResult");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (!result.equalsIgnoreCase("null")) {
            try {
                SLog.d("WebServicesPost", "decrypted result : " + webServicesResult);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        logE(result);
        return result;
    }

    /**
     * Returns the whole server reply unparsed. Unlike its neighbours, this method does not unwrap
     * a result key.
     */
    public static String getMultiMeterResult(String accountnumber, String token, String metertype) {
        InputStream webServicesResult = null;
        String result = "";
        UsageMultiMeterDataset dataSet = new UsageMultiMeterDataset();
        Hashtable<String, String> httpdata = new Hashtable<String, String>();

        httpdata.put("AccountNumber", accountnumber);
        httpdata.put("Token", token);
        httpdata.put("MeterType", metertype);

        try {
            webServicesResult = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Usage", "GetMultiMeterMob", getUrl(httpdata));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            result = convertStreamToString(webServicesResult);
            SLog.d("WebServicesPost", "result from server :" + result);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the text of DashboardMessageMobResult. It returns "" when the reply is empty, is not
     * valid JSON, lacks the key, or holds null.
     */
    public static String getDashboardMessage(String accountNumber, String timeoffset, String sessioncode, String token,
                                             String zipcode, String cityname, String statename, String countrycode, String userid, String utilityAccountNumber) {
        InputStream webServicesResult = null;
        String result = "";
        String notificationResult = "";
        String wholeresult = "";
        Hashtable<String, String> httpdata = new Hashtable<String, String>();
        httpdata.put("AccountNumber", accountNumber);
        httpdata.put("Token", token);
        httpdata.put("TimeOffSet", timeoffset);
        httpdata.put("SessionCode", sessioncode);
        httpdata.put("ZipCode", zipcode);
        httpdata.put("CityName", cityname);
        httpdata.put("StateName", statename);
        // countrycode is sent under the key CountryName.
        httpdata.put("CountryName", countrycode);
        httpdata.put("UserID", userid);
        httpdata.put("UtilityAccountNumber", utilityAccountNumber);
        try {
            webServicesResult = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", "DashboardMessageMob", getUrl(httpdata));

        } catch (Exception e) {
            e.printStackTrace();
        }
        String response = "";
        try {
            response = convertStreamToString(webServicesResult);
            SLog.d("WebServicesPost", "result from server :" + response);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An empty reply, which includes every transport failure, skips JSON parsing.
        if (!response.equalsIgnoreCase("")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                notificationResult = jsonObject.getString("DashboardMessageMobResult");
                if (notificationResult.equalsIgnoreCase("null")) {
                } else {
                    wholeresult = notificationResult;
                    try {
                        SLog.d("WebServicesPost", "wholeresult : " + wholeresult);
                        result = wholeresult;
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        logE(result);
        return result;
    }

    /**
     * Returns null, not an empty array, when the call fails, or when the key is missing or is not
     * a JSON array.
     */
    public static JSONArray getDynamicLabels() {
        InputStream webServicesResult = null;
        Hashtable<String, String> httpdata = new Hashtable<String, String>();
        JSONArray result = null;
        try {
            webServicesResult = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Multilingual", "GetApplicationLabelsMob", getUrl(httpdata));

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String ServerData = convertStreamToString(webServicesResult);
            SLog.d(WebServicesPost.class.getSimpleName(), "RESULT =  " + ServerData);
            try {
                JSONObject jsonObject = new JSONObject(ServerData);
                result = jsonObject.optJSONArray("GetApplicationLabelsMobResult");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
        return result;
    }

    /**
     * Returns the text of MobGetPaymentLocationsResult, or "" on an empty reply, bad JSON or a
     * null result.
     */
    public static String getPayLocation(String userid, String token) {
        InputStream webServicesResult = null;
        String result = "";
        String notification = "";
        Hashtable<String, String> httpdata = new Hashtable<String, String>();
        DataEncryptDecrypt dataEncryptDecrypt = new DataEncryptDecrypt();
        try {
            // Concatenating with "" turns a null userid into the text "null" instead of throwing.
            httpdata.put("UserID", "" + userid);
            httpdata.put("Token", token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            webServicesResult = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "AdminBilling", "MobGetPaymentLocations", getUrl(httpdata));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String response = "";
        try {
            response = convertStreamToString(webServicesResult);
            SLog.d("WebServicesPost", "result from server :" + response);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!response.equalsIgnoreCase("")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                notification = jsonObject.getString("MobGetPaymentLocationsResult");
                if (notification.equalsIgnoreCase("null")) {
                } else {
                    try {
                        SLog.d("WebServicesPost", "wholeresult : " + notification);
                        result = notification;
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        logE(result);
        return result;
    }

    /**
     * Builds Id/Name pairs from the GetHomeTypeMobResult array. Any parse failure returns the
     * items added so far, which may be none.
     */
    public static ArrayList<RelationHomeTypeDataSet> getHomeTypeServiceMoveIn(Hashtable hashtable) {
        ArrayList<RelationHomeTypeDataSet> arrayList = new ArrayList<RelationHomeTypeDataSet>();
        InputStream webServicesResult = null;
        try {
            webServicesResult = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Service", "GetHomeTypeMob", getUrl(hashtable));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String result = convertStreamToString(webServicesResult);
            JSONObject jsonObject = new JSONObject(result);
            String notification = jsonObject.optString("GetHomeTypeMobResult");
            // optString yields "" for a missing key, so an absent result gives an empty list
            // without an exception.
            if (!TextUtils.isEmpty(notification)) {
                JSONArray jsonArray = new JSONArray(notification);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    RelationHomeTypeDataSet infoTypeDataSet = new RelationHomeTypeDataSet();
                    // Home types use the key "Id", while relationships use "ID". Each key matches
                    // its own service's reply.
                    infoTypeDataSet.setID(obj.optString("Id"));
                    infoTypeDataSet.setName(obj.optString("Name"));
                    arrayList.add(infoTypeDataSet);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Builds ID/Name pairs from the GetRelationshipMobResult array. On failure it returns whatever
     * was collected before the error.
     */
    public static ArrayList<RelationHomeTypeDataSet> getRelationshipServiceMoveIn(Hashtable hashtable) {
        ArrayList<RelationHomeTypeDataSet> arrayList = new ArrayList<RelationHomeTypeDataSet>();
        InputStream webServicesResult = null;
        try {
            webServicesResult = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Service", "GetRelationshipMob", getUrl(hashtable));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String result = convertStreamToString(webServicesResult);
            JSONObject jsonObject = new JSONObject(result);
            String notification = jsonObject.optString("GetRelationshipMobResult");
            if (!TextUtils.isEmpty(notification)) {
                JSONArray jsonArray = new JSONArray(notification);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    RelationHomeTypeDataSet infoTypeDataSet = new RelationHomeTypeDataSet();
                    infoTypeDataSet.setID(obj.optString("ID"));
                    infoTypeDataSet.setName(obj.optString("Name"));
                    arrayList.add(infoTypeDataSet);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Sends Mode 0 with the account number under UtilityAccountNumber, and returns the text of
     * GetSetWorkplaceDetailMobResult or "".
     */
    public static String getAboutMyBusiness(String accountNumber, String sessioncode, String token, String userid) {
        InputStream webServicesResult = null;
        String result = "";
        String notificationResult = "";
        String wholeresult = "";
        Hashtable<String, String> httpdata = new Hashtable<String, String>();
        httpdata.put("UtilityAccountNumber", accountNumber);
        httpdata.put("Token", token);
        httpdata.put("Mode", "0");
        httpdata.put("SessionCode", sessioncode);
        httpdata.put("UserID", userid);
        try {
            webServicesResult = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", "GetSetWorkplaceDetailMob", getUrl(httpdata));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String response = "";
        try {
            response = convertStreamToString(webServicesResult);
            SLog.d("WebServicesPost", "result from server :" + response);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!response.equalsIgnoreCase("")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                notificationResult = jsonObject.getString("GetSetWorkplaceDetailMobResult");
                if (notificationResult.equalsIgnoreCase("null")) {
                } else {
                    wholeresult = notificationResult;
                    try {
                        SLog.d("WebServicesPost", "wholeresult : " + wholeresult);
                        result = wholeresult;
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        logE(result);
        return result;
    }

    /**
     * Sends Mode 1 and returns the text of GetNotificationCountMobResult or "".
     */
    public static String getMailCount(String accountNumber, String token, String userid) {
        InputStream webServicesResult = null;
        String result = "";
        String notificationResult = "";
        String wholeresult = "";
        DataEncryptDecrypt dataEncryptDecrypt = new DataEncryptDecrypt();
        Hashtable<String, String> httpdata = new Hashtable<String, String>();
        httpdata.put("AccountNumber", accountNumber);
        httpdata.put("Mode", "1");
        // UserID is sent only together with a non-empty token. A null token throws here, before
        // any request is made.
        if (!token.isEmpty()) {
            httpdata.put("Token", token);
            httpdata.put("UserID", userid);
        }
        try {
            webServicesResult = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Notifications", "GetNotificationCountMob", getUrl(httpdata));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String response = "";
        try {
            response = convertStreamToString(webServicesResult);
            SLog.d("WebServicesPost", "result from server for mail count :" + response);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!response.equalsIgnoreCase("")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                notificationResult = jsonObject.getString("GetNotificationCountMobResult");
                if (notificationResult.equalsIgnoreCase("null")) {
                } else {
                    wholeresult = notificationResult;
                    try {
                        SLog.d("WebServicesPost", "wholeresult : " + wholeresult);
                        result = wholeresult;
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        logE(result);
        return result;

    }


    /**
     * Calls GetUserAddressMob and returns its result text, or "" when the reply is empty, is not
     * valid JSON or holds null.
     */
    public static String getMeterType(String userid, String token) {
        InputStream webServicesResult = null;
        String result = "";
        DataEncryptDecrypt dataEncryptDecrypt = new DataEncryptDecrypt();

        Hashtable<String, String> hashtabledata = new Hashtable<String, String>();
        try {
            hashtabledata.put("UserID", "" + userid);
            hashtabledata.put("Token", token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            webServicesResult = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserAccount", "GetUserAddressMob", getUrl(hashtabledata));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String response = "";
        try {
            response = convertStreamToString(webServicesResult);
            SLog.d("WebServicesPost", "result from server :" + response);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String notification = "";
        if (!response.equalsIgnoreCase("")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                notification = jsonObject.getString("GetUserAddressMobResult");
                if (notification.equalsIgnoreCase("null")) {
                } else {
                    try {
                        SLog.d("WebServicesPost", "wholeresult : " + notification);
                        result = notification;
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        logE(result);
        return result;
    }
}
