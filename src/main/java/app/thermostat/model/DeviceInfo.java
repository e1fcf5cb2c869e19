/*
 * Gson model with the same JSON keys and field mapping as Device, so the same device JSON parses
 * into either class. It also implements IBaseModel and exposes a smaller set of getters. Its boxed
 * fields stay null when a key is missing.
 */
package app.thermostat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelnelio.enstar.application.interfaces.IBaseModel;

import java.io.Serializable;
import java.util.List;

public class DeviceInfo implements Serializable, IBaseModel {
    /**
     * Null rather than an empty list when the key is absent.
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
     * Integer fields: a fractional JSON number fails the parse with a JsonSyntaxException instead
     * of being rounded.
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
     * Bounds kept as received; the setters on changeableValues do not consult them.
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
     * The getter hands out this same instance, so setMode or setHeatSetpoint on it changes this
     * object's state.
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
     * deviceID, isAlive, isUpgrading, isProvisioned and macID map to differently named Java
     * fields; the annotation string, not the field name, must match the JSON.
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

    public ChangeableValues getChangeableValues() {
        return changeableValues;
    }

    public Integer getIndoorTemperature() {
        return indoorTemperature;
    }

    /**
     * Returns null when humidity was not in the JSON; unboxing it to int throws.
     */
    public Integer getIndoorHumidity() {
        return indoorHumidity;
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

    /**
     * Null when the settings key is absent, so check before reaching into the fan settings.
     */
    public Settings2 getSettings() {
        return settings;
    }

    public String getUnits() {
        return units;
    }
}
