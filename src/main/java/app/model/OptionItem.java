package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One right of a role (metadata table): roleId (RoleID) and rightName (RightName). The columns
 * keep their earlier names (description, label).
 */
@Entity(tableName = "rolerighttable")
public class OptionItem {
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * roleId lives in column "description" and rightName in "label"; queries must use those names.
     */
    @ColumnInfo(name = "description")
    private String roleId;
    @ColumnInfo(name = "label")
    private String rightName;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRightName() {
        return rightName;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }
}
