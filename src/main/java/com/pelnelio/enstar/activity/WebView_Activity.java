package com.pelnelio.enstar.activity;

/**
 * Shows a web page inside the app: the page under Constant's WEBURL_KEY extra and the title under
 * its TITLE_KEY extra, with a back label that closes the screen. PrivacyPolicy_Screen holds this
 * screen's whole behaviour (it was written as the web view screen), so this class only gives it
 * the name its callers start.
 */
public class WebView_Activity extends PrivacyPolicy_Screen {
}
