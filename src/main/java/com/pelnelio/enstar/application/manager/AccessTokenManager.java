/*
 * Fetches an access token with a form-encoded POST and reports the outcome to a TokenHandler.
 * setHeaderandPostData builds the request from the form and header maps, stores it in the request
 * field and starts AccessTokenTask. The task reads that field on a background thread and parses
 * access_token from the JSON reply. Back on the main thread it calls getAccessAtoken, invalidToken
 * or noInternetAvailible on the handler. Each call to setHeaderandPostData replaces the stored
 * request.
 */
package com.pelnelio.enstar.application.manager;

import android.content.Context;
import android.os.AsyncTask;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.interfaces.TokenHandler;
import com.pelnelio.enstar.utilities.GlobalAccess;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * class AccessTokenManager get the token related task
 */

public class AccessTokenManager {
    private final static MediaType JSON = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");
    private static final String TAG = "AccessTokenManager";
    private Request request;
    private TokenHandler tokenHandler;
    private OkHttpClient client;
    private Context context;

    public AccessTokenManager(Context context, TokenHandler tokenHandler, OkHttpClient client) {
        this.context = context;
        this.tokenHandler = tokenHandler;
        this.client = client;
    }

    /**
     * Null or empty postArg gives an empty form body, and null or empty headerArg adds no headers;
     * the request is always sent as a POST to url. Entries are added in HashMap iteration order,
     * which is unspecified.
     */
    protected void setHeaderandPostData(String url, HashMap<String, String> postArg, HashMap<String, String> headerArg) {
        FormBody.Builder formBuilderBody = new FormBody.Builder();
        if (postArg != null) {
            if (postArg.size() > 0) {
                for (String key : postArg.keySet()) {
                    String value = postArg.get(key);
                    formBuilderBody.add(key, value);
                }
            }
        }

        SLog.i(TAG, "  Gettoken  url="+url);
        Request.Builder builderHeader = new Request.Builder();

        if (headerArg != null) {
            if (headerArg.size() > 0) {
                for (String key : headerArg.keySet()) {
                    String value = headerArg.get(key);
                    builderHeader.addHeader(key, value);
                }
            }
        }


        builderHeader.url(url);
        builderHeader.post(formBuilderBody.build());
        // The task reads this field instead of receiving the request as a parameter, so it must be
        // assigned before execute is called.
        request = builderHeader.build();
        new AccessTokenTask().execute();
    }

    /**
     * Results are kept in fields so that onPostExecute on the main thread can read what
     * doInBackground produced on the worker thread.
     */
    public class AccessTokenTask extends AsyncTask<Void, Void, Void> {
        private Response apiResponse;
        private String apiResponseString;
        private String token, token_type;
        private String successMessage, errorMessage;
        private String JsonResponse="";
        private int code;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The call blocks, which is allowed here because doInBackground runs on a worker
                // thread. If it throws, for example on a timeout, apiResponse stays null and
                // onPostExecute takes the connectivity branch.
                apiResponse = client.newCall(request).execute();
                if (apiResponse.isSuccessful()) {
                    apiResponseString = apiResponse.body().string();
                    SLog.i(TAG, "  API Response received");
                    JSONObject jsonObject = new JSONObject(apiResponseString);
                    // optString yields an empty string for a missing key, so a reply without
                    // access_token still reaches getAccessAtoken, with "". If the body is not
                    // valid JSON, the status was still successful and token stays null, so null is
                    // passed on.
                    token = jsonObject.optString("access_token");
                    token_type = jsonObject.optString("token_type");
                } else {
                    errorMessage="errormessage";
                }
            } catch (SocketTimeoutException time) {
                time.printStackTrace();
            } catch (Exception exe) {
                exe.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A non-null successful response delivers the token. Otherwise the current
            // connectivity decides the outcome: invalidToken when online, noInternetAvailible when
            // offline.
            if (apiResponse != null && apiResponse.isSuccessful()) {
                try {
                    if (errorMessage != null && !errorMessage.isEmpty()){
                        tokenHandler.invalidToken();
                    }else tokenHandler.getAccessAtoken(token);
                } catch (Exception e) {
                    e.printStackTrace();
                    tokenHandler.invalidToken();
                }
            } else {
                if (Utils.isInternetConnected(GlobalAccess.getInstance().getApplicationContext())) {
                    tokenHandler.invalidToken();
                } else tokenHandler.noInternetAvailible();
            }
        }
    }
}
