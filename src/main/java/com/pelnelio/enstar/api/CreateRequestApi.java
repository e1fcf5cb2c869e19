/*
 * Builds and sends an encrypted POST request. CreateBuilder collects key/value parameters, joins
 * them into a query string with each value URL-encoded, encrypts the whole string with a shared
 * key, and stores the result under "EncQuery" in a JSON body. addEncQueryAndBuild must come last,
 * since it reads the parameters at that moment and creates the request object. The built
 * CreateRequestApi registers the GetResponse callback with CallSCMApi and posts through it.
 * parseResponse pulls one string field out of a JSON reply.
 */
package com.pelnelio.enstar.api;

import android.app.Activity;
import android.content.Context;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.scm.gcm.SecureConstant;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final public class CreateRequestApi {
    JSONObject object;
    private static final String TAG = "CreateRequestApi";

    /**
     * Static, so the key is read once when the class initializes and is shared by every builder.
     */
    public static String EncryptDecryptKey = SecureConstant.INSTANCE.getEdk();
    LinkedHashMap<String, String> params;

    /**
     * Returns the named field of the JSON reply, or "" when the reply is empty, the field holds
     * the string "null", or the JSON is malformed or lacks the key, because the JSONException
     * leaves wholeresult at "".
     */
    public String parseResponse(String result, String jsonObject) throws IOException {
        String wholeresult = "";
        if (!result.equalsIgnoreCase("")) {
            try {
                JSONObject jsonObject1 = new JSONObject(result);
                wholeresult = jsonObject1.getString(jsonObject);
                if (!wholeresult.equalsIgnoreCase("null")) {
                    try {
                        SLog.d(TAG, "wholeresult : " + wholeresult);
                    } catch (Throwable t) {
                        t.printStackTrace();
                        wholeresult = "";
                    }
                } else wholeresult = "";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return wholeresult;
    }


    public void runApi(String url) {
        runApi(url, null);
    }


    public void showDialog(String message) {
        showDialog("", message);
    }

    CallSCMApi scmApi;

    private CreateRequestApi(CreateBuilder createBuilder, GetResponse getResponse) {
        this.params = createBuilder.params;
        this.object = createBuilder.object;
        scmApi = new CallSCMApi(createBuilder.context);
        setInterface(getResponse);
    }

    /**
     * A null postData sends the JSON built by the builder; any other string is sent in its place.
     * An IOException is only printed, so the caller gets no signal from this method.
     */
    public void runApi(String url, String postData) {
        try {
            if (postData == null) scmApi.post(url, getJsonToSend().toString());
            else scmApi.post(url, postData);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void showDialog(String title, String message) {
        scmApi.showDailoge(title, message);
    }

    /**
     * This overload returns its input unchanged.
     */
    public String parseResponse(String result) {
        return result;
    }

    private void setInterface(GetResponse getResponse) {
        scmApi.setInterface(getResponse);
    }

    public JSONObject getJsonToSend() {
        return object;
    }


    static public class CreateBuilder {
        private static final String TAG = "CreateBuilder";
        LinkedHashMap<String, String> params;
        Context context;
        JSONObject object;

        public CreateBuilder(Activity activity) {
            params = new LinkedHashMap<String, String>();
            object = new JSONObject();
            context = activity;
        }

        public CreateBuilder addParams(String key, String value) {
            params.put(key, value);
            return this;
        }

        /**
         * Replaces the whole map, so earlier addParams entries are dropped, and later addParams
         * calls write into the caller's map.
         */
        public CreateBuilder addLinkedHashMap(LinkedHashMap<String, String> params) {
            this.params = params;
            return this;
        }

        /**
         * Only URL-encodes the value as UTF-8. If encoding fails, the value is returned as given.
         */
        private String encryptValue(String value) {
            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return value;
        }

        private String getUrl() {
            String encryptData = "";

            DataEncryptDecrypt encryptDecrypt = new DataEncryptDecrypt();
            StringBuffer buffer = new StringBuffer();
            if (params != null && !params.isEmpty()) {
                for (Map.Entry<String, String> l : params.entrySet()) {
                    buffer.append(l.getKey() + "=");
                    String tempValue = null;
                    try {
                        // Escaping "%" and "+" first makes the decode leave them intact. For
                        // example, "a+b%20" becomes "a%2Bb%2520", decodes back to "a+b%20", and
                        // then encodes to "a%2Bb%2520".
                        String value = URLDecoder.decode(l.getValue().replaceAll("%", "%25").replaceAll("\\+", "%2B"), "UTF-8");
                        tempValue = encryptValue(value);

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // If decoding threw, tempValue is still null, so the text "null" is appended.
                    buffer.append(tempValue + "&");
                }
                // Removes the trailing "&", turning "a=1&b=2&" into "a=1&b=2".
                buffer.deleteCharAt(buffer.length() - 1);
                encryptData = buffer.toString();
                SLog.d(TAG, "data before encryption : " + encryptData);
                try {
                    encryptData = encryptDecrypt.Encrypt(encryptData, EncryptDecryptKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SLog.d(TAG, "encrpted data : " + encryptData);
            } else {
                try {
                    // With no parameters, an empty string is still encrypted, so EncQuery is set
                    // either way.
                    encryptData = encryptDecrypt.Encrypt("", EncryptDecryptKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SLog.d(TAG, "encrpted data : " + encryptData);
            }
            return encryptData;
        }

        public CreateBuilder addEncType() {
            try {
                // Marks the body with encType "A" next to EncQuery.
                object.put("encType", "A");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * EncQuery is computed here from the current parameters. Each call builds a new request
         * that shares this builder's JSONObject.
         */
        public CreateRequestApi addEncQueryAndBuild(GetResponse getResponse) {
            try {
                object.put("EncQuery", getUrl());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new CreateRequestApi(this, getResponse);
        }
    }

    /**
     * Callback for a successful result string, or for an error code with its text.
     */
    public interface GetResponse {
        void getResponse(String result);

        void getErrorResponse(int code, String result);
    }
}
