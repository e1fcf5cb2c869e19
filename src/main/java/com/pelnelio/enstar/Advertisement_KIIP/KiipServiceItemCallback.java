/*
 * Receives the downloaded body URL, which may be null or empty.
 */
package com.pelnelio.enstar.Advertisement_KIIP;

public  interface KiipServiceItemCallback {
	 void onDonwloadingDone(String value);
}
