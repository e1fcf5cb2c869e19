/*
 * Pairs an ID with a utility provider name. Both are public strings that start null, and the
 * accessors pass values through unchanged.
 */
package com.pelnelio.enstar.dataset;

public class LowIncome_UtilityProvider_Dataset {

    public String ID;
    public String UtilityProviderName;


    public String getID() {
        return ID;
    }

    public String getUtilityProviderName() {
        return UtilityProviderName;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setUtilityProviderName(String utilityProviderName) {
        UtilityProviderName = utilityProviderName;
    }
}
