/*
 * Declares string tags for notification requests, each value identical to its constant's name; as
 * interface fields they are implicitly public static final, and any implementer inherits them
 * unqualified.
 */
package com.pelnelio.enstar.Notification.model.constant;

public interface NotificationTagConstant {


    String GET_INBOXMESSAGES_TAG = "GET_INBOXMESSAGES_TAG";
    String GET_MESSAGE_BODY_TAG = "GET_MESSAGE_BODY_TAG";
    String GET_SERVICE_REQUEST_TAG = "GET_SERVICE_REQUEST_TAG";
    String MSG_REPLY_TAG = "MSG_REPLY_TAG";
    String UPDATE_MESSAGE_DETAILS_TAG = "UPDATE_MESSAGE_DETAILS_TAG";

    String GET_NOTIFICATION_COUNT_TAG_FOR_BOTTOM_BAR = "GET_NOTIFICATION_COUNT_TAG_FOR_BOTTOM_BAR";
    String GET_NOTIFICATION_COUNT_TAG = "GET_NOTIFICATION_COUNT_TAG";

}
