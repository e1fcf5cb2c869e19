/*
 * Gson-mapped display and sound levels with their maxima. Nothing here keeps brightness at or
 * below maxBrightness or volume at or below maxVolume.
 */
package app.thermostat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HardwareSettings implements Serializable {
    @SerializedName("brightness")
    @Expose
    private Integer brightness;

    @SerializedName("volume")
    @Expose
    private Integer volume;

    @SerializedName("maxBrightness")
    @Expose
    private Integer maxBrightness;

    @SerializedName("maxVolume")
    @Expose
    private Integer maxVolume;

}
