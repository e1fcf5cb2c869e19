/*
 * Sends encrypted POST requests to a web service and reads the replies as text. getUrl URL-decodes
 * and encrypts each parameter value, joins the pairs, and encrypts the whole string again.
 * executeMultipartPost puts that string into a JSON body under encType and EncQuery and posts it
 * to base URL, service, ".svc/" and method. convertStreamToString turns the reply into a UTF-8
 * string, and getMailCount chains all three to fetch a notification count. Failures along this
 * path mostly become empty streams or empty strings rather than exceptions.
 */
package com.pelnelio.enstar.application.controller;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class WebServicesPost {
    public static final String ENCRIPTION_TYPE = "encType";
    public static final String ENCRIPTION_QUERY = "EncQuery";
    public static final String ENCRIPTION_VALUE = "A";
    private static final String TAG = "WebServicesPost";

    public static String getSVC() {
        return ".svc/";
    }

    public static InputStream executeMultipartPost(String url, String svc,
                                                   String method, String verstion) throws Exception {

        try {
            StringBuffer sb = new StringBuffer(url);
            if (!svc.equalsIgnoreCase(""))
                sb.append(svc + getSVC());
            if (!method.equalsIgnoreCase(""))
                sb.append(method);
            SLog.d(TAG, "URL TO POST DATA :  " + sb.toString());
            SLog.d(TAG, "<<<<<<ENCRYPTED VALUE>>>>>>" + verstion);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(ENCRIPTION_TYPE, ENCRIPTION_VALUE);
            jsonObject.put(ENCRIPTION_QUERY, verstion);
            SLog.d(TAG, "json onject : " + jsonObject.toString());
            // Content-Length uses the UTF-8 byte count, not the character count, so non-ASCII text
            // is measured correctly.
            byte[] bytes = jsonObject.toString().getBytes("UTF-8");
            int size = bytes.length;
            URL urlConnect = new URL(sb.toString());
            HttpURLConnection connection = (HttpURLConnection) urlConnect.openConnection();
            connection.setDoOutput(true);
            // Redirects are not followed, so a 3xx reply comes back through the normal input
            // stream below.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("charset", "utf-8");
            connection.setRequestProperty("Content-Length", Integer
                    .toString(size));
            connection.setUseCaches(false);
            // Allows ten seconds to connect and two minutes to wait for reply data.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(120000);
            DataOutputStream wr = new DataOutputStream(connection
                    .getOutputStream());
            wr.write(bytes);
            // Reading the response code sends the written body and blocks until the status line
            // arrives.
            int responcecode = connection.getResponseCode();
            // A status of 400 or above returns the error stream, so callers read an error body the
            // same way as a success body.
            if (responcecode >= 400) {
                return connection.getErrorStream();
            } else {

                return connection.getInputStream();
            }

        } catch (Exception e) {
            // Any exception, including timeouts and bad URLs, yields an empty stream, so callers
            // cannot tell a failed request from an empty reply.
            return new ByteArrayInputStream("".getBytes());
        }


    }

    /**
     * Copies the stream in 1024-byte chunks and decodes UTF-8 once at the end, so multi-byte
     * characters split across chunks stay intact. Any exception, including one from a null stream,
     * returns an empty string.
     */
    public static String convertStreamToString(InputStream is)
            throws IOException {
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = is.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            return os.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    // get url with encryption
    public static String getUrl(Hashtable<String, String> param) {
        // Each value is escaped as the note below describes, URL-decoded and encrypted on its own,
        // then joined as name=value pairs with "&"; the whole string is then encrypted again with
        // the shared key.
        String url = "";
        DataEncryptDecrypt dataEncryptDecrypt = new DataEncryptDecrypt();
        final StringBuffer sb = new StringBuffer();
        if (!(param == null) && !(param.isEmpty())) {
            // Hashtable enumeration order is unspecified, so the order of pairs in the joined
            // string can vary.
            final Enumeration<String> keys = param.keys();
            String paramName = "";
            String paramValue = "";
            while (keys.hasMoreElements()) {
                paramName = keys.nextElement();
                sb.append(paramName + "=");
                // Only the "xml" value keeps its raw "%" signs. Every other value has "%" escaped
                // to "%25" and "+" to "%2B", so the decode below restores a literal "%" and "+"
                // instead of treating them as escapes.
                if (paramName.equalsIgnoreCase("xml")) {
                    paramValue = param.get(paramName);
                } else
                    paramValue = param.get(paramName).replaceAll("%", "%25").replaceAll("\\+", "%2B");

                String value = null;
                try {
                    value = Utils.encryptValue(URLDecoder.decode(paramValue, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                sb.append(value + "&");
            }
            // Removes the trailing "&" left by the loop; the table is non-empty here, so at least
            // one pair was written.
            sb.deleteCharAt(sb.length() - 1);
            url = sb.toString();
            SLog.d(TAG, "Data Before Encryption :" + url);
            try {
                // If encryption throws, url keeps the joined string from before encryption.
                url = dataEncryptDecrypt.Encrypt(url, Constant.Companion.getEncryptDecryptKey());
            } catch (Exception e) {
                e.printStackTrace();
            }
            SLog.d(TAG, "Encrpted Data : " + url);
        } else {
            try {
                // With no parameters the result is the encryption of an empty string, or an empty
                // string if that encryption throws.
                url = dataEncryptDecrypt.Encrypt("", Constant.Companion.getEncryptDecryptKey());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url;
    }




    // mail count for multipart
    public static String getMailCount(String accNo) {
        // Posts the account number with Mode 1 to the Notifications service and returns the
        // GetNotificationCountMobResult text. It returns an empty string when the reply is empty,
        // is not valid JSON, lacks that key or holds null.
        InputStream is = null;
        DataEncryptDecrypt dataEncryptDecrypt = new DataEncryptDecrypt();
        String method, svc, returnValue = "";
        Hashtable<String, String> parameterHashtable = new Hashtable<String, String>();

        // A null accNo throws NullPointerException here, because Hashtable rejects null values and
        // this line is outside any try.
        parameterHashtable.put("AccountNumber", accNo);
        parameterHashtable.put("Mode", "1");
        try {
            method="GetNotificationCountMob";
            svc="Notifications";

            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), svc, method,
                        getUrl(parameterHashtable));


        } catch (Exception unsupportedEncoding) {
            unsupportedEncoding.printStackTrace();
        }
        try {
            returnValue = convertStreamToString(is);
            SLog.d(TAG, "result from server for mail count :" + returnValue);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!returnValue.equalsIgnoreCase("")) {
            try {
                JSONObject jsonObject = new JSONObject(returnValue);
                String wholeresult = jsonObject.getString("GetNotificationCountMobResult");
                // org.json reports a JSON null through getString as the text "null", which is
                // turned into an empty string here.
                if(!wholeresult.equalsIgnoreCase("null")) {
                    returnValue = "";
                    try {
                        SLog.d(TAG, "wholeresult : " + wholeresult);
                        returnValue = wholeresult;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                else
                    returnValue="";

            } catch (JSONException e) {
                e.printStackTrace();
                returnValue = "";
            }
        }else {
        returnValue = "";
    }
        return returnValue;
    }

}
