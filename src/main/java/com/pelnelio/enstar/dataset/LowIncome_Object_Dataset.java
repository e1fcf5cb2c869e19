/*
 * Holds a name and an ID as strings that start as "" rather than null, so the getters return ""
 * until a setter runs.
 */
package com.pelnelio.enstar.dataset;

public class LowIncome_Object_Dataset {

    String ObjectName ="";
    String ObjectID = "";


    /**
     * Does nothing beyond the field initialisers.
     */
    public LowIncome_Object_Dataset() {

    }


    public String getObjectID() {
        return ObjectID;
    }

    public String getObjectName() {
        return ObjectName;
    }

    public void setObjectID(String objectID) {
        ObjectID = objectID;
    }

    public void setObjectName(String objectName) {
        ObjectName = objectName;
    }
}
