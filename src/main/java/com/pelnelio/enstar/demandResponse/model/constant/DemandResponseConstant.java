/*
 * Holds four string tags, each equal to its own constant name, and exposes them in two ways: as
 * getters on one shared Companion instance, and as interface constants copied from those getters
 * when the interface is initialized. Both forms give identical strings, so either can be used as a
 * key.
 */
package com.pelnelio.enstar.demandResponse.model.constant;

public interface DemandResponseConstant {

    /**
     * Must stay above the tag constants because interface fields initialize in textual order and
     * each tag reads its value through this instance.
     */
    Companion Companion = DemandResponseConstant.Companion.INSTANCE;

    /**
     * The same tags as plain interface constants, the form that Kotlin callers read
     * (DemandResponseConstant.DEMAND_RESPONSE_DRGRIDDATA_TAG).
     */
    String DEMAND_RESPONSE_DRGRIDDATA_TAG = Companion.getDEMAND_RESPONSE_DRGRIDDATA_TAG();
    String DEMAND_RESPONSE_DRGRIDDATA_ACTIVE_TAG = Companion.getDEMAND_RESPONSE_DRGRIDDATA_ACTIVE_TAG();
    String DEMAND_RESPONSE_DRGRIDDATA_PAST_TAG = Companion.getDEMAND_RESPONSE_DRGRIDDATA_PAST_TAG();
    String DEMAND_RESPONSE_UNENROLLPROGRAM_TAG = Companion.getDEMAND_RESPONSE_UNENROLLPROGRAM_TAG();

    final class Companion {

        /**
         * The single package-private instance; the private constructor stops any other instance
         * from being made outside this class.
         */
        final static Companion INSTANCE = new Companion();

        private static final String DEMAND_RESPONSE_DRGRIDDATA_TAG = "DEMAND_RESPONSE_DRGRIDDATA_TAG";
        private static final String DEMAND_RESPONSE_DRGRIDDATA_ACTIVE_TAG = "DEMAND_RESPONSE_DRGRIDDATA_ACTIVE_TAG";
        private static final String DEMAND_RESPONSE_DRGRIDDATA_PAST_TAG = "DEMAND_RESPONSE_DRGRIDDATA_PAST_TAG";
        private static final String DEMAND_RESPONSE_UNENROLLPROGRAM_TAG = "DEMAND_RESPONSE_UNENROLLPROGRAM_TAG";

        private Companion() {
        }

        public final String getDEMAND_RESPONSE_DRGRIDDATA_TAG() {
            return DEMAND_RESPONSE_DRGRIDDATA_TAG;
        }

        public final String getDEMAND_RESPONSE_DRGRIDDATA_ACTIVE_TAG() {
            return DEMAND_RESPONSE_DRGRIDDATA_ACTIVE_TAG;
        }

        public final String getDEMAND_RESPONSE_DRGRIDDATA_PAST_TAG() {
            return DEMAND_RESPONSE_DRGRIDDATA_PAST_TAG;
        }

        public final String getDEMAND_RESPONSE_UNENROLLPROGRAM_TAG() {
            return DEMAND_RESPONSE_UNENROLLPROGRAM_TAG;
        }


    }

}
