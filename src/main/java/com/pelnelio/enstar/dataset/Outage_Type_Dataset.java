/*
 * Holds one outage cause as a short name, a description and a numeric ID, and implements
 * IBaseModel. The strings start empty and the ID starts at 0, so an unset instance reads as "" and
 * 0 rather than null. The setters store values without checks.
 */
package com.pelnelio.enstar.dataset;

import com.pelnelio.enstar.application.interfaces.IBaseModel;

public class Outage_Type_Dataset implements IBaseModel {
    public String OutageCause = "";
    public String OutageCauseDescription = "";
    public int OutageCauseID = 0;

    public String getOutageCause() {
        return OutageCause;
    }

    public void setOutageCause(String outageCause) {
        OutageCause = outageCause;
    }

    public String getOutageCauseDescription() {
        return OutageCauseDescription;
    }

    public void setOutageCauseDescription(String outageCauseDescription) {
        OutageCauseDescription = outageCauseDescription;
    }

    public int getOutageCauseID() {
        return OutageCauseID;
    }

    public void setOutageCauseID(int outageCauseID) {
        OutageCauseID = outageCauseID;
    }
}
