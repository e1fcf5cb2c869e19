/*
 * Records one named preference with its ID, an account number and an enabled flag, all strings
 * that start as "".
 */
package com.pelnelio.enstar.dataset;

public class MarketPref_dataset {

    public String PreferenceId = "";
    public String PreferenceName = "";
    public String AccountNumber = "";
    /**
     * The enabled state is text, not a boolean, so callers decide how to read it. An unset record
     * returns "", not false.
     */
    public String IsEnabled = "";


    public String getAccountNumber() {
        return AccountNumber;
    }

    public String getIsEnabled() {
        return IsEnabled;
    }

    public String getPreferenceId() {
        return PreferenceId;
    }

    public String getPreferenceName() {
        return PreferenceName;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public void setIsEnabled(String isEnabled) {
        IsEnabled = isEnabled;
    }

    public void setPreferenceId(String preferenceId) {
        PreferenceId = preferenceId;
    }

    public void setPreferenceName(String preferenceName) {
        PreferenceName = preferenceName;
    }
}
