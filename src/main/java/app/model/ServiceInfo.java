/*
 * A Room entity with one row per master data set, keyed by masterID. It holds the service name and
 * the server's last-update stamp as text, and nothing here parses or compares the stamps.
 */
package app.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One master data set of the master URL answer (master URL table): masterID, serviceName and
 * lastUpdated on the server.
 */
@Entity(tableName = "masterurltable")
public class ServiceInfo {
    /**
     * The key defaults to "" so it is non-null before setMasterID runs. Two rows with the same
     * masterID collide on the primary key.
     */
    @PrimaryKey
    @NonNull
    private String masterID = "";
    private String serviceName;
    private String lastUpdated;

    @NonNull
    public String getMasterID() {
        return masterID;
    }

    public void setMasterID(@NonNull String masterID) {
        this.masterID = masterID;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
