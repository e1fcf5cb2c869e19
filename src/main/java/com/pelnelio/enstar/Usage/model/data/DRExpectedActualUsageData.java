/*
 * Groups the expected and actual usage series for a DR event with their date range and totals,
 * extending AppData. Each series is a list of DrUsageData points, and the totals are kept as text
 * beside the lists rather than computed from them.
 */
package com.pelnelio.enstar.Usage.model.data;

import com.pelnelio.enstar.application.data.AppData;

import java.util.ArrayList;

public class DRExpectedActualUsageData extends AppData {

    /**
     * Both lists start null, so callers must check before iterating, and the setters keep the
     * given list reference, so later changes to that list show through here.
     */
    private ArrayList<DrUsageData> actualUsagedata;
    /**
     * Participation is held as a string, not a boolean.
     */
    private String eventParticiapeted;
    private ArrayList<DrUsageData> expectedUsagedata;
    private String FromDate;
    private String ToDate;
    /**
     * Totals are plain strings, and nothing here checks that TotalSaving equals TotalExpected
     * minus TotalActualUsage.
     */
    private String TotalActualUsage;
    private String TotalExpected;
    private String TotalSaving;

    public ArrayList<DrUsageData> getActualUsagedata() {
        return actualUsagedata;
    }

    public String getEventParticiapeted() {
        return eventParticiapeted;
    }

    public ArrayList<DrUsageData> getExpectedUsagedata() {
        return expectedUsagedata;
    }

    public String getFromDate() {
        return FromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public String getTotalActualUsage() {
        return TotalActualUsage;
    }

    public String getTotalExpected() {
        return TotalExpected;
    }

    public String getTotalSaving() {
        return TotalSaving;
    }

    public void setActualUsagedata(ArrayList<DrUsageData> actualUsagedata) {
        this.actualUsagedata = actualUsagedata;
    }

    public void setEventParticiapeted(String eventParticiapeted) {
        this.eventParticiapeted = eventParticiapeted;
    }

    public void setExpectedUsagedata(ArrayList<DrUsageData> expectedUsagedata) {
        this.expectedUsagedata = expectedUsagedata;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public void setTotalActualUsage(String totalActualUsage) {
        TotalActualUsage = totalActualUsage;
    }

    public void setTotalExpected(String totalExpected) {
        TotalExpected = totalExpected;
    }

    public void setTotalSaving(String totalSaving) {
        TotalSaving = totalSaving;
    }
}
