/*
 * Holds one message's full detail as public string fields that default to empty, plus two
 * attachment lists typed by nested classes of InboxdetailHandler. Read, saved, trashed and reply
 * flags stay strings rather than booleans, so callers compare text. Fields are public, so code can
 * set them directly as well as through setters. The lists, AttachmentType and AttachmentImageName
 * have no setters and are reached only through the fields.
 */
package com.pelnelio.enstar.Notification.model.data;

import com.pelnelio.enstar.Notification.model.parser.InboxdetailHandler;
import com.pelnelio.enstar.application.data.AppData;

import java.util.ArrayList;

@SuppressWarnings("all")
public class Inboxdetaildataset extends AppData {

    public String MessageId = "";
    public String Subject = "";
    public String MessageBody = "";
    public String MailFrom = "";
    public String MailTo = "";
    public String CreatedDate = "";
    /**
     * Unlike its neighbours this starts null, not empty, and is assigned only together with
     * CreatedDate in setCreatedDate.
     */
    public String CreatedDateValue;
    /**
     * Held as text; an empty string is the default, not a false value.
     */
    public String IsRead = "";
    public String IsSaved = "";
    public String IsTrashed = "";
    public String IsReply = "";
    public String MessageDetailId = "";
    public String Attachment = "";
    public String AttachmentType = "";
    public String AttachmentImageName = "";
    public String AttachmentPdfName = "";

    /**
     * Both lists start null and have no setter, so anything reading them through the getters must
     * handle null until the public fields are assigned.
     */
    public ArrayList<InboxdetailHandler.AttachmentList> attachmentLists;
    public ArrayList<InboxdetailHandler.PdfAttachment> pdfList;

    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String attachment) {
        Attachment = attachment;
    }

    public ArrayList<InboxdetailHandler.AttachmentList> getAttachmentLists() {
        return attachmentLists;
    }

    public String getAttachmentPdfName() {
        return AttachmentPdfName;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public String getCreatedDateValue() {
        return CreatedDateValue;
    }
    /**
     * Sets the display date and its companion value as one pair, so the two can't be updated
     * separately through the setters.
     */
    public void setCreatedDate(String createdDate, String createdDateValue) {
        CreatedDate = createdDate;
        CreatedDateValue=createdDateValue;
    }


    public String getIsRead() {
        return IsRead;
    }

    public void setIsRead(String isRead) {
        IsRead = isRead;
    }

    public String getIsReply() {
        return IsReply;
    }

    public void setIsReply(String isReply) {
        IsReply = isReply;
    }

    public String getIsSaved() {
        return IsSaved;
    }

    public void setIsSaved(String isSaved) {
        IsSaved = isSaved;
    }

    public String getIsTrashed() {
        return IsTrashed;
    }

    public void setIsTrashed(String isTrashed) {
        IsTrashed = isTrashed;
    }

    public String getMailFrom() {
        return MailFrom;
    }

    public void setMailFrom(String mailFrom) {
        MailFrom = mailFrom;
    }

    public String getMailTo() {
        return MailTo;
    }

    public void setMailTo(String mailTo) {
        MailTo = mailTo;
    }

    public String getMessageBody() {
        return MessageBody;
    }

    public void setMessageBody(String messageBody) {
        MessageBody = messageBody;
    }

    public String getMessageDetailId() {
        return MessageDetailId;
    }

    public void setMessageDetailId(String messageDetailId) {
        MessageDetailId = messageDetailId;
    }

    public String getMessageId() {
        return MessageId;
    }

    public void setMessageId(String messageId) {
        MessageId = messageId;
    }

    public ArrayList<InboxdetailHandler.PdfAttachment> getPdfList() {
        return pdfList;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

}
