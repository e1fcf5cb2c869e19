/*
 * Holds one row of a message list: public fields for ids, subject, sender, placeholder name, dates
 * and flags, most defaulting to an empty string. Unlike Inboxdetaildataset, IsRead here is a
 * boolean, while the saved, trashed and reply flags stay strings. Checked and the text background
 * int are plain per-object values with accessors. ServiceID, StatusDesc and UtilityAccountNumber
 * start null, and UtilityAccountNumber is private, so only its accessors reach it.
 */
package com.pelnelio.enstar.Notification.model.data;

import com.pelnelio.enstar.application.data.AppData;

@SuppressWarnings("all")
public class Inboxgriddataset extends AppData {

    public String MessageId = "";
    /**
     * Has no initializer, so it reads null, not empty, until setServiceID runs.
     */
    public String ServiceID;
    public String Subject = "";
    public String Reason = "";

    public String MessageBody = "";
    public String MailFrom = "";
    public String PlaceHolderName = "";
    public String CreatedDate = "";
    public String CreatedDateValue = "";
    /**
     * A real boolean here, so setIsRead takes true or false rather than the strings the other
     * flags hold.
     */
    public boolean IsRead = false;
    public String IsSaved = "";
    public String IsTrashed = "";
    public String IsReply = "";
    public String Attachment = "";
    /**
     * Count kept as text; nothing in this class parses it, so a caller needing a number must
     * convert it.
     */
    public String MessageCount = "";
    public String StatusDesc;
    /**
     * Row-level tick state, false for each new object and changed only through setChecked or the
     * public field.
     */
    public boolean Checked = false;
    private String UtilityAccountNumber;

    public String getStatusDesc() {
        return StatusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        StatusDesc = statusDesc;
    }

    public String getServiceID() {
        return ServiceID;
    }

    public void setServiceID(String serviceID) {
        ServiceID = serviceID;
    }

    public String getUtilityAccountNumber() {
        return UtilityAccountNumber;
    }

    public void setUtilityAccountNumber(String utilityAccountNumber) {
        UtilityAccountNumber = utilityAccountNumber;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    /**
     * Declared between the methods; as an int it starts at 0 until setTextCharacterBackgroundColor
     * is called.
     */
    private int textCharacterBackgroundColor;

    public int getTextCharacterBackgroundColor() {
        return textCharacterBackgroundColor;
    }

    public void setTextCharacterBackgroundColor(int textCharacterBackgroundColor) {
        this.textCharacterBackgroundColor = textCharacterBackgroundColor;
    }


    public boolean isChecked() {
        return Checked;
    }

    public void setChecked(boolean checked) {
        Checked = checked;
    }


    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String attachment) {
        Attachment = attachment;
    }


    public String getCreatedDate() {
        return CreatedDate;
    }

    public String getCreatedDateValue() {
        return CreatedDateValue;
    }

    /**
     * Sets both date strings together; there is no separate setter for CreatedDateValue.
     */
    public void setCreatedDate(String createdDate, String createdDateValue) {
        CreatedDate = createdDate;
        CreatedDateValue = createdDateValue;
    }


    public boolean getIsRead() {
        return IsRead;
    }

    public void setIsRead(boolean isRead) {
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

    public String getMessageBody() {
        return MessageBody;
    }

    public void setMessageBody(String messageBody) {
        MessageBody = messageBody;
    }


    public String getMessageCount() {
        return MessageCount;
    }

    public void setMessageCount(String messageCount) {
        MessageCount = messageCount;
    }


    public String getMessageId() {
        return MessageId;
    }

    public void setMessageId(String messageId) {
        MessageId = messageId;
    }

    public String getPlaceHolderName() {
        return PlaceHolderName;
    }

    public void setPlaceHolderName(String placeHolderName) {
        PlaceHolderName = placeHolderName;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }
}
