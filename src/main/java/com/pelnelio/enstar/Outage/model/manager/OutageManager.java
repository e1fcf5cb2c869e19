package com.pelnelio.enstar.Outage.model.manager;

import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.manager.Manager;
import com.pelnelio.enstar.application.parser.ApiParser;

import java.util.HashMap;

public class OutageManager extends Manager {


    /**
     * Only builds the request map and drops it when the method returns; type is not used and
     * nothing is sent from here.
     */
    public void getOutageDetail(String type, String lang, String mode, String isplanned, String offset,
                                String mPrelogin, String serchstring,String userid) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("LanguageCode",lang);
        map.put("Mode",mode);
        map.put("IsPlannedOutage",isplanned);
        map.put("OffSet",offset);
        map.put("IspreLogin",mPrelogin);
        map.put("SearchString",serchstring);
        map.put("UserID",userid);
    }

    /**
     * Same keys as the overload above but without UserID; the map is likewise built and dropped
     * here.
     */
    public void getOutageDetail(String type, String lang, String mode, String isplanned, String offset,
                                String mPrelogin, String serchstring) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("LanguageCode",lang);
        map.put("Mode",mode);
        map.put("IsPlannedOutage",isplanned);
        map.put("OffSet",offset);
        map.put("IspreLogin",mPrelogin);
        map.put("SearchString",serchstring);
    }


    public OutageManager(ApiParser apiParser, OnAPIResponseListener listener) {
        super(apiParser, listener);
    }
}
