/*
 * Gson-mapped operation status holding only a mode string, null when absent.
 */
package app.thermostat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OperationStatus implements Serializable {
    @SerializedName("mode")
    @Expose
    private String mode;
}
