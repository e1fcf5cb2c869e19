/*
 * Represents an outage cause by id, name and description. It implements Android's Parcelable, so
 * instances can be flattened into a Parcel and rebuilt from one, as happens when they are put in
 * an Intent or Bundle.
 */
package com.pelnelio.enstar.dataset;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactUSOutageListDataset implements Parcelable {
    /**
     * The fields start as empty strings when the no-argument constructor is used. Reading from a
     * Parcel replaces them with whatever was written, which may be null.
     */
    private String outagecauseid = "";
    private String outagecause = "";
    private String OutageCauseDescription= "";

    /**
     * Reads the three strings in exactly the order writeToParcel writes them. Adding or reordering
     * fields needs the same change in both methods, or the values shift into the wrong fields.
     */
    public ContactUSOutageListDataset(Parcel in) {
        outagecauseid = in.readString();
        outagecause = in.readString();
        OutageCauseDescription = in.readString();
    }

    /**
     * CREATOR is the static factory that the Parcelable mechanism looks up to rebuild single
     * instances and typed arrays.
     */
    public static final Creator<ContactUSOutageListDataset> CREATOR = new Creator<ContactUSOutageListDataset>() {
        @Override
        public ContactUSOutageListDataset createFromParcel(Parcel in) {
            return new ContactUSOutageListDataset(in);
        }

        @Override
        public ContactUSOutageListDataset[] newArray(int size) {
            return new ContactUSOutageListDataset[size];
        }
    };

    public ContactUSOutageListDataset() {

    }

    public String getOutageCauseDescription() {
        return OutageCauseDescription;
    }

    public String getOutagecause() {
        return outagecause;
    }

    public String getOutagecauseid() {
        return outagecauseid;
    }

    public void setOutageCauseDescription(String outageCauseDescription) {
        OutageCauseDescription = outageCauseDescription;
    }

    public void setOutagecause(String outagecause) {
        this.outagecause = outagecause;
    }

    public void setOutagecauseid(String outagecauseid) {
        this.outagecauseid = outagecauseid;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(outagecauseid);
        dest.writeString(outagecause);
        dest.writeString(OutageCauseDescription);
    }
}
