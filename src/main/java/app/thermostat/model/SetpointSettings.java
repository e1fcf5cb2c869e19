/*
 * Gson-mapped away and smart setpoints with their units. Short JSON keys such as awayHeatSP map to
 * longer field names, and useAutoSmart maps to autoSmart. Settings2 stores this object under
 * awaySetPoints.
 */
package app.thermostat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SetpointSettings implements Serializable {
    @SerializedName("awayHeatSP")
    @Expose
    private Integer awayHeatSetpoint;

    @SerializedName("awayCoolSP")
    @Expose
    private Integer awayCoolSetpoint;

    @SerializedName("smartCoolSP")
    @Expose
    private Integer smartCoolSetpoint;

    @SerializedName("smartHeatSP")
    @Expose
    private Integer smartHeatSetpoint;

    @SerializedName("useAutoSmart")
    @Expose
    private Boolean autoSmart;

    @SerializedName("units")
    @Expose
    private String units;

}
