/*
 * Bundles a list of outage types and a list of topic entries in one object, each reachable through
 * a getter and setter.
 */
package com.pelnelio.enstar.dataset;

import java.util.ArrayList;

public class ContactUsOutageDataset {
    /**
     * Both lists start empty rather than null. The getters return these live lists, so anything a
     * caller adds to them changes this object's contents.
     */
    private ArrayList<Outage_Type_Dataset> arrayListContactUsOutage=new ArrayList();
    private ArrayList<Connectme_topiclist_dataset> arrayListContactUsTopic=new ArrayList();

    public ArrayList<Outage_Type_Dataset> getArrayListContactUsOutage() {
        return arrayListContactUsOutage;
    }

    public ArrayList<Connectme_topiclist_dataset> getArrayListContactUsTopic() {
        return arrayListContactUsTopic;
    }

    /**
     * The setters replace the list reference rather than copying it. Passing null makes the
     * matching getter return null.
     */
    public void setArrayListContactUsOutage(ArrayList<Outage_Type_Dataset> arrayListContactUsOutage) {
        this.arrayListContactUsOutage = arrayListContactUsOutage;
    }

    public void setArrayListContactUsTopic(ArrayList<Connectme_topiclist_dataset> arrayListContactUsTopic) {
        this.arrayListContactUsTopic = arrayListContactUsTopic;
    }
}
