/*
 * Holds one customer car entry with a selection flag, and can be passed between Android components
 * as a Parcelable.
 */
package com.pelnelio.enstar.dataset;

import android.os.Parcel;
import android.os.Parcelable;

public class Electric_Vehicle_Carlist_Dataset implements Parcelable {

	/**
	 * All three strings start as "", so the getters return empty text until a setter runs.
	 */
	public String CustomerCarId="",CustomerCarName="",Status="";
	/**
	 * The selection flag is not written to the parcel, so a copy rebuilt by CREATOR always starts
	 * unchecked.
	 */
	public boolean Carchecked=false;



	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(CustomerCarName);
		out.writeString(CustomerCarId);
	}

	public static final Parcelable.Creator<Electric_Vehicle_Carlist_Dataset> CREATOR
			= new Parcelable.Creator<Electric_Vehicle_Carlist_Dataset>() {
		@Override
		public Electric_Vehicle_Carlist_Dataset createFromParcel(Parcel in) {
			Electric_Vehicle_Carlist_Dataset dataset = new Electric_Vehicle_Carlist_Dataset();
			// Read in the same order as writeToParcel
			dataset.CustomerCarName  = in.readString();
			dataset.CustomerCarId  = in.readString();
			return dataset;
		}

		@Override
		public Electric_Vehicle_Carlist_Dataset[] newArray(int size) {
			return new Electric_Vehicle_Carlist_Dataset[size];
		}
	};



	public Electric_Vehicle_Carlist_Dataset() {
		CustomerCarId="";
		CustomerCarName="";
		Status="";
	}

	public String getCustomerCarId() {
		return CustomerCarId;
	}

	public String getCustomerCarName() {
		return CustomerCarName;
	}

	public String getStatus() {
		return Status;
	}

	public void setCustomerCarId(String customerCarId) {
		CustomerCarId = customerCarId;
	}

	public void setCustomerCarName(String customerCarName) {
		CustomerCarName = customerCarName;
	}

	public void setStatus(String status) {
		Status = status;
	}
}
