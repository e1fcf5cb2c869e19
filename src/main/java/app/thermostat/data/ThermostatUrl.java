/*
 * Gson accepts each address under its capitalized key or its lower-camel alternate, and both fill
 * the same field. There are no setters, so the values stay exactly as parsed.
 */
package app.thermostat.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The two thermostat sign-in addresses (GET_THERMOSTAT_URL): one for Honeywell, one for Nest.
 * Either is null when the answer lacks its key.
 */
public class ThermostatUrl implements Serializable {

    @SerializedName(value = "HoneywellUrl", alternate = {"honeywellUrl"})
    @Expose
    private String honeywellUrl;
    @SerializedName(value = "NestUrl", alternate = {"nestUrl"})
    @Expose
    private String nestUrl;

    public String getHoneywellUrl() {
        return honeywellUrl;
    }

    public String getNestUrl() {
        return nestUrl;
    }
}
