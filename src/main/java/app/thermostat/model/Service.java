/*
 * Gson-mapped service block holding a single mode string.
 */
package app.thermostat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Service {

    @SerializedName("mode")
    @Expose
    private String mode;

   }
