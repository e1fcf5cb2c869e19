/*
 * Callback through which the campaign list adapter reports the campaign the user picked.
 */
package com.pelnelio.enstar.Usage.controller;

import com.pelnelio.enstar.Usage.model.data.DRCampainList;

public interface OnCampainSelectedCallback {
    public void onCampainSelected(DRCampainList meterDataset);
}
