/*
 * Groups a rate comparison: the current plan, a list of plans to compare and a separate count. The
 * count is set on its own, and nothing here ties it to the list's size, so callers must keep the
 * two in step.
 */
package com.pelnelio.enstar.Billing.model.data;

import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.CompareList;
import com.pelnelio.enstar.dataset.CurrentPlan;

import java.util.List;

public class RateAnalysisData extends AppData {

    private CurrentPlan currentPlan;
    /**
     * Can differ from compareLists.size() if only one of them is updated.
     */
    private int compareArraySize;
    private List<CompareList> compareLists;

    public int getCompareArraySize() {
        return compareArraySize;
    }

    public List<CompareList> getCompareLists() {
        return compareLists;
    }

    public CurrentPlan getCurrentPlan() {
        return currentPlan;
    }

    public void setCompareArraySize(int compareArraySize) {
        this.compareArraySize = compareArraySize;
    }

    public void setCompareLists(List<CompareList> compareLists) {
        this.compareLists = compareLists;
    }

    public void setCurrentPlan(CurrentPlan currentPlan) {
        this.currentPlan = currentPlan;
    }

}
