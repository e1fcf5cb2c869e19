/*
 * Gson reads the label from either "FanDurationText" or "fanDurationText", but writes only
 * "FanDurationText" when it serializes. The label is free text such as "2 hr", so any minute count
 * has to be derived from it by the caller.
 */
package app.thermostat.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One choice of the Nest fan timer list (GET_NEST_FAN_DURATION), for example "15 Min" or "2 hr";
 * the list goes to the fan duration screen inside a Bundle, hence Serializable.
 */
public class FanDurationItem implements Serializable {

    @SerializedName(value = "FanDurationText", alternate = {"fanDurationText"})
    @Expose
    private String fanDurationText;

    /**
     * The label shown in the list; it is also the text written back into the hold field.
     */
    public String getFanDurationText() {
        return fanDurationText;
    }

    public void setFanDurationText(String fanDurationText) {
        this.fanDurationText = fanDurationText;
    }
}
