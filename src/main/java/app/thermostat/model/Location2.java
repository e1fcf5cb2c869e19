/*
 * Gson model for a location, with its identity, time zone, geofence options, configuration,
 * devices and users. It extends AppData, implements IBaseModel, and exposes only the device list
 * and the location id.
 */
package app.thermostat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.interfaces.IBaseModel;

import java.util.List;

public class Location2 extends AppData implements IBaseModel {

    /**
     * JSON locationID maps to this Integer; a missing key leaves it null, so getLocationId can
     * return null.
     */
    @SerializedName("locationID")
    @Expose
    private Integer locationId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("zipcode")
    @Expose
    private String zipcode;
    @SerializedName("timeZoneId")
    @Expose
    private String timeZoneId;
    @SerializedName("timeZone")
    @Expose
    private String timeZone;
    @SerializedName("ianaTimeZone")
    @Expose
    private String ianaTimeZone;
    @SerializedName("daylightSavingTimeEnabled")
    @Expose
    private Boolean daylightSavingTimeEnabled;
    @SerializedName("geoFenceEnabled")
    @Expose
    private Boolean geoFenceEnabled;
    @SerializedName("geoFenceNotificationEnabled")
    @Expose
    private Boolean geoFenceNotificationEnabled;
    @SerializedName("geoFenceNotificationTypeId")
    @Expose
    private Integer geoFenceNotificationTypeId;
    @SerializedName("configuration")
    @Expose
    private Configuration2 configuration;
    /**
     * Each element is parsed as a Device; the field stays null when the key is absent, so check
     * before looping.
     */
    @SerializedName("devices")
    @Expose
    private List<Device> devices = null;
    /**
     * Untyped elements: Gson produces generic maps and values for each user.
     */
    @SerializedName("users")
    @Expose
    private List<Object> users = null;

    /**
     * Returns the parsed list itself, so changes made by a caller are visible through this
     * Location2.
     */
    public List<Device> getDevices() {
        return devices;
    }

    public Integer getLocationId() {
        return locationId;
    }
}
