package app.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One payment location as PayLocationHandler reads it, stored in `paymentlocationtable` under the
 * user id it was loaded for ("0" before login). The handler stores several server keys through
 * setters of other names, and the screens read them through getters of other names; each pair
 * shares one field: PaylocationId setCountry - getCountry, Emailid setState - getEmailAddress,
 * ContactNo setCounty - getPhoneNumber, PaymentFromDay setPhoneNumber - getTimingFrom,
 * PaymentToDay setFax - getTimingTo, PayTimeFrom setEmail - getStartTime, PayTimeTo setWebsite -
 * getEndTime, PaymentLatitude setContactName - getLatitude/getContactName, PaymentLongitude
 * setAltPhone - getLongitude/getAltPhone, PaymentLocWebsite setMobile - getWebsiteUrl,
 * user id setFullName, list position setNotes.
 */
@Entity(tableName = "paymentlocationtable")
public class LocationInfo implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String userId;
    public String position;
    public String paylocationId;
    public String locationName;
    public String address1;
    public String address2;
    public String emailId;
    public String contactNo;
    public String cityId;
    public String cityname;
    public String zipCode;
    public String fromDay;
    public String toDay;
    public String timeFrom;
    public String timeTo;
    public String latitude;
    public String longitude;
    public String websiteUrl;

    public void setFullName(String fullName) {
        this.userId = fullName;
    }

    public void setNotes(String notes) {
        this.position = notes;
    }

    public void setCountry(String country) {
        this.paylocationId = country;
    }

    public String getCountry() {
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

    public void setState(String state) {
        this.emailId = state;
    }

    public String getEmailAddress() {
        return emailId;
    }

    public void setCounty(String county) {
        this.contactNo = county;
    }

    public String getPhoneNumber() {
        return contactNo;
    }

    public void setProvince(String province) {
        this.cityId = province;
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

    public void setPhoneNumber(String phoneNumber) {
        this.fromDay = phoneNumber;
    }

    public String getTimingFrom() {
        return fromDay;
    }

    public void setFax(String fax) {
        this.toDay = fax;
    }

    public String getTimingTo() {
        return toDay;
    }

    public void setEmail(String email) {
        this.timeFrom = email;
    }

    public String getStartTime() {
        return timeFrom;
    }

    public void setWebsite(String website) {
        this.timeTo = website;
    }

    public String getEndTime() {
        return timeTo;
    }

    public void setContactName(String contactName) {
        this.latitude = contactName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getContactName() {
        return latitude;
    }

    public void setAltPhone(String altPhone) {
        this.longitude = altPhone;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAltPhone() {
        return longitude;
    }

    public void setMobile(String mobile) {
        this.websiteUrl = mobile;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }
}
