/*
 * Holds a customer car's id and name plus a checked flag, and is Parcelable so it can be passed
 * between Android components. writeToParcel writes the id and then the name. CREATOR reads them
 * back in that order into an instance made with the default constructor. Carchecked is not
 * written, so it is false again after a round trip.
 */
package com.pelnelio.enstar.dataset;

import android.os.Parcel;
import android.os.Parcelable;

public class Setting_Customer_Carlist_Dataset implements Parcelable {

    public String CustomerCarId = "";
    public String CustomerCarName = "";

    /**
     * Defaults to false and has no accessors, so callers set it directly.
     */
    public boolean Carchecked = false;

    public String getCustomerCarId() {
        return CustomerCarId;
    }

    public void setCustomerCarId(String customerCarId) {
        CustomerCarId = customerCarId;
    }

    public String getCustomerCarName() {
        return CustomerCarName;
    }

    public void setCustomerCarName(String customerCarName) {
        CustomerCarName = customerCarName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(CustomerCarId);
        out.writeString(CustomerCarName);
    }

    public static final Parcelable.Creator<Setting_Customer_Carlist_Dataset> CREATOR = new Parcelable.Creator<Setting_Customer_Carlist_Dataset>() {
        @Override
        public Setting_Customer_Carlist_Dataset createFromParcel(Parcel in) {
            // Uses the implicit no-arg constructor, so any field not read below keeps its default
            // value.
            Setting_Customer_Carlist_Dataset list = new Setting_Customer_Carlist_Dataset();
            list.CustomerCarId = in.readString();
            list.CustomerCarName = in.readString();
            return list;
        }

        @Override
        public Setting_Customer_Carlist_Dataset[] newArray(int size) {
            return new Setting_Customer_Carlist_Dataset[size];
        }
    };
}
