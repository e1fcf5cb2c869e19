/*
 * Turns the server's JSON text into AppData according to the tag. The upcoming and active tags get
 * only the event list, the past tag gets the full DemandResponseSubDataSetPost, and the unenroll
 * tag gets the raw response string. Both grid paths go through readGrid, which falls back to
 * defaults for missing keys. A parse failure does not throw; it returns an AppData that carries a
 * localized service-unavailable message.
 */
package com.pelnelio.enstar.demandResponse.model.parser;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.demandResponse.model.constant.DemandResponseConstant;
import com.pelnelio.enstar.demandResponse.model.data.AccountMonthlySaving;
import com.pelnelio.enstar.demandResponse.model.data.AccountYearlySaving;
import com.pelnelio.enstar.demandResponse.model.data.DemandResponseDataSetPost;
import com.pelnelio.enstar.demandResponse.model.data.DemandResponseSubDataSetPost;
import com.pelnelio.enstar.demandResponse.model.data.EventSaving;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the demand response answers. The grid answer is one object for every event type:
 * {"isenrolledindr", "totaloptin", "totaloptout", "currentyearpassed", "accountYearlySaving",
 * "accountMonthlySaving", "events": [{"programname", "campaignusereventid", "eventdate",
 * "countdown", "optstatus", "duration", "curtailment", "eventSaving"}]}. Upcoming and active tags
 * get the event list; the past tag gets the whole summary, which the chart screen also shows.
 */
public class DemandResponseParser extends ApiParser {

    @Override
    public AppData parseApiResponse(String response, String tag) throws JSONException {
        // A null tag or response returns null; a tag not listed here returns an empty AppData.
        if (tag == null || response == null) {
            return null;
        }
        // Tags are compared with equals, so a tag must match a constant exactly; the first branch
        // that matches wins.
        DemandResponseConstant.Companion constants = DemandResponseConstant.Companion;
        if (tag.equals(constants.getDEMAND_RESPONSE_DRGRIDDATA_TAG())
                || tag.equals(constants.getDEMAND_RESPONSE_DRGRIDDATA_ACTIVE_TAG())) {
            return parseEvents(response);
        }
        if (tag.equals(constants.getDEMAND_RESPONSE_DRGRIDDATA_PAST_TAG())) {
            return parsePastEvents(response);
        }
        // The unenroll answer is not parsed; its text is passed on unchanged as the data.
        if (tag.equals(constants.getDEMAND_RESPONSE_UNENROLLPROGRAM_TAG())) {
            AppData appData = new AppData();
            appData.setData(response);
            return appData;
        }
        // An unknown tag gets an AppData with nothing set, not an error.
        return new AppData();
    }

    /**
     * The event list only, as an ArrayList of DemandResponseDataSetPost.
     */
    private AppData parseEvents(String response) {
        AppData appData = new AppData();
        try {
            // getArrList is never null here, because readGrid always sets a list, which is empty
            // when "events" is absent.
            appData.setData(readGrid(response).getArrList());
        } catch (JSONException e) {
            e.printStackTrace();
            // On malformed JSON the data stays unset and only the error message is filled in.
            appData.setErrorMessage(serviceUnavailable());
        }
        return appData;
    }

    /**
     * The whole summary: enrolment flag, opt-in and opt-out counts, savings and the events.
     */
    private AppData parsePastEvents(String response) {
        AppData appData = new AppData();
        try {
            // This is the same object parseEvents builds, but it is handed over whole so the
            // counts and savings reach the screen.
            appData.setData(readGrid(response));
        } catch (JSONException e) {
            e.printStackTrace();
            appData.setErrorMessage(serviceUnavailable());
        }
        return appData;
    }

    /**
     * Parses the grid text once and maps it onto the data classes. It throws only when the text is
     * not a JSON object or an events element is not an object. Missing keys take the org.json
     * defaults: false for the flag, 0 for the counts and "" for strings. For example,
     * {"events":[]} yields a not-enrolled summary with zero counts, null savings and an empty
     * list.
     */
    private DemandResponseSubDataSetPost readGrid(String response) throws JSONException {
        JSONObject grid = new JSONObject(response);
        DemandResponseSubDataSetPost summary = new DemandResponseSubDataSetPost();
        summary.setIsenrolledindr(grid.optBoolean("isenrolledindr"));
        summary.setTotaloptin(grid.optInt("totaloptin"));
        summary.setTotaloptout(grid.optInt("totaloptout"));
        summary.setCurrentyearpassed(grid.optInt("currentyearpassed"));

        // Each savings block is set only when it is present, so the yearly or monthly saving may
        // stay null; all three values are kept as text.
        JSONObject yearly = grid.optJSONObject("accountYearlySaving");
        if (yearly != null) {
            AccountYearlySaving yearlySaving = new AccountYearlySaving();
            yearlySaving.setSavedUnits(yearly.optString("savedUnits"));
            yearlySaving.setSavedAmount(yearly.optString("savedAmount"));
            yearlySaving.setIncentiveEarned(yearly.optString("incentiveEarned"));
            summary.setAccountYearlySaving(yearlySaving);
        }
        JSONObject monthly = grid.optJSONObject("accountMonthlySaving");
        if (monthly != null) {
            AccountMonthlySaving monthlySaving = new AccountMonthlySaving();
            monthlySaving.setSavedUnits(monthly.optString("savedUnits"));
            monthlySaving.setSavedAmount(monthly.optString("savedAmount"));
            monthlySaving.setIncentiveEarned(monthly.optString("incentiveEarned"));
            summary.setAccountMonthlySaving(monthlySaving);
        }

        // The list is created before the array check, so an absent "events" key still gives an
        // empty list rather than null.
        ArrayList<DemandResponseDataSetPost> events = new ArrayList<DemandResponseDataSetPost>();
        JSONArray eventArray = grid.optJSONArray("events");
        if (eventArray != null) {
            for (int i = 0; i < eventArray.length(); i++) {
                // Unlike the opt calls, getJSONObject throws when an element is not an object, and
                // that aborts the whole grid, not just this event.
                JSONObject eventObj = eventArray.getJSONObject(i);
                DemandResponseDataSetPost event = new DemandResponseDataSetPost();
                event.setProgramname(eventObj.optString("programname"));
                event.setCampaignusereventid(eventObj.optString("campaignusereventid"));
                event.setEventdate(eventObj.optString("eventdate"));
                event.setCountdown(eventObj.optString("countdown"));
                event.setOptstatus(eventObj.optString("optstatus"));
                event.setDuration(eventObj.optString("duration"));
                event.setCurtailment(eventObj.optString("curtailment"));
                // An event without "eventSaving" keeps a null saving.
                JSONObject savingObj = eventObj.optJSONObject("eventSaving");
                if (savingObj != null) {
                    EventSaving eventSaving = new EventSaving();
                    eventSaving.setSavedUnits(savingObj.optString("savedUnits"));
                    eventSaving.setSavedAmount(savingObj.optString("savedAmount"));
                    eventSaving.setIncentiveEarned(savingObj.optString("incentiveEarned"));
                    event.setEventSaving(eventSaving);
                }
                events.add(event);
            }
        }
        summary.setArrList(events);
        return summary;
    }

    /**
     * Uses the text of the Common_Service_Unavailable string resource as a key into the local
     * database, in the language code saved in shared preferences, all through the application
     * context from GlobalAccess.
     */
    private String serviceUnavailable() {
        return ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
    }
}
