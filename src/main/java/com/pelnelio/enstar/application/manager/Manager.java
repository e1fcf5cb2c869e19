/*
 * Base class that sends authenticated DELETE, GET, POST and PUT requests through CallSCMApi, and
 * hands results to the ApiParser and OnAPIResponseListener given to the two-argument constructor.
 * Each request method first checks the stored login token. When the token is empty, the method
 * posts to UserLogin/GetId and sends the real request from that reply's callback. Otherwise it
 * builds credentials from the stored CustomerAccount and sends the request at once. Both paths put
 * a Basic Authorization header and a SourceType header into the shared headerParam map, which
 * setTokenParms can preload, along with tokenParam, before a request. requesttag, headerParam,
 * isTokenid and callScamApi are instance state shared by every call, so an overlapping call on the
 * same Manager can change what a pending GetId callback reads.
 */
package com.pelnelio.enstar.application.manager;

import android.util.Base64;

import com.pelnelio.enstar.Billing.model.data.TokenData;
import com.pelnelio.enstar.Login.model.parser.LoginParser;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;

import app.model.CustomerAccount;

/**
 * Every send path and every error path calls onApiResponseListener, which only the two-argument
 * constructor sets; the no-argument constructor leaves it and apiParser null.
 */
public abstract class Manager {
    private ApiParser apiParser;
    private OnAPIResponseListener onApiResponseListener;
    private CallSCMApi callScamApi;
    /**
     * Tag of the latest request started on this Manager. GetId callbacks read this field when they
     * fire, so they report whatever tag is current at that moment, not the tag that was current
     * when the request was sent.
     */
    private String requesttag;
    /**
     * Set by the one-map setTokenParms and reset to false after getData and postData send. The
     * request methods put the same header values whichever value it holds.
     */
    private boolean isTokenid = false;
    /**
     * Headers for the next request. setTokenParms preloads them, each request method overwrites
     * the Authorization and SourceType keys, and getData and postData clear the map after sending.
     */
    private final HashMap<String, String> headerParam = new HashMap<>();
    /**
     * Passed to every GetId, get, post and put call. Only the two-map setTokenParms adds to it and
     * nothing here clears it, so its entries stay for the life of the Manager.
     */
    private final HashMap<String, String> tokenParam = new HashMap<>();

    public Manager() {
    }

    // using for encode
    public static String encodeText(String text) {
        try {
            text = URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Sends a DELETE with params. Unlike getData and postData, it does not clear headerParam or
     * reset isTokenid afterwards, so these headers stay in place for the next call on this
     * Manager.
     */
    public void deleteData(final String tag, final String url, HashMap<String, Object> params, boolean isEncoding) {
        requesttag = tag;
        // An empty stored login token selects the GetId path below; any other value selects the
        // stored-account path.
        String tokenId = SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLoginToken());
        if (tokenId.isEmpty()) {
            // No login token yet: fetch an id first, then send the request with it
            try {
                // This listener runs when GetId answers. It parses the reply with LoginParser, and
                // the closure carries the outer tag, url, params and isEncoding into the callback.
                CallSCMApi callApi = new CallSCMApi(GlobalAccess.getInstance().getApplicationContext(), new LoginParser(), new OnAPIResponseListener() {
                    @Override
                    public void onAPIResponse(AppData appData, String responseTag) {
                        // The cast assumes that LoginParser put a TokenData into the AppData.
                        TokenData tokenData = (TokenData) appData.getData();
                        String key = tokenData.getKey();
                        String tokenid = tokenData.getTokenId();
                        String base64Token = "";
                        // Credentials are key:tokenid encoded in Base64 without line breaks. For
                        // example, key "u1" and tokenid "t9" give "u1:t9" and the header value
                        // "Basic dTE6dDk=".
                        String auth = key + ":" + tokenid;
                        base64Token = Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
                        // Either branch writes the same two headers, with SourceType "0" for
                        // credentials that came from GetId.
                        if (!isTokenid) {
                            headerParam.put("Authorization", "Basic " + base64Token);
                            headerParam.put("SourceType", "0");
                        } else {
                            headerParam.put("Authorization", "Basic " + base64Token);
                            headerParam.put("SourceType", "0");
                        }
                        // A fresh CallSCMApi with the caller's parser, listener and tag sends the
                        // real request, so its response reaches the caller under the caller's own
                        // tag.
                        callScamApi = new CallSCMApi(GlobalAccess.getInstance().getApplicationContext(), apiParser, onApiResponseListener, tag);
                        try {
                            callScamApi.delete(url, params, isEncoding, false, headerParam);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception from delete is reported as a request format error
                            // under requesttag instead of being thrown.
                            onApiResponseListener.onRequestFormatException("Something wrong with request Params", requesttag);
                        }
                    }

                    // If GetId fails, the caller's listener is told under the real request's tag,
                    // and the real request is not sent.
                    @Override
                    public void onAPIParsingException(JSONException je, String tag) {
                        onApiResponseListener.onAPIParsingException(je, requesttag);
                    }

                    @Override
                    public void onInternalServerError(String message, String tag) {
                        onApiResponseListener.onInternalServerError(message, requesttag);
                    }

                    @Override
                    public void onRequestFormatException(String exception, String tag) {
                        onApiResponseListener.onRequestFormatException(exception, requesttag);
                    }
                }, "GET_ID_TAG");
                // GetId is posted with an empty body and the current headerParam and tokenParam,
                // so headers preloaded by setTokenParms are also sent on this call.
                callApi.post(Constant.Companion.getBASE_URLlocal_API() + "UserLogin/GetId", new HashMap<String, Object>(), isEncoding, false, tokenParam, false, headerParam, null);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            // Looks up the account saved under the stored utility account number. If getUserRecord
            // returns null, the getUserId call throws NullPointerException out of this method,
            // since it sits outside the try.
            CustomerAccount customerAccount = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getUserRecord(SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));

            String key = customerAccount.getUserId();
            String tokenid = customerAccount.getSessionToken();
            String base64Token = "";
            String auth = key + ":" + tokenid;
            base64Token = Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
            // SourceType is "1" when credentials come from the stored account, and "0" on the
            // GetId path.
            if (!isTokenid) {
                headerParam.put("Authorization", "Basic " + base64Token);
                headerParam.put("SourceType", "1");
            } else {
                headerParam.put("Authorization", "Basic " + base64Token);
                headerParam.put("SourceType", "1");
            }
            callScamApi = new CallSCMApi(GlobalAccess.getInstance().getApplicationContext(), apiParser, onApiResponseListener, tag);
            try {
                callScamApi.delete(url, params, isEncoding, false, headerParam);
            } catch (Exception e) {
                e.printStackTrace();
                onApiResponseListener.onRequestFormatException("Something wrong with request Params", requesttag);
            }
        }
    }


    /**
     * Sends a GET to url and passes TokenUrl and isRetry through to CallSCMApi.get. Headers
     * preloaded by setTokenParms apply to this one request only, because headerParam is cleared
     * and isTokenid reset once get returns.
     */
    public void getData(final String tag, final String TokenUrl, String url, boolean isEncoding, boolean isRetry) {
        requesttag = tag;
        String tokenId = SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLoginToken());
        if (tokenId.isEmpty()) {
            // No login token yet: fetch an id first, then send the request with it
            try {
                CallSCMApi callApi = new CallSCMApi(GlobalAccess.getInstance().getApplicationContext(), new LoginParser(), new OnAPIResponseListener() {
                    @Override
                    public void onAPIResponse(AppData appData, String responseTag) {
                        TokenData tokenData = (TokenData) appData.getData();
                        String key = tokenData.getKey();
                        String tokenid = tokenData.getTokenId();
                        String base64Token = "";
                        String auth = key + ":" + tokenid;
                        base64Token = Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
                        if (!isTokenid) {
                            headerParam.put("Authorization", "Basic " + base64Token);
                            headerParam.put("SourceType", "0");
                        } else {
                            headerParam.put("Authorization", "Basic " + base64Token);
                            headerParam.put("SourceType", "0");
                        }
                        // callScamApi is replaced here, so the field points at the CallSCMApi of
                        // the latest send.
                        callScamApi = new CallSCMApi(GlobalAccess.getInstance().getApplicationContext(), apiParser, onApiResponseListener, tag);
                        try {
                            callScamApi.get(url, false, tokenParam, isEncoding, headerParam, TokenUrl, isRetry);
                            // Clearing after the send means the next request starts with no
                            // leftover headers.
                            headerParam.clear();
                            isTokenid = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                            onApiResponseListener.onRequestFormatException("Something wrong with request Params", requesttag);
                        }
                    }

                    @Override
                    public void onAPIParsingException(JSONException je, String tag) {
                        onApiResponseListener.onAPIParsingException(je, requesttag);
                    }

                    @Override
                    public void onInternalServerError(String message, String tag) {
                        onApiResponseListener.onInternalServerError(message, requesttag);
                    }

                    @Override
                    public void onRequestFormatException(String exception, String tag) {
                        onApiResponseListener.onRequestFormatException(exception, requesttag);
                    }
                }, "GET_ID_TAG");
                callApi.post(Constant.Companion.getBASE_URLlocal_API() + "UserLogin/GetId", new HashMap<String, Object>(), isEncoding, false, tokenParam, false, headerParam, null);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            CustomerAccount customerAccount = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getUserRecord(SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));
            String key = customerAccount.getUserId();
            String tokenid = customerAccount.getSessionToken();
            String base64Token = "";
            String auth = key + ":" + tokenid;
            base64Token = Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
            if (!isTokenid) {
                headerParam.put("Authorization", "Basic " + base64Token);
                headerParam.put("SourceType", "1");
            } else {
                headerParam.put("Authorization", "Basic " + base64Token);
                headerParam.put("SourceType", "1");
            }
            callScamApi = new CallSCMApi(GlobalAccess.getInstance().getApplicationContext(), apiParser, onApiResponseListener, tag);
            try {
                // If get throws, the clear and reset below are skipped, so headerParam keeps this
                // request's headers until a later call clears it.
                callScamApi.get(url, false, tokenParam, isEncoding, headerParam, TokenUrl, isRetry);
                headerParam.clear();
                isTokenid = false;
            } catch (Exception e) {
                e.printStackTrace();
                onApiResponseListener.onRequestFormatException("Something wrong with request Params", requesttag);
            }
        }
    }


    /**
     * Sends a POST with params. prefixEncryption decides whether CallSCMApi.post gets true and
     * TokenUrl, or false and null, as its last two arguments. After a send that does not throw,
     * headerParam is cleared as in getData.
     */
    public void postData(final String tag, final String TokenUrl, String url, HashMap<String, Object> params, boolean isEncoding, boolean prefixEncryption) {
        requesttag = tag;
        String tokenId = SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLoginToken());
        if (tokenId.isEmpty()) {
            // No login token yet: fetch an id first, then send the request with it
            try {
                CallSCMApi callApi = new CallSCMApi(GlobalAccess.getInstance().getApplicationContext(), new LoginParser(), new OnAPIResponseListener() {
                    @Override
                    public void onAPIResponse(AppData appData, String responseTag) {
                        TokenData tokenData = (TokenData) appData.getData();
                        String key = tokenData.getKey();
                        String tokenid = tokenData.getTokenId();
                        String base64Token = "";
                        String auth = key + ":" + tokenid;
                        base64Token = Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
                        if (!isTokenid) {
                            headerParam.put("Authorization", "Basic " + base64Token);
                            headerParam.put("SourceType", "0");
                        } else {
                            headerParam.put("Authorization", "Basic " + base64Token);
                            headerParam.put("SourceType", "0");
                        }
                        callScamApi = new CallSCMApi(GlobalAccess.getInstance().getApplicationContext(), apiParser, onApiResponseListener, tag);
                        try {
                            // This flag alone decides whether TokenUrl reaches CallSCMApi; when it
                            // is false, TokenUrl is ignored.
                            if (prefixEncryption) {
                                callScamApi.post(url, params, isEncoding, false, tokenParam, true, headerParam, TokenUrl);
                            } else {
                                callScamApi.post(url, params, isEncoding, false, tokenParam, false, headerParam, null);
                            }
                            headerParam.clear();
                            isTokenid = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                            onApiResponseListener.onRequestFormatException("Something wrong with request Params", requesttag);
                        }
                    }

                    @Override
                    public void onAPIParsingException(JSONException je, String tag) {
                        onApiResponseListener.onAPIParsingException(je, requesttag);
                    }

                    @Override
                    public void onInternalServerError(String message, String tag) {
                        onApiResponseListener.onInternalServerError(message, requesttag);
                    }

                    @Override
                    public void onRequestFormatException(String exception, String tag) {
                        onApiResponseListener.onRequestFormatException(exception, requesttag);
                    }
                }, "GET_ID_TAG");
                // The POST itself waits for this GetId reply and is sent only from the callback
                // above.
                callApi.post(Constant.Companion.getBASE_URLlocal_API() + "UserLogin/GetId", new HashMap<String, Object>(), isEncoding, false, tokenParam, false, headerParam, null);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            CustomerAccount customerAccount = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getUserRecord(SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));
            String key = customerAccount.getUserId();
            String tokenid = customerAccount.getSessionToken();
            String base64Token = "";
            String auth = key + ":" + tokenid;
            base64Token = Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
            if (!isTokenid) {
                headerParam.put("Authorization", "Basic " + base64Token);
                headerParam.put("SourceType", "1");
            } else {
                headerParam.put("Authorization", "Basic " + base64Token);
                headerParam.put("SourceType", "1");
            }
            callScamApi = new CallSCMApi(GlobalAccess.getInstance().getApplicationContext(), apiParser, onApiResponseListener, tag);
            try {
                // Same choice as in the GetId callback, so both paths pass identical arguments
                // apart from the headers.
                if (prefixEncryption) {
                    callScamApi.post(url, params, isEncoding, false, tokenParam, true, headerParam, TokenUrl);
                } else {
                    callScamApi.post(url, params, isEncoding, false, tokenParam, false, headerParam, null);

                }
                headerParam.clear();
                isTokenid = false;
            } catch (Exception e) {
                e.printStackTrace();
                onApiResponseListener.onRequestFormatException("Something wrong with request Params", requesttag);
            }
        }
    }

    /**
     * Sends a PUT with params and chooses the last two put arguments by prefixEncryption, as
     * postData does. As in deleteData, headerParam and isTokenid are left set afterwards.
     */
    public void putData(final String tag, final String TokenUrl, String url, HashMap<String, Object> params, boolean isEncoding, boolean prefixEncryption) {
        requesttag = tag;
        // This CallSCMApi is replaced on both paths before any request is sent.
        callScamApi = new CallSCMApi(GlobalAccess.getInstance().getApplicationContext(), apiParser, onApiResponseListener, tag);
        String tokenId = SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLoginToken());
        if (tokenId.isEmpty()) {
            // No login token yet: fetch an id first, then send the request with it
            try {

                CallSCMApi callApi = new CallSCMApi(GlobalAccess.getInstance().getApplicationContext(), new LoginParser(), new OnAPIResponseListener() {
                    @Override
                    public void onAPIResponse(AppData appData, String responseTag) {
                        TokenData tokenData = (TokenData) appData.getData();
                        String key = tokenData.getKey();
                        String tokenid = tokenData.getTokenId();
                        String base64Token = "";
                        String auth = key + ":" + tokenid;
                        base64Token = Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
                        if (!isTokenid) {
                            headerParam.put("Authorization", "Basic " + base64Token);
                            headerParam.put("SourceType", "0");
                        } else {
                            headerParam.put("Authorization", "Basic " + base64Token);
                            headerParam.put("SourceType", "0");
                        }
                        callScamApi = new CallSCMApi(GlobalAccess.getInstance().getApplicationContext(), apiParser, onApiResponseListener, tag);

                        try {

                            if (prefixEncryption) {
                                callScamApi.put(url, params, isEncoding, false, tokenParam, true, headerParam, TokenUrl);
                            } else {
                                callScamApi.put(url, params, isEncoding, false, tokenParam, false, headerParam, null);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onApiResponseListener.onRequestFormatException("Something wrong with request Params", requesttag);
                        }
                    }

                    @Override
                    public void onAPIParsingException(JSONException je, String tag) {
                        onApiResponseListener.onAPIParsingException(je, requesttag);
                    }

                    @Override
                    public void onInternalServerError(String message, String tag) {
                        onApiResponseListener.onInternalServerError(message, requesttag);
                    }

                    @Override
                    public void onRequestFormatException(String exception, String tag) {
                        onApiResponseListener.onRequestFormatException(exception, requesttag);
                    }
                }, "GET_ID_TAG");
                // An IOException from GetId is only printed, so the caller's listener gets no
                // callback for this PUT.
                callApi.post(Constant.Companion.getBASE_URLlocal_API() + "UserLogin/GetId", new HashMap<String, Object>(), isEncoding, false, tokenParam, false, headerParam, null);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            CustomerAccount customerAccount = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getUserRecord(SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));
            String key = customerAccount.getUserId();
            String tokenid = customerAccount.getSessionToken();
            String base64Token = "";
            String auth = key + ":" + tokenid;
            base64Token = Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
            if (!isTokenid) {
                headerParam.put("Authorization", "Basic " + base64Token);
                headerParam.put("SourceType", "1");
            } else {
                headerParam.put("Authorization", "Basic " + base64Token);
                headerParam.put("SourceType", "1");
            }
            callScamApi = new CallSCMApi(GlobalAccess.getInstance().getApplicationContext(), apiParser, onApiResponseListener, tag);
            try {
                if (prefixEncryption) {
                    callScamApi.put(url, params, isEncoding, false, tokenParam, true, headerParam, TokenUrl);
                } else {
                    callScamApi.put(url, params, isEncoding, false, tokenParam, false, headerParam, null);

                }
            } catch (Exception e) {
                e.printStackTrace();
                onApiResponseListener.onRequestFormatException("Something wrong with request Params", requesttag);
            }
        }

    }

    /**
     * Stores the parser used on each response and the listener that receives results and errors
     * for every request this Manager sends.
     */
    public Manager(ApiParser apiParser, OnAPIResponseListener onAPIResponseListener) {
        this.onApiResponseListener = onAPIResponseListener;
        this.apiParser = apiParser;
    }

    /**
     * Merges the given maps into headerParam and tokenParam. A null map is skipped, a key already
     * present takes the new value, and isTokenid is left unchanged.
     */
    public void setTokenParms(HashMap<String, String> headerParam,
                              HashMap<String, String> tokenParam) {
        if (null != headerParam) {
            this.headerParam.putAll(headerParam);
        }
        if (null != tokenParam) {
            this.tokenParam.putAll(tokenParam);
        }
    }

    /**
     * Replaces headerParam with the given entries and sets isTokenid. The entries go into
     * headerParam, not tokenParam. A null map makes putAll throw NullPointerException after
     * headerParam has already been cleared. The request methods then overwrite only Authorization
     * and SourceType, so any other preset keys are sent.
     */
    public void setTokenParms(HashMap<String, String> tokenParam) {
        headerParam.clear();
        this.isTokenid = true;
        this.headerParam.putAll(tokenParam);
    }


}
