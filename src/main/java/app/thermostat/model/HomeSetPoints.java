/*
 * Gson-mapped home heat and cool setpoints; the short keys homeHeatSP and homeCoolSP map to the
 * longer field names.
 */
package app.thermostat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeSetPoints implements Serializable {
    @SerializedName("homeHeatSP")
    @Expose
    private Integer homeHeatSetpoint;

    @SerializedName("homeCoolSP")
    @Expose
    private Integer homeCoolSetpoint;

    @SerializedName("units")
    @Expose
    private String units;

}
