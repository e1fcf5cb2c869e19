/*
 * Room entity with private fields, so Room maps each field through its getter and setter pair, and
 * removing either accessor breaks that mapping. The @ColumnInfo names, not the field names, decide
 * the stored columns. Every field is a String or an int, so Java serialization covers the whole
 * object.
 */
package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * The maintenance notice (maintenance table, one row): date (MDate), duration (MDuration), detail
 * text (MDetail) and status ("1"/"2" under maintenance). The columns keep their earlier names
 * (code, defaultValue, name, value).
 * Serializable: it is handed to the login screen in an intent.
 */
@Entity(tableName = "maintenancetable")
public class Choice implements Serializable {
    /**
     * Generated on insert. An object still at 0 adds a new row instead of replacing the stored
     * notice.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "code")
    private String date;
    @ColumnInfo(name = "defaultValue")
    private String duration;
    @ColumnInfo(name = "name")
    private String detail;
    @ColumnInfo(name = "value")
    private String status;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
