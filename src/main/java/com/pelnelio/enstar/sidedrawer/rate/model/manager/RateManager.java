/*
 * Collects the account, user, utility type and language into a parameter map and posts it to the
 * rate endpoint. The reply goes through the ApiParser given to the constructor. RateParser reads
 * only the tag "getRateData", so callers must pass exactly that tag.
 */
package com.pelnelio.enstar.sidedrawer.rate.model.manager;

import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.manager.Manager;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.utilities.Constant;

import java.util.HashMap;

/**
 * Builds the request for a utility's current rate plan; the reply is read by RateParser and comes
 * back to the listener under the given tag.
 */
public class RateManager extends Manager {

    public RateManager(ApiParser apiParser, OnAPIResponseListener onAPIResponseListener) {
        super(apiParser, onAPIResponseListener);
    }

    /**
     * meterType is the utility's letter as the screen sends it ("E", "W" or "g").
     */
    public void getRateData(String tag, String accountNumber, String userId, String meterType, String languageCode) {
        HashMap<String, Object> params = new HashMap<>();
        // Concatenating with "" sends the text "null" when accountNumber is null, while the other
        // values are put into the map exactly as passed.
        params.put("AccountNumber", "" + accountNumber);
        params.put("UserID", userId);
        params.put("type", meterType);
        params.put("LanguageCode", languageCode);

        // The tag travels with the request so the parser and the listener can tell this reply
        // apart from others.
        postData(tag, null, Constant.Companion.getBASE_URLlocal_API() + "Usage/GetCurrentRateMob", params, false, false);
    }
}
