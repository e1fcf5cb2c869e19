/*
 * Parses a thermostat response whose GetThermostatMobResult holds a JSON array as text. It takes
 * the thermostatList of that array's first element and builds one Ecobee_thermostatdataset per
 * thermostat from its settings, runtime, weather forecasts, devices, location and events sections.
 * Callers construct the handler, call setParserObjIntoObj with the raw response, then read the
 * entries through fetchJobsList. The result list is a static field that each constructor call
 * replaces, so every handler returns the list of the most recently constructed one. JSON errors
 * are caught and printed, and entries added before the failure are kept.
 */
package com.pelnelio.enstar.Handler;

import android.util.Log;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.Ecobee_thermostatdataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Eobee_thermostathandler {
    private static final String TAG = "Eobee_thermostathandler";
    /**
     * Static, so every instance shares it; each constructor call swaps in a new empty list, and
     * each parse appends to whichever list is current.
     */
    private static ArrayList<Ecobee_thermostatdataset> thermostateList;
    JSONObject wholedata = null;
    /**
     * Set only when the result holds data; when the result is the literal text null it keeps its
     * earlier value, which is null on a fresh handler, and the loop then runs on that value.
     */
    JSONArray ecobee_thermolistdetailaraay = null;
    /**
     * Holds the entry being built; a new object is created for each thermostat before any of its
     * sections are read.
     */
    Ecobee_thermostatdataset EcobeethermostatObject = null;
    DataEncryptDecrypt dataDecrpyt;

    public Eobee_thermostathandler() {
        // Replacing the shared list here means fetchJobsList on any handler, including older ones,
        // now returns this new empty list.
        thermostateList = new ArrayList<Ecobee_thermostatdataset>();
        dataDecrpyt = new DataEncryptDecrypt();
    }

    /**
     * Expects a JSON object whose GetThermostatMobResult is the text of an array, e.g.
     * "[{\"thermostatList\":[...]}]". A missing key gives "" from optString, which fails to parse
     * as an array and ends in the outer catch with nothing added. The literal text null skips the
     * extraction.
     */
    public void setParserObjIntoObj(String connectmelist) {
        try {
            wholedata = new JSONObject(connectmelist);
            String wholeresult = wholedata.optString("GetThermostatMobResult");
            if (!wholeresult.equalsIgnoreCase("null")) {
                try {
                    SLog.d(TAG, "wholeresult : " + wholeresult);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (!wholeresult.equalsIgnoreCase("null")) {
                    JSONArray evrefdetailarray = new JSONArray(wholeresult);
                    if (evrefdetailarray != null) {
                        // Only the first element is read; an empty array makes getJSONObject(0)
                        // throw, and the outer catch handles it.
                        ecobee_thermolistdetailaraay = evrefdetailarray.getJSONObject(0).getJSONArray("thermostatList");
                    }
                }
            }


            // This try wraps the whole loop, so a JSONException in any entry stops the loop;
            // thermostats before it stay in the list and those after it are not added.
            try {
                if (ecobee_thermolistdetailaraay != null) {
                    for (int i = 0; i < ecobee_thermolistdetailaraay.length(); i++) {
                        EcobeethermostatObject = new Ecobee_thermostatdataset();
                        // optString gives "" for a missing section, so each of these section
                        // guards skips a section that is absent from the entry.
                        if (!ecobee_thermolistdetailaraay.getJSONObject(i).optString("settings").toString().isEmpty()) {

                            // The section is rebuilt from its text, so a section that is present
                            // but is not a JSON object throws here and ends the loop.
                            JSONObject settingObject = new JSONObject(ecobee_thermolistdetailaraay.getJSONObject(i).optString("settings").toString());
                            Log.d("ecobe", "setting value" + settingObject.optString("hvacMode"));
                            EcobeethermostatObject.setThermostatSettings(settingObject);
                        }
                        if (!ecobee_thermolistdetailaraay.getJSONObject(i).optString("runtime").toString().isEmpty()) {

                            JSONObject runtimeObject = new JSONObject(ecobee_thermolistdetailaraay.getJSONObject(i).optString("runtime").toString());

                            Log.d("ecobe", "setting value" + runtimeObject.optString("desiredHeat"));
                            EcobeethermostatObject.setThermostatRuntime(runtimeObject);
                        }

                        if (!ecobee_thermolistdetailaraay.getJSONObject(i).optString("weather").toString().isEmpty()) {


                            // Only the forecasts array of the weather section is kept; a weather
                            // object without forecasts throws from getJSONArray.
                            JSONArray forecastarray = new JSONObject(ecobee_thermolistdetailaraay.getJSONObject(i).optString("weather").toString()).getJSONArray("forecasts");

                            EcobeethermostatObject.setThermostatWeather(forecastarray);
                        }
                        if (!ecobee_thermolistdetailaraay.getJSONObject(i).optString("devices").toString().isEmpty()) {


                            // getJSONArray requires devices to be an array; the copy is made by
                            // printing it and parsing it back.
                            JSONArray deviceArray = new JSONArray(ecobee_thermolistdetailaraay.getJSONObject(i).getJSONArray("devices").toString());

                            EcobeethermostatObject.setThermostatdevices(deviceArray);
                        }
                        if (!ecobee_thermolistdetailaraay.getJSONObject(i).optString("location").toString().isEmpty()) {

                            JSONObject locationObject = new JSONObject(ecobee_thermolistdetailaraay.getJSONObject(i).optString("location").toString());
                            // Missing parts come out as empty strings, so city Austin,
                            // provinceState TX and no postalCode give "Austin, TX, ".
                            String local_name = locationObject.optString("city") + ", " + locationObject.optString("provinceState") + ", " + locationObject.optString("postalCode");
                            EcobeethermostatObject.setLocationname(local_name);
                        }
                        if (!ecobee_thermolistdetailaraay.getJSONObject(i).optString("events").toString().isEmpty()) {

                            // Only events named auto, in any case, are used; when several match,
                            // the later one overwrites the fan and time difference set by the
                            // earlier one.
                            JSONArray getEvents = ecobee_thermolistdetailaraay.getJSONObject(i).getJSONArray("events");
                            boolean flag = false;
                            if (getEvents.length() > 0) {
                                for (int j = 0; j < getEvents.length(); j++) {
                                    if (getEvents.getJSONObject(j).optString("name").equalsIgnoreCase("auto")) {
                                        flag = true;
                                        EcobeethermostatObject.setEvent_fan(ecobee_thermolistdetailaraay.getJSONObject(i).getJSONArray("events").getJSONObject(j).optString("fan"));
                                        // An endTime of exactly 00:00:00 stores a time difference
                                        // of "0" without parsing any dates.
                                        if (!ecobee_thermolistdetailaraay.getJSONObject(i).getJSONArray("events").getJSONObject(j).optString("endTime").equalsIgnoreCase("00:00:00")) {
                                            String stDate = ecobee_thermolistdetailaraay.getJSONObject(i).getJSONArray("events").getJSONObject(j).optString("startDate");
                                            String stTime = ecobee_thermolistdetailaraay.getJSONObject(i).getJSONArray("events").getJSONObject(j).optString("startTime");
                                            String edDate = ecobee_thermolistdetailaraay.getJSONObject(i).getJSONArray("events").getJSONObject(j).optString("endDate");
                                            String edTime = ecobee_thermolistdetailaraay.getJSONObject(i).getJSONArray("events").getJSONObject(j).optString("endTime");
                                            // Date and time are joined with one space to fit this
                                            // pattern; both ends are parsed in the device's
                                            // default time zone.
                                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                            Date strt_date = null, end_date = null;
                                            // On a parse failure this event is skipped and the
                                            // time difference is left as it was.
                                            try {
                                                strt_date = format.parse(stDate + " " + stTime);
                                                end_date = format.parse(edDate + " " + edTime);

                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                                continue;
                                            }
                                            SLog.d(TAG, "start date/time : " + strt_date);
                                            SLog.d(TAG, "end date/time : " + end_date);

                                            long uptime = strt_date.getTime();
                                            long downtime = end_date.getTime();
                                            // Integer division truncates: 08:00:00 to 10:30:00 on
                                            // the same day is 9,000,000 ms / 3,600,000 = 2 hours,
                                            // and an end before the start gives a negative count.
                                            long hours = (downtime - uptime)
                                                    / (60 * 60 * 1000);
                                            SLog.d(TAG, "hours :" + hours);

                                            String times = "" + hours;
                                            EcobeethermostatObject.setEvent_timediff(times);

                                        } else {
                                            EcobeethermostatObject.setEvent_timediff("0");
                                        }

                                    }
                                }
                            } else {
                                // An events array that is empty stores a difference of "2"; a
                                // non-empty array without an auto event leaves it unset.
                                EcobeethermostatObject.setEvent_timediff("2");
                            }


                            // Without an "auto" event, the fan setting comes from the current climate of the program
                            if (!flag) {
                                // This fallback is reached only when an events section exists, so
                                // an entry with no events section gets neither a fan setting nor a
                                // climate reference.
                                if (!ecobee_thermolistdetailaraay.getJSONObject(i).optString("program").toString().isEmpty()) {
                                    String currentClimateRef = ecobee_thermolistdetailaraay.getJSONObject(i).getJSONObject("program").optString("currentClimateRef");
                                    // The climate reference is stored only on this path; when an
                                    // auto event was found it stays unset.
                                    EcobeethermostatObject.setProgram_currentClimateRef(ecobee_thermolistdetailaraay.getJSONObject(i).getJSONObject("program").optString("currentClimateRef"));
                                    // Climates are chosen by fixed position, not by matching
                                    // names: wakeup reads index 0, home 1, away 2 and sleep 3,
                                    // taking heatFan from that entry. Any other reference leaves
                                    // the fan unset, and a missing or shorter climates array
                                    // throws and ends the loop.
                                    if (currentClimateRef.equalsIgnoreCase("wakeup")) {
                                        if (!ecobee_thermolistdetailaraay.getJSONObject(i).getJSONObject("program").optString("climates").toString().equals(null)) {
                                            JSONArray climates = ecobee_thermolistdetailaraay.getJSONObject(i).getJSONObject("program").getJSONArray("climates");
                                            EcobeethermostatObject.setEvent_fan(climates.getJSONObject(0).optString("heatFan"));
                                        }

                                    } else if (currentClimateRef.equalsIgnoreCase("home")) {
                                        if (!ecobee_thermolistdetailaraay.getJSONObject(i).getJSONObject("program").optString("climates").toString().equals(null)) {
                                            JSONArray climates = ecobee_thermolistdetailaraay.getJSONObject(i).getJSONObject("program").getJSONArray("climates");
                                            EcobeethermostatObject.setEvent_fan(climates.getJSONObject(1).optString("heatFan"));
                                        }


                                    } else if (currentClimateRef.equalsIgnoreCase("away")) {
                                        if (!ecobee_thermolistdetailaraay.getJSONObject(i).getJSONObject("program").optString("climates").toString().equals(null)) {
                                            JSONArray climates = ecobee_thermolistdetailaraay.getJSONObject(i).getJSONObject("program").getJSONArray("climates");
                                            EcobeethermostatObject.setEvent_fan(climates.getJSONObject(2).optString("heatFan"));
                                        }
                                    } else if (currentClimateRef.equalsIgnoreCase("sleep")) {
                                        if (!ecobee_thermolistdetailaraay.getJSONObject(i).getJSONObject("program").optString("climates").toString().equals(null)) {
                                            JSONArray climates = ecobee_thermolistdetailaraay.getJSONObject(i).getJSONObject("program").getJSONArray("climates");
                                            EcobeethermostatObject.setEvent_fan(climates.getJSONObject(3).optString("heatFan"));
                                        }
                                    }


                                }

                            }

                        }


                        // Every entry that reaches this point is added, even when none of its
                        // sections were present.
                        thermostateList.add(EcobeethermostatObject);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the shared list itself, so a later parse adds to the list a caller already holds,
     * while a new constructor call swaps in another list and leaves the held one alone.
     */
    public ArrayList<Ecobee_thermostatdataset> fetchJobsList() {
        return thermostateList;
    }
}
