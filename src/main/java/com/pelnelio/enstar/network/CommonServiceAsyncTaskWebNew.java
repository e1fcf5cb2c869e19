/*
 * Lets callers pass a Hashtable of objects where the superclass takes strings. Each constructor
 * casts the table to a raw Hashtable and hands it on unchanged, and getPostBody reads the values
 * back as objects. Nothing is turned into text along the way, so the type a value has when it is
 * put in the table is the JSON type it is posted with.
 */
package com.pelnelio.enstar.network;

import android.content.Context;

import java.lang.reflect.Type;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The variant of CommonServiceAsyncTask whose parameters are objects (numbers, booleans, text): it
 * posts them as a plain JSON object instead of the encrypted query; the URL, the session
 * parameters and the reading of the answer are CommonServiceAsyncTask's. Each constructor but the
 * no-arg one (for doOperationInForGround) starts the task.
 */
public class CommonServiceAsyncTaskWebNew<T> extends CommonServiceAsyncTask<T> {

    // The tables keep their objects: only getPostBody below reads their values.

    public CommonServiceAsyncTaskWebNew() {
    }

    /**
     * The raw cast only satisfies the generic check; the table still holds its original objects,
     * which is why getPostBody must not read its values as strings.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public CommonServiceAsyncTaskWebNew(Context mContext, OnServiceReceiveListener<T> listener, String moduleName,
                                        String serviceName, String jsonResponseKey, Hashtable<String, Object> params, Boolean isPreLogin, Type type) {
        super(mContext, listener, moduleName, serviceName, jsonResponseKey, (Hashtable) params, isPreLogin, type);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public CommonServiceAsyncTaskWebNew(Context mContext, OnServiceReceiveListener<T> listener, String moduleName,
                                        String serviceName, String jsonResponseKey, Hashtable<String, Object> params, boolean showProgressBar, Boolean isPreLogin, Type type) {
        super(mContext, listener, moduleName, serviceName, jsonResponseKey, (Hashtable) params, showProgressBar, isPreLogin, type);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public CommonServiceAsyncTaskWebNew(Context mContext, OnServiceReceiveListener<T> listener, String moduleName,
                                        String serviceName, String jsonResponseKey, Hashtable<String, Object> params, boolean showProgressBar, Boolean isPreLogin, Type type, String extraParameter) {
        super(mContext, listener, moduleName, serviceName, jsonResponseKey, (Hashtable) params, showProgressBar, isPreLogin, type, extraParameter);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public CommonServiceAsyncTaskWebNew(Context mContext, OnServiceReceiveListener<T> listener, String moduleName,
                                        String serviceName, String jsonResponseKey, Hashtable<String, Object> params, Type type) {
        // The overloads differ only in the progress-bar flag, the pre-login flag and the extra
        // parameter, all of which go straight to the superclass.
        super(mContext, listener, moduleName, serviceName, jsonResponseKey, (Hashtable) params, type);
    }

    /**
     * The parameters go as one plain JSON object, each value with its own type (numbers and
     * booleans stay numbers and booleans); a null table gives an empty object.
     */
    @Override
    protected JSONObject getPostBody(String requestMethodName, Hashtable<String, String> parameters) {
        JSONObject obj = new JSONObject();
        if (parameters != null) {
            // Widened to wildcards so the values are read as Object; reading them as String would
            // throw a ClassCastException on the numbers and booleans that callers put in.
            Hashtable<?, ?> objects = parameters;
            for (Map.Entry<?, ?> entry : objects.entrySet()) {
                try {
                    // Example: a table holding "count" = 3 and "active" = true posts
                    // {"count":3,"active":true}; each key is turned into text with String.valueOf.
                    obj.put(String.valueOf(entry.getKey()), entry.getValue());
                } catch (JSONException e) {
                    // A failing put, such as a non-finite double that JSONObject rejects, drops
                    // only that entry; the other entries are still posted.
                    e.printStackTrace();
                }
            }
        }
        return obj;
    }
}
