/*
 * A Room entity with one row per master id. It records when that data set was last stored locally,
 * and lastUpdated is kept as text and never parsed here.
 */
package app.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * When a master data set ("1" maintenance … "9" payment locations) was last stored:
 * masterID and its lastUpdated stamp (master update table, one row a master id).
 */
@Entity(tableName = "masterupdatetable")
public class MasterRecord {
    @PrimaryKey
    @NonNull
    private String masterID = "";
    private String lastUpdated;

    @NonNull
    public String getMasterID() {
        return masterID;
    }

    public void setMasterID(@NonNull String masterID) {
        this.masterID = masterID;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
