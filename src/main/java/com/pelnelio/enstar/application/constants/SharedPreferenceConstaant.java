/*
 * Key names under which values are saved in and read from shared preferences, with SHARED_PREF
 * naming the preferences file itself.
 */
package com.pelnelio.enstar.application.constants;

public interface SharedPreferenceConstaant {
    /**
     * Every string here is a stored key, so changing its text leaves values saved under the old
     * text unreachable.
     */
    String SHARED_PREF = "scm_shared_pref";
    String LOGINID = "loginid";

    String PASSOWORD = "password";
    String DEFAULTACCOUNTNUMBER = "accountnumber";
    String UTILITY_ACCOUNT_NUMBER = "";

    String SessionCode = "sessioncode";
    String DEFAULTADDRESS = "defaultaddress";

    String DEFAULTADDRESSID = "defaultaddressid";
    String CUSTNAME = "custname";

    /**
     * Keys are case-sensitive, so readers and writers must match this upper-case key and the
     * lower-case ones elsewhere exactly.
     */
    String CUSTOMER_EMAIL_ID = "EMAIL_ID";



    String CUSTOMER_NO = "CUSTOMER_NO";

    String MeterType = "MeterType";

    String CountryName = "countryname";

    String StateName = "statename";

    String CityName = "cityname";
    String Zipcode = "zipcode";

    /**
     * The key text keeps this exact spelling; correcting it would stop finding values already
     * saved under it.
     */
    String Lattitude = "Lattitude";

    String Longitude = "Longitude";
    String LoginToken = "logintoken";
    String THERMOSTATE_VALUE = "ThermostateValue";

    String TOKENVALUE = "tokenvalue";

    String DEFAULT_ORDER_KEY = "defaultorder";
    String DEFAULT_ACTIVE_KEY = "defaultactive";


    String LANDSCAPE_GRAPH_KEY = "landscapegraph";
    String ABOUT_MY_HOME_TEMPLATE_ID_KEY = "ABOUT_MY_HOME_TEMPLATE_ID_KEY";
    String FIRST_LOGIN_DATE = "FIRST_LOGIN_DATE";
    String NOT_NOW_DATE = "NOT_NOW_DATE";
    String IS_APP_RATED = "IS_APP_RATED";

    String ISREMEMBERME = "isrememberme";
    /**
     * The constant name and its key text differ, so code using the raw string "lastupdate" and
     * code using this constant share one entry.
     */
    String VALIDATION_LAST_UPDATE = "lastupdate";
    String ISTUTORIALSHOW = "ISTUTORIALSHOW";

    String DASHBOARD_VIEW = "dashboard_view";

    String ISALREADYLOGGED = "isalreadylogged";
    String ISBUILDINSTALLED = "isbuildinstalled";
    String SCREENRESOLUTION = "ScreenResolution";
    String inboxCount = "inboxcount";

    String CUSTID = "customerid";

    String LANGUAGE_CODE = "languagecode";
    String DATE_FORMAT = "DATE_FORMAT";

    String TIME_FORMAT = "TIME_FORMAT";
    String TIME_ZONE_FORMAT = "TIME_ZONE_FORMAT";

    String DISTANCE_FORMAT = "DISTANCE_FORMAT";

    String TEMPERATURE_FORMAT = "TEMPERATURE_FORMAT";
    /**
     * The name and the key both carry three R's, and any reader must use the same text.
     */
    String CURRRENCY_FORMAT = "CURRRENCY_FORMAT";


    String DASHBOARDLOADED = "dashboardloaded";
    String DATE = "date";

    String USE_EMAIL_AS_USER_ID = "USE_EMAIL_AS_USER_ID";
    String ISSESSIONTIMECOMPLETE = "isSessiontimecomplete";

    /**
     * Each external link kind below has a pair of keys: one prefixed with Is and one holding the
     * link itself.
     */
    String IsExternalPaymentLink = "IsExternalPaymentLink";

    String ExternalPaymentLink = "ExternalPaymentLink";

    String IsExternalGasRateLink = "IsExternalGasRateLink";

    String ExternalGasRateLink = "ExternalGasRateLink";

    String IsExternalPowerRateLink = "IsExternalPowerRateLink";

    String ExternalPowerRateLink = "ExternalPowerRateLink";

    String IsExternalWaterRateLink = "IsExternalWaterRateLink";

    String ExternalWaterRateLink = "ExternalWaterRateLink";

    String AccountNumberIsNumeric = "AccountNumberIsNumeric";
    String CustomerType = "CustomerType";
    String isHomeInfo = "isHomeInfo";


    String DISPLAY_COUNT = "DISPLAY_COUNT";
    String SHOW_HCF = "showhcf";
    String SHOW_GALLON = "showgallon";
    String ENABLE_HIDE_SHOW = "enablehideshow";
}
