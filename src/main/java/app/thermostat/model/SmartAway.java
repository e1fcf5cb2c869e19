/*
 * Gson-mapped smart-away state: an active flag, the time of day, durations in hours and days, and
 * text fields. timeOfDay and endsIn are kept as raw strings and are not parsed into times. Each
 * field is null when its key is missing.
 */
package app.thermostat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SmartAway implements Serializable {
    @SerializedName("active")
    @Expose
    private Boolean active;
    @SerializedName("timeOfDay")
    @Expose
    private String timeOfDay;
    @SerializedName("durationInHours")
    @Expose
    private Integer durationInHours;
    @SerializedName("durationInDays")
    @Expose
    private Integer durationInDays;
    @SerializedName("lastUsedFormat")
    @Expose
    private String lastUsedFormat;
    @SerializedName("endsIn")
    @Expose
    private String endsIn;
}
