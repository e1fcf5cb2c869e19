/*
 * Base class for parsers that turn a raw response string and its request into AppData. It also
 * holds the JSON key names the parsers share and lenient conversion helpers. Each helper returns a
 * default value instead of throwing when the input is missing or malformed.
 */
package com.pelnelio.enstar.application.parser;

import com.pelnelio.enstar.application.data.AppData;

import org.json.JSONException;

public abstract class ApiParser {
    public static String MESSAGE = "message";
    public static String STATUS = "status";
    public static String CODE = "code";
    public static String ERROR = "error";
    public static String SUCCESS = "success";
    public static String RESPONSE_CODE = "responseCode";
    public static String DATA = "data";

    /**
     * Subclasses build the AppData from the response body; a JSONException from malformed JSON
     * reaches the caller.
     */
    public abstract AppData parseApiResponse(String response, String request) throws JSONException;

    /**
     * Null, empty or unparsable text gives defValue: "1.5" gives 1.5f, "abc" gives defValue.
     */
    protected Float parseFloat(String value, Float defValue) {
        try {
            if (value != null && !value.isEmpty()) {
                return Float.parseFloat(value);
            }
        } catch (NumberFormatException nfe) {
        }
        return defValue;
    }

    /**
     * A null value also lands in the catch, because Integer.parseInt throws NumberFormatException
     * on null.
     */
    protected int parseInt(String value, int defValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException nfe) {
        }
        return defValue;
    }

    protected String parseString(String value, String defValue) {
        try {
            // The literal text "null" in any letter case, such as "NULL", counts as missing.
            if (value == null || value.equalsIgnoreCase("null"))
                return defValue;
            else return value;

        } catch (Exception nfe) {
            return defValue;
        }
    }

    protected int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException nfe) {
        }
        return 0;
    }

    protected String parseString(String value) {
        if (value == null || value.equalsIgnoreCase("null"))
            return "";
        else return value;
    }

    /**
     * Null, empty and unparsable input all collapse to 0.0f, so a real zero can't be told apart
     * from bad data.
     */
    protected Float parseFloat(String value) {
        try {
            if (value != null && !value.isEmpty()) {
                return Float.parseFloat(value);
            }
        } catch (NumberFormatException nfe) {
            return 0.0f;
        }
        return 0.0f;
    }
}
