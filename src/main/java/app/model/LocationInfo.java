/*
 * A Room entity for one payment location row. Room reads and writes the public fields directly,
 * while code building a row uses the setters, several of which write a field under a different
 * name. Because Room uses the fields, userId, position and cityId are stored even though they have
 * no getters. Every value is kept as a string, coordinates included, and nothing is parsed here.
 * The class is Serializable, so a whole instance can go into an Intent or Bundle.
 */
package app.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One payment location as PayLocationHandler reads it, stored in `paymentlocationtable` under the
 * user id it was loaded for ("0" before login), with its position in the list. Each server key
 * is kept in the field of its name (PaylocationId, LocationName, Address1/2, Emailid, ContactNo,
 * CityId, CityName, ZipCode, PaymentFromDay in fromDay, PaymentToDay in toDay, PayTimeFrom in
 * timeFrom, PayTimeTo in timeTo, PaymentLatitude, PaymentLongitude, PaymentLocWebsite in
 * websiteUrl). The accessors of emailId, contactNo, fromDay, toDay, timeFrom and timeTo are named
 * EmailAddress, PhoneNumber, TimingFrom, TimingTo, StartTime and EndTime.
 */
@Entity(tableName = "paymentlocationtable")
public class LocationInfo implements Serializable {
    /**
     * Room assigns this key on insert while it is 0, so a newly built row needs no id. The key
     * says nothing about list order; position holds that.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * Rows loaded for different users share one table, and only this column tells them apart, so a
     * query for one user's list has to filter on it.
     */
    public String userId;
    /**
     * The list index is kept as text, so sorting on this column would put "10" before "2".
     */
    public String position;
    public String paylocationId;
    public String locationName;
    public String address1;
    public String address2;
    /**
     * The field is only reached through the EmailAddress pair. Renaming the field renames its Room
     * column too, because the column name comes from the field name.
     */
    public String emailId;
    public String contactNo;
    public String cityId;
    public String cityname;
    public String zipCode;
    /**
     * fromDay and toDay are reached through TimingFrom and TimingTo, while timeFrom and timeTo are
     * reached through StartTime and EndTime. Mixing up the pairs puts days where hours belong.
     */
    public String fromDay;
    public String toDay;
    public String timeFrom;
    public String timeTo;
    /**
     * The coordinates are strings, so code placing a marker has to parse them and decide what a
     * null or empty value means.
     */
    public String latitude;
    public String longitude;
    public String websiteUrl;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPaylocationId(String paylocationId) {
        this.paylocationId = paylocationId;
    }

    public String getPaylocationId() {
        return paylocationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailId = emailAddress;
    }

    public String getEmailAddress() {
        return emailId;
    }

    public void setPhoneNumber(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getPhoneNumber() {
        return contactNo;
    }

    /**
     * cityId has a setter but no getter; Room still stores it from the public field.
     */
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setTimingFrom(String fromDay) {
        this.fromDay = fromDay;
    }

    public String getTimingFrom() {
        return fromDay;
    }

    public void setTimingTo(String toDay) {
        this.toDay = toDay;
    }

    public String getTimingTo() {
        return toDay;
    }

    public void setStartTime(String timeFrom) {
        this.timeFrom = timeFrom;
    }

    public String getStartTime() {
        return timeFrom;
    }

    public void setEndTime(String timeTo) {
        this.timeTo = timeTo;
    }

    public String getEndTime() {
        return timeTo;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }
}
