/*
 * Holds one user's full name, user ID and user name with a selection flag, as an AppData bean read
 * and written only through its accessors.
 */
package com.pelnelio.enstar.myaccount.model.data;

import com.pelnelio.enstar.application.data.AppData;

public class CheckMultiEmail_DataSet extends AppData
{
	private String FullName;
	/**
	 * Starts false, so a new entry is unselected until setEmailSelected(true) is called.
	 */
	private boolean isEmailSelected=false;
	private String UserID;
	private String UserName;
	public String getFullName() {
		return FullName;
	}
	public String getUserID() {
		return UserID;
	}
	public String getUserName() {
		return UserName;
	}
	public boolean isEmailSelected() {
		return isEmailSelected;
	}
	public void setEmailSelected(boolean isEmailSelected) {
		this.isEmailSelected = isEmailSelected;
	}
	public void setFullName(String fullName) {
		FullName = fullName;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}

}
