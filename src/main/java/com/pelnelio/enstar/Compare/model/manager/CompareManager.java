/*
 * Builds the request parameters for a compare query and posts them to CompareMe/GetCompareMe
 * through the inherited postData. The request is tagged with the caller's apiName, and
 * CompareParser parses a reply only when that name equals CompareConstant.GETCOMPAREDATA.
 */
package com.pelnelio.enstar.Compare.model.manager;

import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.manager.Manager;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.utilities.Constant;

import java.util.HashMap;

/**
 * Manager class which performs the compare api request.
 */
public class CompareManager extends Manager {
    /**
     * @param apiResponseListener apiResponseListener instance.
     */
    public CompareManager(ApiParser apiParser, OnAPIResponseListener apiResponseListener) {
        super(apiParser, apiResponseListener);
    }
    /**
     * meterNumber must be non-null because equalsIgnoreCase is called on it. isBill is unboxed
     * only when meterNumber is "w".
     */
    public void getCompareData(final String apiName,String AccountNumber, String User_id, String Type, String meterNumber,String languageCode,Boolean isBill)
    {
        HashMap<String, Object> params = new HashMap<>();
        // Concatenating with an empty string turns a null AccountNumber into the text "null".
        params.put("AccountNumber", "" + AccountNumber);
        params.put("UserId", User_id);
        params.put("Type", Type);
        // Mode "B" is sent only for meter type "w" with isBill true; otherwise no Mode key is
        // added.
        if(meterNumber.equalsIgnoreCase("w"))
        {
            if(isBill) {
                params.put("Mode", "B");
            }
        }
        params.put("MeterType", meterNumber);
        params.put("CompareMeType", "1");
        params.put("LanguageCode", languageCode);
        params.put("UtilityId", 0);

        String url = Constant.Companion.getBASE_URLlocal_API()+"CompareMe/GetCompareMe";
        postData(apiName,null,url,params,false,false);
    }
}
