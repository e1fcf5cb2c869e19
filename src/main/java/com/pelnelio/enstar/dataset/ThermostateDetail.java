/*
 * Turns a thermostat JSON record into display values: names, the selected mode, heat and cool set
 * points with their allowed limits, humidity, fan state and one scheduled event. The JSON
 * constructor reads up to five optional sections in a fixed order: "desired_state",
 * "last_reading", "settings", "runtime" and "events". A later section overwrites fields an earlier
 * one set, so mode and limits from "settings" beat those from "desired_state", and "runtime" set
 * points beat both. The unit choice in useCelsius is settled before "runtime" is read, and every
 * runtime conversion depends on it.
 */
package com.pelnelio.enstar.dataset;

import com.pelnelio.enstar.SmartHome.model.data.ThermostateType;
import com.pelnelio.enstar.utilities.ICommonData;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SmartUtility;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * There are no setters, so every value is fixed by the constructor that built the instance. Fields
 * that constructor does not reach keep the Java defaults of 0, false or null.
 */
public class ThermostateDetail implements ICommonData {

    public String getName() {
        return name;
    }

    String name;
    String short_name;

    public ICommonData.Modes getModeSelected() {
        return modeSelected;
    }

    /**
     * Set from the mode string of whichever section was read last. The JSON constructor leaves it
     * null when neither "desired_state" nor a complete "settings" block is present.
     */
    Modes modeSelected;


    /**
     * Null unless the "runtime" block is read, where it is formatted with one decimal.
     */
    String actualHumidity;
    String actualTemperature;
    /**
     * Null unless the "runtime" block is read. It is then a whole number in the unit chosen by
     * useCelsius.
     */
    String ecoActualTemp;
    String mode;
    String thermostat_id;
    /**
     * Set points and their limits are whole degrees in the unit chosen by useCelsius.
     */
    int coolTemp;
    int heatTemp;
    int coolTempMax;
    int coolTempMin;
    int heatTempMax;
    int heatTempMin;
    boolean useCelsius;
    /**
     * desieredObject holds "desired_state", or an empty object when that section is absent, so
     * getDesieredObject does not return null after the JSON constructor. The ThermostateType
     * constructor leaves it null.
     */
    JSONObject desieredObject, lastReading;

    boolean users_away;

    public boolean isWinkConnection() {
        return winkConnection;
    }

    boolean winkConnection;

    public boolean isUsers_away() {
        return users_away;
    }

    public FanOption getFanState() {
        return fanState;
    }

    /**
     * Null unless "runtime" gives desiredFanMode as exactly "auto" or "on".
     */
    FanOption fanState;


    /**
     * Holds the last event named "auto" in "events", or null when there is none.
     */
    Events eventsList;

    public Events getEventsList() {
        return eventsList;
    }

    public int getCoolTemp() {
        return coolTemp;
    }

    public String getShort_name() {
        return short_name;
    }

    public int getHeatTemp() {
        return heatTemp;
    }

    public String getThermostat_id() {
        return thermostat_id;
    }

    public JSONObject getDesieredObject() {
        return desieredObject;
    }

    public int getCoolTempMax() {
        return coolTempMax;
    }

    public int getCoolTempMin() {
        return coolTempMin;
    }

    public int getHeatTempMax() {
        return heatTempMax;
    }

    public int getHeatTempMin() {
        return heatTempMin;
    }

    public String getActualHumidity() {
        return actualHumidity;
    }

    public String getActualTemperature() {
        return actualTemperature;
    }

    public String getMode() {
        return mode;
    }

    public String getEcoActualTemp() {
        return ecoActualTemp;
    }

    boolean coolAllowed = false, heatAllowed = false, autoAllowed = false,isfanControlOn,autCoolHeatOn;

    public boolean isUseCelsius() {
        return useCelsius;
    }

    /**
     * Builds a placeholder from a device type, taking only the name from it. It preselects cool
     * mode with the mode string "cool_only" and sets coolTempMax to 68 and heatTempMax to 80.
     * Every other number, including the minimums and both set points, stays 0, and useCelsius
     * stays false.
     */
    public ThermostateDetail(ThermostateType thermostateType) {
        this.name = thermostateType.getDeviceName();
        coolTempMax = 68;
        heatTempMax= 80;
        modeSelected = Modes.COOL;
        mode="cool_only";
    }

    /**
     * A null object is treated as empty, which leaves name and thermostat_id as empty strings and
     * the rest at their defaults.
     */
    public ThermostateDetail(JSONObject object) {

        if (object == null) {
            object = new JSONObject();
        }
        name=object.optString("name");
        desieredObject = object.optJSONObject("desired_state");
        if (desieredObject == null) {
            desieredObject = new JSONObject();
        }
        // Units are Celsius unless the "units" string contains "f". Celsius set points are
        // rounded to whole degrees, and a missing one becomes 0.
        if(object.has("desired_state")){
            useCelsius = desieredObject.optString("units").contains("f") ? false : true;
            // In Celsius the set point is used as read. Otherwise the string value is passed
            // through SmartUtility.convertCelciusToFahrenheit before it is stored.
            coolTemp = useCelsius ? (int) Math.round(desieredObject.optDouble("max_set_point", 0)) : SmartUtility.convertCelciusToFahrenheit(desieredObject.optString("max_set_point"));
            heatTemp = useCelsius ?  (int) Math.round(desieredObject.optDouble("min_set_point", 0)) : SmartUtility.convertCelciusToFahrenheit(desieredObject.optString("min_set_point"));
            // Fixed limits for this section: 10 to 32 in Celsius and 50 to 90 in Fahrenheit, for
            // both heat and cool. "settings" and the runtime ranges may replace them later.
            coolTempMax = useCelsius ? 32 : 90;
            coolTempMin = useCelsius ? 10 : 50;
            heatTempMax =  useCelsius ? 32 : 90;
            heatTempMin = useCelsius ? 10 : 50;
            mode = desieredObject.optString("mode");
            short_name = desieredObject.optString("short_name");
            // True when the value contains "true", which covers a JSON boolean true as well as the
            // string.
            users_away = desieredObject.optString("users_away").contains("true") ? true : false;
            // Mode names are matched ignoring case. "eco" is shown as cool, "aux" as off, and any
            // other value, including a missing one, as auto.
            if (desieredObject.optString("mode").equalsIgnoreCase("auto")) {
                modeSelected = Modes.AUTO;
            } else if (desieredObject.optString("mode").equalsIgnoreCase("cool_only")) {
                modeSelected = Modes.COOL;
            } else if (desieredObject.optString("mode").equalsIgnoreCase("heat_only")) {
                modeSelected = Modes.HEAT;
            } else if (desieredObject.optString("mode").equalsIgnoreCase("aux")) {
                modeSelected = Modes.OFF;
            }
            else if (desieredObject.optString("mode").equalsIgnoreCase("eco")) {
                modeSelected = Modes.COOL;
            }
            else {
                modeSelected = Modes.AUTO;
            }

            // This runs after the mode match, so "powered" equal to "false" forces off whatever
            // the mode string said. The mode field keeps the raw string.
            if (desieredObject.optString("powered").equalsIgnoreCase("false")) {
                modeSelected = Modes.OFF;
            }
        }

        thermostat_id = object.optString("thermostat_id");

        try {
            lastReading = object.optJSONObject("last_reading");
            if (lastReading == null) {
                lastReading = new JSONObject();
            }
            // Kept as the raw string with no unit conversion, unlike the runtime temperature that
            // goes into ecoActualTemp.
            actualTemperature = lastReading.optString("temperature");
            if (lastReading.optString("has_fan").equals("false")|| lastReading.optString("has_fan").equals("0")){
                isfanControlOn=false;
            }
            winkConnection = lastReading.optString("powered").contains("1") ? true : false;
            winkConnection = lastReading.optString("powered").contains("true") ? true : false;
            JSONArray array = lastReading.optJSONArray("modes_allowed");
            if (array == null) {
                array = new JSONArray();
            }
            for (int i = 0; i < array.length(); i++) {
                if (array.opt(i).equals("cool_only")) {
                    coolAllowed = true;
                } else if (array.opt(i).equals("heat_only")) {
                    heatAllowed = true;
                } else if (array.opt(i).equals("auto")) {
                    autoAllowed = true;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        // A missing "settings" becomes an empty object, so the key checks below fail and the block
        // is skipped.
        JSONObject settingsObject = object.optJSONObject("settings");
        if(settingsObject==null){
            settingsObject=new JSONObject();
        }
        // Runs only when the three listed limit keys are present. It then replaces useCelsius, all
        // four limits, the mode string and modeSelected, whatever "desired_state" set.
        if(settingsObject.has("coolMaxTemp") && settingsObject.has("coolMinTemp") && settingsObject.has("heatMaxTemp")){


              // Values here are tenths of a degree Fahrenheit, so "780" becomes 78. With
              // useCelsius set, that is then converted to Celsius and rounded.
              useCelsius = settingsObject.optString("useCelsius").contains("true") ? true : false;
             coolTempMax = useCelsius ? Math.round(SmartUtility.convertFahrenheitToCelcius(SmartUtility.divideTempByTen(SCMUtils.parseInt(settingsObject.optString("coolMaxTemp")))+""))  : SmartUtility.divideTempByTen(SCMUtils.parseInt(settingsObject.optString("coolMaxTemp")));
             coolTempMin = useCelsius ? Math.round(SmartUtility.convertFahrenheitToCelcius(SmartUtility.divideTempByTen(SCMUtils.parseInt(settingsObject.optString("coolMinTemp")))+"")) : SmartUtility.divideTempByTen(SCMUtils.parseInt(settingsObject.optString("coolMinTemp")));
             heatTempMax = useCelsius ? Math.round(SmartUtility.convertFahrenheitToCelcius(SmartUtility.divideTempByTen(SCMUtils.parseInt(settingsObject.optString("heatMaxTemp")))+"")) : SmartUtility.divideTempByTen(SCMUtils.parseInt(settingsObject.optString("heatMaxTemp")));
             heatTempMin = useCelsius ? Math.round(SmartUtility.convertFahrenheitToCelcius(SmartUtility.divideTempByTen(SCMUtils.parseInt(settingsObject.optString("heatMinTemp")))+"")) : SmartUtility.divideTempByTen(SCMUtils.parseInt(settingsObject.optString("heatMinTemp")));
             autCoolHeatOn=settingsObject.optString("autoHeatCoolFeatureEnabled").contains("true") ? true :false;
             mode=settingsObject.optString("hvacMode");
            // Settings use "cool", "heat" and "off" rather than the "desired_state" names.
            // Matching ignores case, "eco" shows as cool and anything else as auto, and no powered
            // check follows.
            if (settingsObject.optString("hvacMode").equalsIgnoreCase("auto")) {
                modeSelected = Modes.AUTO;
            } else if (settingsObject.optString("hvacMode").equalsIgnoreCase("cool")) {
                modeSelected = Modes.COOL;
            } else if (settingsObject.optString("hvacMode").equalsIgnoreCase("heat")) {
                modeSelected = Modes.HEAT;
            } else if (settingsObject.optString("hvacMode").equalsIgnoreCase("off")) {
                modeSelected = Modes.OFF;
            }
            else if (settingsObject.optString("hvacMode").equalsIgnoreCase("eco")) {
                modeSelected = Modes.COOL;
            }
            else {
                modeSelected = Modes.AUTO;
            }
            if(settingsObject.optString("fanControlRequired").equals("false")){
                isfanControlOn=false;
            }

        }
        JSONObject runtimeObject = object.optJSONObject("runtime");
        if(runtimeObject==null){
            runtimeObject=new JSONObject();
        }
        // Runs only when all three keys are present. Conversions use whatever useCelsius the
        // earlier sections left, which is false if neither set it.
        if(runtimeObject.has("desiredCool")&& runtimeObject.has("desiredHeat") && runtimeObject.has("actualHumidity"))
        {

            // These replace the "desired_state" set points. With useCelsius false, "720" gives 72.
            coolTemp =  useCelsius ? Math.round(SmartUtility.convertFahrenheitToCelcius(SmartUtility.divideTempByTen(SCMUtils.parseInt(runtimeObject.optString("desiredCool")))+"")) : SmartUtility.divideTempByTen(SCMUtils.parseInt(runtimeObject.optString("desiredCool")));
            heatTemp =   useCelsius ? Math.round(SmartUtility.convertFahrenheitToCelcius(SmartUtility.divideTempByTen(SCMUtils.parseInt(runtimeObject.optString("desiredHeat")))+"")) : SmartUtility.divideTempByTen(SCMUtils.parseInt(runtimeObject.optString("desiredHeat")));
            // Humidity is a percentage and is formatted with one decimal. Float.valueOf throws
            // on an empty value.
            String value =  (runtimeObject.optString("actualHumidity"));
            actualHumidity =  String.format("%.1f",Float.valueOf(value));
            // Converted to Celsius and rounded only when useCelsius is set, as the set points.
            // Integer.parseInt throws when the key is missing.
            ecoActualTemp =  String.valueOf(useCelsius ? Math.round(SmartUtility.convertFahrenheitToCelcius((SmartUtility.divideTempByTen(Integer.parseInt(runtimeObject.optString("actualTemperature")))) + "")) : SmartUtility.divideTempByTen(Integer.parseInt(runtimeObject.optString("actualTemperature"))));
            // Matched case-sensitively, so any other value leaves fanState null.
            if (runtimeObject.optString("desiredFanMode").equals("auto")) {
                fanState = FanOption.AUTO;
            } else if (runtimeObject.optString("desiredFanMode").equals("on")) {
                fanState = FanOption.FAN_ON;
            }
            // Index 0 of each range replaces the minimum and index 1 the maximum. A one-element
            // array changes only the minimum, and the limit from "settings" or "desired_state"
            // stands for the maximum.
            if(runtimeObject.has("desiredHeatRange")){
                JSONArray array = runtimeObject.optJSONArray("desiredHeatRange");
                if(array.length()>0){
                    // The range is in tenths of a degree Fahrenheit, as the other runtime values:
                    // 650 becomes 65, then is converted to Celsius when useCelsius is set.
                    heatTempMin =  useCelsius ? Math.round(SmartUtility.convertFahrenheitToCelcius(SmartUtility.divideTempByTen(SCMUtils.parseInt(String.valueOf(array.opt(0)))) + "")) : SmartUtility.divideTempByTen(SCMUtils.parseInt(String.valueOf(array.opt(0))));
                }
                if(array.length()>1){
                    heatTempMax = useCelsius ? Math.round(SmartUtility.convertFahrenheitToCelcius(SmartUtility.divideTempByTen(SCMUtils.parseInt(String.valueOf(array.opt(1)))) + "")) : SmartUtility.divideTempByTen(SCMUtils.parseInt(String.valueOf(array.opt(1))));
                }
            }
            if(runtimeObject.has("desiredCoolRange")){
                JSONArray array = runtimeObject.optJSONArray("desiredCoolRange");
                if(array.length()>0){
                    coolTempMin =  useCelsius ? Math.round(SmartUtility.convertFahrenheitToCelcius(SmartUtility.divideTempByTen(SCMUtils.parseInt(String.valueOf(array.opt(0)))) + "")) : SmartUtility.divideTempByTen(SCMUtils.parseInt(String.valueOf(array.opt(0))));
                }
                if(array.length()>1){
                    coolTempMax =  useCelsius ? Math.round(SmartUtility.convertFahrenheitToCelcius(SmartUtility.divideTempByTen(SCMUtils.parseInt(String.valueOf(array.opt(1)))) + "")) : SmartUtility.divideTempByTen(SCMUtils.parseInt(String.valueOf(array.opt(1))));
                }
            }
        }

        // Scans every event and keeps the last one named "auto". A missing "events" array leaves
        // eventsList null.
        JSONArray array = object.optJSONArray("events");
        if (array == null) {
            array = new JSONArray();
        }
        for (int i = 0; i < array.length(); i++) {
            if(array.optJSONObject(i).optString("name").equals("auto")){
                eventsList=new Events(array.optJSONObject(i));
            }
        }

    }
/**
 * An inner class, so each instance is created through a ThermostateDetail, as the JSON constructor
 * does. It holds the start and end strings of one event and a position computed from them.
 */
public class Events {
    String startDate;
     String startTime;
     String endDate;
     String endTime;

    public int getPosition() {
        return position;
    }

    /**
     * Whatever SmartUtility.parseStartEndTime returns for the four strings. Missing keys reach it
     * as empty strings.
     */
    int position;

    public Events(JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        startDate =object.optString("startDate");
        startTime = object.optString("startTime");
        endDate= object.optString("endDate");
        endTime= object.optString("endTime");
        position=SmartUtility.parseStartEndTime(startDate,startTime,endDate,endTime);
    }

}

}
