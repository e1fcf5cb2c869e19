/*
 * Gson-mapped wrapper around the single autoChangeoverActive flag, which is null when the key is
 * absent.
 */
package app.thermostat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangeoverSettings implements Serializable {
    @SerializedName("autoChangeoverActive")
    @Expose
    private Boolean autoChangeoverActive;
}
