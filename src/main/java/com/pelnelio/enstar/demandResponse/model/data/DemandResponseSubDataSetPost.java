/*
 * Aggregates an enrollment flag, an optional AccountYearlySaving and AccountMonthlySaving, three
 * int counters and a list of DemandResponseDataSetPost records. The list starts empty and cannot
 * be replaced by null. The two saving objects start null and can be set back to null, the flag
 * starts false and the counters start at zero.
 */
package com.pelnelio.enstar.demandResponse.model.data;

import com.pelnelio.enstar.application.data.AppData;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class DemandResponseSubDataSetPost extends AppData {


    private boolean isenrolledindr;
    private AccountYearlySaving accountYearlySaving;
    private AccountMonthlySaving accountMonthlySaving;
    private int totaloptin;
    private int totaloptout;
    private int currentyearpassed;

    /**
     * Starts as an empty list, so callers can add records or iterate over it without a null check.
     */
    private ArrayList<DemandResponseDataSetPost> arrList = new ArrayList<DemandResponseDataSetPost>();

    public final AccountMonthlySaving getAccountMonthlySaving() {
        return this.accountMonthlySaving;
    }

    public final AccountYearlySaving getAccountYearlySaving() {
        return this.accountYearlySaving;
    }

    /**
     * Returns the list held here, not a copy, so adding to or removing from the result changes
     * this object's contents.
     */
    public final ArrayList<DemandResponseDataSetPost> getArrList() {
        return this.arrList;
    }


    public final int getCurrentyearpassed() {
        return this.currentyearpassed;
    }


    public final boolean getIsenrolledindr() {
        return this.isenrolledindr;
    }

    public final int getTotaloptin() {
        return this.totaloptin;
    }

    public final int getTotaloptout() {
        return this.totaloptout;
    }


    public final void setAccountMonthlySaving(AccountMonthlySaving accountMonthlySaving) {
        this.accountMonthlySaving = accountMonthlySaving;
    }

    public final void setAccountYearlySaving(AccountYearlySaving accountYearlySaving) {
        this.accountYearlySaving = accountYearlySaving;
    }

    /**
     * Stores the given list by reference, so later changes made to that list show up here.
     */
    public final void setArrList(ArrayList<DemandResponseDataSetPost> arrList) {
        Intrinsics.checkNotNullParameter(arrList, "<set-?>");
        this.arrList = arrList;
    }

    public final void setCurrentyearpassed(int currentyearpassed) {
        this.currentyearpassed = currentyearpassed;
    }


    public final void setIsenrolledindr(boolean isenrolledindr) {
        this.isenrolledindr = isenrolledindr;
    }

    public final void setTotaloptin(int totaloptin) {
        this.totaloptin = totaloptin;
    }

    public final void setTotaloptout(int totaloptout) {
        this.totaloptout = totaloptout;
    }

}
