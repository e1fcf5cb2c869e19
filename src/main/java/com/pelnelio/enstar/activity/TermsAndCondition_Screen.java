package com.pelnelio.enstar.activity;

/**
 * Shows the terms and conditions page: the URL under Constant's WEBURL_KEY extra and the title
 * under its TITLE_KEY extra, in the same web view screen as PrivacyPolicy_Screen. Its own class
 * lets callers tell it apart (SlideMenuHelper checks whether it is the current screen).
 */
public class TermsAndCondition_Screen extends PrivacyPolicy_Screen {
}
