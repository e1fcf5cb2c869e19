/*
 * Sends a request as an encrypted JSON envelope over OkHttp and turns the reply into T. Before
 * parsing, it can narrow the result to a JSON array stored under jsonResponseKey. onPreExecute
 * checks connectivity and may show a progress dialog. doInBackground goes through getResponse,
 * then getRequestData, then getPostBody, which encrypts the parameters. onPostExecute dispatches
 * the outcome to the listener. The fields success, serverResponse and serverResponse2 are written
 * on the background thread and read in onPostExecute. doOperationInForGround reuses the same
 * transport synchronously, without the session additions.
 */
package com.pelnelio.enstar.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.api.DataEncryptDecrypt;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Runs one request against a module URL, extracts the "<serviceName>Result" field,
 * and delivers results on the main thread. All constructors except the no-arg one start the task
 * immediately by calling execute().
 */
public class CommonServiceAsyncTask<T> extends AsyncTask<Void, Void, T> {
    private static final String TAG = "CommonServiceAsyncTask";
    private OnServiceReceiveListener<T> listener;
    private String serviceName;
    private String mainMethodName;
    private Hashtable<String, String> params;
    private String jsonResponseKey;
    private Type type;
    private Context mContext;
    /**
     * Becomes true as soon as the Result field is read, even if narrowing or Gson parsing fails
     * afterwards; while it stays false, onPostExecute takes the error path.
     */
    private boolean success;
    private Boolean isPreLogin;
    /**
     * Holds the Result text, which may be replaced by the narrowed array string; serverResponse2
     * keeps the unnarrowed Result text.
     */
    private String serverResponse;
    private String serverResponse2;
    private ProgressDialog dialog;
    private boolean showProgressBar = true;
    /**
     * This single message is shown for every failure, whatever its actual cause.
     */
    private String errorMsg = "Your request has timed out.";
    private String extraParameter;

    /**
     * Unlike the other constructors, this one does not execute the task; it suits calls to
     * doOperationInForGround.
     */
    public CommonServiceAsyncTask() {

    }

    public CommonServiceAsyncTask(Context mContext, OnServiceReceiveListener<T> listener, String moduleName,
                                  String serviceName, String jsonResponseKey, Hashtable<String, String> params, Boolean isPreLogin, Type type) {
        // Defaults to showing the progress dialog.
        this(mContext, listener, moduleName, serviceName, jsonResponseKey, params, true, isPreLogin, type);
    }

    public CommonServiceAsyncTask(Context mContext, OnServiceReceiveListener<T> listener, String moduleName,
                                  String serviceName, String jsonResponseKey, Hashtable<String, String> params, boolean showProgressBar, Boolean isPreLogin, Type type) {
        this(mContext, listener, moduleName, serviceName, jsonResponseKey, params, showProgressBar, isPreLogin, type, null);
    }

    public CommonServiceAsyncTask(Context mContext, OnServiceReceiveListener<T> listener, String moduleName,
                                  String serviceName, String jsonResponseKey, Hashtable<String, String> params, boolean showProgressBar, Boolean isPreLogin, Type type, String extraParameter) {
        this.mContext = mContext;
        this.listener = listener;
        this.serviceName = serviceName;
        this.mainMethodName = moduleName;
        this.params = params;
        this.type = type;
        this.jsonResponseKey = jsonResponseKey;
        this.isPreLogin = isPreLogin;
        this.showProgressBar = showProgressBar;
        this.extraParameter = extraParameter;
        this.execute();
    }

    /**
     * @param moduleName Name of module eg.Login api uses Myaccount Module
     */
    public CommonServiceAsyncTask(Context mContext, OnServiceReceiveListener<T> listener, String moduleName,
                                  String serviceName, String jsonResponseKey, Hashtable<String, String> params, Type type) {
        // Leaves isPreLogin null, so no IsPreLogin parameter is sent, and showProgressBar keeps
        // its default of true.
        this.mContext = mContext;
        this.listener = listener;
        this.serviceName = serviceName;
        this.mainMethodName = moduleName;
        this.params = params;
        this.type = type;
        this.jsonResponseKey = jsonResponseKey;
        this.execute();
    }


    /**
     * Joins the parameters into one query string, passes each value through Utils.encryptValue,
     * and encrypts the whole string with the shared key.
     */
    private static String getEncryptedData(Hashtable<String, String> parameters) {
        DataEncryptDecrypt dataEncryptDecrypt = new DataEncryptDecrypt();

        StringBuilder paramString = new StringBuilder();
        String encryptedQueryString = "";
        if (parameters != null && !parameters.isEmpty()) {

            for (Enumeration<?> keys = parameters.keys(); keys.hasMoreElements(); ) {
                String key = keys.nextElement().toString();
                String value = parameters.get(key);
                // Pairs are joined as key=value&, each value URL-encoded; Hashtable enumeration
                // order is unspecified, so parameter order in the query can vary. For example,
                // {A=1, B=2} may become "B=2&A=1".
                paramString.append(key + "=" + Utils.encryptValue(value) + "&");
            }
            // Drops the trailing '&' left by the loop, so "A=x&B=y&" becomes "A=x&B=y".
            paramString.deleteCharAt(paramString.length() - 1);
            //Encryption
            String queryString = paramString.toString();
            try {
                // If encryption throws, the method returns an empty string, and that is still
                // placed in the envelope and sent.
                encryptedQueryString = dataEncryptDecrypt.Encrypt(queryString, Constant.Companion.getEncryptDecryptKey());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                // With null or empty parameters, an encrypted empty query is sent, so EncQuery is
                // always present.
                encryptedQueryString = dataEncryptDecrypt.Encrypt("", Constant.Companion.getEncryptDecryptKey());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return encryptedQueryString;
    }

    private static JSONObject getPostJson(String requestMethodName, String encData) {
        JSONObject obj = new JSONObject();
        try {
            // The body always takes the form {"EncType":"A","EncQuery":<encrypted query>}.
            obj.put("EncType", "A");
            obj.put("EncQuery", encData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /** The request body: the parameters in the encrypted envelope. */
    protected JSONObject getPostBody(String requestMethodName, Hashtable<String, String> parameters) {
        return getPostJson(requestMethodName, getEncryptedData(parameters));
    }

    private JSONObject getRequestData(String requestMethodName, Hashtable<String, String> parameters, boolean isJSON) {
        // The synchronous path (isJSON false) skips IsPreLogin, Token and UserId.
        if (!isJSON) {
            return getPostBody(requestMethodName, parameters);
        }
        // Entries are put into the caller's table, so it must be non-null whenever isPreLogin is
        // set or a token is stored, and a reused table keeps these keys.
        if (isPreLogin != null) {
            if (isPreLogin) {
                parameters.put("IsPreLogin", "1");
            } else {
                parameters.put("IsPreLogin", "0");
            }
        }
        // Token and UserId are added only when a login token is stored and the method is not
        // GetOptionListDataMob, compared without regard to case.
        if (!SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLoginToken()).isEmpty() && !requestMethodName.equalsIgnoreCase("GetOptionListDataMob")) {
            parameters.put("Token", SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLoginToken()));
            parameters.put("UserId", SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getUSERID()));
        }
        return getPostBody(requestMethodName, parameters);
    }

    private String getResponse(String moduleName,String requestMethodName, Hashtable<String, String> parameters,boolean isJSON){
        String responseData = null;
        try {
            // Any exception, from URL lookup through reading the body, results in null, which both
            // callers treat as a failed request.
            String url = SCMUtils.getModuleWiseUrl(moduleName,requestMethodName);

            OkHttpClient.Builder client = new OkHttpClient.Builder();
            // Each of the read, connect and write timeouts is 60 seconds.
            client.readTimeout(60000, TimeUnit.MILLISECONDS);
            client.connectTimeout(60000, TimeUnit.MILLISECONDS);
            client.writeTimeout(60000, TimeUnit.MILLISECONDS);
            OkHttpClient okHttpClient = client.build();

            Request.Builder builder = new Request.Builder();
            builder.url(url);
            Log.e("URL - ", url);
            builder.addHeader("Accept", "application/json");
            builder.addHeader("Content-type", "application/json");
            builder.addHeader("charset", "utf-8");
            // The body has no media type of its own; the content type is declared by the headers
            // above.
            builder.post(RequestBody.create(null, getRequestData(requestMethodName, parameters, isJSON).toString().getBytes("UTF-8")));
            Request request = builder.build();
            // OkHttp does not throw on non-2xx status codes, so an error page body is returned
            // here as a normal response.
            responseData = okHttpClient.newCall(request).execute().body().string();
        } catch (Exception error) {
            error.printStackTrace();
        }
        return responseData;
    }

    /**
     * Makes the network call on the calling thread, so don't call it on the main thread.
     * The "<methodName>Result" array of the response is parsed into {@code type}.
     */
    public T doOperationInForGround(String moduleName, String methodName, String url, Hashtable<String, String> params, Type type) {
        T t=null;
        try {
           String response=getResponse(moduleName,methodName, params, false);
             String serverResponse=null;
            SCMUtils.printLog("CommonSrviceAsynckTask","Inside doOperationInForGround Response : "+response);
            JSONObject jsonObject = new JSONObject(response);
            // For methodName "GetX" the reply must look like {"GetXResult":[...]}, and only that
            // array is parsed.
            serverResponse = jsonObject.getString(methodName + "Result");

            // Parsing as a JSONArray makes a non-array Result throw, in which case null is
            // returned.
            JSONArray jsonArray = new JSONArray(serverResponse);
            serverResponse = jsonArray.toString();

             t = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create().fromJson(serverResponse, type);
        } catch (Exception error) {
            error.printStackTrace();
        }
        return t;
    }

    @Override
    protected void onPostExecute(T response) {
        super.onPostExecute(response);
        // On success, a non-null T goes to the typed callbacks first; the one-argument
        // onSuccess(T) fires even when an extra parameter was given.
        if (success) {
            if (listener != null) {
                if (response != null) {
                    if (extraParameter != null) {
                        listener.onSuccess(response, extraParameter);
                    }
                    listener.onSuccess(response);
                }
                // onSuccess(String) receives the narrowed text, so it still fires when Gson
                // parsing failed and T is null.
                if (serverResponse != null) {
                    listener.onSuccess(serverResponse);
                }
                if (serverResponse2 != null) {
                    listener.onSuccess2(serverResponse2);
                }
            }
        } else {
            // Reached when the reply was empty or had no "<serviceName>Result" field. An alert is
            // shown before onError is called.
            SLog.e("TAH", "error message" + errorMsg);
            SCMUtils.showAlert(mContext, "Message", errorMsg, 1, "OK", null);
            if (listener != null) {
                listener.onError(errorMsg);
            }
        }
        // The dialog may be null if it was never shown; dismissal is left to
        // SCMUtils.dismissProgressDialog.
        if (showProgressBar)
            SCMUtils.dismissProgressDialog(dialog);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            // Cancelling here means AsyncTask runs onCancelled instead of onPostExecute, so the
            // listener gets no callback and only the alert appears.
            if (!Utils.isNetworkConnected(mContext)) {
                cancel(false);

                SCMUtils.showAlert(mContext, "No Internet Connection", "Please connect to the internet", 1, "OK", "");
                return;
            }
            // The context is cast to Activity; for any other context the cast throws, the
            // exception is caught, and no progress dialog is shown.
            if (showProgressBar && !((Activity) mContext).isFinishing()) {
                dialog = SCMUtils.showProgressDialog(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected T doInBackground(Void... voids) {
        try {
            String response=getResponse(mainMethodName,serviceName, params, true);
            if (!TextUtils.isEmpty(response)) {
                try {
                    SLog.d(TAG, "Dynamic form Results" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // For serviceName "GetBills" and a reply {"GetBillsResult":{"Bills":[...]}},
                    // the object text is stored here, and the default branch below narrows it to
                    // the "Bills" array.
                    serverResponse = jsonObject.getString(serviceName + "Result");
                    serverResponse2 = serverResponse;
                    success = true;
                    // With a null type nothing is parsed: null is returned while success stays
                    // true, so only the string callbacks fire.
                    if (type != null) {
                        // Only List or ArrayList raw types are narrowed, and other parameterized
                        // types are parsed from the whole Result. A type that is not a
                        // ParameterizedType makes the cast throw, and the caught exception leads
                        // to a null result while success is already true.
                        if (((ParameterizedType) type).getRawType().equals(ArrayList.class) || ((ParameterizedType) type).getRawType().equals(List.class)) {
                            // In these two cases the Result is an array whose first object holds
                            // the list, e.g. [{"ReasonList":[...]}] becomes [...].
                            if (jsonResponseKey.equalsIgnoreCase("ReasonList") || jsonResponseKey.equalsIgnoreCase("TopicList")) {
                                JSONArray jsonArray = new JSONArray(serverResponse);
                                jsonArray = jsonArray.getJSONObject(0).getJSONArray(jsonResponseKey);
                                serverResponse = jsonArray.toString();
                            } else if(jsonResponseKey.equalsIgnoreCase("addressList")) {
                                JSONArray jsonArray = new JSONArray(serverResponse);
                                serverResponse = jsonArray.toString();
                            }else {
                                // By default the Result is an object holding the array under
                                // jsonResponseKey.
                                JSONObject jsonObject1 = new JSONObject(serverResponse);
                                JSONArray jsonArray = jsonObject1.getJSONArray(jsonResponseKey);
                                serverResponse = jsonArray.toString();
                            }
                        }
                        // UPPER_CAMEL_CASE maps a Java field named accountId to the JSON key
                        // "AccountId".
                        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create().fromJson(serverResponse, type);
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
        Log.e("DO in background", "do n background  is" + this);
        return null;
    }

    /**
     * All callbacks are no-ops, so a subclass overrides only the ones it needs; a request can
     * trigger several of them in a row, in the order set by onPostExecute.
     */
    public static class OnServiceReceiveListener<T> {
        protected void onSuccess(String response) {
        }

        protected void onSuccess2(String response) {
        }


        protected void onSuccess(T response) {
        }

        protected void onSuccess(T response, String extraParameter) {
        }

        protected void onError(String errorMsg) {
        }
    }
}
