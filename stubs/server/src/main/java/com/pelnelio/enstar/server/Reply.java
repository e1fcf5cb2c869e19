package com.pelnelio.enstar.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An answer, in the envelopes the app's RequestHandler reads:
 * <ul>
 * <li>{@link #data}: {"result":{"Status":"1","Data":...,"Message":...},"responsestatus":"1"}; the
 * parser gets Data (an object or an array);</li>
 * <li>{@link #done}: Status "1", Data null and a Message: the app reports the message through
 * onInternalServerError (a "success message");</li>
 * <li>{@link #status}: Status and Message without Data (the login-support answer, parsed whole);</li>
 * <li>{@link #refuse}: {"result":{"Status":"0","Message":...},"responsestatus":"0"}: an error
 * message;</li>
 * <li>{@link #raw}: any JSON, handed whole to the parser (GetId, the version check);</li>
 * <li>{@link #error}: a non-2xx status with {"error":{"Message":...}}.</li>
 * </ul>
 */
public final class Reply {
    public final int status;
    public final String contentType;
    public final String body;
    /** Extra response headers (e.g. Set-Cookie of a page). */
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Reply(int status, String contentType, String body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply raw(Object json) {
        return new Reply(200, "application/json; charset=utf-8", Json.write(json));
    }

    public static Reply data(Object data) {
        return data(data, "");
    }

    public static Reply data(Object data, String message) {
        return envelope("1", data, message, true);
    }

    public static Reply done(String message) {
        return envelope("1", null, message, true);
    }

    public static Reply status(String status, String message) {
        return envelope(status, null, message, false);
    }

    public static Reply refuse(String message) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("Status", "0");
        result.put("Message", message);
        return raw(Json.map("result", result, "responsestatus", "0"));
    }

    public static Reply error(int httpStatus, String message) {
        return new Reply(httpStatus, "application/json; charset=utf-8", Json.write(Json.map("error", Json.map("Message", message))));
    }

    /** Adds a response header; returns this reply. */
    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html);
    }

    private static Reply envelope(String status, Object data, String message, boolean withData) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("Status", status);
        if (withData) result.put("Data", data);
        result.put("Message", message == null ? "" : message);
        return raw(Json.map("result", result, "responsestatus", "1"));
    }
}
