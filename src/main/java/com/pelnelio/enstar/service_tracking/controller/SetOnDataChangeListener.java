/*
 * Callback that receives the whole saved-request record when a CustomerAdapter row is tapped.
 */
package com.pelnelio.enstar.service_tracking.controller;

import com.pelnelio.enstar.service_tracking.model.data.SavedandSubmitRequestData;

public interface SetOnDataChangeListener {
    public void onDataChange(SavedandSubmitRequestData item);
}
