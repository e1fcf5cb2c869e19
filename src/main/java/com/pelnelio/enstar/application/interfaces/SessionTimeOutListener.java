package com.pelnelio.enstar.application.interfaces;

public interface SessionTimeOutListener {
    /**
     * This method is called when the session has timed out
     */
    void onSessionTimedOut();

    final class DefaultImpls {
        /**
         * Does nothing, so a listener that delegates here ignores the timeout.
         */
        public static void onSessionTimedOut(SessionTimeOutListener listener) {
        }
    }
}
