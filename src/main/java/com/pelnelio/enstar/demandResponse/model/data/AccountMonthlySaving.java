/*
 * Holds three string values that each start as an empty string. The getters return them unchanged
 * and the setters replace them, but the setters throw NullPointerException on null, so none of the
 * values can become null.
 */
package com.pelnelio.enstar.demandResponse.model.data;

import com.pelnelio.enstar.application.data.AppData;

import kotlin.jvm.internal.Intrinsics;

public final class AccountMonthlySaving extends AppData {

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
     * The second argument of checkNotNullParameter is only the name shown in the exception message
     * when the argument is null.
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
