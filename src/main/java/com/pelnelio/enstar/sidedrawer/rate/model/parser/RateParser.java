/*
 * Reads the rate plan reply, a JSON array of objects, and turns it into an AppData holding the
 * list of UsageRateDataset. Each object's string fields pass through parseString, and the bar
 * colour is worked out from HexaCode. The whole reply either parses or fails. Any exception drops
 * the partly built list and returns only an error message and code.
 */
package com.pelnelio.enstar.sidedrawer.rate.model.parser;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.sidedrawer.rate.model.data.UsageRateDataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the rate plan reply into an ArrayList of UsageRateDataset, one per element of the array,
 * in the order the server sends them.
 */
public class RateParser extends ApiParser {

    /**
     * Returns null for a null tag or result, or a tag other than "getRateData".
     */
    @Override
    public AppData parseApiResponse(String result, String tag) {
        // The null checks come before equals, so a null tag returns null instead of throwing.
        if (tag != null && result != null && tag.equals("getRateData")) {
            return parseRateData(result);
        }
        return null;
    }

    /**
     * A reply that is not a JSON array carries the localized service-unavailable text with error
     * code 1; an empty array gives an empty list.
     */
    private AppData parseRateData(String result) {
        AppData appData = new AppData();
        try {
            // Throws when the reply is not a JSON array, for example a JSON object or an HTML
            // error page, which leads to the catch.
            JSONArray array = new JSONArray(result);
            ArrayList<UsageRateDataset> rateList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // An element that is not an object also throws here, so one bad element turns the
                // whole reply into the error result rather than a shorter list.
                JSONObject obj = array.getJSONObject(i);
                UsageRateDataset dataset = new UsageRateDataset();
                // optString gives the empty string for a key that is absent, so a missing field is
                // stored as "" after parseString.
                dataset.setPlanType(parseString(obj.optString("PlanType")));
                dataset.setTierName(parseString(obj.optString("TierName")));
                dataset.setTierFrom(parseString(obj.optString("TierFrom")));
                dataset.setTierTo(parseString(obj.optString("TierTo")));
                dataset.setRate(parseString(obj.optString("Rate")));
                dataset.setRange(parseString(obj.optString("Range")));
                dataset.setRangeType(parseString(obj.optString("RangeType")));
                dataset.setCurrentTime(parseString(obj.optString("CurrentTime")));
                dataset.setTimeMeridian(parseString(obj.optString("TimeMeridian")));
                dataset.setHexaCode(parseString(obj.optString("HexaCode")));
                // Runs after setHexaCode, so the colour comes from the HexaCode as stored after
                // parseString.
                dataset.setColour(parseColour(dataset.getHexaCode()));
                rateList.add(dataset);
            }
            // Set only after the loop has finished, so the error path never carries a partial
            // list.
            appData.setData(rateList);
        } catch (Exception e) {
            e.printStackTrace();
            // Looks up the localized text for the string resource key in the language saved in
            // preferences.
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            // Callers can check for error code 1 to tell a failed parse from an empty list.
            appData.setErrorCode(1);
        }
        return appData;
    }

    /**
     * HexaCode comes with or without its leading "#"; an empty or unreadable code takes the app's
     * primary colour.
     */
    private int parseColour(String hexaCode) {
        try {
            // A null hexaCode throws here and falls back to the primary colour. Trimming lets "
            // ABCDEF " become "#ABCDEF".
            String code = hexaCode.trim();
            if (!code.startsWith("#")) {
                code = "#" + code;
            }
            // Color.parseColor accepts only #RRGGBB or #AARRGGBB and throws otherwise. An empty
            // code becomes "#" and also ends in the fallback.
            return Color.parseColor(code);
        } catch (Exception e) {
            return ContextCompat.getColor(GlobalAccess.getInstance().getApplicationContext(), R.color.apptheme_primary_color);
        }
    }
}
