/*
 * Holds the string keys that login, registration, address, meter and configuration code can use to
 * label and tell apart its requests, plus one integer code for a date-of-birth picker. As
 * interface fields, each is implicitly public, static and final, so it is read without an instance
 * and can never be reassigned.
 */
package com.pelnelio.enstar.Login.model.constant;

public interface LoginConstant {
    String LOGIN_TAG = "LOGIN_TAG";
    String SECURITY_QUESTION_TAG = "SECURITY_QUESTION_TAG";
    /**
     * The value differs from the constant's name, so anything matching tags by string must compare
     * against ACCOUNT_LIST_TAG rather than the name.
     */
    String ACCOUNT_LIST_FETCH_TAG = "ACCOUNT_LIST_TAG";
    String OUTAGE_COUNT_TAG = "OUTAGE_COUNT_TAG";
    String SAVE_USER_DETAIL_TAG = "SAVE_USER_DETAIL_TAG";
    String VALIDATE_AND_GET_ADDRESS_TAG = "VALIDATE_AND_GET_ADDRESS_TAG";
    String CITY_NAME_TAG = "CITY_NAME_TAG";
    String PAYMENT_LOCATION_TAG = "PAYMENT_LOCATION_TAG";
    String SIGN_UP_TAG = "SIGN_UP_TAG";
    String APP_VERSION_TAG = "APP_VERSION_TAG";
    String PRELOGIN_TOKEN_TAG = "PRELOGIN_TOKEN_TAG";
    String REG_STEP_VERIFICIATION_ONE_TAG = "REG_STEP_VERIFICIATION_ONE_TAG";
    String REG_STEP_VERIFICIATION_TWO_TAG = "REG_STEP_VERIFICIATION_TWO_TAG";
    String REG_STEP_VERIFICIATION_THIRD_TAG = "REG_STEP_VERIFICIATION_THIRD_TAG";
    String GET_ID_TAG = "GET_ID_TAG";
    /**
     * Its value is the generic word TITLE instead of its own name, and any other key built from
     * that same text would compare equal to it.
     */
    String FORGOT_PASSEORD_TAG = "TITLE";
    String OTHER_LOGIN_PROBLEM = "OTHER_LOGIN_PROBLEM";
    String SET_AUDIT_TAG = "SET_AUDIT_TAG";
    /**
     * The value drops the trailing _TAG suffix that the name carries.
     */
    String CHANGE_PASSWORD_TAG = "CHANGE_PASSWORD";
    String MAINTAINANCE_TAG = "MAINTAINANCE_TAG";
    String VALIDATION_TAG = "VALIDATION_TAG";
    String LOGIN_SUPPORT_TAG = "LOGIN_SUPPORT_TAG";
    String UPDATE_COMMUNICATION_ADDRESS_TAG = "UPDATE_COMMUNICATION_ADDRESS_TAG";
    String DELETE_PROPERTY_ADDRESS_TAG = "DELETE_PROPERTY_ADDRESS_TAG";
    String DYNAMIC_HIDE_SHOW_TAG = "DYNAMIC_HIDE_SHOW_TAG";
    String GET_METER_DETAILS_TAG = "GET_METER_DETAILS_TAG";
    String GET_METER_TYPE_TAG = "GET_METER_TYPE_TAG";
    String LOGOUT_SAVE_DATA_TAG = "LOGOUT_SAVE_DATA_TAG";
    String GET_ZIP_FROM_LAT_LONG_TAG = "GET_ZIP_FROM_LAT_LONG_TAG";


    String ERROR_FILE_LOG_TAG = "ERROR_FILE_LOG_TAG";
    String MASTER_URL_TAG = "MASTER_URL_TAG";
    String DYNAMIC_URL_TAG = "DYNAMIC_URL_TAG";
    String ACCOUNT_ADDRESS_FETCH_TAG = "ACCOUNT_ADDRESS_FETCH_TAG";
    String DYNAMIC_REG_TASK = "DYNAMIC_REG_TASK";
    String GET_DYNAMIC_REG_EMAIL_TAG = "GET_DYNAMIC_REG_EMAIL_TAG";
    String GET_DYNAMIC_REG_FACEBOOK_TAG = "GET_DYNAMIC_REG_FACEBOOK_TAG";
    String BIND_COLOR_CODE_TAG = "BIND_COLOR_CODE_TAG";
    String DYNAMIC_LABELS = "DYNAMIC_LABELS";
    String ACCOUNT_ZIP_FETCH_TAG = "ACCOUNT_ZIP_FETCH_TAG";
    String ZIP_CODE = "ZIP_CODE";
    String REG_STEP_VERIFICIATION_CIS_API = "REG_STEP_VERIFICIATION_CIS_API";
    String REG_STEP_VERIFICIATION_CIS_2_API = "REG_STEP_VERIFICIATION_CIS_2_API";

    /**
     * This is an int rather than a String, so it cannot be mixed up with the tags above, and 1 is
     * the only integer code defined here.
     */
    int DATE_PICKER_DOB = 1;

}
