package com.pelnelio.enstar.demandResponse.model.data;

import com.pelnelio.enstar.application.data.AppData;

import kotlin.jvm.internal.Intrinsics;

/**
 * Savings from a single event, in the same string form as the monthly and yearly holders; fields
 * start empty and reject null.
 */
public final class EventSaving extends AppData {

    private String savedUnits = "";

    private String savedAmount = "";

    private String incentiveEarned = "";

    public final String getIncentiveEarned() {
        return this.incentiveEarned;
    }

    public final String getSavedAmount() {
        return this.savedAmount;
    }

    public final String getSavedUnits() {
        return this.savedUnits;
    }


    /**
     * Throws on null; callers must fall back to an empty string.
     */
    public final void setIncentiveEarned(String incentiveEarned) {
        Intrinsics.checkNotNullParameter(incentiveEarned, "<set-?>");
        this.incentiveEarned = incentiveEarned;
    }


    public final void setSavedAmount(String savedAmount) {
        Intrinsics.checkNotNullParameter(savedAmount, "<set-?>");
        this.savedAmount = savedAmount;
    }

    public final void setSavedUnits(String savedUnits) {
        Intrinsics.checkNotNullParameter(savedUnits, "<set-?>");
        this.savedUnits = savedUnits;
    }
}
