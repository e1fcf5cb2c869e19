/*
 * Callback that receives one selected UsageMultiMeterDataset from whoever invokes it.
 */
package com.pelnelio.enstar.Usage.controller;

import com.pelnelio.enstar.Usage.model.data.UsageMultiMeterDataset;

public interface OnMeterNumberSelectedCallback {
    public void onMeterNumberSelected(UsageMultiMeterDataset meterDataset);
}
