/*
 * Holds one preference entry for an account: ID, name and an enabled value. Unlike the other beans
 * shown, it does not extend AppData.
 */
package com.pelnelio.enstar.myaccount.model.data;

public class MarketPref_dataset 
{
	private String AccountNumber;
	/**
	 * Kept as a String, not a boolean, so callers must compare its text themselves; it is null
	 * until set.
	 */
	private String IsEnabled;
	private String PreferenceId;
	private String PreferenceName;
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
