/*
 * Name and integer ID pair that Gson fills from the JSON keys Name and ID, used as the row type of
 * AutoCompletorField's list. It can travel in an Android Parcel. CREATOR must read Name first and
 * ID second, the same order writeToParcel writes them.
 */
package com.pelnelio.enstar.model.smartform;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Table implements Parcelable {

    @SerializedName("Name")
    @Expose
    private String Name;
    @SerializedName("ID")
    @Expose
    private int ID;
    /**
     * Used both to unparcel a single Table and by Parcel.readList when AutoCompletorField rebuilds
     * its list.
     */
    public static final Parcelable.Creator<Table> CREATOR = new Parcelable.Creator<Table>() {
        @Override
        public Table createFromParcel(Parcel in) {
            Table instance = new Table();
            instance.Name = ((String) in.readValue((String.class.getClassLoader())));
            // The Integer written by writeValue is cast and unboxed; int.class has no class
            // loader, so null is passed.
            instance.ID = ((Integer) in.readValue((int.class.getClassLoader())));
            return instance;
        }

        @Override
        public Table[] newArray(int size) {
            return (new Table[size]);
        }
    };

    /**
     * @return The Name
     */
    public String getName() {
        return Name;
    }

    /**
     * @param Name The Name
     */
    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * @return The ID
     */
    public int getID() {
        return ID;
    }

    /**
     * @param ID The ID
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name may be null, and writeValue records that, so it reads back as null.
        dest.writeValue(Name);
        dest.writeValue(ID);
    }
}
