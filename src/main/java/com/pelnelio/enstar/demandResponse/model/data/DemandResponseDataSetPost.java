/*
 * Holds one event record as seven string fields plus an optional EventSaving. Every string starts
 * empty and every string setter rejects null, so the string getters never return null. The
 * EventSaving field starts null and its setter also takes null, so readers must check it before
 * use.
 */
package com.pelnelio.enstar.demandResponse.model.data;

import com.pelnelio.enstar.application.data.AppData;

import kotlin.jvm.internal.Intrinsics;

public final class DemandResponseDataSetPost extends AppData {

    private String programname = "";
    private String campaignusereventid = "";
    private String eventdate = "";
    /**
     * Stored as plain text like the other fields; nothing in this class computes or updates it, so
     * it changes only through setCountdown.
     */
    private String countdown = "";
    private String optstatus = "";
    private String duration = "";
    private String curtailment = "";
    private EventSaving eventSaving;


    public final String getCampaignusereventid() {
        return this.campaignusereventid;
    }

    public final String getCountdown() {
        return this.countdown;
    }


    public final String getCurtailment() {
        return this.curtailment;
    }


    public final String getDuration() {
        return this.duration;
    }


    public final EventSaving getEventSaving() {
        return this.eventSaving;
    }

    public final String getEventdate() {
        return this.eventdate;
    }

    public final String getOptstatus() {
        return this.optstatus;
    }


    public final String getProgramname() {
        return this.programname;
    }


    /**
     * Only the runtime null check guards the string setters, so any non-null text, including an
     * empty string, is stored unchanged.
     */
    public final void setCampaignusereventid(String campaignusereventid) {
        Intrinsics.checkNotNullParameter(campaignusereventid, "<set-?>");
        this.campaignusereventid = campaignusereventid;
    }


    public final void setCountdown(String countdown) {
        Intrinsics.checkNotNullParameter(countdown, "<set-?>");
        this.countdown = countdown;
    }


    public final void setCurtailment(String curtailment) {
        Intrinsics.checkNotNullParameter(curtailment, "<set-?>");
        this.curtailment = curtailment;
    }


    public final void setDuration(String duration) {
        Intrinsics.checkNotNullParameter(duration, "<set-?>");
        this.duration = duration;
    }


    /**
     * Unlike the string setters, this one has no null check, so a caller can detach a saving that
     * was set earlier by passing null.
     */
    public final void setEventSaving(EventSaving eventSaving) {
        this.eventSaving = eventSaving;
    }

    public final void setEventdate(String eventdate) {
        Intrinsics.checkNotNullParameter(eventdate, "<set-?>");
        this.eventdate = eventdate;
    }

    public final void setOptstatus(String optstatus) {
        Intrinsics.checkNotNullParameter(optstatus, "<set-?>");
        this.optstatus = optstatus;
    }


    public final void setProgramname(String programname) {
        Intrinsics.checkNotNullParameter(programname, "<set-?>");
        this.programname = programname;
    }
}
