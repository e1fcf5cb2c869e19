/*
 * Bundles, as an AppData, one ModernDashboardBillingData with a list of
 * DashboardMyAccountPagerItem usage entries.
 */
package com.pelnelio.enstar.dashboard.model.data;

import com.pelnelio.enstar.application.data.AppData;

import java.util.ArrayList;

public class ModernDashboardData extends AppData {
    private ModernDashboardBillingData modernDashboardBillingData = null;

    public ModernDashboardBillingData getModernDashboardBillingData() {
        return modernDashboardBillingData;
    }

    public ArrayList<DashboardMyAccountPagerItem> getUsageDataList() {
        return usageDataList;
    }

    public void setModernDashboardBillingData(ModernDashboardBillingData modernDashboardBillingData) {
        this.modernDashboardBillingData = modernDashboardBillingData;
    }

    public void setUsageDataList(ArrayList<DashboardMyAccountPagerItem> usageDataList) {
        this.usageDataList = usageDataList;
    }

    /**
     * Both fields start null and are set separately, so callers must check each one before use.
     * getUsageDataList returns the stored list itself.
     */
    private ArrayList<DashboardMyAccountPagerItem> usageDataList = null;
}
