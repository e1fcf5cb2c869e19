/*
 * Gson fills each field from the JSON key named in its @SerializedName. Because every field is
 * marked @Expose, the same mapping writes the fields back out when the object is serialized for
 * the update. Read-only values such as the id, name, scale and ambient temperatures have only
 * getters, so they go back exactly as received. The editable values have setters that change this
 * instance in place.
 */
package app.nest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one Nest thermostat (one value of the GET_NEST_ALL_DEVICE object). The screen
 * changes mode, targets and fan timer in place and sends the whole object back with
 * UPDATE_NEST_DEVICE_DETAILS. Every boxed field is null when its JSON key is missing; Celsius values
 * are doubles, Fahrenheit values whole numbers.
 */
public class NestDevice implements Serializable {

    /**
     * Sent back unchanged with the update, so the server knows which device it is.
     */
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * "off", "heat", "cool" or "heat-cool".
     */
    @SerializedName("hvac_mode")
    @Expose
    private String hvacMode;
    /**
     * "F" or "C".
     */
    @SerializedName("temperature_scale")
    @Expose
    private String temperatureScale;
    /**
     * The current temperature in both scales; temperatureScale decides which one to show. A null
     * from either getter must not be unboxed straight into a double or an int.
     */
    @SerializedName("ambient_temperature_c")
    @Expose
    private Double currentTempC;
    @SerializedName("ambient_temperature_f")
    @Expose
    private Integer currentTempF;
    /**
     * Each setter changes only the scale it names. After setTargetTempC(21.5), targetTempF still
     * holds its old value, such as 70, unless it is set as well.
     */
    @SerializedName("target_temperature_c")
    @Expose
    private Double targetTempC;
    @SerializedName("target_temperature_f")
    @Expose
    private Integer targetTempF;
    /**
     * The high and low limits are independent fields; nothing here keeps low below high or the C
     * and F values in step.
     */
    @SerializedName("target_temperature_high_c")
    @Expose
    private Double targetTemperatureHighC;
    @SerializedName("target_temperature_low_c")
    @Expose
    private Double targetTemperatureLowC;
    @SerializedName("target_temperature_high_f")
    @Expose
    private Integer targetTemperatureHighF;
    @SerializedName("target_temperature_low_f")
    @Expose
    private Integer targetTemperatureLowF;
    /**
     * Boxed, so a missing key leaves null. Boolean.TRUE.equals(getFanTimerActive()) returns false
     * for null instead of throwing on unboxing.
     */
    @SerializedName("fan_timer_active")
    @Expose
    private Boolean fanTimerActive;
    /**
     * ISO time the fan timer ends; "1970-01-01T00:00:00.000Z" when no timer runs.
     */
    @SerializedName("fan_timer_timeout")
    @Expose
    private String fanTimerTimeout;
    /**
     * Fan timer length in minutes (15, 30, 45, 60, 120 …).
     */
    @SerializedName("fan_timer_duration")
    @Expose
    private Integer holdMinutes;
    /**
     * holdDuration is a string and separate from holdMinutes, so setting one never updates the
     * other.
     */
    @SerializedName("hold_duration")
    @Expose
    private String holdDuration;

    public String getDeviceId() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    public String getHvacMode() {
        return hvacMode;
    }

    public void setHvacMode(String hvacMode) {
        this.hvacMode = hvacMode;
    }

    public String getTemperatureScale() {
        return temperatureScale;
    }

    public Double getCurrentTempC() {
        return currentTempC;
    }

    public Integer getCurrentTempF() {
        return currentTempF;
    }

    public Double getTargetTempC() {
        return targetTempC;
    }

    public void setTargetTempC(Double targetTempC) {
        this.targetTempC = targetTempC;
    }

    public Integer getTargetTempF() {
        return targetTempF;
    }

    public void setTargetTempF(Integer targetTempF) {
        this.targetTempF = targetTempF;
    }

    public Double getTargetTemperatureHighC() {
        return targetTemperatureHighC;
    }

    public void setTargetTemperatureHighC(Double targetTemperatureHighC) {
        this.targetTemperatureHighC = targetTemperatureHighC;
    }

    public Double getTargetTemperatureLowC() {
        return targetTemperatureLowC;
    }

    public void setTargetTemperatureLowC(Double targetTemperatureLowC) {
        this.targetTemperatureLowC = targetTemperatureLowC;
    }

    public Integer getTargetTemperatureHighF() {
        return targetTemperatureHighF;
    }

    public void setTargetTemperatureHighF(Integer targetTemperatureHighF) {
        this.targetTemperatureHighF = targetTemperatureHighF;
    }

    public Integer getTargetTemperatureLowF() {
        return targetTemperatureLowF;
    }

    public void setTargetTemperatureLowF(Integer targetTemperatureLowF) {
        this.targetTemperatureLowF = targetTemperatureLowF;
    }

    public Boolean getFanTimerActive() {
        return fanTimerActive;
    }

    public void setFanTimerActive(Boolean fanTimerActive) {
        this.fanTimerActive = fanTimerActive;
    }

    public String getFanTimerTimeout() {
        return fanTimerTimeout;
    }

    public void setFanTimerTimeout(String fanTimerTimeout) {
        this.fanTimerTimeout = fanTimerTimeout;
    }

    /**
     * Returns the value read from fan_timer_duration. setHoldMinutes changes the minutes that are
     * sent back with the update.
     */
    public Integer getHoldMinutes() {
        return holdMinutes;
    }

    public void setHoldMinutes(Integer holdMinutes) {
        this.holdMinutes = holdMinutes;
    }

    public String getHoldDuration() {
        return holdDuration;
    }

    public void setHoldDuration(String holdDuration) {
        this.holdDuration = holdDuration;
    }

    /**
     * The hold duration to apply when this device is picked; the same value as getHoldDuration.
     */
    public String durationValue() {
        // Reads the field directly with no separate copy, so a later setHoldDuration changes what
        // this returns.
        return holdDuration;
    }
}
