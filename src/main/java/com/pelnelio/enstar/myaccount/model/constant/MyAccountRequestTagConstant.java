/*
 * Declares string constants, grouped by screen comments, that code can pass around and compare to
 * tell one request from another. As interface fields they are implicitly public, static and final,
 * so any class can reference them or implement the interface to use them unqualified. Each value
 * is a distinct string equal to its own field name, with one exception noted below. This lets a
 * tag be matched with equals or in a switch on its value.
 */
package com.pelnelio.enstar.myaccount.model.constant;

/**
 * Holds constants only; there are no methods to implement, so implementing it just brings the
 * names into scope.
 */
public interface MyAccountRequestTagConstant {

    /**
     * MyHome Fragment
     */
    String GET_MY_HOME = "GET_MY_HOME";

    /**
     * The state and zip tags are separate values, so each lookup can be told apart when its result
     * comes back.
     */
    String GET_PROPERTIES_STATE = "GET_PROPERTIES_STATE";
    String GET_PROPERTIES_ZIP = "GET_PROPERTIES_ZIP";

    String LOAD_PROPERTIES_DETAILS = "LOAD_PROPERTIES_DETAILS";
    String GET_PROPERTIES_ADDRESS_UPDATE = "GET_PROPERTIES_ADDRESS_UPDATE";
    String GET_PROPERTIES_ADDRESS_VALIDATE = "GET_PROPERTIES_ADDRESS_VALIDATE";
    String GET_PROPERTIES_ADDRESS_DELETE = "GET_PROPERTIES_ADDRESS_DELETE";
    String PROPERTIES_METER_TYPE = "PROPERTIES_METER_TYPE";
    String MYACCOUNT_DELETE_PROPRTEY = "MYACCOUNT_DELETE_PROPRTEY";

    String GET_PROPERTIES_COMMUNICATION_ADDRESS_UPDATE = "GET_PROPERTIES_COMMUNICATION_ADDRESS_UPDATE";
    String GET_CCB_PROPERTIES_COMMUNICATION_ADDRESS_UPDATE = "GET_CCB_PROPERTIES_COMMUNICATION_ADDRESS_UPDATE";
    String GET_ROUTING_NUMBER = "GET_ROUTING_NUMBER";
    String GET_USER_ROLE_TAG = "GET_USER_ROLE_TAG";
    /**
     * The value here is GET_USER_ACCOUNT_TAG, not the field name, so any code matching on the raw
     * string must use that value; it still differs from every other tag.
     */
    String GET_USER_ROLE_ACCOUNTNO = "GET_USER_ACCOUNT_TAG";

    String GET_ABOUT_MY_BUSSINESS = "GET_ABOUT_MY_BUSSINESS";
    String SET_ABOUT_MY_BUSSINESS = "SET_ABOUT_MY_BUSSINESS";
    String SET_MY_HOME = "SET_MY_HOME";

    /**
     * Payment Info
     */
    String SET_PAYRECURSIVE_BILL = "SET_PAYRECURSIVE_BILL";
    String SET_PAYMENT_INFO = "SET_PAYMENT_INFO";
    String GET_PAYMENT_DETAILS = "GET_PAYMENT_DETAILS";
    String DELETE_BANK_OR_CARD = "DELETE_BANK_OR_CARD";
    /**
     * Mixed-case name and value; comparison on the value is case-sensitive, so it must be matched
     * exactly as written.
     */
    String GetAutoPayStatusInfo = "GetAutoPayStatusInfo";

    String MYACCOUNT_SET_PREFERENCE = "MYACCOUNT_SET_PREFERENCE";
    /**
     * MyProfile Fragment
     */
    String GET_PROFILE = "GET_PROFILE";
    String SET_PROFILE = "SET_PROFILE";
    String UPDATE_CCB_PROFILE = "UPDATE_CCB_PROFILE";
    String MYACCOUNT_GET_PREFERENCE = "MYACCOUNT_GET_PREFERENCE";
    String MYACCOUNT_VALIDATE_PASSWORD = "MYACCOUNT_VALIDATE_PASSWORD";
    String UPDATE_PRIMARY_EMAIL_ADDRESS_ALL = "UPDATE_PRIMARY_EMAIL_ADDRESS_ALL";
    String MYACCOUNT_CHECK_MULTIPLE_EMAILADDRESS = "MYACCOUNT_CHECK_MULTIPLE_EMAILADDRESS";
    String UPDATE_PRIMARY_EMAIL_ADDRESS_SINGLE = "UPDATE_PRIMARY_EMAIL_ADDRESS_SINGLE";
    /**
     * PAYMENT_INFO Fragment
     */
    String UPDATE_PAYMENT_INFO = "UPDATE_PAYMENT_INFO";
    String UPDATE_PAYMENT_INFO_BANK = "UPDATE_PAYMENT_INFO_BANK";
    String UPDATE_PAYMENT_INFO_CARD = "UPDATE_PAYMENT_INFO_CARD";


    /**
     * ADD Account Fragment
     */
    String GET_ADD_ACCOUNT = "GET_ADD_ACCOUNT";
    String ADD_NEW_ACCOUNT = "ADD_NEW_ACCOUNT";
    String GET_ZIPCODE_ADD_NEW_ACCOUNT = "GET_ZIPCODE_ADD_NEW_ACCOUNT";

    /**
     * Manage User Fragment
     */
    String LIST_GUEST_USER_TAG = "LIST_GUEST_USER_TAG";
    String INVIVE_GUEST_USER_TAG = "INVIVE_GUEST_USER_TAG";
    String REVOKE_GUEST_ACCESS_TAG = "REVOKE_GUEST_ACCESS_TAG";
    String RESEND_GUEST_USER_TAG = "RESEND_GUEST_USER_TAG";



    String SET_CARD = "SET_CARD";
    /**
     * Like GetAutoPayStatusInfo, the value keeps its mixed case and must be matched exactly.
     */
    String GetAllAchType = "GetAllAchType";

    /*  ================================= Add new Card  ================================= */
    String ADD_NEW_CREDIT_CARD = "ADD_NEW_CREDIT_CARD";
    String ADD_NEW_BANK_CARD = "ADD_NEW_BANK_CARD";
}
