package app.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One right of a role (metadata table): description = RoleID, label = RightName.
 */
@Entity(tableName = "rolerighttable")
public class OptionItem {
    @PrimaryKey(autoGenerate = true)
    public int id;
    private String description;
    private String label;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
