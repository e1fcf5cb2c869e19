/*
 * Holds one call's outcome, where success is a one-way flag that only the error setters change.
 * Once cleared it stays cleared, even if the message or code is later reset.
 */
package com.pelnelio.enstar.application.data;

import java.io.Serializable;

/**
 * <h>AppData</h>
 * The result of one API call as a parser hands it to the screen (OnAPIResponseListener): the parsed
 * data, a message from the server, and on failure an error message and/or an error code. A result
 * is succeeded until an error message or a non-zero error code is set on it. Datasets extend it, so
 * that a parsed item can itself be handed on as the result.
 */
public class AppData implements Serializable {
    /**
     * Untyped, so the reader casts to whatever its parser stored; null until setData is called.
     */
    private Object data;
    /**
     * Starts empty so getMessage returns null only if null is set explicitly.
     */
    private String message = "";
    /**
     * Null until set, but a null value does not mean success; check isSucceeded instead.
     */
    private String errorMessage;
    private int errorCode;
    /**
     * Starts true and no method sets it back to true.
     */
    private boolean succeeded = true;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Marks the result failed, whatever the message (the parsers set the localized
     * service-unavailable text, which may be missing).
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        this.succeeded = false;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * A non-zero code marks the result failed; 0 alone leaves it as it is (the master-data parsers
     * set 0 together with an error message).
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        if (errorCode != 0) {
            this.succeeded = false;
        }
    }

    /**
     * For example, setErrorCode(500) then setErrorCode(0) still returns false here.
     */
    public boolean isSucceeded() {
        return succeeded;
    }
}
