package app.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * The maintenance notice (maintenance table, one row): code = date (MDate), defaultValue =
 * duration (MDuration), name = detail text (MDetail), value = status ("1"/"2" under maintenance).
 * Serializable: it is handed to the login screen in an intent.
 */
@Entity(tableName = "maintenancetable")
public class Choice implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public int id;
    private String code;
    private String defaultValue;
    private String name;
    private String value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
