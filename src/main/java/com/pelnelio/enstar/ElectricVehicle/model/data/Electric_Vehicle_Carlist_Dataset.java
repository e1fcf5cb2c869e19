package com.pelnelio.enstar.ElectricVehicle.model.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One selectable car in the vehicle list; Carchecked holds the UI selection and starts false.
 */
public class Electric_Vehicle_Carlist_Dataset implements Parcelable {

    public String CustomerCarId = "";
    public String CustomerCarName = "";
    public String Status = "";
    public boolean Carchecked = false;


    /**
     * Writes the car id and car name to the parcel
     *
     * @param out Parcel
     * @param arg1 int
     */
    @Override
    public void writeToParcel(Parcel out, int arg1) {
        // Only the id and name go into the parcel, so an unparcelled copy has an empty Status and
        // Carchecked false.
        out.writeString(CustomerCarId);
        out.writeString(CustomerCarName);
    }

    /**
     * Returns the content description of the Parcelable interface
     *
     * @return int
     */
    @Override
    public int describeContents() {
        return 0;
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

    public void setCustomerCarId(String commentAttachment) {
        CustomerCarId = commentAttachment;
    }

    public void setCustomerCarName(String infoCategory) {
        CustomerCarName = infoCategory;
    }
    public void setStatus(String Status) {
        this.Status = Status;
    }


    /**
     * The two strings are read back in the same order writeToParcel writes them; changing one
     * order without the other swaps id and name.
     */
    public static final Creator<Electric_Vehicle_Carlist_Dataset> CREATOR = new Creator<Electric_Vehicle_Carlist_Dataset>() {

        /**
         * Creates a car list entry from the incoming Parcel
         *
         * @param in Parcel
         * @return car list entry with id and name
         */
        @Override
        public Electric_Vehicle_Carlist_Dataset createFromParcel(Parcel in) {
            Electric_Vehicle_Carlist_Dataset p = new Electric_Vehicle_Carlist_Dataset();
            p.CustomerCarId = in.readString();
            p.CustomerCarName = in.readString();

            return p;
        }

        @Override
        public Electric_Vehicle_Carlist_Dataset[] newArray(int size) {
            return new Electric_Vehicle_Carlist_Dataset[size];
        }
    };
}
