/*
 * Callback pair that TouchIdHelper calls to report how a fingerprint attempt ended.
 */
package com.pelnelio.enstar.utilities.touchid;

/**
 * Result of a fingerprint (touch id) authentication: onAuth when the finger was recognised,
 * cancel when the user gave up or it could not be used.
 */
public interface SetOnAuthSuccessfullListener {

    void onAuth();

    void cancel();
}
