/*
 * Holds an ID and a name as a pair. Both fields are package-private and stay null until their
 * setters run.
 */
package com.pelnelio.enstar.dataset;

public class RelationHomeTypeDataSet {
    String ID;
    String Name;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

}
