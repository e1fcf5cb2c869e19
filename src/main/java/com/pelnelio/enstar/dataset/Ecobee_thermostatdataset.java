/*
 * Holds one thermostat's data as a few plain string fields plus a runtime record, a settings
 * record, and lists of device and weather-forecast records built from JSON. Each record kind has
 * two setters. The JSONObject or JSONArray overload builds fresh records from parsed data, and the
 * typed overload stores the given object or list as is. The array parsers append to the existing
 * lists rather than clearing them, so two calls on one instance keep the entries of both. A parse
 * error in one array element is printed, and the partly filled record is still added.
 */
package com.pelnelio.enstar.dataset;

import com.pelnelio.enstar.application.Utility.SLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ecobee_thermostatdataset {
    /**
     * Log tag taken from the class's simple name, used by the forecast parser's debug line.
     */
    private static final String TAG = Ecobee_thermostatdataset.class.getSimpleName();
    /**
     * These plain string fields start as empty strings, so their getters return "" rather than
     * null until a setter runs.
     */
    public String settings="";
    public String runtime="";
    public String event_timediff="";
    public String event_fan="";
    public String program_currentClimateRef="";
    public String locationname="";
    /**
     * Null until one of the setThermostatRuntime overloads runs; getThermostatRuntime returns null
     * before that.
     */
    public Ecobee_Thermostatruntimedataset thermostatRuntime;
    /**
     * Null until one of the setThermostatSettings overloads runs.
     */
    public Ecobee_Thermostatsettingdataset thermostatSettings;
    /**
     * Starts empty and is filled by setThermostatdevices(JSONArray), which appends to whatever
     * list is held here at the time.
     */
    public ArrayList<Ecobee_thermostatDevicesdataset> thermostatdevices=new ArrayList<>();
    public ArrayList<Ecobee_Thermostatweatherdataset> thermostatWeather=new ArrayList<>();


    /**
     * Replaces any earlier runtime record with a new one holding three values. optString gives ""
     * for an absent key, so a missing temperature shows up as an empty string, not an exception.
     */
    public void setThermostatRuntime(JSONObject runtime) {
        thermostatRuntime=new Ecobee_Thermostatruntimedataset();
            thermostatRuntime.setActualTemperature(runtime.optString("actualTemperature"));
            thermostatRuntime.setDesiredCool(runtime.optString("desiredCool"));
            thermostatRuntime.setDesiredHeat(runtime.optString("desiredHeat"));
    }

    /**
     * Builds a new settings record from eight keys. Each is read with optString, so an absent key
     * becomes "" and a non-string value such as a boolean useCelsius arrives as its string form,
     * for example "true".
     */
    public void setThermostatSettings(JSONObject settings) {
        thermostatSettings=new Ecobee_Thermostatsettingdataset();
        thermostatSettings.setHvacMode(settings.optString("hvacMode"));
        thermostatSettings.setCoolRangeHigh(settings.optString("coolRangeHigh"));
        thermostatSettings.setUseCelsius(settings.optString("useCelsius"));
        thermostatSettings.setHeatRangeLow(settings.optString("heatRangeLow"));
        thermostatSettings.setHeatRangeHigh(settings.optString("heatRangeHigh"));
        thermostatSettings.setCoolRangeLow(settings.optString("coolRangeLow"));
        thermostatSettings.setUseTimeFormat12(settings.optString("useTimeFormat12"));
        thermostatSettings.setHoldAction(settings.optString("holdAction"));


    }

    /**
     * Turns each forecast element into a weather record and appends it, and a null array adds
     * nothing. For example, a two-element array adds two entries at the end of thermostatWeather,
     * even if an element turns out not to be a JSON object.
     */
    public void setThermostatWeather(JSONArray forecasts) {
       if(forecasts!=null)
        for (int i=0;i<forecasts.length();i++){
            Ecobee_Thermostatweatherdataset v=new Ecobee_Thermostatweatherdataset();
            // The dateTime is logged in its own try, so a failure here does not stop the field
            // copying that follows.
            try {
                SLog.d(TAG, "date time : " + forecasts.getJSONObject(i).optString("dateTime").toString());
            } catch (JSONException e) {
                e.printStackTrace();

            }
            // Each field is fetched again from the same element with optString, so an absent key
            // stores "". If getJSONObject(i) throws, the setters after that point are not called
            // for this record.
            try {
                if(!forecasts.getJSONObject(i).optString("weatherSymbol").toString().equals(null)){
                    v.setWeatherSymbol(forecasts.getJSONObject(i).optString("weatherSymbol").toString());
                }
                if(!forecasts.getJSONObject(i).optString("dateTime").toString().equals(null)){
                    v.setDateTime(forecasts.getJSONObject(i).optString("dateTime").toString());
                }
                if(!forecasts.getJSONObject(i).optString("condition").toString().equals(null)){
                    v.setCondition(forecasts.getJSONObject(i).optString("condition").toString());
                }
                if(!forecasts.getJSONObject(i).optString("temperature").toString().equals(null)){
                    v.setTemperature(forecasts.getJSONObject(i).optString("temperature").toString());
                }
                if(!forecasts.getJSONObject(i).optString("pressure").toString().equals(null)){
                    v.setPressure(forecasts.getJSONObject(i).optString("pressure").toString());
                }
                if(!forecasts.getJSONObject(i).optString("relativeHumidity").toString().equals(null)){
                    v.setRelativeHumidity(forecasts.getJSONObject(i).optString("relativeHumidity").toString());
                }
                if(!forecasts.getJSONObject(i).optString("dewpoint").toString().equals(null)){
                    v.setDewpoint(forecasts.getJSONObject(i).optString("dewpoint").toString());
                }
                if(!forecasts.getJSONObject(i).optString("visibility").toString().equals(null)){
                    v.setVisibility(forecasts.getJSONObject(i).optString("visibility").toString());
                }
                if(!forecasts.getJSONObject(i).optString("windSpeed").toString().equals(null)){
                    v.setWindSpeed(forecasts.getJSONObject(i).optString("windSpeed").toString());
                }
                if(!forecasts.getJSONObject(i).optString("windGust").toString().equals(null)){
                    v.setWindGust(forecasts.getJSONObject(i).optString("windGust").toString());
                }
                if(!forecasts.getJSONObject(i).optString("windDirection").toString().equals(null)){
                    v.setWindDirection(forecasts.getJSONObject(i).optString("windDirection").toString());
                }
                if(!forecasts.getJSONObject(i).optString("pop").toString().equals(null)){
                    v.setPop(forecasts.getJSONObject(i).optString("pop").toString());
                }
                if(!forecasts.getJSONObject(i).optString("tempHigh").toString().equals(null)){
                    v.setTempHigh(forecasts.getJSONObject(i).optString("tempHigh").toString());
                }
                if(!forecasts.getJSONObject(i).optString("tempLow").toString().equals(null)){
                    v.setTempLow(forecasts.getJSONObject(i).optString("tempLow").toString());
                }
                if(!forecasts.getJSONObject(i).optString("sky").toString().equals(null)){
                    v.setSky(forecasts.getJSONObject(i).optString("sky").toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
            // Added whether or not the copying finished, so the list grows by exactly one per
            // array element.
            thermostatWeather.add(v);
        }
    }

    /**
     * Appends one device record per array element, and a null array adds nothing. An element whose
     * deviceId is "0" is still added but gets none of its fields set. For other elements the
     * deviceId is copied, then each sensor's name is written in turn, so with sensors named A and
     * then B the record ends up holding B.
     */
    public void setThermostatdevices(JSONArray devices) {
        if(devices!=null)
        for(int i=0;i<devices.length();i++){
            Ecobee_thermostatDevicesdataset temp=new Ecobee_thermostatDevicesdataset();
            try {
                // optString turns a numeric deviceId of 0 into "0", and the comparison ignores
                // case, so both number and string forms are skipped.
                if(!devices.getJSONObject(i).optString("deviceId").toString().equalsIgnoreCase("0")){

                    if(!devices.getJSONObject(i).optString("deviceId").toString().equals(null)){
                        temp.setDeviceid(devices.getJSONObject(i).optString("deviceId").toString());
                    }
                    if(!devices.getJSONObject(i).optString("sensors").toString().equals(null)) {
                        // getJSONArray throws when sensors is absent or is not an array. The catch
                        // below then leaves the record with only its deviceId set.
                        JSONArray sensors=devices.getJSONObject(i).getJSONArray("sensors");
                        for(int j=0;j<sensors.length();j++){

                            if(!sensors.getJSONObject(j).optString("name").toString().equals(null)){
                                temp.setDevicename(sensors.getJSONObject(j).optString("name").toString());
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Added even when the element was skipped or parsing failed, keeping one entry per
            // input element.
            thermostatdevices.add(temp);
        }

    }


    /**
     * Stores the caller's object by reference, so later changes the caller makes to it are seen
     * here.
     */
    public void setThermostatRuntime(Ecobee_Thermostatruntimedataset thermostatRuntime) {
        this.thermostatRuntime = thermostatRuntime;
    }

    public void setThermostatSettings(Ecobee_Thermostatsettingdataset thermostatSettings) {
        this.thermostatSettings = thermostatSettings;
    }

    /**
     * Replaces the list reference, so later JSON parsing appends into this caller-supplied list.
     */
    public void setThermostatdevices(ArrayList<Ecobee_thermostatDevicesdataset> thermostatdevices) {
        this.thermostatdevices = thermostatdevices;
    }

    public void setThermostatWeather(ArrayList<Ecobee_Thermostatweatherdataset> thermostatWeather) {
        this.thermostatWeather = thermostatWeather;
    }

    public String getEvent_fan() {
        return event_fan;
    }

    public String getEvent_timediff() {
        return event_timediff;
    }

    public String getLocationname() {
        return locationname;
    }

    public String getProgram_currentClimateRef() {
        return program_currentClimateRef;
    }

    public String getRuntime() {
        return runtime;
    }

    public String getSettings() {
        return settings;
    }

    public Ecobee_Thermostatruntimedataset getThermostatRuntime() {
        return thermostatRuntime;
    }

    public Ecobee_Thermostatsettingdataset getThermostatSettings() {
        return thermostatSettings;
    }

    /**
     * Returns the live list rather than a copy, so a caller that adds or removes entries changes
     * this record.
     */
    public ArrayList<Ecobee_Thermostatweatherdataset> getThermostatWeather() {
        return thermostatWeather;
    }

    public ArrayList<Ecobee_thermostatDevicesdataset> getThermostatdevices() {
        return thermostatdevices;
    }

    public void setEvent_fan(String event_fan) {
        this.event_fan = event_fan;
    }

    public void setEvent_timediff(String event_timediff) {
        this.event_timediff = event_timediff;
    }

    public void setLocationname(String locationname) {
        this.locationname = locationname;
    }

    public void setProgram_currentClimateRef(String program_currentClimateRef) {
        this.program_currentClimateRef = program_currentClimateRef;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }

}
