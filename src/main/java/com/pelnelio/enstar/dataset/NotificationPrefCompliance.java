/*
 * Carries four strings for one notification preference entry through plain getters and setters: a
 * notification type, a type, a selected string and an unselected string. No field has an
 * initializer, so each getter returns null until its setter runs, and nothing links or validates
 * the four values.
 */
package com.pelnelio.enstar.dataset;

public class NotificationPrefCompliance {
    String notificationType;
    String type;
    String selectedString;
    String unSelectedString;

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public String getSelectedString() {
        return selectedString;
    }

    public void setSelectedString(String selectedString) {
        this.selectedString = selectedString;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnSelectedString() {
        return unSelectedString;
    }

    public void setUnSelectedString(String unSelectedString) {
        this.unSelectedString = unSelectedString;
    }
}
