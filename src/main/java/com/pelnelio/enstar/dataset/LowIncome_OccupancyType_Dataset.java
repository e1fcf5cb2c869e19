/*
 * Pairs an ID with an occupancy type name, both public strings that start null and are read and
 * written without checks.
 */
package com.pelnelio.enstar.dataset;

public class LowIncome_OccupancyType_Dataset {

    public String ID;
    public String OccupancyType;

    public String getID() {
        return ID;
    }

    public String getOccupancyType() {
        return OccupancyType;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setOccupancyType(String occupancyType) {
        OccupancyType = occupancyType;
    }
}
