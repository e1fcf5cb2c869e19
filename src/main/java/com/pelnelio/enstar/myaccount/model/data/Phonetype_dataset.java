/*
 * Pairs a master code with a display name for a phone type, extending AppData. A new object reads
 * "0" and "". Classes in this package may read the package-private fields directly.
 */
package com.pelnelio.enstar.myaccount.model.data;

import com.pelnelio.enstar.application.data.AppData;

public class Phonetype_dataset extends AppData {
    String masterCode = "0";
    String name = "";

    public String getMasterCode() {
        return masterCode;
    }

    public String getName() {
        return name;
    }

    public void setMasterCode(String masterCode) {
        this.masterCode = masterCode;
    }

    public void setName(String name) {
        this.name = name;
    }
}
