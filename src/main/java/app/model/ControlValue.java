package app.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One validation rule of a control (validation table): controlName = the control type
 * (MLControlType), label = the rule's name (Min_Length, Max_Length, Type, InvalidErrorMessageEN …),
 * value = the rule's value.
 */
@Entity(tableName = "validationtable")
public class ControlValue {
    @PrimaryKey(autoGenerate = true)
    public int id;
    private String controlName;
    private String label;
    private String value;

    public String getControlName() {
        return controlName;
    }

    public void setControlName(String controlName) {
        this.controlName = controlName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
