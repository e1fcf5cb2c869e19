/*
 * Holds one entry of a master URL list: the service name, its master ID and when it was last
 * updated, all as plain strings. Extending AppData lets it be passed wherever that base type is
 * expected.
 */
package com.pelnelio.enstar.Login.model.data;

import com.pelnelio.enstar.application.data.AppData;

public class MasterUrlData extends AppData {

    private String LastUpdated;
    private String MasterID;
    private String ServiceName;

    public String getLastUpdated() {
        return LastUpdated;
    }

    public String getMasterID() {
        return MasterID;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setLastUpdated(String lastUpdated) {
        LastUpdated = lastUpdated;
    }

    public void setMasterID(String masterID) {
        MasterID = masterID;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }
}
