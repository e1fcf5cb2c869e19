/*
 * Room entity for one rule row. Room maps the private fields through their getter and setter
 * pairs. ValidationRuleDao.getValues filters on controlName and on label, the column that ruleName
 * is stored in.
 */
package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One validation rule of a control (validation table): controlName = the control type
 * (MLControlType), ruleName = the rule's name (Min_Length, Max_Length, Type, InvalidErrorMessageEN …;
 * column label), value = the rule's value.
 */
@Entity(tableName = "validationtable")
public class ControlValue {
    /**
     * Generated on insert. getValues orders by it, so the rules of one control and rule name come
     * back in ascending id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    private String controlName;
    @ColumnInfo(name = "label")
    private String ruleName;
    private String value;

    public String getControlName() {
        return controlName;
    }

    public void setControlName(String controlName) {
        this.controlName = controlName;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
