/*
 * Gson-mapped schedule holding only the schedule type string.
 */
package app.thermostat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Schedule {
    @SerializedName("scheduleType")
    @Expose
    private String scheduleType;
}
