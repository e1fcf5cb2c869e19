/*
 * Holds one location type for a dropdown filter: its display name, whether it is checked, and its
 * type id. Footprintparser fills these from the reply's Table array. They can cross an Android
 * Parcel, so writeToParcel and the Parcel constructor must keep the same field order. The copy
 * constructor duplicates an entry field by field.
 */
package com.pelnelio.enstar.FootPrint.model.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Dropdowntopic_dataset implements Parcelable {

    String topicName = "";
    boolean isChecked;
    String locationTypeId = "";

    public static Creator<Dropdowntopic_dataset> getCREATOR() {
        return CREATOR;
    }

    public String getLocationTypeId() {
        return locationTypeId;
    }

    public void setLocationTypeId(String locationTypeId) {
        this.locationTypeId = locationTypeId;
    }

    public Dropdowntopic_dataset() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public Dropdowntopic_dataset(Parcel in) {
        topicName = in.readString();
        // The checked flag travels as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        isChecked = in.readByte() != 0;
        locationTypeId = in.readString();
    }

    public static final Creator<Dropdowntopic_dataset> CREATOR = new Creator<Dropdowntopic_dataset>() {
        @Override
        public Dropdowntopic_dataset createFromParcel(Parcel in) {
            return new Dropdowntopic_dataset(in);
        }

        @Override
        public Dropdowntopic_dataset[] newArray(int size) {
            return new Dropdowntopic_dataset[size];
        }
    };

    /**
     * Copies each field from item, so toggling the copy's checked flag leaves the original entry
     * unchanged.
     */
    public Dropdowntopic_dataset(Dropdowntopic_dataset item) {
        this.topicName = item.topicName;
        this.isChecked = item.isChecked;
        this.locationTypeId = item.locationTypeId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is name, checked byte, type id, and any new field must be added at the same
        // point on both sides.
        dest.writeString(topicName);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(locationTypeId);
    }
}
