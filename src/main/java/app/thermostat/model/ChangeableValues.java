/*
 * Gson-mapped holder for the values a user can change on a thermostat: mode, automatic changeover
 * flag, heat and cool setpoints, and heat/cool mode. The fields are boxed types, so a key missing
 * from the JSON stays null, and unboxing a getter's result then throws NullPointerException.
 */
package app.thermostat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangeableValues implements Serializable {

    @SerializedName("mode")
    @Expose
    private String mode;
    @SerializedName("autoChangeoverActive")
    @Expose
    private Boolean autoChangeoverActive;
    @SerializedName("heatSetpoint")
    @Expose
    private Integer heatSetpoint;
    @SerializedName("coolSetpoint")
    @Expose
    private Integer coolSetpoint;
    @SerializedName("heatCoolMode")
    @Expose
    private String heatCoolMode;

    public Boolean getAutoChangeoverActive() {
        return autoChangeoverActive;
    }

    public Integer getCoolSetpoint() {
        return coolSetpoint;
    }

    public Integer getHeatSetpoint() {
        return heatSetpoint;
    }

    public String getMode() {
        return mode;
    }

    /**
     * The setters only change this object in memory. Nothing here checks the new value against a
     * device's minimum or maximum setpoint.
     */
    public void setCoolSetpoint(Integer coolSetpoint) {
        this.coolSetpoint = coolSetpoint;
    }

    public void setHeatSetpoint(Integer heatSetpoint) {
        this.heatSetpoint = heatSetpoint;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
