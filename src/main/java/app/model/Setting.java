package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One hide/show flag (hide/show table): featureId, featureName, status = "true"/"false",
 * lastUpdated. The columns keep their earlier names (key, value).
 */
@Entity(tableName = "hideshowtable")
public class Setting {
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * featureId is stored in column "key" and featureName in "value"; raw SQL must use those
     * names.
     */
    @ColumnInfo(name = "key")
    private String featureId;
    @ColumnInfo(name = "value")
    private String featureName;
    /**
     * status is text, not a boolean, so a check must compare against "true". For example,
     * "true".equals(status) also returns false when status is null.
     */
    private String status;
    private String lastUpdated;

    public String getFeatureId() {
        return featureId;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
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
