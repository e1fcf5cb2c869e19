/*
 * Pairs a zip-code key with its value as two Strings that start empty; the accessors store and
 * return them unchanged.
 */
package com.pelnelio.enstar.dataset;

public class ZipCode_dataset {
    public String ZipCode_key = "";
    public String ZipCode_value = "";

    public String getZipCode_key() {
        return ZipCode_key;
    }

    public void setZipCode_key(String zipCode_key) {
        ZipCode_key = zipCode_key;
    }

    public String getZipCode_value() {
        return ZipCode_value;
    }

    public void setZipCode_value(String zipCode_value) {
        ZipCode_value = zipCode_value;
    }
}
