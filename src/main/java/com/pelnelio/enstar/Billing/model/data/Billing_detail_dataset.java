/*
 * Holds one key and value row. setValue stores the value and its valueIntValue companion together.
 * key and value start empty, and valueIntValue stays null until setValue runs.
 */
package com.pelnelio.enstar.Billing.model.data;

import com.pelnelio.enstar.application.interfaces.IBaseModel;

public class Billing_detail_dataset implements IBaseModel {

    public String key = "";
    public String value = "";
    public String valueIntValue;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value, String valueIntValue) {
        this.value = value;
        this.valueIntValue = valueIntValue;
    }

    public String getValueIntValue() {
        return valueIntValue;
    }
}
