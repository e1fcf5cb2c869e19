package app.thermostat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Groups the nested setting blocks of a device: home and away setpoints, hardware levels, fan,
 * temperature mode and the special mode. Each block is parsed by Gson into its own model and is
 * null when its key is absent. Only the fan block has a getter here.
 */
public class Settings2 implements Serializable {
    @SerializedName("homeSetPoints")
    @Expose
    private HomeSetPoints homeSetPoints;
    @SerializedName("awaySetPoints")
    @Expose
    private SetpointSettings awaySetPoints;
    @SerializedName("hardwareSettings")
    @Expose
    private HardwareSettings hardwareSettings;
    @SerializedName("fan")
    @Expose
    private FanSettings fan;
    @SerializedName("temperatureMode")
    @Expose
    private TemperatureMode temperatureMode;
    /**
     * The JSON key specialMode is parsed as ChangeoverSettings, so only its autoChangeoverActive
     * flag is kept.
     */
    @SerializedName("specialMode")
    @Expose
    private ChangeoverSettings specialMode;

    public FanSettings getFan() {
        return fan;
    }
}
