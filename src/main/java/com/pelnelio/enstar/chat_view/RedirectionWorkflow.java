/*
 * Non-instantiable holder of the text labels for redirection workflow choices, reached through a
 * single shared instance.
 */
package com.pelnelio.enstar.chat_view;

public final class RedirectionWorkflow {

    /**
     * The private constructor makes this the only instance.
     */
    public static final RedirectionWorkflow INSTANCE = new RedirectionWorkflow();

    public static final String REPORT_A_PAYMENT = "Report A Payment";
    public static final String UPDATE_PASSWORD = "Update Password";
    public static final String UPDATE_EMAIL = "Update Login Email Address";
    public static final String PAYMENT_PLAN = "Payment Plan";
    public static final String AUTO_PAY = "AutoPay";
    /**
     * A single label holding three alternatives joined by slashes, not three separate constants.
     */
    public static final String OUTAGE = "Electric Outage (only for NIPSCO)/Electric Emergency (only for NIPSCO)/Gas Outage NIPSCO (only for NIPSCO)";
    public static final String SERVICE = "I want to Start, Stop or Transfer Service";
    public static final String PAPERLESS_BILLING_ENROLLMENT = "Paperless Billing Enrollment";
    public static final String USAGE = "Usage";
    public static final String COPY_OF_BILL = "Get a copy of my bill";

    /**
     * Private, so no further instances can be made.
     */
    private RedirectionWorkflow() {

    }


}
