/*
 * Callback with separate no-argument methods for allow, cancel and pause events.
 */
package com.pelnelio.enstar.utilities;

public interface OnGpsPopupEnableorDisableListener {
    public void onAllow();
    public void onCancelled();
    public void onPause();
}
