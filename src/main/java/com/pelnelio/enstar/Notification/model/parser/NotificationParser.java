/*
 * Routes a raw response string to a parser chosen by its API tag and wraps the result in an
 * AppData. Inbox list and service request responses go through InboxgridHandler, and message
 * detail responses go through InboxdetailHandler. The update, reply and count responses keep one
 * top-level field as text. The bottom-bar count response is turned into per-category unread
 * numbers. Each private parser swallows its own exceptions and returns an AppData even on failure.
 */
package com.pelnelio.enstar.Notification.model.parser;

import com.pelnelio.enstar.Handler.InboxgridHandler;
import com.pelnelio.enstar.Notification.model.data.NotificationCounterDataSet;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.parser.ApiParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationParser extends ApiParser {

    /**
     * Keeps the Table field as raw text. Callers parse it further; on a parse error the returned
     * AppData has no data set.
     */
    private AppData parseGetNotificationCount(String response){
        AppData appData = new AppData();
        try{
            JSONObject jsonObject = new JSONObject(response);
            appData.setData(jsonObject.optString("Table"));
        }catch (Exception e){

        }
        return appData;
    }

    private AppData parseUpdateMessageDetail(String response){
        AppData appData = new AppData();
        try{
            JSONObject jsonObject = new JSONObject(response);
            appData.setData(jsonObject.optString("UpdateMessageDetailsMobResult"));
        }catch (Exception e){

        }
        return appData;
    }

    private AppData parseMsgReply(String response){
        AppData appData = new AppData();
        try{
            JSONObject jsonObject = new JSONObject(response);
            appData.setData(jsonObject.optString("MsgReplyMobResult"));
        }catch (Exception e){

        }
        return appData;
    }

    /**
     * Used for both the inbox list and the service request tags. On any exception the AppData is
     * returned without data.
     */
    private AppData parsegetInboxMessage(String response) {
        AppData obj = new AppData();
        try{
            final InboxgridHandler xmlParser = new InboxgridHandler();
            xmlParser.setParserObjIntoObj(response);
            obj.setData(xmlParser);
        }catch (Exception e){

        }
        return obj;
    }

    /**
     * InboxdetailHandler catches its own JSON errors, so this normally stores the handler even
     * when parsing failed. The caller then sees an empty or short list from fetchinboxList.
     */
    private AppData parseGetMessageBody(String response) {
        AppData obj = new AppData();
        try {
            final InboxdetailHandler inboxdetailHandler = new InboxdetailHandler();
            inboxdetailHandler.setParserObjIntoObj(response);
            obj.setData(inboxdetailHandler);
        } catch (Exception e) {

        }
        return obj;
    }

    /**
     * Fills a NotificationCounterDataSet from the rows of the Table array, matching each row's
     * NName without regard to case. Names it does not know are ignored. A repeated name overwrites
     * the earlier count.
     */
    private AppData parseGetNotificationCountForBottomBar(String response){
        AppData appData = new AppData();
        try{
            NotificationCounterDataSet notificationCounterDataSet=new NotificationCounterDataSet();
            // The counter object is attached before parsing starts. If a row's UnreadStatus is not
            // a whole number, parseInt throws and the caller still gets the counters filled so
            // far.
            appData.setData(notificationCounterDataSet);

            JSONObject jsonObject = new JSONObject(response);
            // Table is read as text and parsed again as an array. For example, a Table of
            // [{"NName":"Billing","UnreadStatus":"3"}] gives a billing count of 3.
            JSONArray jArray=new JSONArray(jsonObject.optString("Table"));
            if (jArray.length()>0){

                for (int i=0;i<jArray.length();i++){

                    JSONObject jObj =jArray.optJSONObject(i);
                    String nName=jObj.optString("NName");
                    if (nName.equalsIgnoreCase("Billing")){
                        notificationCounterDataSet.setBillingCount(Integer.parseInt(jObj.optString("UnreadStatus")));
                    }else if (nName.equalsIgnoreCase("Connect Me")){
                        // The Connect Me category is stored as the contact-us count.
                        notificationCounterDataSet.setContactUsCount(Integer.parseInt(jObj.optString("UnreadStatus")));
                    }else if (nName.equalsIgnoreCase("Outages")){
                        notificationCounterDataSet.setOutageCount(Integer.parseInt(jObj.optString("UnreadStatus")));
                    }

                    else if (nName.equalsIgnoreCase("Leak Alert")){
                       notificationCounterDataSet.setLeakCount(Integer.parseInt(jObj.optString("UnreadStatus")));
                    }else if (nName.equalsIgnoreCase("Service")){
                        notificationCounterDataSet.setServiceCount(Integer.parseInt(jObj.optString("UnreadStatus")));
                    }else if (nName.equalsIgnoreCase("Inbox")){
                        notificationCounterDataSet.setInboxCount(Integer.parseInt(jObj.optString("UnreadStatus")));
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return appData;
    }

    /**
     * Returns null when the tag or the response is null, or when the tag matches none of the
     * branches. A known tag always returns a non-null AppData.
     */
    @Override
    public AppData parseApiResponse(String xmlString, String apiTag) throws JSONException {
        AppData data = null;

        if(apiTag == null||xmlString == null)
            return null;
        else if(apiTag.equals("GET_INBOXMESSAGES_TAG")){
            data = parsegetInboxMessage(xmlString);
        }
        else if(apiTag.equals("GET_SERVICE_REQUEST_TAG")){
            data = parsegetInboxMessage(xmlString);
        }
        else if (apiTag.equals("GET_MESSAGE_BODY_TAG")) {
            data = parseGetMessageBody(xmlString);
        }
        else if (apiTag.equals("UPDATE_MESSAGE_DETAILS_TAG")) {
            data = parseUpdateMessageDetail(xmlString);
        }
        else if (apiTag.equals("MSG_REPLY_TAG")) {
            data = parseMsgReply(xmlString);
        }
        else if (apiTag.equals("GET_NOTIFICATION_COUNT_TAG")) {
            data = parseGetNotificationCount(xmlString);
        }
        else if (apiTag.equals("GET_NOTIFICATION_COUNT_TAG_FOR_BOTTOM_BAR")) {
            data = parseGetNotificationCountForBottomBar(xmlString);
        }


        return data;
    }
}
