/*
 * Gson-mapped configuration that holds only the nested faceRecognition object, null when absent.
 */
package app.thermostat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Configuration2 implements Serializable {
    @SerializedName("faceRecognition")
    @Expose
    private FaceRecognition faceRecognition;

}
