/*
 * Turns a JSON response holding a message's details into Inboxdetaildataset objects, one for each
 * row of the GetMessageDetail array, and stores them in a shared list that fetchinboxList returns.
 * Callers construct the handler, call setParserObjIntoObj once with the raw text, then read the
 * list. Each row also receives every attachment from the top-level GetMessageAttachmentDetail
 * array, wrapped as AttachmentList. When the GetMessageTemplate key exists, each row also receives
 * every template from it, wrapped as PdfAttachment. JSON errors are printed and swallowed, so the
 * list keeps whatever rows were added before the failure.
 */
package com.pelnelio.enstar.Notification.model.parser;

import com.pelnelio.enstar.Notification.model.data.Inboxdetaildataset;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InboxdetailHandler {

    private static final String TAG = "InboxdetailHandler";
    DataEncryptDecrypt dataDecrpyt;
    /**
     * Holds the root object of the last parsed response; setParserObjIntoObj overwrites it on each
     * call.
     */
    JSONObject wholedata = null;
    Inboxdetaildataset inboxobject = null;
    /**
     * Static, so all instances share one list. Each constructor call replaces it, so creating a
     * new handler discards rows parsed by an earlier one.
     */
    private static ArrayList<Inboxdetaildataset> jobsList;

    public InboxdetailHandler() {

        jobsList = new ArrayList<>();
        dataDecrpyt=new DataEncryptDecrypt();
    }

    /**
     * Adds one dataset per GetMessageDetail row to jobsList, in array order. It appends rather
     * than clears, so calling it twice on one handler doubles the rows.
     */
    public void setParserObjIntoObj(String xmlString) {
        try {
            wholedata = new JSONObject(xmlString);
            String wholeresult = wholedata.optString("GetMessageDetail");
            // optString yields the text "null" for a JSON null value, which is skipped here. A
            // missing key yields an empty string, so new JSONArray on the next line throws and the
            // catch below ends the parse with no rows.
            if (!wholeresult.equalsIgnoreCase("null")) {
                JSONArray wholeresultArray = new JSONArray(wholeresult);
                SLog.d(TAG,"wholeresult : "+wholeresult );
                if (wholeresultArray.length() > 0) {

                    for (int patternCounter = 0; patternCounter < wholeresultArray.length(); patternCounter++) {
                        // A fresh dataset for every row, so no fields carry over from the previous
                        // message.
                        inboxobject = new Inboxdetaildataset();

                        // optString never returns null, so each guarded setter in this loop runs
                        // for every row. A key the row lacks arrives as an empty string.
                        if (!wholeresultArray.getJSONObject(patternCounter).optString("MessageId").toString().equals(null)) {
                            inboxobject.setMessageId(wholeresultArray.getJSONObject(patternCounter).optString("MessageId"));
                        }

                        if (!wholeresultArray.getJSONObject(patternCounter).optString("Subject").toString().equals(null)) {
                            inboxobject.setSubject(wholeresultArray.getJSONObject(patternCounter).optString("Subject"));
                        }

                        if (!wholeresultArray.getJSONObject(patternCounter).optString("MessageBody").toString().equals(null)) {
                            inboxobject.setMessageBody(wholeresultArray.getJSONObject(patternCounter).optString("MessageBody"));
                        }

                        if (!wholeresultArray.getJSONObject(patternCounter).optString("MailFrom").toString().equals(null)) {
                            inboxobject.setMailFrom(wholeresultArray.getJSONObject(patternCounter).optString("MailFrom"));
                        }


                        if (!wholeresultArray.getJSONObject(patternCounter).optString("MailTo").toString().equals(null)) {
                            inboxobject.setMailTo(wholeresultArray.getJSONObject(patternCounter).optString("MailTo"));
                        }

                        if (!wholeresultArray.getJSONObject(patternCounter).optString("CreatedDate").toString().equals(null)) {
                            // The display date and the CreatedDateDB value are passed together,
                            // taken from the same row.
                            inboxobject.setCreatedDate(wholeresultArray.getJSONObject(patternCounter).optString("CreatedDate"),wholeresultArray.getJSONObject(patternCounter).optString("CreatedDateDB"));
                        }


                        if (!wholeresultArray.getJSONObject(patternCounter).optString("IsRead").toString().equals(null)) {
                            inboxobject.setIsRead(wholeresultArray.getJSONObject(patternCounter).optString("IsRead"));
                        }
                        if (!wholeresultArray.getJSONObject(patternCounter).optString("IsSaved").toString().equals(null)) {
                            inboxobject.setIsSaved(wholeresultArray.getJSONObject(patternCounter).optString("IsSaved"));
                        }
                        if (!wholeresultArray.getJSONObject(patternCounter).optString("IsTrashed").toString().equals(null)) {
                            inboxobject.setIsTrashed(wholeresultArray.getJSONObject(patternCounter).optString("IsTrashed"));
                        }
                        if (!wholeresultArray.getJSONObject(patternCounter).optString("IsReply").toString().equals(null)) {
                            inboxobject.setIsReply(wholeresultArray.getJSONObject(patternCounter).optString("IsReply"));
                        }
                        if (!wholeresultArray.getJSONObject(patternCounter).optString("MessageDetailId").toString().equals(null)) {
                            inboxobject.setMessageDetailId(wholeresultArray.getJSONObject(patternCounter).optString("MessageDetailId"));
                        }
                        // The attachments are read from the root object, not from the row. With
                        // two message rows and three attachments, each row gets its own three
                        // AttachmentList objects built from the same entries.
                        JSONArray attachmentArray =wholedata.optJSONArray("GetMessageAttachmentDetail");

                        if (attachmentArray==null){
                            attachmentArray=new JSONArray();
                        }

                        // A missing or non-array key has already become an empty array, so
                        // attachmentLists is always assigned, possibly as an empty list.
                        inboxobject.attachmentLists =new ArrayList<>(attachmentArray.length());
                        for (int i=0;i<attachmentArray.length();i++){
                            AttachmentList attachmentList=new AttachmentList(attachmentArray.optJSONObject(i));
                            inboxobject.attachmentLists.add(attachmentList);
                        }



                        // If the key is absent, pdfList is not assigned here. If the key is
                        // present but not an array, pdfList becomes an empty list.
                        if (wholedata.has("GetMessageTemplate")){

                            JSONArray pdfArray =wholedata.optJSONArray("GetMessageTemplate");
                            if (pdfArray==null){
                                pdfArray=new JSONArray();
                            }
                            inboxobject.pdfList=new ArrayList<>(pdfArray.length());
                            for (int i=0;i<pdfArray.length();i++){
                                PdfAttachment pdfAttachment=new PdfAttachment(pdfArray.optJSONObject(i));
                                inboxobject.pdfList.add(pdfAttachment);
                            }
                        }

                        // The row is added only after its attachments and templates are built. A
                        // JSONException part-way through a row drops that row and all later ones.
                        jobsList.add(inboxobject);
                    }
                }
            }
        } catch (JSONException e1) {
            // The exception goes no further, so the caller cannot tell a failed parse from an
            // empty response except by the list size.
            e1.printStackTrace();
        }
    }

    /**
     * Returns the shared static list itself, so later handler construction or parsing changes what
     * an earlier caller holds.
     */
    public ArrayList<Inboxdetaildataset> fetchinboxList() {
        return jobsList;
    }

    /**
     * One entry of GetMessageTemplate, plus a PDF page URL built from its fields when constructed.
     */
    public class PdfAttachment extends AppData {

        String ResponseGuId, TemplateTypeId, TopicName,MessageDetailID,RequestType,pdfUrl;

        public PdfAttachment(JSONObject wholeresultArray) {
            if (wholeresultArray==null){
                wholeresultArray=new JSONObject();
            }

            this.ResponseGuId = wholeresultArray.optString("ResponseGuId");
            this.TemplateTypeId = wholeresultArray.optString("TemplateTypeId");
            this.TopicName = wholeresultArray.optString("TopicName");
            this.MessageDetailID= wholeresultArray.optString("MessageDetailID");
            this.RequestType= wholeresultArray.optString("RequestType");

            // The values are concatenated into the query as they are. For TemplateTypeId 5,
            // TopicName X, ResponseGuId R and RequestType Q, the query becomes
            // templatetypeid=5&topicname=X&responseid=R&requesttype=Q. MessageDetailID is stored
            // but not placed in the URL.
            pdfUrl =Constant.Companion.getBasePdfUrl()+"ConnectMe-Pdf.aspx?templatetypeid="+getTemplateTypeId()+
                    "&topicname="+getTopicName()+"&responseid="+getResponseGuId()+
                    "&requesttype="+getRequestType();
        }

        public String getMessageDetailID() {
            return MessageDetailID;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public String getRequestType() {
            return RequestType;
        }

        public String getResponseGuId() {
            return ResponseGuId;
        }

        public String getTemplateTypeId() {
            return TemplateTypeId;
        }

        public String getTopicName() {
            return TopicName;
        }
    }


    /**
     * One entry of GetMessageAttachmentDetail, with media-kind flags computed once from its type
     * and name.
     */
    public class AttachmentList extends AppData {

        String AttachmentPath, AttachmentName, AttachmentType,messageDetailID;
        boolean isImage = false;
        boolean isVideo = false;
        boolean isPdf = false;

        public AttachmentList(JSONObject wholeresultArray) {
            if (wholeresultArray==null){
                wholeresultArray=new JSONObject();
            }
            this.AttachmentPath = wholeresultArray.optString("AttachmentPath");
            this.AttachmentName = wholeresultArray.optString("AttachmentName");
            this.AttachmentType = wholeresultArray.optString("AttachmentType");
            this.messageDetailID= wholeresultArray.optString("MessageDetailId");

            // The checks are case-sensitive substring tests. A type of image/png sets isImage, but
            // a name ending .PNG with an empty type sets nothing. Missing keys become empty
            // strings, so all three flags stay false.
            isImage = AttachmentType.contains("jpg") || AttachmentType.contains(".jpeg")||AttachmentName.contains(".jpeg")
                    || AttachmentType.contains("png")||AttachmentName.contains(".png");
            // The flags are independent, so one attachment can set more than one. A name like
            // pdf_scan.mp4 sets both isVideo and isPdf.
            isVideo = AttachmentType.contains("mp4") || AttachmentName.contains(".mp4") || AttachmentType.contains("3gp") || AttachmentType.contains(".3gp");
            isPdf = AttachmentType.contains("pdf") || AttachmentName.contains("pdf");
        }

        public String getAttachmentName() {
            return AttachmentName;
        }

        public String getAttachmentPath() {
            return AttachmentPath;
        }

        public String getAttachmentType() {
            return AttachmentType;
        }

        public String getMessageDetailID() {
            return messageDetailID;
        }

        public boolean isImage() {
            return isImage;
        }

        public boolean isPdf() {
            return isPdf;
        }

        public boolean isVideo() {
            return isVideo;
        }

    }

}
