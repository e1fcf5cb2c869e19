/*
 * Gson-mapped fan settings: allowed fan modes, the current fan mode and whether the fan is
 * running.
 */
package app.thermostat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FanSettings implements Serializable {
    @SerializedName("allowedModes")
    @Expose
    private List<String> allowedModes = null;
    /**
     * Typed as ModeSettings, so only the mode key of this JSON object is kept, and Gson ignores
     * any other keys in it.
     */
    @SerializedName("changeableValues")
    @Expose
    private ModeSettings changeableValues;
    @SerializedName("fanRunning")
    @Expose
    private Boolean fanRunning;

    public ModeSettings getChangeableValues() {
        return changeableValues;
    }

}
