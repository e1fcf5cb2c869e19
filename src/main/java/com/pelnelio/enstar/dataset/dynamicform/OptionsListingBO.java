/*
 * Holds one selectable option for a dynamic form: display name, value, image URI, order and a
 * checked flag. It is passed between Android components as a Parcelable. The CREATOR rebuilds an
 * instance through the Parcel constructor, which must read fields in the order writeToParcel
 * writes them: name, value, order, checked byte, image URI.
 */
package com.pelnelio.enstar.dataset.dynamicform;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnelio.enstar.utilities.SCMUtils;

public class OptionsListingBO implements  Parcelable{

    private String name;
    /**
     * templateId is public and is not written to the parcel, so after a parcel round trip it comes
     * back as 0.
     */
    public int templateId;
    private String value;
    private int order;
    private boolean isChecked;
    private String imageUri;

    public OptionsListingBO(String name, String value, String imageUri, int order) {
        this.name = name;
        this.value = value;
        this.imageUri = imageUri;
        this.order = order;
    }

    /**
     * This constructor leaves order at 0, isChecked false and imageUri null.
     */
    public OptionsListingBO(String name,String value){
        this.name=name;
        this.value=value;
    }

    protected OptionsListingBO(Parcel in) {
        name = in.readString();
        value = in.readString();
        order = in.readInt();
        // Any nonzero byte reads as true, which matches the 1 or 0 written in writeToParcel.
        isChecked = in.readByte() != 0;
        imageUri = in.readString();
    }

    public OptionsListingBO() {

    }

    public static final Creator<OptionsListingBO> CREATOR = new Creator<OptionsListingBO>() {
        @Override
        public OptionsListingBO createFromParcel(Parcel in) {
            return new OptionsListingBO(in);
        }

        @Override
        public OptionsListingBO[] newArray(int size) {
            return new OptionsListingBO[size];
        }
    };

    /**
     * Returns an empty string whenever SCMUtils.isEmptyString reports the name empty, so callers
     * get "" instead of the stored value; the other getters, such as getImageUri, can return null.
     */
    public String getName() {
        if(SCMUtils.isEmptyString(name))
            return "";

        return name;
    }

    public String getImageUri() {
        return imageUri;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        // Returning 0 states that the parcel content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(value);
        parcel.writeInt(order);
        parcel.writeByte((byte) (isChecked ? 1 : 0));
        parcel.writeString(imageUri);
    }
}
