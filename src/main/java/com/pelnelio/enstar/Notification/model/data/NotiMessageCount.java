/*
 * Turns the first object of a JSON array into eight integer counters, one per category, read in a
 * fixed order inside a single try block.
 */
package com.pelnelio.enstar.Notification.model.data;

import org.json.JSONArray;

@SuppressWarnings("all")
public class NotiMessageCount {
    int Inbox, DemandResponse, Service, Outage, Billing, ConnectMe, LoginIssues, LeakAlert;

    public NotiMessageCount(JSONArray jsonArray) {

        // A null array becomes empty, so the length check fails and every counter stays at its
        // default 0.
        if(jsonArray==null){
            jsonArray=new JSONArray();
        }
        try{
            if(jsonArray.length()>0) {
                // optString gives an empty string for a missing key, which parseInt rejects; the
                // catch then skips every later field, so with Service missing, Inbox, Outage and
                // DemandResponse keep their values and the rest stay 0.
                Inbox = Integer.parseInt(jsonArray.optJSONObject(0).optString("Inbox"));
                Outage = Integer.parseInt(jsonArray.optJSONObject(0).optString("Outage"));
                DemandResponse = Integer.parseInt(jsonArray.optJSONObject(0).optString("DemandResponse"));
                Service = Integer.parseInt(jsonArray.optJSONObject(0).optString("Service"));
                Billing = Integer.parseInt(jsonArray.optJSONObject(0).optString("Billing"));
                ConnectMe = Integer.parseInt(jsonArray.optJSONObject(0).optString("ConnectMe"));
                LoginIssues = Integer.parseInt(jsonArray.optJSONObject(0).optString("LoginIssues"));
                LeakAlert = Integer.parseInt(jsonArray.optJSONObject(0).optString("LeakAlert"));
            }
        }catch (NumberFormatException exp){
            exp.printStackTrace();
        }
    }

    public int getBilling() {
        return Billing;
    }

    public int getConnectMe() {
        return ConnectMe;
    }

    public int getDemandResponse() {
        return DemandResponse;
    }

    public int getInbox() {
        return Inbox;
    }

    public int getLeakAlert() {
        return LeakAlert;
    }

    public int getLoginIssues() {
        return LoginIssues;
    }

    public int getOutage() {
        return Outage;
    }

    public int getService() {
        return Service;
    }
}
