package app.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * One label / control text in one language (multilingual table), keyed by control id and
 * language: name = ControlId, languageCode, title = the text (ControlText), code = ControlGuId,
 * type = place holder, description = control title, errorMessage, url = ModuleGuId, lastUpdated.
 */
@Entity(tableName = "multilingualtable", primaryKeys = {"name", "languageCode"})
public class MessageInfo {
    @NonNull
    private String name = "";
    @NonNull
    private String languageCode = "";
    private String code;
    private String type;
    private String title;
    private String errorMessage;
    private String description;
    private String url;
    private String lastUpdated;

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(@NonNull String languageCode) {
        this.languageCode = languageCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
