/*
 * Holds a fixed set of public string keys, each equal to its own identifier, and wraps one module
 * id string in an immutable object. A caller creates an instance with a non-null id and reads it
 * back through getModuleId; no method changes it afterwards. Nothing here checks that a given
 * moduleId is one of the constants, so any non-null string is accepted. The nested Companion class
 * carries no state, and toString always yields an empty string.
 */
package com.pelnelio.enstar.utilities.utilitybill;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SCMModule {

    /**
     * Every value below is the exact text of its constant's name, so no two constants share a
     * value. Because they are compile-time constants, they are inlined into the classes that use
     * them, and changing a value needs those classes recompiled.
     */
    public static final String HOME = "HOME";
    public static final String BILLING = "BILLING";
    public static final String EFFICIENCY = "EFFICIENCY";
    public static final String USAGE = "USAGE";
    public static final String COMPARE = "COMPARE";
    public static final String REBATE_PROGRAMS = "REBATE_PROGRAMS";
    public static final String BILL_SUMMARY = "BILL_SUMMARY";
    public static final String SERVICES = "SERVICES";
    public static final String OUTAGE = "OUTAGE";
    public static final String FOOTPRINT = "FOOTPRINT";
    public static final String EDUCATION_TIPS = "EDUCATION_TIPS";
    public static final String SPECIAL_PROGRAMS = "SPECIAL_PROGRAMS";

    /**
     * These keys are plain strings rather than an enum, so a string not listed here can be passed
     * wherever a key is expected. Compare keys with equals: a string built at run time, for
     * example one read back from storage, is not the same object as the literal.
     */
    public static final String ENROLL_PAPERLESS_BILLING = "ENROLL_PAPERLESS_BILLING";
    public static final String ENROLL_AUTO_PAY = "ENROLL_AUTO_PAY";
    public static final String MANAGE_PAYMENT_METHOD = "MANAGE_PAYMENT_METHOD";
    public static final String BILL_LIRA = "BILL_LIRA";
    public static final String BILL_CARE = "BILL_CARE";
    public static final String PAY_BILL = "PAY_BILL";
    public static final String REQUEST_INSTALLMENT_PLAN = "REQUEST_INSTALLMENT_PLAN";
    public static final String REQUEST_EXTENSION = "REQUEST_EXTENSION";

    public static final String MY_PROFILE = "MY_PROFILE";

    public static final String MENU = "MENU";
    public static final String MY_ACCOUNT = "MY_ACCOUNT";


    public static final String PRE_LOGIN_ENROLL_CARE_LIRA = "PRE_LOGIN_ENROLL_CARE_LIRA";
    /**
     * NOTIFICATION is a prefix of NOTIFICATION_PREFF, and USAGE a prefix of USAGE_COMPARE.
     * Matching keys with startsWith would confuse them; only whole-string equality tells them
     * apart.
     */
    public static final String NOTIFICATION = "NOTIFICATION";
    public static final String CHATBOT = "CHATBOT";
    public static final String NOTIFICATION_PREFF = "NOTIFICATION_PREFF";
    public static final String USAGE_COMPARE = "USAGE_COMPARE";
    /**
     * The six MESSAGE_ keys share one prefix, so a test on that prefix matches all six. Each full
     * value is still distinct.
     */
    public static final String MESSAGE_INBOX = "MESSAGE_INBOX";
    public static final String MESSAGE_DETAIL = "MESSAGE_DETAIL";
    public static final String MESSAGE_NEW = "MESSAGE_NEW";
    public static final String MESSAGE_TRASHED = "MESSAGE_TRASHED";
    public static final String MESSAGE_SENT = "MESSAGE_SENT";
    public static final String MESSAGE_STARRED = "MESSAGE_STARRED";
    public static final String START_SERVICE = "START_SERVICE";
    public static final String STOP_SERVICE = "STOP_SERVICE";
    public static final String TRANSFER_SERVICE = "TRANSFER_SERVICE";
    /**
     * GUEST_USER is also the prefix of GUEST_USER_INVITE and GUEST_USER_ROLE further down.
     */
    public static final String GUEST_USER = "GUEST_USER";
    public static final String SIGN_OUT = "SIGN_OUT";
    public static final String CONTACT_US = "CONTACT_US";
    public static final String PRE_LOGIN_LIRA = "PRE_LOGIN_LIRA";
    public static final String PRE_LOGIN_CARE = "PRE_LOGIN_CARE";
    public static final String FEEDBACK = "FEEDBACK";
    public static final String INBOX = "INBOX";
    public static final String LEGAL = "LEGAL";
    public static final String APP_SETTING = "APP_SETTING";
    public static final String USAGE_HISTORY = "USAGE_HISTORY";
    public static final String PAYMENT_METHODS = "PAYMENT_METHODS";
    public static final String NEW_PAYMENT_METHOD = "NEW_PAYMENT_METHOD";
    public static final String BILLING_INSTALLMENT_PLAN = "BILLING_INSTALLMENT_PLAN";
    public static final String BILLING_PAYMENT_EXTENSION = "BILLING_PAYMENT_EXTENSION";
    public static final String CHOOSE_PAYMENT_METHOD = "CHOOSE_PAYMENT_METHOD";

    public static final String USAGE_OVERVIEW = "USAGE_OVERVIEW";
    public static final String USAGE_ENERGY_USAGE_DATA = "USAGE_ENERGY_USAGE_DATA";

    public static final String BILLING_HISTORY = "BILLING_HISTORY";
    public static final String BILLING_BUDGET_MY_BILL = "BILLING_BUDGET_MY_BILL";
    public static final String BILLING_AUTO_PAY = "BILLING_AUTO_PAY";
    public static final String BILLING_PAPERLESS = "BILLING_PAPERLESS";
    /**
     * BILLING_PAYMENT_LOCATION is a prefix of BILLING_PAYMENT_LOCATION_DETAIL on the next line.
     */
    public static final String BILLING_PAYMENT_LOCATION = "BILLING_PAYMENT_LOCATION";
    public static final String BILLING_PAYMENT_LOCATION_DETAIL = "BILLING_PAYMENT_LOCATION_DETAIL";
    public static final String BILLING_TEXT_TO_PAY = "BILLING_TEXT_TO_PAY";
    public static final String BILLING_QUERIES = "BILLING_QUERIES";

    public static final String BILLING_LEVEL_PAY = "BILLING_LEVEL_PAY";
    public static final String BILLING_BILLING_PROGRAMS = "BILLING_BILLING_PROGRAMS";
    public static final String BILLING_PAYMENT_ARRANGEMENT = "BILLING_PAYMENT_ARRANGEMENT";
    public static final String BILLING_EQUAL_PAYMENT_PLAN = "BILLING_EQUAL_PAYMENT_PLAN";
    public static final String BILLING_SET_BILL_ALERTS = "BILLING_SET_BILL_ALERTS";
    /**
     * BILL_DONATE_ENERGY is a prefix of BILL_DONATE_ENERGY_PRE_LOGIN, so the two differ only by
     * that suffix.
     */
    public static final String BILL_DONATE_ENERGY = "BILL_DONATE_ENERGY";
    public static final String BILL_DONATE_ENERGY_PRE_LOGIN = "BILL_DONATE_ENERGY_PRE_LOGIN";
    public static final String BILL_ENROLL_DONATE_ENERGY = "BILL_ENROLL_DONATE_ENERGY";
    public static final String BILLING_RATE_ANALYSIS = "BILLING_RATE_ANALYSIS";
    public static final String BILLING_UTILITY_BILL = "BILLING_UTILITY_BILL";
    public static final String LOC_SERVICE = "LOC_SERVICE";
    public static final String OTHER_SERVICE = "OTHER_SERVICE";
    public static final String VOS_SERVICE = "VOS_SERVICE";
    /**
     * SERVICE_ACCOUNTS and SERVICE_ACCOUNT_NEW/SERVICE_ACCOUNT_DETAIL differ by one letter at the
     * join, so a typo here yields a different, still valid-looking key.
     */
    public static final String SERVICE_ACCOUNTS = "SERVICE_ACCOUNTS";
    public static final String SERVICE_ACCOUNT_NEW = "SERVICE_ACCOUNT_NEW";
    public static final String SERVICE_ACCOUNT_DETAIL = "SERVICE_ACCOUNT_DETAIL";


    public static final String SAVING_TIPS = "SAVING_TIPS";
    public static final String USAGE_SNAPSHOT = "USAGE_SNAPSHOT";
    public static final String DEMAND_RESPONSE = "DEMAND_RESPONSE";
    public static final String DR_EVENT_DETAIL = "DR_EVENT_DETAIL";
    public static final String EFFICIENCY_TIP_DETAIL = "EFFICIENCY_TIP_DETAIL";

    public static final String PRE_OUTAGE = "PRE_OUTAGE";
    public static final String PRE_CONTACT_SUPPORT = "PRE_CONTACT_SUPPORT";
    public static final String PRE_LOGIN_UNENROLL_CARE_LIRA = "PRE_LOGIN_UNENROLL_CARE_LIRA";
    public static final String ENROLL_CARE_LIRA = "ENROLL_CARE_LIRA";
    public static final String ENROLL_TEXT_TO_PAY = "ENROLL_TEXT_TO_PAY";

    /**
     * Every key in this block starts with PREF_. That prefix is the only thing grouping them;
     * nothing in this class lists them together.
     */
    public static final String PREF_BILLING_PAYMENT = "PREF_BILLING_PAYMENT";
    public static final String PREF_QUIET_HOURS = "PREF_QUIET_HOURS";
    public static final String PREF_OUTAGE_NOTIFICATION = "PREF_OUTAGE_NOTIFICATION";
    public static final String PREF_MARKETING_NOTIFICATION = "PREF_MARKETING_NOTIFICATION";
    public static final String PREF_SERVICE_NOTIFICATION = "PREF_SERVICE_NOTIFICATION";
    public static final String PREF_HIGH_USAGE_NOTIFICATION = "PREF_HIGH_USAGE_NOTIFICATION";

    public static final String CONTACT_SUPPORT = "CONTACT_SUPPORT";


    public static final String SERVICE_MAILING_ADDRESS = "SERVICE_MAILING_ADDRESS";
    /**
     * OUTAGE (declared above) is a prefix of OUTAGE_DETAIL, OUTAGE_LIST, OUTAGE_REPORT and
     * OUTAGE_MAP. OUTAGE_REPORT is itself a prefix of OUTAGE_REPORT_CHOOSE_ADDRESS.
     */
    public static final String OUTAGE_DETAIL = "OUTAGE_DETAIL";
    public static final String OUTAGE_LIST = "OUTAGE_LIST";
    public static final String OUTAGE_REPORT = "OUTAGE_REPORT";
    public static final String OUTAGE_REPORT_CHOOSE_ADDRESS = "OUTAGE_REPORT_CHOOSE_ADDRESS";
    public static final String OUTAGE_MAP = "OUTAGE_MAP";
    public static final String SERVICE_REQUEST_TRACKER = "SERVICE_REQUEST_TRACKER";
    public static final String CONNECT_ME = "CONNECT_ME";
    public static final String CONNECT_ME_REQUEST_TRACKER = "CONNECT_ME_REQUEST_TRACKER";
    public static final String CONNECT_ME_SAVED_REQUEST = "CONNECT_ME_SAVED_REQUEST";
    public static final String REG_STEP_ONE = "REG_STEP_ONE";
    public static final String REG_STEP_TWO = "REG_STEP_TWO";
    /**
     * EV_CHARGING_STATION is a prefix of the other three EV_ keys, and ELECTRIC_VEHICLE of
     * ELECTRIC_VEHICLE_DETAIL.
     */
    public static final String EV_CHARGING_STATION_MAP = "EV_CHARGING_STATION_MAP";
    public static final String EV_CHARGING_STATION_LIST = "EV_CHARGING_STATION_LIST";
    public static final String EV_CHARGING_STATION_DETAIL = "EV_CHARGING_STATION_DETAIL";
    public static final String EV_CHARGING_STATION = "EV_CHARGING_STATION";
    public static final String ELECTRIC_VEHICLE = "ELECTRIC_VEHICLE";
    public static final String ELECTRIC_VEHICLE_DETAIL = "ELECTRIC_VEHICLE_DETAIL";



    public static final String SMART_HOME = "SMART_HOME";
    public static final String SELECT_THERMOSTAT = "SELECT_THERMOSTAT";
    public static final String ADD_THERMOSTAT_DEVICE = "ADD_THERMOSTAT_DEVICE";

    public static final String GUEST_USER_INVITE = "GUEST_USER_INVITE";
    public static final String GUEST_USER_ROLE = "GUEST_USER_ROLE";



    /**
     * Single shared instance; the null argument only selects the constructor that takes DefaultConstructorMarker.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Assigned once in the constructor and final, so an instance keeps one id for its whole life.
     * Two instances with equal ids are still distinct objects, because equals is not overridden.
     */
    private final String moduleId;

    /**
     * Rejects a null moduleId through Intrinsics.checkNotNullParameter before storing it, so getModuleId never returns null.
     */
    public SCMModule(String moduleId) {
        Intrinsics.checkNotNullParameter(moduleId, "moduleId");
        this.moduleId = moduleId;
    }

    public final String getModuleId() {
        return this.moduleId;
    }

    @Override
    public String toString() {
        // Always returns an empty string, not the id, so logging or concatenating an instance
        // shows nothing; read the id through getModuleId.
        return "";
    }

    /**
     * Has no fields or methods of its own; the shared Companion field above is built from it.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Ignores its marker argument and only forwards to the private no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
