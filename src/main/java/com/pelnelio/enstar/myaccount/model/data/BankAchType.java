/*
 * Holds a pair of strings, a display name and a value, both null until set; each is set and read
 * on its own.
 */
package com.pelnelio.enstar.myaccount.model.data;

/**
 * One bank account (ACH) type from GetAllAchType: the name shown in the spinner and the value sent
 * back to the server.
 */
public class BankAchType {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
