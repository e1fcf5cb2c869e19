/*
 * Keeps three text values that start empty and can be replaced through setters, each of which
 * rejects null with a NullPointerException. Every value is therefore always a non-null string.
 */
package com.pelnelio.enstar.demandResponse.model.data;

import com.pelnelio.enstar.application.data.AppData;

import kotlin.jvm.internal.Intrinsics;

public final class AccountYearlySaving extends AppData {

    /**
     * Starts empty rather than null, so a new instance can be read without a null check.
     */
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
