/*
 * Declares two string constants, for getting and setting notification preferences.
 */
package com.pelnelio.enstar.sidedrawer.notificationpreference.model.constant;

public interface PreferenceConstant {

    String GETNOTIFICATIONPREFERENCE = "getNotificationPreference";
    String SETNOTIFICATIONPREFERENCE = "setNotificationPreference";

}
