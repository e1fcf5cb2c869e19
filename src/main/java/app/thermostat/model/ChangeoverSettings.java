package app.thermostat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds only the auto changeover flag from "specialMode".
 */
public class ChangeoverSettings {
    @SerializedName("autoChangeoverActive")
    @Expose
    private Boolean autoChangeoverActive;
}
