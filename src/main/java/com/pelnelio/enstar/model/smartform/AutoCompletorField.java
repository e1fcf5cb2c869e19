/*
 * Holds the list of Table rows that Gson fills from the JSON key Table, and carries that list
 * through an Android Parcel. writeToParcel writes the whole list, and CREATOR reads it back into
 * the new instance's list.
 */
package com.pelnelio.enstar.model.smartform;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AutoCompletorField implements Parcelable {

    @SerializedName("Table")
    @Expose
    private List<Table> Table = new ArrayList<Table>();
    public static final Parcelable.Creator<AutoCompletorField> CREATOR = new Parcelable.Creator<AutoCompletorField>() {
        @Override
        public AutoCompletorField createFromParcel(Parcel in) {
            AutoCompletorField instance = new AutoCompletorField();
            // readList appends into the existing list and uses Table's class loader to rebuild
            // each Table through its CREATOR.
            in.readList(instance.Table, (Table.class.getClassLoader()));
            return instance;
        }

        @Override
        public AutoCompletorField[] newArray(int size) {
            return (new AutoCompletorField[size]);
        }
    };

    /**
     * @return The Table
     */
    public List<Table> getTable() {
        return Table;
    }

    /**
     * @param Table The Table
     */
    public void setTable(List<Table> Table) {
        // Keeps the caller's list itself, so later changes to it show up here; passing null
        // removes the empty default.
        this.Table = Table;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element with writeValue, so each Table is written as a Parcelable
        // through its own writeToParcel.
        dest.writeList(Table);
    }
}
