package com.pelnelio.enstar.application.data;

import com.pelnelio.enstar.application.controller.OnAPIResponseListener;

/**
 * <h>ResponseTagAndCallBackData</h>
 * The <b>ResponseTagAndCallBackData</b> holds the information of class implementing
 * OnAPIResponseListener and the TAG MESSAGE of API.
 */
public class ResponseTagAndCallBackData {
    private OnAPIResponseListener onAPIResponseListener;
    private String tag;

    /**
     * Both values are stored as given and never changed afterwards; no null check is made, so
     * either getter may return null.
     */
    public ResponseTagAndCallBackData(OnAPIResponseListener onAPIResponseListener,
                                      String tag) {
        this.onAPIResponseListener = onAPIResponseListener;
        this.tag = tag;
    }

    public OnAPIResponseListener getOnAPIResponseListener() {
        return onAPIResponseListener;
    }

    public String getTag() {
        return tag;
    }
}
