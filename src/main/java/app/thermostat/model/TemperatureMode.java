/*
 * Gson-mapped pair of Boolean flags, feelsLike and air; each is null rather than false when its
 * key is absent.
 */
package app.thermostat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TemperatureMode implements Serializable {
    @SerializedName("feelsLike")
    @Expose
    private Boolean feelsLike;

    @SerializedName("air")
    @Expose
    private Boolean air;

}
