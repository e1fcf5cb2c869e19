/*
 * Defines string keys for dashboard operations. Each tag constant's value repeats its own name
 * exactly, so the two must be edited together.
 */
package com.pelnelio.enstar.dashboard.model.constant;

public interface DashboardConstant {

    public static final String GET_MODERN_DASHBOARD_DATA_TAG="GET_MODERN_DASHBOARD_DATA_TAG";
    public static final String USER_SETTING_TAG="USER_SETTING_TAG";
    public static final String MAIL_COUNT_TAG="MAIL_COUNT_TAG";
    public static final String GET_TEMPLETE_ID_TAG="GET_TEMPLETE_ID_TAG";
    public static final String CHANGE_USER_ID_TAG="CHANGE_USER_ID_TAG";
    public static final String GetWeatherData="GetWeatherData";
    public static final String DASHBOARD_MESSAGE_TAG = "DASHBOARD_MESSAGE_TAG";
    public static final String CUSTOMER_DASHBOARD_ORDER_DETAILS_TAG = "CUSTOMER_DASHBOARD_ORDER_DETAILS_TAG";
    public static final String CUSTOMER_DASHBOARD_ORDER_DETAILS_SAVE_TAG = "CUSTOMER_DASHBOARD_ORDER_DETAILS_SAVE_TAG";

    /**
     * Unlike the tags, this value differs from its name: it has a dotted prefix and contains a
     * space. Any code matching it must use this exact string.
     */
    public static final String ACCOUNT_FILTER_ACTION = "com.pelnelio.enstar.ACCOUNT_NUMBER CHANGED";

}
