/*
 * Routes a raw API reply by its request tag. Both the search tag and the my-footprint tag wrap the
 * JSON string, unparsed, in a new AppData for the caller to read. Any other tag, or a null string
 * or tag, yields null.
 */
package com.pelnelio.enstar.FootPrint.model.parser;

import com.pelnelio.enstar.FootPrint.model.constant.FootPrintTagConstant;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.parser.ApiParser;

import org.json.JSONException;

public class FootPrintParserWEB extends ApiParser {

    private AppData getFootPrint(String json) {
        AppData appData = new AppData();
        try {
            // Any exception from setData is swallowed, so the caller still receives the new
            // AppData.
            appData.setData(json);
        } catch (Exception e) {
        }
        return appData;
    }


    private AppData getSearchFootPrint(String json) {
        AppData appData = new AppData();
        try {
            appData.setData(json);
        } catch (Exception e) {
        }
        return appData;
    }


    @Override
    public AppData parseApiResponse(String jsonString, String tag) throws JSONException {
        if (jsonString == null || tag == null) {
            return null;
        }
        if (tag.equals(FootPrintTagConstant.FOOTPRINT_SEARCHRESULT)) {
            return getSearchFootPrint(jsonString);
        } else if (tag.equals(FootPrintTagConstant.FOOTPRINT_MYFOOTPRINT)) {
            return getFootPrint(jsonString);
        }

        return null;
    }
}
