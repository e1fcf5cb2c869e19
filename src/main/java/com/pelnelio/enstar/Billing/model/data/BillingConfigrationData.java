/*
 * Holds one configuration entry as a type string and a values string, both null until their
 * setters run. The values string is stored as given, without being parsed or split.
 */
package com.pelnelio.enstar.Billing.model.data;

import com.pelnelio.enstar.application.data.AppData;

public class BillingConfigrationData extends AppData {

    private String configType;
    private String configValues;

    public String getConfigType() {
        return configType;
    }

    public String getConfigValues() {
        return configValues;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public void setConfigValues(String configValues) {
        this.configValues = configValues;
    }
}
