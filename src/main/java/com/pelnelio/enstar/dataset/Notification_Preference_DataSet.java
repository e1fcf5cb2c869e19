/*
 * Represents one notification preference row for an account; it extends AppData and supports
 * clone. It carries two independent boolean flags, IsNotify and constantIsNotify, which both start
 * false, plus string fields. typeSelected and typeUnSelected start as "", while the other strings
 * start null. clone copies the object through the superclass and then sets constantIsNotify on the
 * copy explicitly.
 */
package com.pelnelio.enstar.dataset;

import com.pelnelio.enstar.application.data.AppData;

public class Notification_Preference_DataSet extends AppData implements Cloneable {
    private String AccountNotificationDetailID, AccountNotificationType, AccountNotificationTypeID, AccountNumber, EmailOrPhone;
    private String type,typeSelected="",typeUnSelected="";
    private  String objectType ;
    /**
     * Both primitives default to false, and no method here sets one from the other.
     */
    private boolean IsNotify,constantIsNotify;

@Override
    public Object clone() throws CloneNotSupportedException {
        Notification_Preference_DataSet dataset= (Notification_Preference_DataSet)  super.clone();
        dataset.setConstantIsNotify(this.constantIsNotify);
        return dataset;
    }
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
public boolean isConstantIsNotify() {
    return constantIsNotify;
}

    public void setConstantIsNotify(boolean constantIsNotify) {
        this.constantIsNotify = constantIsNotify;
    }



    public String getAccountNotificationDetailID() {
        return AccountNotificationDetailID;
    }

    public void setAccountNotificationDetailID(String accountNotificationDetailID) {
        AccountNotificationDetailID = accountNotificationDetailID;
    }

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

    public String getEmailOrPhone() {
        return EmailOrPhone;
    }

    public void setEmailOrPhone(String emailOrPhone) {
        EmailOrPhone = emailOrPhone;
    }

    public boolean getIsNotify() {
        return IsNotify;
    }

    public void setIsNotify(boolean isNotify) {
        IsNotify = isNotify;
    }


    public String getTypeSelected() {
        return typeSelected;
    }

    public void setTypeSelected(String typeSelected) {
        this.typeSelected = typeSelected;
    }

    public String getTypeUnSelected() {
        return typeUnSelected;
    }

    public void setTypeUnSelected(String typeUnSelected) {
        this.typeUnSelected = typeUnSelected;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }
}
