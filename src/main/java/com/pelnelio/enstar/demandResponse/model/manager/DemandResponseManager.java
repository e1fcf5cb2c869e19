/*
 * Builds each request body as a HashMap and hands it to the inherited postData with the caller's
 * tag, a null second argument, the full URL and two false flags. The answer goes to the listener
 * given to the constructor, not back to the caller. Neither method checks its arguments, so a null
 * value goes into the body as given.
 */
package com.pelnelio.enstar.demandResponse.model.manager;

import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.manager.Manager;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.utilities.Constant;

import java.util.HashMap;

/**
 * Demand response requests: the event grid (upcoming, active or past events with the account's
 * savings) and opting in or out of one event. Each posts a key/value body to a path under the
 * local API base URL; the caller's tag comes back with the answer.
 */
public class DemandResponseManager extends Manager {

    /**
     * The parser and listener go to Manager's constructor, which is where postData later finds
     * them.
     */
    public DemandResponseManager(ApiParser parser, OnAPIResponseListener listener) {
        super(parser, listener);
    }

    /**
     * eventType "1" asks for upcoming events, "2" for active and "3" for past ones; offset is the
     * device's UTC offset in minutes, pageIndex the page of the grid ("0" for the first).
     */
    public void GetDRGridData(String tag, String accountNumber, String userId, String eventType, String offset, String pageIndex) {
        // The keys are the server's field names, case included ("offSet", "UserID"), so renaming a
        // key changes the request.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("AccountNumber", accountNumber);
        params.put("UserID", userId);
        params.put("EventType", eventType);
        params.put("offSet", offset);
        params.put("PageIndex", pageIndex);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "DR/GetDRGridData", params, false, false);
    }

    /**
     * optValue is "1" to opt in to the event and "0" to opt out.
     */
    public void dreventoptinoptout(String tag, String accountNumber, String userId, String campaignUserEventId, String optValue) {
        // The AccountNumber and UserID keys match the grid request, and CampaignUserEventId takes
        // the campaignusereventid of an event read from the grid answer.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("AccountNumber", accountNumber);
        params.put("UserID", userId);
        params.put("CampaignUserEventId", campaignUserEventId);
        params.put("OptValue", optValue);
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "DR/SetEventOptInOut", params, false, false);
    }
}
