package app.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One hide/show flag (hide/show table): key = FeatureId, value = FeatureName, status =
 * "true"/"false", lastUpdated.
 */
@Entity(tableName = "hideshowtable")
public class Setting {
    @PrimaryKey(autoGenerate = true)
    public int id;
    private String key;
    private String value;
    private String status;
    private String lastUpdated;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
