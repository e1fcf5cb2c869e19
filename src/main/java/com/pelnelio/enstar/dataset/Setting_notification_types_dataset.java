/*
 * Describes one notification setting for an account: its type name and id, the account number,
 * whether to notify, and the email address or phone number to send to. All five fields are public
 * Strings that start as "".
 */
package com.pelnelio.enstar.dataset;

public class Setting_notification_types_dataset {
    public String AccountNotificationType = "";
    public String AccountNotificationTypeID = "";
    public String AccountNumber = "";
    /**
     * A String rather than a boolean, so its meaning depends on whoever fills it. Nothing in this
     * class parses or checks the value.
     */
    public String IsNotify = "";
    /**
     * One field holds either an email address or a phone number, and nothing here tells the two
     * apart.
     */
    public String EmailORPhone = "";

    public String getAccountNotificationType() {
        return AccountNotificationType;
    }

    public void setAccountNotificationType(String accountNotificationType) {
        AccountNotificationType = accountNotificationType;
    }

    public String getAccountNotificationTypeID() {
        return AccountNotificationTypeID;
    }

    public void setAccountNotificationTypeID(String accountNotificationTypeID) {
        AccountNotificationTypeID = accountNotificationTypeID;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public String getIsNotify() {
        return IsNotify;
    }

    public void setIsNotify(String isNotify) {
        IsNotify = isNotify;
    }

    public String getEmailORPhone() {
        return EmailORPhone;
    }

    public void setEmailORPhone(String emailORPhone) {
        EmailORPhone = emailORPhone;
    }
}
