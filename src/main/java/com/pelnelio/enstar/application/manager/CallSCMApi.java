/*
 * Sends GET, POST, PUT and DELETE calls through RequestHandler and reports results to an
 * OnAPIResponseListener under a tag, and it can fetch an access token first. get, post and put
 * check connectivity first and report NO_NETWORK_MESSAGE to the listener when offline. When a
 * token is required, they store the pending call in fields and hand this object to
 * AccessTokenManager as its TokenHandler. getAccessAtoken later resumes the call from those fields
 * with an Authorization header. Because that state lives in fields, an instance should carry one
 * pending call at a time. The class is also a BroadcastReceiver whose onReceive only queries
 * connectivity.
 */
package com.pelnelio.enstar.application.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.interfaces.TokenHandler;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class CallSCMApi extends BroadcastReceiver implements TokenHandler {
    private static final String TAG = "CallSCMApi";

    private final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("text/plain");
    Request request;
    private Context context;
    private ApiParser apiParser;
    private OnAPIResponseListener onApiResponseListener;
    /**
     * url, params, isEncryptionEnabled, isAsync and headerToken hold the pending call between the
     * request method and the token callback.
     */
    private String tag, url, json;
    /**
     * isGet is set true by get and false by post, put and delete, while isPut is set only by put;
     * getAccessAtoken reads both to choose the HTTP method.
     */
    private boolean isEncryptionEnabled,  isGet, isPut, isAsync,isTokenRequired;
    private OkHttpClient client;
    private HashMap<String, Object> params;
    private HashMap<String, String> headerToken;

    /**
     * The system instantiates a BroadcastReceiver through a public no-argument constructor; an
     * instance built this way has no context, client, parser or listener set.
     */
    public CallSCMApi() {
    }

    /**
     * @param tag                   This is the MESSAGE DATA which is a tag which our activity
     *                              can check in ApiResponse Method.
     */
    public CallSCMApi(Context context, ApiParser apiParser,
                      OnAPIResponseListener onApiResponseListener, String tag) {
        this.context = context;
        // This client is passed on to every AccessTokenManager and RequestHandler that this
        // instance creates.
        this.client = OkHttpSingletonClient.getOkHttpClientInstance();
        this.apiParser = apiParser;
        this.onApiResponseListener = onApiResponseListener;
        this.tag = tag;
    }

    /**
     * This API is used to call GET Methods
     *
     * @param url                   URL of the api
     * @param isAsync               whether the request is run in background
     * @param headerParams          form params sent to the token API
     * @param headerToken           headers sent with the request
     * @param urlPath               URL of the token API
     * @param isTokenRequired       Is token required for this API
     */
    public void get(String url, boolean isAsync, HashMap<String,
            String> headerParams, boolean isHeaderParamRequired,
                    HashMap<String, String> headerToken, String urlPath, boolean isTokenRequired)
            throws IOException {
        this.isAsync = isAsync;
        this.url = url;

        isGet = true;
        // When headerToken has entries, the caller's own map is stored, not a copy, so the
        // Authorization header that getAccessAtoken adds also lands in that map. Otherwise a fresh
        // empty map is used.
        if (headerToken != null && headerToken.size() > 0) {
            this.headerToken = headerToken;
        } else this.headerToken = new HashMap<>();
        if (!Utils.isInternetConnected(GlobalAccess.getInstance().getApplicationContext())) {
            onApiResponseListener.onInternalServerError(MessageConstants.NO_NETWORK_MESSAGE,
                    tag);
        } else if (isTokenRequired) {
            // headerParams becomes the form body of the token request, and the caller's
            // headerToken (null allowed) supplies its headers. The GET itself is sent later from
            // getAccessAtoken.
            new AccessTokenManager(context, this, client).setHeaderandPostData(urlPath, headerParams, headerToken);
        } else {
            // Without a token, the GET goes out at once with this.headerToken, which is never null
            // at this point.
            new RequestHandler(context, apiParser, onApiResponseListener, tag, client)
                    .setHeadersGetData(this.url, this.headerToken, this.isAsync);
        }
    }

    /**
     * This API is used to call POST Methods
     *
     * @param url                 URL of the api
     * @param params              This is the Params which is used
     *                            as POST param
     * @param isEncryptionEnabled Is Encryption require
     * @param isAsync             whether the request is run in background
     * @param postArg             form params sent to the token API
     * @param isTokenRequired     Is token required for this API
     * @param headerToken         headers sent with the request
     * @param urlPath             URL of the token API
     */
    public void post(String url, HashMap<String, Object> params,
                     boolean isEncryptionEnabled, boolean isAsync,
                     HashMap<String, String> postArg, boolean isTokenRequired,
                     HashMap<String, String> headerToken, String urlPath)
            throws IOException {
        this.isAsync = isAsync;
        this.url = url;
        this.params = params;

        isGet = false;
        //IS USED TO get access token header
        if (headerToken != null && headerToken.size() > 0) {
            this.headerToken = headerToken;
        } else this.headerToken = new HashMap<>();

        this.isEncryptionEnabled = isEncryptionEnabled;
        if (!Utils.isInternetConnected(GlobalAccess.getInstance().getApplicationContext())) {
            onApiResponseListener.onInternalServerError(MessageConstants.NO_NETWORK_MESSAGE,
                    tag);
        } else if (isTokenRequired) {
            // postArg is the token request's form body; the POST body is built later in
            // getAccessAtoken from the stored params.
            new AccessTokenManager(context, this, client).setHeaderandPostData(urlPath, postArg, headerToken);
        } else {
            if (headerToken != null && headerToken.size() > 0) {
                this.headerToken.putAll(headerToken);
            }
            String json = "";
                // A value stored under MARKET_PLACE_TOKEN_KEY is sent as the raw body and must be
                // a String, or the cast throws. Otherwise params is turned into JSON by
                // Utils.paramsTojsonObject with the encryption flag. params must not be null,
                // since containsKey is called on it.
                if (this.params.containsKey(Constant.Companion.getMARKET_PLACE_TOKEN_KEY())){
                 json = (String) this.params.get(Constant.Companion.getMARKET_PLACE_TOKEN_KEY());
                }else {
                    json = Utils.paramsTojsonObject(this.params,isEncryptionEnabled).toString();
                }

            new RequestHandler(context, apiParser, onApiResponseListener, tag, client)
                    .setHeaderandPostData(this.url, json,
                            this.headerToken, this.isAsync);
        }
    }


    /**
     * Follows the same flow as post but sends a PUT, and it sets isPut so that a call that fetches
     * a token first resumes as a PUT in getAccessAtoken.
     */
    public void put(String url, HashMap<String, Object> params,
                    boolean isEncryptionEnabled, boolean isAsync,
                    HashMap<String, String> postArg, boolean isTokenRequired,
                    HashMap<String, String> headerToken, String urlPath)
            throws IOException {
        this.isAsync = isAsync;
        this.url = url;
        this.params = params;

        isGet = false;
        isPut = true;
        //IS USED TO get access token header
        if (headerToken != null && headerToken.size() > 0) {
            this.headerToken = headerToken;
        } else this.headerToken = new HashMap<>();

        this.isEncryptionEnabled = isEncryptionEnabled;
        if (!Utils.isInternetConnected(GlobalAccess.getInstance().getApplicationContext())) {
            onApiResponseListener.onInternalServerError(MessageConstants.NO_NETWORK_MESSAGE,
                    tag);
        }
        else if (isTokenRequired) {
            new AccessTokenManager(context, this, client).setHeaderandPostData(urlPath, postArg, headerToken);
        }
        else {
            if (headerToken != null && headerToken.size() > 0) {
                this.headerToken.putAll(headerToken);
            }
            String json = "";
            if (this.params.containsKey(Constant.Companion.getMARKET_PLACE_TOKEN_KEY())){
                json = (String) this.params.get(Constant.Companion.getMARKET_PLACE_TOKEN_KEY());
            }else {
                json = Utils.paramsTojsonObject(this.params,isEncryptionEnabled).toString();
            }

            new RequestHandler(context, apiParser, onApiResponseListener, tag, client)
                    .setHeaderandPutData(this.url, json,
                            this.headerToken, this.isAsync);
        }

    }
    /**
     * Unlike the other methods, delete never fetches a token and does not store headerToken.
     * postArg goes to RequestHandler in the position where the other methods pass their headers.
     */
    public void delete(String url, HashMap<String, Object> params,
                       boolean isEncryptionEnabled, boolean isAsync,
                       HashMap<String, String> postArg)
               {
        this.isAsync = isAsync;
        this.url = url;
        this.params = params;

        isGet = false;

        this.isEncryptionEnabled = isEncryptionEnabled;
        if (!Utils.isInternetConnected(GlobalAccess.getInstance().getApplicationContext())) {
            onApiResponseListener.onInternalServerError(MessageConstants.NO_NETWORK_MESSAGE,
                    tag);
        }
        String json = "";
                if (this.params.containsKey(Constant.Companion.getMARKET_PLACE_TOKEN_KEY())){
                     json = (String) this.params.get(Constant.Companion.getMARKET_PLACE_TOKEN_KEY());
                }else {
                    json = Utils.paramsTojsonObject(this.params,isEncryptionEnabled).toString();
                }

            new RequestHandler(context, apiParser, onApiResponseListener, tag, client)
                    .setHeaderandDeleteData(this.url, json,
                            postArg, this.isAsync);


    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Utils.isInternetConnected(GlobalAccess.getInstance().getApplicationContext());
    }

    @Override
    public void getAccessAtoken(String token) {
        // A null or empty token adds no Authorization header, but the request is still sent. For
        // example, the token abc gives the header value bearer abc. get, post or put set
        // headerToken before starting the token request, so it is not null here.
        if (token != null && !token.isEmpty()) {
            headerToken.put("Authorization", String.format("bearer %s", token));
        }
        if (isGet) {
            new RequestHandler(context, apiParser, onApiResponseListener, tag, client)
                    .setHeadersGetData(url,  headerToken, isAsync);
        } else {
            // A PUT resumes here as a PUT and any other non-GET call as a POST, with the same body
            // choice that post makes.
            String json;
            if (params.containsKey(Constant.Companion.getMARKET_PLACE_TOKEN_KEY())) {
                json = (String) params.get(Constant.Companion.getMARKET_PLACE_TOKEN_KEY());
            } else {
                json = Utils.paramsTojsonObject(params, isEncryptionEnabled).toString();
            }
            if (isPut) {
                new RequestHandler(context, apiParser, onApiResponseListener, tag, client)
                        .setHeaderandPutData(url, json,
                                headerToken, isAsync);
            } else {
                new RequestHandler(context, apiParser, onApiResponseListener, tag, client)
                        .setHeaderandPostData(url, json,
                                headerToken, isAsync);
            }
        }
    }

    @Override
    public void invalidToken() {

    }

    @Override
    public void noInternetAvailible() {
        // The token fetch failed while offline, so the listener receives the same no-network
        // message as the upfront check.
        onApiResponseListener.onInternalServerError(MessageConstants.NO_NETWORK_MESSAGE,
                tag);
    }

    /**
     * Null tasks and tasks already cancelled are ignored; cancel(true) also interrupts a running
     * doInBackground.
     */
    public static void clearAsyncTask(AsyncTask task) {
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }
    }
}
