/*
 * Reads a notification inbox response in two parts. The objGetMessageCount array is handed to
 * NotiMessageCount, and the objMessageList text is parsed as a JSON array with one
 * Inboxgriddataset built per message. Callers run setParserObjIntoObj, then read fetchinboxList
 * and getNotiMessageCount. The message list is a static field that each constructor call replaces,
 * so every handler returns the newest one's list.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.Notification.model.data.Inboxgriddataset;
import com.pelnelio.enstar.Notification.model.data.NotiMessageCount;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InboxgridHandler {
    private static final String TAG = "InboxgridHandler";
    /**
     * Static and shared by every instance; each parse appends to whichever list the latest
     * constructor created.
     */
    private static ArrayList<Inboxgriddataset> jobsList;
    JSONArray InboxArray = null;
    JSONObject wholedata = null;
    Inboxgriddataset inboxobject = null;
    DataEncryptDecrypt dataDecrpyt;
    /**
     * Stays null until a parse gets past reading the root object.
     */
    NotiMessageCount notiMessageCount;


    public InboxgridHandler() {
        jobsList = new ArrayList<Inboxgriddataset>();
        dataDecrpyt = new DataEncryptDecrypt();
    }

    public void setParserObjIntoObj(String DetailData) {
        try {
            wholedata = new JSONObject(DetailData);
            String wholeresult = wholedata.optString("objMessageList");
            // The count is built before the message list is checked, so it is set even when
            // objMessageList is the literal text null or fails to parse. optJSONArray gives null
            // when the key is missing or is not an array, and that null is passed on unchanged.
            JSONArray MessageCountArray = wholedata.optJSONArray("objGetMessageCount");
            notiMessageCount = new NotiMessageCount(MessageCountArray);
            // A missing objMessageList gives "" from optString, which fails to parse as an array
            // and ends in the catch with no messages added.
            if (!wholeresult.equalsIgnoreCase("null")) {
                SLog.d(TAG, "wholeresult : " + wholeresult);

                InboxArray = new JSONArray(wholeresult);
                if (InboxArray.length() > 0) {
                    for (int i = 0; i < InboxArray.length(); i++) {
                        inboxobject = new Inboxgriddataset();
                        // The equals(null) tests on Strings never hold, so each setter runs for
                        // every message, and missing keys store the empty string.
                        if (!InboxArray.getJSONObject(i).optString("MessageId").toString().equals(null)) {
                            inboxobject.setMessageId(InboxArray.getJSONObject(i).optString("MessageId"));
                        }
                        if (!InboxArray.getJSONObject(i).optString("Reason").toString().equals(null)) {
                            inboxobject.setReason(InboxArray.getJSONObject(i).optString("Reason"));
                        }

                        if (!InboxArray.getJSONObject(i).optString("Subject").toString().equals(null)) {
                            inboxobject.setSubject(InboxArray.getJSONObject(i).optString("Subject"));
                        }
                        if (!InboxArray.getJSONObject(i).optString("MessageBody").toString().equals(null)) {
                            inboxobject.setMessageBody(InboxArray.getJSONObject(i).optString("MessageBody"));
                        }
                        if (!InboxArray.getJSONObject(i).optString("MailFrom").toString().equals(null)) {
                            inboxobject.setMailFrom(InboxArray.getJSONObject(i).optString("MailFrom"));
                        }
                        if (!InboxArray.getJSONObject(i).optString("PlaceHolderName").toString().equals(null)) {
                            inboxobject.setPlaceHolderName(InboxArray.getJSONObject(i).optString("PlaceHolderName"));
                        }

                        if (!InboxArray.getJSONObject(i).optString("CreatedDate").toString().equals(null)) {
                            // CreatedDate and CreatedDateDB are passed together; the second is
                            // read through optJSONObject, and a missing key passes an empty
                            // string.
                            inboxobject.setCreatedDate(InboxArray.getJSONObject(i).optString("CreatedDate"),
                                    InboxArray.optJSONObject(i).optString("CreatedDateDB"));
                        }
                        if (!InboxArray.getJSONObject(i).optString("IsRead").toString().equals(null)) {
                            // Any text that contains 1 counts as read: "1" and "10" give true,
                            // while "0" or a missing key give false.
                            inboxobject.setIsRead(InboxArray.getJSONObject(i).optString("IsRead").contains("1"));
                        }
                        if (!InboxArray.getJSONObject(i).optString("IsSaved").toString().equals(null)) {
                            inboxobject.setIsSaved(InboxArray.getJSONObject(i).optString("IsSaved"));
                        }
                        if (!InboxArray.getJSONObject(i).optString("IsTrashed").toString().equals(null)) {
                            inboxobject.setIsTrashed(InboxArray.getJSONObject(i).optString("IsTrashed"));
                        }
                        if (!InboxArray.getJSONObject(i).optString("IsReply").toString().equals(null)) {
                            inboxobject.setIsReply(InboxArray.getJSONObject(i).optString("IsReply"));
                        }
                        if (!InboxArray.getJSONObject(i).optString("Attachment").toString().equals(null)) {
                            inboxobject.setAttachment(InboxArray.getJSONObject(i).optString("Attachment"));
                        }
                        if (!InboxArray.getJSONObject(i).optString("MessageCount").toString().equals(null)) {
                            inboxobject.setMessageCount(InboxArray.getJSONObject(i).optString("MessageCount"));
                        }
                        if (!InboxArray.getJSONObject(i).optString("UtilityAccountNumber").toString().equals(null)) {
                            inboxobject.setUtilityAccountNumber(InboxArray.getJSONObject(i).optString("UtilityAccountNumber"));
                        }
                        // These two are set without a guard and store an empty string when absent.
                        inboxobject.setServiceID(InboxArray.getJSONObject(i).optString("ServiceID"));
                        inboxobject.setStatusDesc(InboxArray.getJSONObject(i).optString("StatusDesc"));
                        jobsList.add(inboxobject);
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException, such as a message that is not an object, stops the loop and keeps
            // the messages added before it.
            e.printStackTrace();
        }
    }

    /**
     * Returns the shared list itself, not a copy.
     */
    public ArrayList<Inboxgriddataset> fetchinboxList() {
        return jobsList;
    }

    public NotiMessageCount getNotiMessageCount() {
        return notiMessageCount;
    }
}
