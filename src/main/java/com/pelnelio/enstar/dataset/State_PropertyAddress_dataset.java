/*
 * Pairs a state's id with its name. Both fields are public and have no initializer, so they stay
 * null until set.
 */
package com.pelnelio.enstar.dataset;

public class State_PropertyAddress_dataset {

    public String StateId;
    public String StateName;

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }
}
