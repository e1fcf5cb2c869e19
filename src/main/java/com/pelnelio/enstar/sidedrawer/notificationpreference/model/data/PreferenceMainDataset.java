/*
 * A plain data holder extending AppData. It keeps one list of Notification_New_Set and eight lists
 * of Notification_Preference_DataSet, one for each category: outage, billing, budget, DR,
 * connect-me, service, leak alert and high usage. Those are the same categories the activity names
 * as constants. It does no parsing or checking. Setters store whatever list reference they are
 * given, and getters hand that same reference back, so every part of the program holding this
 * object sees one shared copy of each list.
 */
package com.pelnelio.enstar.sidedrawer.notificationpreference.model.data;

import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.Notification_New_Set;
import com.pelnelio.enstar.dataset.Notification_Preference_DataSet;

import java.util.ArrayList;

public class PreferenceMainDataset extends AppData {

    //region Mamber Creation

    private ArrayList<Notification_New_Set> notification_new_sets = null;
    /**
     * Each category list starts as null. A getter called before its setter returns null, not an
     * empty list, so callers must handle null as well as empty.
     */
    private ArrayList<Notification_Preference_DataSet> notification_preference_dataSetsOUTAGE = null;
    private ArrayList<Notification_Preference_DataSet> notification_preference_dataSetsBILLING = null;
    private ArrayList<Notification_Preference_DataSet> notification_preference_dataSetsBUDGET = null;
    private ArrayList<Notification_Preference_DataSet> notification_preference_dataSetsDR = null;
    private ArrayList<Notification_Preference_DataSet> notification_preference_dataSetsCONNECTME = null;
    private ArrayList<Notification_Preference_DataSet> notification_preference_dataSetsSERVICE = null;
    private ArrayList<Notification_Preference_DataSet> notification_preference_dataSetsLEAKALERT = null;
    private ArrayList<Notification_Preference_DataSet> notification_preference_dataSetsHIGHUSAGE = null;

    //endregion

    //region ##Getter & Setter

    public ArrayList<Notification_New_Set> getNotification_new_sets() {
        // This returns the stored list itself. Adding to it or clearing it changes what every
        // later caller sees.
        return notification_new_sets;
    }

    /**
     * The getters follow alphabetical order by category rather than the field order above; each
     * returns only its own field.
     */
    public ArrayList<Notification_Preference_DataSet> getNotification_preference_dataSetsBILLING() {
        return notification_preference_dataSetsBILLING;
    }

    public ArrayList<Notification_Preference_DataSet> getNotification_preference_dataSetsBUDGET() {
        return notification_preference_dataSetsBUDGET;
    }

    public ArrayList<Notification_Preference_DataSet> getNotification_preference_dataSetsCONNECTME() {
        return notification_preference_dataSetsCONNECTME;
    }

    public ArrayList<Notification_Preference_DataSet> getNotification_preference_dataSetsDR() {
        return notification_preference_dataSetsDR;
    }

    public ArrayList<Notification_Preference_DataSet> getNotification_preference_dataSetsHIGHUSAGE() {
        return notification_preference_dataSetsHIGHUSAGE;
    }

    public ArrayList<Notification_Preference_DataSet> getNotification_preference_dataSetsLEAKALERT() {
        return notification_preference_dataSetsLEAKALERT;
    }

    public ArrayList<Notification_Preference_DataSet> getNotification_preference_dataSetsOUTAGE() {
        return notification_preference_dataSetsOUTAGE;
    }

    /**
     * The SERVICE list is returned as stored and can be null if no setter call has filled it.
     */
    public ArrayList<Notification_Preference_DataSet> getNotification_preference_dataSetsSERVICE() {
        return notification_preference_dataSetsSERVICE;
    }

    /**
     * The reference is stored without a copy, so the caller and this object share one list.
     * Passing null puts the field back into its unset state.
     */
    public void setNotification_new_sets(ArrayList<Notification_New_Set> notification_new_sets) {
        this.notification_new_sets = notification_new_sets;
    }

    /**
     * Each category setter replaces that category's list as a whole and leaves the other seven
     * lists untouched.
     */
    public void setNotification_preference_dataSetsBILLING(ArrayList<Notification_Preference_DataSet> notification_preference_dataSetsBILLING) {
        this.notification_preference_dataSetsBILLING = notification_preference_dataSetsBILLING;
    }

    public void setNotification_preference_dataSetsBUDGET(ArrayList<Notification_Preference_DataSet> notification_preference_dataSetsBUDGET) {
        this.notification_preference_dataSetsBUDGET = notification_preference_dataSetsBUDGET;
    }

    public void setNotification_preference_dataSetsCONNECTME(ArrayList<Notification_Preference_DataSet> notification_preference_dataSetsCONNECTME) {
        this.notification_preference_dataSetsCONNECTME = notification_preference_dataSetsCONNECTME;
    }

    public void setNotification_preference_dataSetsDR(ArrayList<Notification_Preference_DataSet> notification_preference_dataSetsDR) {
        this.notification_preference_dataSetsDR = notification_preference_dataSetsDR;
    }

    public void setNotification_preference_dataSetsHIGHUSAGE(ArrayList<Notification_Preference_DataSet> notification_preference_dataSetsHIGHUSAGE) {
        this.notification_preference_dataSetsHIGHUSAGE = notification_preference_dataSetsHIGHUSAGE;
    }

    public void setNotification_preference_dataSetsLEAKALERT(ArrayList<Notification_Preference_DataSet> notification_preference_dataSetsLEAKALERT) {
        this.notification_preference_dataSetsLEAKALERT = notification_preference_dataSetsLEAKALERT;
    }

    /**
     * The list is kept by reference, so later edits made by the caller through its own reference
     * also appear here.
     */
    public void setNotification_preference_dataSetsOUTAGE(ArrayList<Notification_Preference_DataSet> notification_preference_dataSetsOUTAGE) {
        this.notification_preference_dataSetsOUTAGE = notification_preference_dataSetsOUTAGE;
    }

    public void setNotification_preference_dataSetsSERVICE(ArrayList<Notification_Preference_DataSet> notification_preference_dataSetsSERVICE) {
        this.notification_preference_dataSetsSERVICE = notification_preference_dataSetsSERVICE;
    }

    //endregion

}
