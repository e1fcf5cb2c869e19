/*
 * A Room entity for per-language UI text, with one row per control and language. The composite key
 * lets one control id appear once for each language; a second row with the same pair collides on
 * the key. The fields are private, so Room goes through the accessor pairs.
 */
package app.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * One label / control text in one language (multilingual table), keyed by control id and
 * language; each field holds the server key of its name (placeHolder holds the server's
 * ControlPlaceHolder, controlTitle its ControlTitle). The columns keep their earlier names.
 */
@Entity(tableName = "multilingualtable", primaryKeys = {"name", "languageCode"})
public class MessageInfo {
    // Stored in column "name". It starts as "" so a new instance never hands Room a null key part;
    // languageCode starts as "" for the same reason.
    @NonNull
    @ColumnInfo(name = "name")
    private String controlId = "";
    @NonNull
    private String languageCode = "";
    // Raw SQL and migrations must use the column names "code", "type", "title", "description" and
    // "url"; the field names exist only in Java.
    @ColumnInfo(name = "code")
    private String controlGuId;
    @ColumnInfo(name = "type")
    private String placeHolder;
    // controlText is stored in "title" while controlTitle is stored in "description", so a query
    // on the title column returns the control text, not the title.
    @ColumnInfo(name = "title")
    private String controlText;
    // errorMessage has no @ColumnInfo, so its column keeps the field's own name.
    private String errorMessage;
    @ColumnInfo(name = "description")
    private String controlTitle;
    @ColumnInfo(name = "url")
    private String moduleGuId;
    private String lastUpdated;

    @NonNull
    public String getControlId() {
        return controlId;
    }

    public void setControlId(@NonNull String controlId) {
        this.controlId = controlId;
    }

    @NonNull
    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(@NonNull String languageCode) {
        this.languageCode = languageCode;
    }

    public String getControlGuId() {
        return controlGuId;
    }

    public void setControlGuId(String controlGuId) {
        this.controlGuId = controlGuId;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public String getControlText() {
        return controlText;
    }

    public void setControlText(String controlText) {
        this.controlText = controlText;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getControlTitle() {
        return controlTitle;
    }

    public void setControlTitle(String controlTitle) {
        this.controlTitle = controlTitle;
    }

    public String getModuleGuId() {
        return moduleGuId;
    }

    public void setModuleGuId(String moduleGuId) {
        this.moduleGuId = moduleGuId;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
