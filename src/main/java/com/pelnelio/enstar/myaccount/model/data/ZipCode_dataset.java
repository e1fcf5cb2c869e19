/*
 * Holds a zip code key and value pair as private Strings that are null until set. The class gives
 * neither a meaning and stores each exactly as given.
 */
package com.pelnelio.enstar.myaccount.model.data;

public class ZipCode_dataset {
    private String ZipCode_key,ZipCode_value;

    public String getZipCode_key() {
        return ZipCode_key;
    }

    public String getZipCode_value() {
        return ZipCode_value;
    }

    public void setZipCode_key(String zipCode_key) {
        ZipCode_key = zipCode_key;
    }

    public void setZipCode_value(String zipCode_value) {
        ZipCode_value = zipCode_value;
    }

}
