/*
 * Carries a list of DataItem records across a Parcel. writeToParcel writes the list as typed
 * items, and the Parcel constructor rebuilds it with DataItem.CREATOR in the same order.
 */
package com.pelnelio.enstar.Billing.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The customer records found for one account (GetCustomerAccountInfoAccountId), handed from the
 * pre-login step 1 to step 2 as a Parcelable under the "data" key. The items cross a Parcel as
 * DataItem does it (its String fields only).
 */
public class Result implements Parcelable {

    private List<DataItem> data;

    public Result() {
    }

    protected Result(Parcel in) {
        // This must read what writeToParcel wrote. A list written as null comes back null, not
        // empty.
        this.data = in.createTypedArrayList(DataItem.CREATOR);
    }

    public List<DataItem> getData() {
        return data;
    }

    public void setData(List<DataItem> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // 0 tells the framework this object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each item is written through its own writeToParcel, so the DataItem format decides what
        // survives.
        dest.writeTypedList(data);
    }

    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };
}
