/*
 * Parses a dashboard status flag and the billing, outage and high usage message texts from a JSON
 * object. Missing keys become empty strings.
 */
package com.pelnelio.enstar.dataset;

import com.pelnelio.enstar.application.data.AppData;

import org.json.JSONObject;

public class DashBoardMessage extends AppData {
    boolean status;
    String billingMessage;
    String OutageMessage;
    String HighUsage;

    public DashBoardMessage(JSONObject obj) {
        if (obj == null) {
            obj = new JSONObject();
        }
        // status is true when the STATUS text contains the character 1 anywhere, so "1" and "10"
        // both give true. A missing key yields "" and therefore false.
        this.status = obj.optString("STATUS").contains("1");
        this.billingMessage = obj.optString("BillingMessage");
        this.OutageMessage = obj.optString("OutageMessage");
        this.HighUsage = obj.optString("HighUsage");
    }

    public String getBillingMessage() {
        return billingMessage;
    }

    public String getHighUsage() {
        return HighUsage;
    }

    public String getOutageMessage() {
        return OutageMessage;
    }

    public boolean isStatus() {
        return status;
    }
}
