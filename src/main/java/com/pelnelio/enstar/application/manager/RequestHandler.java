/*
 * Sends DELETE, POST, PUT and GET requests through a shared OkHttp client and turns the server's
 * JSON reply into callbacks on an OnAPIResponseListener. Each builder method makes a Request
 * tagged with the handler's listener and API tag and stores it in the request field. The
 * isEncrypted flag then decides the path. When it is false, a RunApiTask makes the blocking call
 * itself. When it is true, the call is enqueued on OkHttp and the Response is handed to
 * ParseAsyncResponse. Both tasks check the server certificate pins and unwrap the "error" /
 * "result" / "responsestatus" envelope, either into AppData through ApiParser or into a success or
 * error message, and report from onPostExecute. The request and url fields are written by the
 * builders and read later by the tasks on a background thread.
 */
package com.pelnelio.enstar.application.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.api.CallSCMApi;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.data.ResponseTagAndCallBackData;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.demandResponse.model.constant.DemandResponseConstant;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CertificatePinner;
import okhttp3.Handshake;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class RequestHandler {
    private static final String TAG = "RequestHandler";
    /**
     * Both locks are static, so they are shared by every RequestHandler. getlock guards GET
     * building and postlock guards POST, PUT and DELETE. Each lock is held only while a request is
     * built and its task is started; the network exchange runs after the lock is released, so the
     * locks do not put calls in order.
     */
    private final static Object getlock = new Object();
    private final static Object postlock = new Object();
    private OnAPIResponseListener onApiResponseListener;
    private ApiParser apiParser;
    private Context context;
    private String tag;
    /**
     * A new task is made for each send, because an AsyncTask instance can be executed only once;
     * this field just keeps the latest one.
     */
    private RunApiTask runApiTask;
    private OkHttpClient client;
    /**
     * Read only by ParseAsyncResponse, for its log lines.
     */
    private String url = "";
    /**
     * Holds the most recently built request. RunApiTask takes no arguments and reads this field in
     * doInBackground, so it must hold the request to send until that task runs. Both tasks also
     * log this field's body.
     */
    private Request request;

    /**
     * The listener and tag are fixed for the life of the instance, so every request this handler
     * builds carries the same pair. The OkHttpClient is supplied rather than built here, so its
     * timeouts and pinning settings come from the caller.
     */
    public RequestHandler(Context context, ApiParser apiParser, OnAPIResponseListener onApiResponseListener, String tag, OkHttpClient client) {
        this.context = context;
        this.apiParser = apiParser;
        this.onApiResponseListener = onApiResponseListener;
        this.tag = tag;
        this.client = client;

    }

    /**
     * Used only when isEncrypted is true. enqueue returns at once and OkHttp calls back on its own
     * thread. startTime is taken before enqueue, so the logged duration includes queueing as well
     * as the exchange. The listener and tag are recovered inside the callbacks from the request's
     * tag.
     */
    private void handleAsyncRequest(Request request, final String tag) {
        final Long startTime = System.currentTimeMillis();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // The cast relies on the request having been built with a
                // ResponseTagAndCallBackData tag, which each of the four builder methods sets.
                ResponseTagAndCallBackData responseTagAndCallBackData = (ResponseTagAndCallBackData) call.request().tag();
                Long endTime = System.currentTimeMillis();
                SLog.e(TAG, "By API->" + responseTagAndCallBackData.getTag() + " and Time taken ->" + (endTime - startTime) + " miliseconds");
                responseTagAndCallBackData = (ResponseTagAndCallBackData) call.request().tag();
                OnAPIResponseListener onAPIResponseListener = responseTagAndCallBackData.getOnAPIResponseListener();
                String responseTag = responseTagAndCallBackData.getTag();
                // On a transport failure, the user gets the no-network message only when the
                // device is offline. Any other failure gets the localized "service unavailable"
                // text. This callback runs on an OkHttp thread, so the listener is called on the
                // main thread, as for a response.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (onAPIResponseListener == null) {
                        // With no listener, nothing is reported and only the progress dialog is
                        // hidden, as for a response.
                        SCMProgressDialog.hideProgressDialog();
                    } else if (!Utils.isInternetConnected(GlobalAccess.getInstance().getApplicationContext())) {
                        onAPIResponseListener.onInternalServerError(MessageConstants.NO_NETWORK_MESSAGE, responseTag);
                    } else {
                        // The localized text is looked up in the database by the string resource's
                        // value, for the language code saved in preferences. A result that is
                        // null, empty, or the text "null" falls back to the fixed English sentence
                        // below. The same lookup and fallback appear in both tasks.
                        String serviceUnavailableMsg = ScmDBHelper.getInstance(context).getControlText(context.getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(context).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
                        if (serviceUnavailableMsg == null || serviceUnavailableMsg.equalsIgnoreCase("null")
                                || serviceUnavailableMsg.isEmpty())
                            onAPIResponseListener.onInternalServerError("We apologize for the inconvenience but the service is currently unavailable, please try again later."
                                    , responseTag);
                        else
                            onAPIResponseListener.onInternalServerError(serviceUnavailableMsg,
                                    responseTag);
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // OkHttp calls onResponse for every HTTP status, including 4xx and 5xx. Only
                // transport failures reach onFailure, so the status is checked later, in
                // ParseAsyncResponse.
                ResponseTagAndCallBackData responseTagAndCallBackData = (ResponseTagAndCallBackData) call.request().tag();
                Long endTime = System.currentTimeMillis();
                SLog.e(TAG, "By API->" + responseTagAndCallBackData.getTag() + " and Time taken ->" + (endTime - startTime) + " miliseconds");

                // The listener and tag passed here come from the request tag, not the handler's
                // fields. ParseAsyncResponse therefore reports to whoever was attached when the
                // request was built.
                ParseAsyncResponse parseAsyncResponse = new ParseAsyncResponse(responseTagAndCallBackData.getTag(), responseTagAndCallBackData.getOnAPIResponseListener());
                // execute() uses AsyncTask's default serial executor. This parsing task therefore
                // waits behind any other task started with execute(), including non-GET
                // RunApiTasks. Its onPostExecute is delivered on the main thread by AsyncTask.
                parseAsyncResponse.execute(response);
            }

        });
    }


    /**
     * Used only for log lines. A request with no body, such as a GET, gives "". Otherwise the body
     * is written into an okio Buffer and read back as UTF-8. An IOException is logged and turned
     * into "", so a logging failure never stops response parsing.
     */
    private String stringifyRequestBody(Request request) {
        if (request.body() != null) {
            try {
                Request requestCopy = request.newBuilder().build();
                Buffer buffer = new Buffer();
                requestCopy.body().writeTo(buffer);
                return buffer.readUtf8();
            } catch (IOException e) {
                SLog.e(TAG, "Failed to stringify request body: " + e.getMessage());
                return "";
            }
        }
        return "";
    }

    /**
     * Sends DELETE with a JSON body made from param. When isEncrypted is false, the RunApiTask is
     * started with execute(), so it runs on the serial executor. When it is true, the call is
     * enqueued on OkHttp.
     */
    protected void setHeaderandDeleteData(String url, String param, HashMap<String, String> header, boolean isEncrypted) {
        synchronized (postlock) {
            SLog.i(TAG, " Delete  TAG==" + tag + "  url=" + url + " params== " + param + " header ==" + header);
            this.url = url;
            RequestBody body = RequestBody.create(CallSCMApi.JSON, param);
            Request.Builder builder = new Request.Builder();

            // Each map key gives one header through addHeader. Because HashMap keys are unique, no
            // name is added twice by this loop. A null or empty map adds no custom headers.
            if (header != null && header.size() > 0) {
                Set set = header.keySet();
                for (Object aSet : set) {
                    String key = aSet.toString();
                    String value = header.get(key);
                    builder.addHeader(key, value);
                }
            }
            builder.url(url);
            // The tag carries the listener and the API tag with the request. The callbacks and
            // both tasks read them back from request.tag() rather than from this handler's fields.
            builder.tag(new ResponseTagAndCallBackData(onApiResponseListener, tag));
            builder.delete(body);
            // Stored before the task starts, because RunApiTask reads this field instead of taking
            // the request as a parameter.
            request = builder.build();
            // Nothing in this class encrypts data; the flag only picks the sending path. For
            // example, true leads to handleAsyncRequest and then ParseAsyncResponse, while false
            // leads to RunApiTask, which has the extra tag-specific branches.
            if (!isEncrypted) {
                runApiTask = new RunApiTask();
                runApiTask.execute();
            } else {
                handleAsyncRequest(request, tag);
            }

        }
    }

    /**
     * Sends POST with a JSON body made from param, with the same header, tag and path rules as the
     * DELETE method.
     */
    protected void setHeaderandPostData(String url, String param, HashMap<String, String> header, boolean isEncrypted) {
        synchronized (postlock) {
            SLog.i(TAG, " Post  TAG==" + tag + "  url=" + url + " params== " + param + " header ==" + header);
            this.url = url;
            RequestBody body = RequestBody.create(CallSCMApi.JSON, param);
            Request.Builder builder = new Request.Builder();

            if (header != null && header.size() > 0) {
                Set set = header.keySet();
                for (Object aSet : set) {
                    String key = aSet.toString();
                    String value = header.get(key);
                    builder.addHeader(key, value);
                }
            }
            builder.url(url);
            builder.tag(new ResponseTagAndCallBackData(onApiResponseListener, tag));
            builder.post(body);
            request = builder.build();
            if (!isEncrypted) {
                runApiTask = new RunApiTask();
                runApiTask.execute();
            } else {
                handleAsyncRequest(request, tag);
            }

        }
    }

    /**
     * Sends PUT with a JSON body. Unlike POST and DELETE, it leaves the url field unchanged, so
     * ParseAsyncResponse logs whatever URL was stored last.
     */
    protected void setHeaderandPutData(String url, String param, HashMap<String, String> header, boolean isEncrypted) {
        synchronized (postlock) {
            SLog.i(TAG, " Post  TAG==" + tag + "  url=" + url + " params== " + param + " header ==" + header);
            RequestBody body = RequestBody.create(CallSCMApi.JSON, param);
            Request.Builder builder = new Request.Builder();

            if (header != null && header.size() > 0) {
                Set set = header.keySet();
                for (Object aSet : set) {
                    String key = aSet.toString();
                    String value = header.get(key);
                    builder.addHeader(key, value);
                }
            }
            builder.url(url);
            builder.tag(new ResponseTagAndCallBackData(onApiResponseListener, tag));
            builder.put(body);
            request = builder.build();
            if (!isEncrypted) {
                runApiTask = new RunApiTask();
                runApiTask.execute();
            } else {
                handleAsyncRequest(request, tag);
            }

        }
    }

    /**
     * Uses getlock, so building a GET does not wait behind a POST, PUT or DELETE being built. It
     * also leaves the url field unchanged.
     */
    protected void setHeadersGetData(String url, HashMap<String, String> header, boolean isEncrypted) {
        synchronized (getlock) {
            SLog.i(TAG, "  Get TAG==" + tag + "  url=" + url + " header " + header);
            Request.Builder builder = new Request.Builder();


            if (header != null && header.size() > 0) {
                Set set = header.keySet();
                for (Object aSet : set) {
                    String key = aSet.toString();
                    String value = header.get(key);
                    builder.addHeader(key, value);

                }
            }
            builder.tag(new ResponseTagAndCallBackData(onApiResponseListener, tag));
            builder.url(url);
            builder.get();
            request = builder.build();
            if (!isEncrypted) {
                runApiTask = new RunApiTask();
                // THREAD_POOL_EXECUTOR lets GET tasks run in parallel rather than queue on the
                // serial executor behind non-GET tasks and parsing tasks.
                runApiTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                handleAsyncRequest(request, tag);
            }


        }

    }


    /**
     * Parses a Response that OkHttp has already received, on a background thread, and reports the
     * outcome in onPostExecute. doInBackground only sets the fields below; onPostExecute decides
     * from them which listener callback fires.
     */
    public class ParseAsyncResponse extends AsyncTask<Response, Void, Void> {
        /**
         * An empty errorMessage means no error was found. successMessage stays null unless the
         * server sends a message with Status "1" and Data "null". appdata stays null when nothing
         * was parsed.
         */
        String apiResponseString = "";
        String errorMessage = "";
        OnAPIResponseListener onApiResponseListener;
        String tag;
        Response apiResponse;
        int code;
        AppData appdata;
        /**
         * Set when the server's certificate chain has no pin in the app's list. When set, the body
         * is not read and onPostExecute only reports "Please Update App".
         */
        private boolean isCertificateExpired;
        String successMessage;


        public ParseAsyncResponse(String tag, OnAPIResponseListener onApiResponseListener) {
            this.tag = tag;
            this.onApiResponseListener = onApiResponseListener;
        }

        @Override
        protected Void doInBackground(Response... responses) {
            JSONObject jsonObjectResponse;
            try {
                // handleAsyncRequest always passes exactly one Response.
                apiResponse = responses[0];


                // isSuccessful covers status codes 200 to 299. Any other status goes to the
                // error-body branch further down.
                if (apiResponse.isSuccessful()) {
                    //Check the server certificates against the pinned keys.
                    Handshake handshake = apiResponse.handshake();
                    if (handshake != null) {
                        // CertificatePinner.pin gives "sha256/" plus the base64 hash of a
                        // certificate's public key. A match clears the flag and stops the loop. A
                        // miss sets the flag and moves on, so the flag ends true only if no
                        // certificate in the chain matches. For example, with a chain of an
                        // unmatched leaf and a matched intermediate, the flag goes true and then
                        // false. A null handshake, as with plain HTTP, leaves it false.
                        List<Certificate> certificateList = handshake.peerCertificates();
                        isCertificateExpired = false;
                        for (Certificate sslCert : certificateList) {
                            if (Utils.getPinsAsArrayList().contains(CertificatePinner.pin(sslCert))) {
                                isCertificateExpired = false;
                                break;
                            }
                            String sslCertPin=CertificatePinner.pin(sslCert);
                            SLog.e("TAG",sslCertPin);
                            isCertificateExpired = true;
                        }
                    } else {
                        isCertificateExpired = false;
                    }
                    if (!isCertificateExpired) {
                        // string() reads the whole body and closes it. This is the only place the
                        // body is read on this branch.
                        apiResponseString = apiResponse.body().string();
                        SLog.d(TAG, "TAG " + tag + "  Server Response : " + apiResponseString);
                        SLog.d(TAG, String.format("TAG %s %s URL: %s", tag, Constant.Companion.getAPI_REQUEST_TAG(), url));
                        SLog.d(TAG, String.format("TAG %s %s Request_Body: %s", tag, Constant.Companion.getAPI_REQUEST_TAG(), stringifyRequestBody(request)));
                        SLog.d(TAG, String.format("TAG %s %s Response : %s", tag, Constant.Companion.getAPI_REQUEST_TAG(), apiResponseString));
                        SLog.d(TAG, "TAG " + tag + "  Server Response1 : " + apiResponseString);
                        SLog.d(TAG, "TAG " + tag + "  Server Response : " + apiResponseString);
                        try {
                            jsonObjectResponse = new JSONObject(apiResponseString);
                            // An "error" key wins over "result". getJSONObject throws when "error"
                            // is not an object. That JSONException sends the whole raw body to the
                            // parser in the catch below.
                            if (jsonObjectResponse.has("error")) {
                                JSONObject error = jsonObjectResponse.getJSONObject("error");
                                if (error.has("Message")) {
                                    errorMessage = error.getString("Message");
                                } else if (error.has("StatusMessage")) {
                                    errorMessage = error.getString("StatusMessage");
                                }
                            } else {

                            if (jsonObjectResponse.has("result")) {
                                // optString returns "" for a missing key. A "result" with no
                                // "responsestatus" therefore matches none of "1", "-1" or "0".
                                // Nothing is set, and onPostExecute passes a null AppData to
                                // onAPIResponse.
                                String responseStatus = jsonObjectResponse.optString("responsestatus");
                                if (responseStatus != null && responseStatus.equalsIgnoreCase("1")) {
                                    // getString returns the JSON text of an object or array value.
                                    // Tokenizing it again shows which kind it is without changing
                                    // the value.
                                    Object jsonObject = new JSONTokener(jsonObjectResponse.getString("result")).nextValue();
                                    if (jsonObject instanceof JSONObject) {
                                        JSONObject objResult = jsonObjectResponse.getJSONObject("result");
                                        if (objResult.has("Status")) {
                                            //check if  status then get Data and message
                                            if (objResult.getString("Status").equalsIgnoreCase("1") && objResult.has("Data") && !objResult.getString("Data").equalsIgnoreCase("null")) {
                                                Object jsonObjectNew = new JSONTokener(objResult.getString("Data")).nextValue();
                                                if (jsonObjectNew instanceof JSONObject) {
                                                    appdata = apiParser.parseApiResponse(objResult.getJSONObject("Data").toString(), tag);

                                                } else if (jsonObjectNew instanceof JSONArray) {
                                                    appdata = apiParser.parseApiResponse(objResult.getJSONArray("Data").toString(), tag);

                                                }
                                            } else if (objResult.getString("Status").equalsIgnoreCase("1") && objResult.has("Data") && objResult.getString("Data").equalsIgnoreCase("null") && objResult.has("Message") && !objResult.getString("Message").equalsIgnoreCase("null") && !objResult.getString("Message").isEmpty()) {
                                                successMessage = objResult.getString("Message");
                                            } else if (objResult.has("Message") && !objResult.getString("Message").equalsIgnoreCase("null") && !objResult.getString("Message").isEmpty()) {
                                                errorMessage = objResult.getString("Message");
                                            } else {
                                                String serviceUnavailableMsg = ScmDBHelper.getInstance(context).getControlText(context.getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(context).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
                                                if (serviceUnavailableMsg == null || serviceUnavailableMsg.equalsIgnoreCase("null")
                                                        || serviceUnavailableMsg.isEmpty())
                                                    errorMessage = "We apologize for the inconvenience but the service is currently unavailable, please try again later.";
                                                else
                                                    errorMessage = serviceUnavailableMsg;
                                            }
                                        } else {
                                            // A result object without "Status" is parsed whole,
                                            // with no check of Data or Message.
                                            appdata = apiParser.parseApiResponse(jsonObjectResponse.getJSONObject("result").toString(), tag);
                                        }
                                    } else if (jsonObject instanceof JSONArray) {
                                        JSONArray jsonArray = jsonObjectResponse.getJSONArray("result");
                                        // An empty result array parses nothing. The top-level
                                        // "message" becomes the error when present. Without one,
                                        // onAPIResponse gets a null AppData.
                                        if (jsonArray.length() == 0) {
                                            if (jsonObjectResponse.optString("message") != null && !jsonObjectResponse.optString("message").isEmpty() && !jsonObjectResponse
                                                    .optString("message").equalsIgnoreCase("null")) {
                                                errorMessage = jsonObjectResponse
                                                        .optString("message");
                                            }
                                        } else {
                                            appdata = apiParser.parseApiResponse(jsonArray.toString(), tag);
                                        }

                                    }
                                } else if (responseStatus != null && responseStatus.equalsIgnoreCase("-1")) {
                                    // A missing "Message" gives "", which onPostExecute treats as
                                    // no error. If "result" is not an object, getJSONObject throws
                                    // and the catch below parses the whole body instead.
                                    errorMessage = jsonObjectResponse.getJSONObject("result").optString("Message");
                                } else if (responseStatus != null && responseStatus.equalsIgnoreCase("0")) {
                                    errorMessage = jsonObjectResponse.getJSONObject("result").optString("Message");
                                }

                            }

                            else {
                                // A body with neither "error" nor "result" is handed to the parser
                                // unchanged.
                                appdata = apiParser.parseApiResponse(apiResponseString, tag);


                            }
                            }
                        } catch (JSONException e) {
                            // Reached when the body is not a JSON object or the envelope does not
                            // have the expected shape. The raw text then goes to the parser. If
                            // the parser also throws, appdata stays null.
                            try {
                                appdata = apiParser.parseApiResponse(apiResponseString, tag);
                            } catch (JSONException exc) {
                                exc.printStackTrace();
                            }
                        }



                    }
                } else {

                    // A non-2xx body is read only to find an error message. A body that is not
                    // JSON throws JSONException, which the outer catch swallows. errorMessage then
                    // stays "", and onPostExecute shows the generic service-unavailable text.
                    code = apiResponse.code();
                    apiResponseString = apiResponse.body().string();
                    SLog.d(TAG, "TAG " + tag + "  Server Response : " + apiResponseString);
                    SLog.d(TAG, String.format("TAG %s %s URL: %s", tag, Constant.Companion.getAPI_REQUEST_TAG(), url));
                    SLog.d(TAG, String.format("TAG %s %s Request_Body: %s", tag, Constant.Companion.getAPI_REQUEST_TAG(), stringifyRequestBody(request)));
                    SLog.d(TAG, String.format("TAG %s %s Response : %s", tag, Constant.Companion.getAPI_REQUEST_TAG(), apiResponseString));
                    SLog.d(TAG, "TAG " + tag + "  Server Response1 : " + apiResponseString);


                    jsonObjectResponse = new JSONObject(apiResponseString);
                    if (jsonObjectResponse.has("error")) {
                        JSONObject error = jsonObjectResponse.getJSONObject("error");
                        if (error.has("Message")) {
                            errorMessage = error.getString("Message");
                        } else if (error.has("StatusMessage")) {
                            errorMessage = error.getString("StatusMessage");
                        }
                    }
                }
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (onApiResponseListener != null) {
                if (!isCertificateExpired) {
                    if (apiResponse != null && apiResponse.isSuccessful()) {
                        try {
                            // A success text is delivered through onInternalServerError too, so
                            // the listener tells success from failure only by the text it
                            // receives.
                            if (successMessage != null && !successMessage.isEmpty()) {
                                onApiResponseListener.onInternalServerError(successMessage, tag);
                            } else if (errorMessage != null && !errorMessage.isEmpty()) {
                                onApiResponseListener.onInternalServerError(errorMessage, tag);
                            } else {

                                onApiResponseListener.onAPIResponse(appdata, tag);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onApiResponseListener.onAPIParsingException(null, tag);
                        }
                    } else {
                        // Reached for a non-2xx status, or when apiResponse is null. Being offline
                        // takes priority over any error text read from the body.
                        if (!Utils.isInternetConnected(GlobalAccess.getInstance().getApplicationContext())) {
                            onApiResponseListener.onInternalServerError(MessageConstants.NO_NETWORK_MESSAGE, tag);
                        } else {
                            if (errorMessage != null && !errorMessage.isEmpty()) {
                                onApiResponseListener.onInternalServerError(errorMessage, tag);
                            } else {
                                String serviceUnavailableMsg = ScmDBHelper.getInstance(context).getControlText(context.getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(context).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
                                if (serviceUnavailableMsg == null || serviceUnavailableMsg.equalsIgnoreCase("null")
                                        || serviceUnavailableMsg.isEmpty())
                                    onApiResponseListener.onInternalServerError("We apologize for the inconvenience but the service is currently unavailable, please try again later."
                                            , tag);
                                else
                                    onApiResponseListener.onInternalServerError(serviceUnavailableMsg,
                                            tag);
                            }
                        }
                    }
                } else {
                    onApiResponseListener.onInternalServerError("Please Update App", tag);

                }
            } else {
                // Without a listener there is nobody to notify, so only the progress dialog is
                // dismissed.
                SCMProgressDialog.hideProgressDialog();
            }
        }
    }


    /**
     * Makes the blocking call itself on a background thread, then parses and reports like
     * ParseAsyncResponse. It adds branches for demand-response, auto-pay and login-support tags.
     * As an inner class it holds the RequestHandler and its Context until it finishes.
     */
    @SuppressLint("StaticFieldLeak")
    public class RunApiTask extends AsyncTask<Void, Void, Void> {
        String apiResponseString = "";
        String errorMessage = "";
        OnAPIResponseListener onApiResponseListener;
        /**
         * Taken from the request tag at the start of doInBackground. It has the same value as the
         * handler's tag field, because the request tag is built from that field.
         */
        String Tag;
        Response apiResponse;
        int code;
        AppData appdata;
        private boolean isCertificateExpired;
        /**
         * message holds the result's "Message" when Data was parsed, so it can be copied onto the
         * parsed AppData.
         */
        String successMessage,message;


        @Override
        protected Void doInBackground(Void... voids) {
            JSONObject jsonObjectResponse = null;
            try {
                //calling the api
                Long startTime = System.currentTimeMillis();
                // The listener and Tag are read from the request tag before the call, so that a
                // call that throws still reaches the listener in onPostExecute.
                ResponseTagAndCallBackData responseTagAndCallBackData = (ResponseTagAndCallBackData) request.tag();
                Tag = responseTagAndCallBackData.getTag();
                onApiResponseListener = responseTagAndCallBackData.getOnAPIResponseListener();
                // execute() blocks this background thread until the reply arrives. An IOException,
                // including a timeout, leaves apiResponse null, and onPostExecute then reports no
                // network or service unavailable.
                apiResponse = client.newCall(request).execute();

                Long endTime = System.currentTimeMillis();
                SLog.e(TAG, "By API->" + responseTagAndCallBackData.getTag() + " and Time taken ->" + (endTime - startTime) + " miliseconds");

                // Unlike ParseAsyncResponse, the error branch comes first here. The pin check
                // therefore runs only for 2xx replies.
                if (!apiResponse.isSuccessful()) {
                    code = apiResponse.code();
                    apiResponseString = apiResponse.body().string();
                    SLog.d(TAG, "TAG " + Tag + "  Server Response : " + apiResponseString);
                    jsonObjectResponse = new JSONObject(apiResponseString);
                    if (jsonObjectResponse.has("error")) {
                        JSONObject error = jsonObjectResponse.getJSONObject("error");
                        if (error.has("Message")) {
                            errorMessage = error.getString("Message");
                        } else if (error.has("StatusMessage")) {
                            errorMessage = error.getString("StatusMessage");
                        }
                    }
                } else {
                    //Check the server certificates against the pinned keys.
                    Handshake handshake = apiResponse.handshake();
                    if (handshake != null) {
                        List<Certificate> certificateList = handshake.peerCertificates();
                        isCertificateExpired = false;
                        for (Certificate sslCert : certificateList) {
                            if (Utils.getPinsAsArrayList().contains(CertificatePinner.pin(sslCert))) {
                                isCertificateExpired = false;
                                break;
                            }
                            String sslCertPin=CertificatePinner.pin(sslCert);
                            SLog.e("TAG",sslCertPin);
                            isCertificateExpired = true;
                        }
                    } else {
                        isCertificateExpired = false;
                    }
                    if (!isCertificateExpired) {
                        apiResponseString = apiResponse.body().string();
                        SLog.d(TAG, "TAG " + Tag + "  Server Response : " + apiResponseString);
                        try {
                            jsonObjectResponse = new JSONObject(apiResponseString);
                            // The "error" value must be an object. An "error" holding a string or
                            // null fails optJSONObject and falls through to "result" handling. A
                            // lowercase "message" is also accepted here.
                            if (jsonObjectResponse.has("error") && jsonObjectResponse.optJSONObject("error") != null) {
                                JSONObject error = jsonObjectResponse.getJSONObject("error");
                                if (error.has("Message")) {
                                    errorMessage = error.getString("Message");
                                } else if (error.has("message")) {
                                    errorMessage = error.getString("message");
                                } else if (error.has("StatusMessage")) {
                                    errorMessage = error.getString("StatusMessage");
                                }
                            } else {
                                if (jsonObjectResponse.has("result")) {
                                    String responseStatus = jsonObjectResponse.optString("responsestatus");
                                    if (responseStatus.equalsIgnoreCase("1")) {
                                        Object jsonObject = new JSONTokener(jsonObjectResponse.getString("result")).nextValue();
                                        if (jsonObject instanceof JSONObject) {
                                            JSONObject objResult = jsonObjectResponse.getJSONObject("result");
                                            if (objResult.has("Status")) {

                                                // For these demand-response tags, Data is parsed
                                                // whatever Status says. A missing Data makes
                                                // getString throw. The JSONException catch then
                                                // parses the whole body instead.
                                                if (Tag.equalsIgnoreCase("DR_CAMPAIN_TAG") || Tag.equalsIgnoreCase("DRACTUAL_EXPECTED_USAGE_TAG") ||
                                                        Tag.equalsIgnoreCase(DemandResponseConstant.Companion.getDEMAND_RESPONSE_DRGRIDDATA_TAG())
                                                        || Tag.equalsIgnoreCase(DemandResponseConstant.Companion.getDEMAND_RESPONSE_DRGRIDDATA_ACTIVE_TAG()) ||
                                                        Tag.equalsIgnoreCase(DemandResponseConstant.Companion.getDEMAND_RESPONSE_DRGRIDDATA_PAST_TAG())
                                                ) {
                                                    if (objResult.has("Message")) {
                                                        message = objResult.optString("Message");
                                                    }
                                                        Object jsonObjectNew = new JSONTokener(objResult.getString("Data")).nextValue();
                                                        if (jsonObjectNew instanceof JSONObject) {
                                                            // Data may come as an embedded JSON string. For
                                                            // example, "Data":"{\"a\":1}" tokenizes as an
                                                            // object, but get returns a String, so the string's
                                                            // contents are passed as they are instead of being
                                                            // re-serialized.
                                                            if (objResult.get("Data") instanceof String) {
                                                                appdata = apiParser.parseApiResponse(objResult.getString("Data"), Tag);

                                                            } else {
                                                                appdata = apiParser.parseApiResponse(objResult.getJSONObject("Data").toString(), Tag);

                                                            }
                                                        } else if (jsonObjectNew instanceof JSONArray) {
                                                            if (objResult.get("Data") instanceof String) {
                                                                appdata = apiParser.parseApiResponse(objResult.getString("Data"), Tag);

                                                            } else {
                                                                appdata = apiParser.parseApiResponse(objResult.optJSONArray("Data").toString(), Tag);

                                                            }
                                                        }
                                                        // The server's Message is copied onto the parsed
                                                        // AppData only when it is neither empty nor "null".
                                                        if (message!=null && !message.equalsIgnoreCase("null") && !message.isEmpty()){

                                                            appdata.setMessage(message);

                                                        }

                                                } else {
                                                    if (objResult.getString("Status").equalsIgnoreCase("1") && objResult.has("Data")
                                                            && !objResult.getString("Data").equalsIgnoreCase("null")) {
                                                        if (objResult.has("Message")) {
                                                            message = objResult.optString("Message");
                                                        }
                                                        Object jsonObjectNew = new JSONTokener(objResult.getString("Data")).nextValue();
                                                        if (jsonObjectNew instanceof JSONObject) {
                                                            if (objResult.get("Data") instanceof String) {
                                                                appdata = apiParser.parseApiResponse(objResult.getString("Data"), Tag);

                                                            } else {
                                                                appdata = apiParser.parseApiResponse(objResult.getJSONObject("Data").toString(), Tag);

                                                            }
                                                        } else if (jsonObjectNew instanceof JSONArray) {
                                                            if (objResult.get("Data") instanceof String) {
                                                                appdata = apiParser.parseApiResponse(objResult.getString("Data"), Tag);

                                                            } else {
                                                                appdata = apiParser.parseApiResponse(objResult.optJSONArray("Data").toString(), Tag);

                                                            }
                                                        }
                                                        if (message!=null && !message.equalsIgnoreCase("null") && !message.isEmpty()){

                                                            appdata.setMessage(message);

                                                        }
                                                    } else if (tag.equalsIgnoreCase("GetAutoPaySSOURL") && objResult.getString("Status").equalsIgnoreCase("1")) {
                                                        appdata=apiParser.parseApiResponse(objResult.toString(),Tag);
                                                    } else if (tag.equalsIgnoreCase("LOGIN_SUPPORT_TAG") && (objResult.getString("Status").equalsIgnoreCase("1") || objResult.getString("Status").equalsIgnoreCase("2"))) {
                                                        appdata=apiParser.parseApiResponse(objResult.toString(),Tag);
                                                    } else if (objResult.getString("Status").equalsIgnoreCase("1") && objResult.has("Data")
                                                            && objResult.getString("Data").equalsIgnoreCase("null")
                                                            && objResult.has("Message") && !objResult.getString("Message").equalsIgnoreCase("null") && !objResult.getString("Message").isEmpty()) {
                                                        successMessage = objResult.getString("Message");
                                                    } else if (objResult.has("Message") && !objResult.getString("Message").equalsIgnoreCase("null") && !objResult.getString("Message").isEmpty()) {
                                                        errorMessage = objResult.getString("Message");
                                                    } else {
                                                        String serviceUnavailableMsg = ScmDBHelper.getInstance(context).getControlText(context.getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(context).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
                                                        if (serviceUnavailableMsg == null || serviceUnavailableMsg.equalsIgnoreCase("null")
                                                                || serviceUnavailableMsg.isEmpty())
                                                            errorMessage = "We apologize for the inconvenience but the service is currently unavailable, please try again later.";
                                                        else
                                                            errorMessage = serviceUnavailableMsg;
                                                    }
                                                }
                                            } else {
                                                appdata = apiParser.parseApiResponse(jsonObjectResponse.getJSONObject("result").toString(), Tag);
                                            }
                                        } else if (jsonObject instanceof JSONArray) {
                                            JSONArray jsonArray = jsonObjectResponse.getJSONArray("result");
                                            if (jsonArray.length() == 0) {
                                                if (jsonObjectResponse.optString("message") != null && !jsonObjectResponse.optString("message").isEmpty() && !jsonObjectResponse
                                                        .optString("message").equalsIgnoreCase("null")) {
                                                    errorMessage = jsonObjectResponse
                                                            .optString("message");
                                                }
                                            } else {
                                                appdata = apiParser.parseApiResponse(jsonArray.toString(), Tag);
                                            }

                                        }
                                    } else if (responseStatus.equalsIgnoreCase("-1")) {
                                        errorMessage = jsonObjectResponse.getJSONObject("result").optString("Message");
                                    } else if (responseStatus.equalsIgnoreCase("0")) {
                                        errorMessage = jsonObjectResponse.getJSONObject("result").optString("Message");
                                    } else {
                                        appdata = apiParser.parseApiResponse(apiResponseString, Tag);

                                    }
                                } else {
                                    appdata = apiParser.parseApiResponse(apiResponseString, Tag);

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            try {
                                appdata = apiParser.parseApiResponse(apiResponseString, Tag);
                            } catch (JSONException exc) {
                                exc.printStackTrace();
                            }
                        }

                    }


                }

            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (onApiResponseListener != null) {
                if (!isCertificateExpired) {
                    if (apiResponse != null && apiResponse.isSuccessful()) {
                        try {
                            if (successMessage != null && !successMessage.isEmpty()) {
                                onApiResponseListener.onInternalServerError(successMessage, Tag);
                            } else if (errorMessage != null && !errorMessage.isEmpty()) {
                                onApiResponseListener.onInternalServerError(errorMessage, Tag);
                            } else {

                                onApiResponseListener.onAPIResponse(appdata, Tag);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onApiResponseListener.onAPIParsingException(null, Tag);
                        }
                    } else {
                        if (!Utils.isInternetConnected(GlobalAccess.getInstance().getApplicationContext())) {
                            onApiResponseListener.onInternalServerError(MessageConstants.NO_NETWORK_MESSAGE, Tag);
                        } else {
                            if (errorMessage != null && !errorMessage.isEmpty()) {
                                onApiResponseListener.onInternalServerError(errorMessage, Tag);
                            } else {
                                String serviceUnavailableMsg = ScmDBHelper.getInstance(context).getControlText(context.getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(context).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
                                if (serviceUnavailableMsg == null || serviceUnavailableMsg.equalsIgnoreCase("null")
                                        || serviceUnavailableMsg.isEmpty())
                                    onApiResponseListener.onInternalServerError("We apologize for the inconvenience but the service is currently unavailable, please try again later."
                                            , Tag);
                                else
                                    onApiResponseListener.onInternalServerError(serviceUnavailableMsg,
                                            Tag);
                            }
                        }
                    }
                } else {
                    onApiResponseListener.onInternalServerError("Please Update App", Tag);

                }
            } else {
                // The progress dialog is kept for SET_AUDIT_TAG calls, which have no listener. Tag
                // is null only if reading the request tag failed before it was set, and then the
                // dialog is left as it is.
                if (Tag != null && !Tag.equalsIgnoreCase("SET_AUDIT_TAG")) {
                    SCMProgressDialog.hideProgressDialog();
                }
            }
        }
    }

}
