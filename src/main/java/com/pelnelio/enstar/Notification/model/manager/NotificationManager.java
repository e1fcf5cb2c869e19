/*
 * Builds request bodies for the notification endpoints and posts them through the inherited
 * postData, each call passing the caller's tag along with the endpoint URL. Every method fills a
 * fresh HashMap with string values, appends its endpoint path to Constant's base API URL, and
 * sends with the same flags. The parser and listener are handed to Manager, which owns what
 * happens with the response; these methods return nothing themselves.
 */
package com.pelnelio.enstar.Notification.model.manager;

import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.manager.Manager;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.utilities.Constant;

import java.util.HashMap;

@SuppressWarnings("all")
public class NotificationManager extends Manager {

    public NotificationManager(ApiParser parser, OnAPIResponseListener listener) {
        super(parser, listener);
    }

    /**
     * Requires a non-null PlaceHolderID, since equalsIgnoreCase is called on it directly; a null
     * account number is sent as the text null because of the empty-string concatenation.
     */
    public void setInboxGrid(String tag, String AccountNumber, String PlaceHolderID, String LanguageCode, int PageIndex, String TimeOffSet,String User_ID) {
        HashMap<String, Object> mapData = new HashMap<>();

        mapData.put("AccountNumber", "" + AccountNumber);

        // Map the folder name to the server's placeholder id
        if (PlaceHolderID.equalsIgnoreCase("Outage")) {
            PlaceHolderID = "1";
        }
        if (PlaceHolderID.equalsIgnoreCase("Connect Me")) {
            PlaceHolderID = "2";
        }
        if (PlaceHolderID.equalsIgnoreCase("Services")) {
            PlaceHolderID = "3";
        }
        if (PlaceHolderID.equalsIgnoreCase("Billing")) {
            PlaceHolderID = "4";
        }
        if (PlaceHolderID.equalsIgnoreCase("Demand Response")) {
            PlaceHolderID = "5";
        }
        if (PlaceHolderID.equalsIgnoreCase("Inbox")) {
            PlaceHolderID = "7";
        }
        if (PlaceHolderID.equalsIgnoreCase("Sent")) {
            PlaceHolderID = "8";
        }
        if (PlaceHolderID.equalsIgnoreCase("Trash")) {
            PlaceHolderID = "9";
        }
        if (PlaceHolderID.equalsIgnoreCase("Saved")) {
            PlaceHolderID = "10";
        }
        if (PlaceHolderID.equalsIgnoreCase("Leak Alert")) {
            PlaceHolderID = "13";
        }

        if (PlaceHolderID.equalsIgnoreCase("All mail")) {
            PlaceHolderID = "11";
        }
        // Because the mapping uses separate case-insensitive ifs, "leak alert" arrives here as
        // "13", a numeric result never matches a later name, and an unrecognized value such as "6"
        // is sent unchanged.
        mapData.put("PlaceHolderID", "" + PlaceHolderID);
        mapData.put("LanguageCode", LanguageCode);
        mapData.put("UserID", User_ID);
        mapData.put("PageIndex", String.valueOf(PageIndex));
        // Page size is fixed at ten rows, while PageIndex comes from the caller and is converted
        // to text.
        mapData.put("PageSize", "10");
        mapData.put("TimeOffSet", TimeOffSet);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Notification/GetInboxMessages", mapData, false, false);
    }

    public void setInboxMessageApi(String tag, String AccountNumber, String MessageId, String LanguageCode, String UserId, String timeOffset) {

        HashMap<String, Object> mapData = new HashMap<>();
        mapData.put("AccountNumber", AccountNumber + "");
        mapData.put("MessageId", MessageId);
        mapData.put("LanguageCode", LanguageCode);
        // Key spelling differs per endpoint (Userid here, UserID and UserId elsewhere); the keys
        // are sent exactly as written, so changing the case changes what the server receives.
        mapData.put("Userid", UserId);
        mapData.put("TimeOffSet", timeOffset);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Notification/GetMessageBody", mapData, false,
                false);
    }

    public void setMsgReplyMob(String tag, String CreatedBy, String MessageID,
                               String MessageBody, String AttachmentName,String AttachmentType,String AttachmentImageName
            ,String AttachmentPdfName,String LanguageCode, String UserId) {

        HashMap<String, Object> mapData = new HashMap<>();
        // The body carries six keys: creator, message id, reply text, attachment name, language
        // and user id.
        mapData.put("CreatedBy", CreatedBy);
        mapData.put("MessageID", MessageID);
        mapData.put("MessageBody", MessageBody);
        mapData.put("AttachmentName", AttachmentName);
        mapData.put("LanguageCode", LanguageCode);
        mapData.put("UserID", UserId);

        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Notification/MessageReply", mapData, false,
                false);
    }

    public void setServiceRequest(String tag, String AccountNumber, String LanguageCode, int PageIndex, String TimeOffSet,String UserId) {
        HashMap<String, Object> mapData = new HashMap<>();

        mapData.put("AccountNumber", "" + AccountNumber);

        // Placeholder id 3 is the same value setInboxGrid sends for Services, and this page size
        // of fifty is larger than the inbox's ten.
        mapData.put("PlaceHolderID", "3");
        mapData.put("LanguageCode", LanguageCode);
        mapData.put("UserID", UserId);
        mapData.put("PageIndex", String.valueOf(PageIndex));
        mapData.put("PageSize", "50");
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Notification/GetServiceRequest", mapData, false, false);
    }

    public void setUpdateInboxApi(String tag, String AccountNumber, String MessageID, String MessageDetailId,
                                  String IsTrashed, String IsRead, String IsSaved, String IsDelete, String LanguageCode, String timeOffset,
                                  String UserId) {

        HashMap<String, Object> mapData = new HashMap<>();


        mapData.put("AccountNumber", AccountNumber);
        mapData.put("MessageID", MessageID);
        // Each optional field is added only when non-empty, so passing an empty string leaves it
        // out of the request; for example IsRead "1" with the rest empty sends AccountNumber,
        // MessageID, IsRead, LanguageCode and UserId. A null in any of these five throws, since
        // equalsIgnoreCase is called on it.
        if (!MessageDetailId.equalsIgnoreCase("")) {
            mapData.put("MessageDetailId", MessageDetailId);
        }
        if (!IsTrashed.equalsIgnoreCase("")) {
            mapData.put("IsTrashed", IsTrashed);
        }
        if (!IsRead.equalsIgnoreCase("")) {
            mapData.put("IsRead", IsRead);
        }
        if (!IsSaved.equalsIgnoreCase("")) {
            mapData.put("IsSaved", IsSaved);
        }
        if (!IsDelete.equalsIgnoreCase("")) {
            mapData.put("IsDelete", IsDelete);
        }

        mapData.put("LanguageCode", LanguageCode);
        mapData.put("UserId", UserId);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Notification/UpdateMessageDetails", mapData, false, false);

    }

    public void setGetNotificationCount(String tag, String AccountNumber, String languageCode, String UserId) {
        HashMap<String, Object> mapData = new HashMap<>();
        mapData.put("AccountNumber", AccountNumber);
        // Mode is always sent as 1; the caller cannot choose another value.
        mapData.put("Mode", "1");
        mapData.put("LanguageCode", languageCode);
        mapData.put("UserId", UserId);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Notification/GetNotificationCount", mapData, false, false);
    }

}
