/*
 * Holds a state's name and id as public Strings that are null until set. They can be read or
 * written directly or through the accessors.
 */
package com.pelnelio.enstar.myaccount.model.data;

public class State_PropertyAddress_dataset {
    public String StateName,StateId;

    public String getStateId() {
        return StateId;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }
}
