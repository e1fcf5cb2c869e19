/*
 * Holds one guest-user record: request and role IDs, names, status, account number and several
 * date fields. It is a plain AppData bean with a getter and setter per field. Dates are kept as
 * Strings, so no parsing or format check happens here.
 */
package com.pelnelio.enstar.myaccount.model.data;

import com.pelnelio.enstar.application.data.AppData;

public class GuestUserModel extends AppData
{
	/**
	 * The int IDs default to 0 until set, while the String fields default to null.
	 */
	private int RequestID;
	private int RoleId;
	/**
	 * Stored as given; any format or time zone is whatever the setter was passed.
	 */
	private String AccessExpiryDate;
	private String CreatedDate;
	private String ExpirationDate;
	private String ExpirationStatus;
	private String GuestEmailAddress;
	private String GuestName;
	private String RequestDate;
	private String RoleName;
	/**
	 * Status and ExpirationStatus are separate free-form strings that this class never derives
	 * from the dates.
	 */
	private String Status;
	private String UtilityAccountNumber;
	
	public String getAccessExpiryDate() 
	{
		return AccessExpiryDate;
	}
	public String getCreatedDate() 
	{
		return CreatedDate;
	}
	public String getExpirationDate() 
	{
		return ExpirationDate;
	}
	public String getExpirationStatus() 
	{
		return ExpirationStatus;
	}
	public String getGuestEmailAddress() 
	{
		return GuestEmailAddress;
	}
	public String getGuestName() 
	{
		return GuestName;
	}
	public String getRequestDate() 
	{
		return RequestDate;
	}
	public int getRequestID() 
	{
		return RequestID;
	}
	public int getRoleId() 
	{
		return RoleId;
	}
	public String getRoleName() 
	{
		return RoleName;
	}
	public String getStatus() 
	{
		return Status;
	}
	public String getUtilityAccountNumber() 
	{
		return UtilityAccountNumber;
	}
	public void setAccessExpiryDate(String accessExpiryDate) 
	{
		AccessExpiryDate = accessExpiryDate;
	}
	public void setCreatedDate(String createdDate) 
	{
		CreatedDate = createdDate;
	}
	public void setExpirationDate(String expirationDate) 
	{
		ExpirationDate = expirationDate;
	}
	public void setExpirationStatus(String expirationStatus) 
	{
		ExpirationStatus = expirationStatus;
	}
	public void setGuestEmailAddress(String guestEmailAddress) 
	{
		GuestEmailAddress = guestEmailAddress;
	}
	public void setGuestName(String guestName) 
	{
		GuestName = guestName;
	}
	public void setRequestDate(String requestDate) 
	{
		RequestDate = requestDate;
	}
	public void setRequestID(int requestID) 
	{
		RequestID = requestID;
	}
	public void setRoleId(int roleId) 
	{
		RoleId = roleId;
	}
	public void setRoleName(String roleName) 
	{
		RoleName = roleName;
	}
	public void setStatus(String status) 
	{
		Status = status;
	}
	public void setUtilityAccountNumber(String utilityAccountNumber) 
	{
		UtilityAccountNumber = utilityAccountNumber;
	}
}
