/*
 * Row with a name, an integer ID and a zip code that Gson fills from the JSON keys Name, ID and
 * ZipCode. It can also pass between Android components as a Parcelable. writeToParcel and CREATOR
 * must keep the same field order, Name then ID then ZipCode, or values land in the wrong fields.
 */
package com.pelnelio.enstar.model.smartform;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoCompleteTable implements Parcelable {

    /**
     * SerializedName maps the capitalised JSON key to the field; Expose matters only when Gson is
     * set to skip fields without it.
     */
    @SerializedName("Name")
    @Expose
    private String Name;
    @SerializedName("ID")
    @Expose
    private int ID;
    @SerializedName("ZipCode")
    @Expose
    private String ZipCode;
    /**
     * Rebuilds an instance from a parcel by reading back values in the exact order writeToParcel
     * wrote them.
     */
    public static final Parcelable.Creator<AutoCompleteTable> CREATOR = new Parcelable.Creator<AutoCompleteTable>() {
        @Override
        public AutoCompleteTable createFromParcel(Parcel in) {
            AutoCompleteTable instance = new AutoCompleteTable();
            instance.Name = ((String) in.readValue((String.class.getClassLoader())));
            // writeValue boxed the int, so readValue returns an Integer and the cast unboxes it;
            // int.class has no class loader, so null is passed.
            instance.ID = ((Integer) in.readValue((int.class.getClassLoader())));
            instance.ZipCode = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        @Override
        public AutoCompleteTable[] newArray(int size) {
            return (new AutoCompleteTable[size]);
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

    /**
     * @return The ZipCode
     */
    public String getZipCode() {
        return ZipCode;
    }

    /**
     * @param ZipCode The ZipCode
     */
    public void setZipCode(String ZipCode) {
        this.ZipCode = ZipCode;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value, which lets readValue rebuild it,
        // including a null Name or ZipCode.
        dest.writeValue(Name);
        dest.writeValue(ID);
        dest.writeValue(ZipCode);
    }
}
