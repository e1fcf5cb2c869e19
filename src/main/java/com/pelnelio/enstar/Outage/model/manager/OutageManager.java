package com.pelnelio.enstar.Outage.model.manager;

import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.manager.Manager;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.utilities.Constant;

import java.util.HashMap;

public class OutageManager extends Manager {


    /**
     * Posts the request to Outagecsp/GetOutageData (the outage service the pre-login count of
     * WebServicesPost also asks, with the same keys); type is the tag of the answer.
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
        postData(type, null, Constant.Companion.getBASE_URLlocal_API() + "Outagecsp/GetOutageData", map, false, false);
    }

    /**
     * Same keys as the overload above but without UserID, posted the same way.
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
        postData(type, null, Constant.Companion.getBASE_URLlocal_API() + "Outagecsp/GetOutageData", map, false, false);
    }


    public OutageManager(ApiParser apiParser, OnAPIResponseListener listener) {
        super(apiParser, listener);
    }
}
