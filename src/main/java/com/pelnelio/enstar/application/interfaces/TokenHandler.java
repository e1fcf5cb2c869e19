package com.pelnelio.enstar.application.interfaces;

/**
 * interface TokenHandler  handle the token related events
 */
public interface TokenHandler {
    /**
     * Receives the token read from the token API response, which may be empty when the field was
     * absent.
     */
    void getAccessAtoken(String accToken);
    void invalidToken();
    void noInternetAvailible();
}
