/*
 * Holds one saved service request form: its savedId and EncSavedID identifiers, template and
 * request type IDs, type, reason name, saved date and transaction ID. Every field starts as an
 * empty string and every setter refuses null, so getters hand back "" for anything not yet set.
 */
package com.pelnelio.enstar.service_tracking.model.data;

import com.pelnelio.enstar.application.data.AppData;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SavedandSubmitRequestData extends AppData {
    @NotNull
    private String savedId = "";
    @NotNull
    private String TemplateTypeID = "";
    @NotNull
    private String RequestTypeId = "";
    @NotNull
    private String Type = "";
    @NotNull
    private String ReasonName = "";
    @NotNull
    private String SavedDate = "";
    @NotNull
    private String EncSavedID = "";
    /**
     * CustomerAdapter shows this value as the row text, lower-cases it for prefix matching,
     * returns it as the picked suggestion's text and passes it to OnItemClickListener, so it has
     * to be non-null, which the setter's check keeps.
     */
    @NotNull
    private String TrasactionID = "";

    @NotNull
    public final String getEncSavedID() {
        return this.EncSavedID;
    }

    @NotNull
    public final String getReasonName() {
        return this.ReasonName;
    }

    @NotNull
    public final String getRequestTypeId() {
        return this.RequestTypeId;
    }

    @NotNull
    public final String getSavedDate() {
        return this.SavedDate;
    }

    @NotNull
    public final String getSavedId() {
        return this.savedId;
    }

    @NotNull
    public final String getTemplateTypeID() {
        return this.TemplateTypeID;
    }

    @NotNull
    public final String getTrasactionID() {
        return this.TrasactionID;
    }

    @NotNull
    public final String getType() {
        return this.Type;
    }

    /**
     * Each setter runs checkNotNullParameter first, which throws on null and leaves the old value
     * in place.
     */
    public final void setEncSavedID(@NotNull String encSavedID) {
        Intrinsics.checkNotNullParameter(encSavedID, "<set-?>");
        this.EncSavedID = encSavedID;
    }

    public final void setReasonName(@NotNull String reasonName) {
        Intrinsics.checkNotNullParameter(reasonName, "<set-?>");
        this.ReasonName = reasonName;
    }

    public final void setRequestTypeId(@NotNull String requestTypeId) {
        Intrinsics.checkNotNullParameter(requestTypeId, "<set-?>");
        this.RequestTypeId = requestTypeId;
    }

    public final void setSavedDate(@NotNull String savedDate) {
        Intrinsics.checkNotNullParameter(savedDate, "<set-?>");
        this.SavedDate = savedDate;
    }

    public final void setSavedId(@NotNull String savedId) {
        Intrinsics.checkNotNullParameter(savedId, "<set-?>");
        this.savedId = savedId;
    }

    public final void setTemplateTypeID(@NotNull String templateTypeID) {
        Intrinsics.checkNotNullParameter(templateTypeID, "<set-?>");
        this.TemplateTypeID = templateTypeID;
    }

    public final void setTrasactionID(@NotNull String trasactionID) {
        Intrinsics.checkNotNullParameter(trasactionID, "<set-?>");
        this.TrasactionID = trasactionID;
    }

    public final void setType(@NotNull String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.Type = type;
    }
}
