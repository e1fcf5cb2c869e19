/*
 * Fixed environment label, service and FAQ addresses, and release and version strings, all
 * compile-time constants that Java inlines into the classes using them.
 */
package com.pelnelio.enstar.application.constants;

public interface UrlConstant {
    String Server = "QA";
    String URL = "http://www.vendor.example/";
    String BASE_URL = "https://q.vendor.example/scp6.7-service/";
    String FAQ_URL_TEMP = "http://q.vendor.example/scp6.6.3.2/FAQ.aspx";
    String _RELEASE_DATE="06/Apr";
    String CURRENT_VERSION="Version: 6.6.3.2";
}
