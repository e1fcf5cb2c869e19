/*
 * Wraps the list of BillingInfoItem entries. The list is stored and returned by reference and is
 * null until setBillingInfo runs.
 */
package com.pelnelio.enstar.Billing.model.data;

import java.util.List;

public class BillingInfo {

    private List<BillingInfoItem> billingInfo;

    /**
     * @return The billingInfo
     */
    public List<BillingInfoItem> getBillingInfo() {
        return billingInfo;
    }

    /**
     * @param billingInfo The BillingInfo
     */
    public void setBillingInfo(List<BillingInfoItem> billingInfo) {
        this.billingInfo = billingInfo;
    }
}
