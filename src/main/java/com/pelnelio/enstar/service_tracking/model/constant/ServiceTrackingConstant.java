/*
 * Holds string tags for service-tracking work, each equal to its own constant name, inside a
 * nested Companion class that also offers a getter per tag. The one Companion instance is created
 * when that class loads and is exposed through the interface field Companion; the interface also
 * republishes the tracking-details tag as a plain constant read through that instance.
 */
package com.pelnelio.enstar.service_tracking.model.constant;

public interface ServiceTrackingConstant {

    public static final class Companion {

        /**
         * The private constructor leaves this as the only instance; it is built when Companion is
         * first initialized.
         */
        static final Companion $$INSTANCE = new Companion();

        /**
         * Each value repeats its constant's name, so tags stay distinct as long as the names do.
         */
        public static final String SERVICE_TRCKING_TAG = "SERVICE_TRCKING_TAG";

        public static final String SERVICE_TOPIC_TAG = "SERVICE_TOPIC_TAG";

        public static final String SERVICE_GET_SAVED_FORM_TAG = "SERVICE_GET_SAVED_FORM_TAG";

        public static final String SERVICE_TRACKING_DETAILS_TAG = "SERVICE_TRACKING_DETAILS_TAG";

        public static final String DELETE_SAVED_FORMS_TAG = "DELETE_SAVED_FORMS_TAG";

        public static final String ALL_CONNECT_ME_TOPICS_TAG = "ALL_CONNECT_ME_TOPICS_TAG";

        public static final String PRELOGIN_SERVICE_SAVED_FORMS = "PRELOGIN_SERVICE_SAVED_FORMS";

        public static final String SERVICE_AUTOFILL_ADRRESS_TAG = "SERVICE_AUTOFILL_ADRRESS_TAG";

        private Companion() {}

        /**
         * Each getter returns its matching constant, for callers that go through the Companion
         * instance.
         */
        public final String getSERVICE_TRCKING_TAG() {
            return SERVICE_TRCKING_TAG;
        }

        public final String getSERVICE_TOPIC_TAG() {
            return SERVICE_TOPIC_TAG;
        }

        public final String getSERVICE_GET_SAVED_FORM_TAG() {
            return SERVICE_GET_SAVED_FORM_TAG;
        }

        public final String getSERVICE_TRACKING_DETAILS_TAG() {
            return SERVICE_TRACKING_DETAILS_TAG;
        }

        public final String getDELETE_SAVED_FORMS_TAG() {
            return DELETE_SAVED_FORMS_TAG;
        }

        public final String getALL_CONNECT_ME_TOPICS_TAG() {
            return ALL_CONNECT_ME_TOPICS_TAG;
        }

        public final String getPRELOGIN_SERVICE_SAVED_FORMS() {
            return PRELOGIN_SERVICE_SAVED_FORMS;
        }

        public final String getSERVICE_AUTOFILL_ADRRESS_TAG() {
            return SERVICE_AUTOFILL_ADRRESS_TAG;
        }
    }
    /**
     * Interface fields are implicitly public, static and final and run their initializers in
     * textual order, so this one has to stay above the plain constant below that reads it.
     */
    public static final Companion Companion = ServiceTrackingConstant.Companion.$$INSTANCE;

    /**
     * The tag as a plain interface constant, the form that Kotlin callers read
     * (ServiceTrackingConstant.SERVICE_TRACKING_DETAILS_TAG).
     */
    String SERVICE_TRACKING_DETAILS_TAG = Companion.getSERVICE_TRACKING_DETAILS_TAG();
}
