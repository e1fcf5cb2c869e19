/*
 * Callback contract for an API call: one method receives the parsed result with a tag, and three
 * report request-format, server-error and JSON-parsing failures, each with an identifying method
 * name.
 */
package com.pelnelio.enstar.application.controller;

import com.pelnelio.enstar.application.data.AppData;

import org.json.JSONException;

public interface OnAPIResponseListener {
    void onAPIResponse(AppData appData, String TAG)
            throws JSONException;

    void onRequestFormatException(String exceptionType,
                                  String IdentifierMethodName);

    void onInternalServerError(String exceptionType,
                               String IdentifierMethodName);

    void onAPIParsingException(JSONException exception,
                               String IdentifierMethodName);


}
