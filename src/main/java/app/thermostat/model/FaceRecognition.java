/*
 * Gson-mapped face recognition options: an enabled flag and three numeric maxima. Every field is
 * null when its key is absent.
 */
package app.thermostat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FaceRecognition implements Serializable {
    @SerializedName("enabled")
    @Expose
    private Boolean enabled;

    @SerializedName("maxPersons")
    @Expose
    private Integer maxPersons;

    @SerializedName("maxEtas")
    @Expose
    private Integer maxEtas;

    @SerializedName("maxEtaPersons")
    @Expose
    private Integer maxEtaPersons;

    /**
     * Declared as List<Object>, so Gson fills it with generic values such as maps, lists, strings,
     * booleans and doubles instead of typed objects.
     */
    @SerializedName("schedules")
    @Expose
    private List<Object> schedules;
}
