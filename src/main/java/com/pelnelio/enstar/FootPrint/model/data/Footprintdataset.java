/*
 * Represents one footprint location for a map or list, with its fields held as strings. The marker
 * icon comes from the location type: setLocationtype calls getMarkerIcon, which compares the type
 * with localized labels read from ScmDBHelper for the saved language code. Only objects built with
 * the Activity constructor have the context, database helper and language code that this lookup
 * needs. Objects from the no-arg or Parcel constructors keep whatever icon they already hold. The
 * resolved icon id is carried through a Parcel with the other fields.
 */
package com.pelnelio.enstar.FootPrint.model.data;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

public class Footprintdataset implements Parcelable {

    public static final Creator<Footprintdataset> CREATOR = new Creator<Footprintdataset>() {
        @Override
        public Footprintdataset createFromParcel(Parcel in) {
            return new Footprintdataset(in);
        }

        @Override
        public Footprintdataset[] newArray(int size) {
            return new Footprintdataset[size];
        }
    };
    /**
     * Stays null unless the Activity constructor ran, and getMarkerIcon skips all matching while
     * it is null.
     */
    ScmDBHelper DBNew = null;
    public String Locationtype = "", Rating = "", Name = "",
            Longitude = "", Latitude = "", FpTitle = "", Distance = "", possition = "", FpSubTitle = "";
    String PhoneNo;
    String locationTypeId;
    /**
     * Default marker icon, kept when no label matches the location type.
     */
    int image = R.drawable.groceries_green;
    Context mContext;
    public SharedprefStorage sharedpref;
    String languageCode;

    public Footprintdataset() {
    }

    /**
     * Checks the labels in a fixed order and stops at the first case-insensitive match, stores
     * that drawable in image and returns it. For example, a Locationtype of "DINING" matches a
     * Dining label of "Dining". With no match, or with no database helper, the previous image is
     * returned unchanged. Locationtype must not be null here, because equalsIgnoreCase is called
     * on it.
     */
    public int getMarkerIcon() {
        if (DBNew != null) {
            if (Locationtype.equalsIgnoreCase((DBNew.getControlText((mContext.getString(R.string.Footprint_Shopping)), languageCode)))) {
                image = R.drawable.groceries_green;
            } else if (Locationtype.equalsIgnoreCase((DBNew.getControlText((mContext.getString(R.string.Footprint_Charging)), languageCode)))) {
                image = R.drawable.pev_green;
                Log.e("charging station", "charging station");
            } else if (Locationtype.equalsIgnoreCase((DBNew.getControlText((mContext.getString(R.string.Footprint_Dining)), languageCode)))) {
                image = R.drawable.dining_green;
                Log.e("dining", "dining");
            } else if (Locationtype.equalsIgnoreCase((DBNew.getControlText((mContext.getString(R.string.Footprint_Entertainment)), languageCode)))) {
                image = R.drawable.entertainment_green;
                Log.e("entertainment", "entertainment");
            } else if (Locationtype.equalsIgnoreCase((DBNew.getControlText((mContext.getString(R.string.Footprint_Retail)), languageCode)))) {
                image = R.drawable.retail_green;
                Log.e("retail", "retail");
            } else if (Locationtype.equalsIgnoreCase((DBNew.getControlText((mContext.getString(R.string.Footprint_AppliancesDropOff)), languageCode)))) {
                image = R.drawable.appliances_drop_off;
            } else if (Locationtype.equalsIgnoreCase((DBNew.getControlText((mContext.getString(R.string.Footprint_PaintDropOff)), languageCode)))) {
                image = R.drawable.drop_off_location;
            }
        }
        return image;
    }

    /**
     * Stores the type and then recomputes the icon, so the icon follows the latest type. Assigning
     * the public Locationtype field directly does not recompute the icon.
     */
    public void setLocationtype(String staffType) {
        this.Locationtype = staffType;
        getMarkerIcon();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The context, database helper
     * and preferences are not parcelled, so a restored object keeps the parcelled image but cannot
     * recompute it.
     */
    protected Footprintdataset(Parcel in) {
        languageCode = in.readString();
        Locationtype = in.readString();
        Rating = in.readString();
        Name = in.readString();
        Longitude = in.readString();
        Latitude = in.readString();
        FpTitle = in.readString();
        Distance = in.readString();
        possition = in.readString();
        PhoneNo = in.readString();
        FpSubTitle = in.readString();
        locationTypeId = in.readString();
        image = in.readInt();
    }

    /**
     * Gets the shared database helper and preferences for this context and loads the saved
     * language code, which every label lookup in getMarkerIcon uses.
     */
    public Footprintdataset(Activity activity) {
        this.mContext = activity;
        DBNew = ScmDBHelper.getInstance(mContext);
        sharedpref = SharedprefStorage.getInstance(mContext);
        languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(languageCode);
        dest.writeString(Locationtype);
        dest.writeString(Rating);
        dest.writeString(Name);
        dest.writeString(Longitude);
        dest.writeString(Latitude);
        dest.writeString(FpTitle);
        dest.writeString(Distance);
        dest.writeString(possition);
        dest.writeString(PhoneNo);
        dest.writeString(FpSubTitle);
        dest.writeString(locationTypeId);
        // The icon id is written last, matching the final readInt in the Parcel constructor.
        dest.writeInt(image);
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public String getFpSubTitle() {
        return FpSubTitle;
    }

    public void setFpSubTitle(String fpSubTitle) {
        FpSubTitle = fpSubTitle;
    }

    public String getFpTitle() {
        return FpTitle;
    }

    public void setFpTitle(String fpTitle) {
        FpTitle = fpTitle;
    }

    /**
     * Returns the stored icon without recomputing it, so it reflects the last setLocationtype call
     * or the default.
     */
    public int getImage() {
        return image;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLocationTypeId() {
        return locationTypeId;
    }

    public void setLocationTypeId(String locationTypeId) {
        this.locationTypeId = locationTypeId;
    }

    public String getLocationtype() {
        return Locationtype;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public String getPossition() {
        return possition;
    }

    public void setPossition(String possition) {
        this.possition = possition;
    }

    public String getRating() {
        return Rating;
    }

    public void setRating(String rating) {
        Rating = rating;
    }

}
