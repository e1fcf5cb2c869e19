/*
 * Gson model for one thermostat device as a JSON object. It maps about thirty keys, several of
 * them nested model objects, and exposes a subset of them through getters. @SerializedName ties
 * each field to its JSON key, so a Java field can be renamed freely but changing the string breaks
 * parsing. @Expose matters only when the Gson instance excludes fields that lack it.
 */
package app.thermostat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Device implements Serializable {

    /**
     * Stays null, not empty, when the key is absent, so callers must check for null before
     * iterating.
     */
    @SerializedName("allowedModes")
    @Expose
    private List<String> allowedModes = null;
    @SerializedName("deviceSettings")
    @Expose
    private DeviceSettings deviceSettings;
    @SerializedName("service")
    @Expose
    private Service service;
    @SerializedName("units")
    @Expose
    private String units;
    /**
     * Whole-number fields. Gson rejects a fractional JSON value such as 21.5 here with a
     * JsonSyntaxException, failing the whole parse.
     */
    @SerializedName("indoorTemperature")
    @Expose
    private Integer indoorTemperature;
    @SerializedName("outdoorTemperature")
    @Expose
    private Integer outdoorTemperature;
    @SerializedName("deadband")
    @Expose
    private Integer deadband;
    @SerializedName("hasDualSetpointStatus")
    @Expose
    private Boolean hasDualSetpointStatus;
    /**
     * Min/max bounds are only carried as delivered; nothing in the model applies them to the
     * setpoints in changeableValues.
     */
    @SerializedName("minHeatSetpoint")
    @Expose
    private Integer minHeatSetpoint;
    @SerializedName("maxHeatSetpoint")
    @Expose
    private Integer maxHeatSetpoint;
    @SerializedName("minCoolSetpoint")
    @Expose
    private Integer minCoolSetpoint;
    @SerializedName("maxCoolSetpoint")
    @Expose
    private Integer maxCoolSetpoint;
    /**
     * The getter returns this same instance, so calling its setters changes the setpoints and mode
     * held by this Device.
     */
    @SerializedName("changeableValues")
    @Expose
    private ChangeableValues changeableValues;
    @SerializedName("operationStatus")
    @Expose
    private OperationStatus operationStatus;
    @SerializedName("smartAway")
    @Expose
    private SmartAway smartAway;
    @SerializedName("indoorHumidity")
    @Expose
    private Integer indoorHumidity;
    @SerializedName("indoorHumidityStatus")
    @Expose
    private String indoorHumidityStatus;
    @SerializedName("thermostatVersion")
    @Expose
    private String thermostatVersion;
    @SerializedName("scheduleStatus")
    @Expose
    private String scheduleStatus;
    @SerializedName("allowedTimeIncrements")
    @Expose
    private Integer allowedTimeIncrements;
    @SerializedName("settings")
    @Expose
    private Settings2 settings;
    @SerializedName("deviceClass")
    @Expose
    private String deviceClass;
    @SerializedName("deviceType")
    @Expose
    private String deviceType;
    /**
     * JSON key deviceID is stored as deviceId; likewise isAlive, isUpgrading and isProvisioned
     * below drop the "is" prefix, and macID becomes macId.
     */
    @SerializedName("deviceID")
    @Expose
    private String deviceId;
    @SerializedName("userDefinedDeviceName")
    @Expose
    private String userDefinedDeviceName;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("schedule")
    @Expose
    private Schedule schedule;
    /**
     * Boxed Boolean: null means the key was missing, which is different from false.
     */
    @SerializedName("isAlive")
    @Expose
    private Boolean alive;
    @SerializedName("isUpgrading")
    @Expose
    private Boolean upgrading;
    @SerializedName("isProvisioned")
    @Expose
    private Boolean provisioned;
    @SerializedName("macID")
    @Expose
    private String macId;

    /**
     * Returns the list Gson built, not a copy, so changes to it affect this device.
     */
    public List<String> getAllowedModes() {
        return allowedModes;
    }

    public ChangeableValues getChangeableValues() {
        return changeableValues;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Integer getIndoorHumidity() {
        return indoorHumidity;
    }

    public Integer getIndoorTemperature() {
        return indoorTemperature;
    }

    public Integer getMaxCoolSetpoint() {
        return maxCoolSetpoint;
    }

    public Integer getMaxHeatSetpoint() {
        return maxHeatSetpoint;
    }

    public Integer getMinCoolSetpoint() {
        return minCoolSetpoint;
    }

    public Integer getMinHeatSetpoint() {
        return minHeatSetpoint;
    }

    public Integer getOutdoorTemperature() {
        return outdoorTemperature;
    }

    /**
     * Nested settings object, null when absent; callers chain through it, for example
     * getSettings().getFan().getChangeableValues().getMode(), and each link can be null.
     */
    public Settings2 getSettings() {
        return settings;
    }

    public String getUnits() {
        return units;
    }

    public String getUserDefinedDeviceName() {
        return userDefinedDeviceName;
    }
}
