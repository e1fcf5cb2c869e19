/*
 * Holds six integer counters named inbox, service, leak, outage, contact-us and billing as private
 * ints with plain getters and setters; nothing here derives or checks them.
 */
package com.pelnelio.enstar.Notification.model.data;

import com.pelnelio.enstar.application.data.AppData;

@SuppressWarnings("all")
public class NotificationCounterDataSet extends AppData {

    /**
     * All six start at 0, so a counter that was never set reads as zero rather than unknown;
     * setters accept any int, negatives included.
     */
    private int inboxCount = 0, serviceCount = 0, leakCount = 0, outageCount = 0, contactUsCount = 0, billingCount = 0;


    public int getBillingCount() {
        return billingCount;
    }

    public int getContactUsCount() {
        return contactUsCount;
    }

    public int getInboxCount() {
        return inboxCount;
    }

    public int getLeakCount() {
        return leakCount;
    }

    public int getOutageCount() {
        return outageCount;
    }

    public int getServiceCount() {
        return serviceCount;
    }

    public void setBillingCount(int billingCount) {
        this.billingCount = billingCount;
    }

    public void setContactUsCount(int contactUsCount) {
        this.contactUsCount = contactUsCount;
    }

    public void setInboxCount(int inboxCount) {
        this.inboxCount = inboxCount;
    }

    public void setLeakCount(int leakCount) {
        this.leakCount = leakCount;
    }

    public void setOutageCount(int outageCount) {
        this.outageCount = outageCount;
    }

    public void setServiceCount(int serviceCount) {
        this.serviceCount = serviceCount;
    }

}
