/*
 * Holds one service request topic: reason ID and name, image URL, template and template type IDs,
 * and a description. Fields start as empty strings and each setter throws on null before
 * assigning.
 */
package com.pelnelio.enstar.service_tracking.model.data;

import com.pelnelio.enstar.application.data.AppData;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * ReasonName matches the field of the same name in SavedandSubmitRequestData, while the template
 * type getter here is spelled getTemplateTypeId against getTemplateTypeID there, so code moving
 * values between the two must use each class's own spelling.
 */
public final class ServiceRequestTopics extends AppData {
    @NotNull
    private String ReasonId = "";
    @NotNull
    private String ReasonName = "";
    @NotNull
    private String ImageUrl = "";
    @NotNull
    private String TemplateTypeId = "";
    @NotNull
    private String TemplateID = "";
    /**
     * serviceDesc alone starts lower-case among these fields; its accessors are getServiceDesc and
     * setServiceDesc.
     */
    @NotNull
    private String serviceDesc = "";

    @NotNull
    public final String getImageUrl() {
        return this.ImageUrl;
    }

    @NotNull
    public final String getReasonId() {
        return this.ReasonId;
    }

    @NotNull
    public final String getReasonName() {
        return this.ReasonName;
    }

    @NotNull
    public final String getServiceDesc() {
        return this.serviceDesc;
    }

    @NotNull
    public final String getTemplateID() {
        return this.TemplateID;
    }

    @NotNull
    public final String getTemplateTypeId() {
        return this.TemplateTypeId;
    }

    /**
     * A null here throws before ImageUrl changes, so the field keeps its earlier value, "" if
     * never set.
     */
    public final void setImageUrl(@NotNull String imageUrl) {
        Intrinsics.checkNotNullParameter(imageUrl, "<set-?>");
        this.ImageUrl = imageUrl;
    }

    public final void setReasonId(@NotNull String reasonId) {
        Intrinsics.checkNotNullParameter(reasonId, "<set-?>");
        this.ReasonId = reasonId;
    }

    public final void setReasonName(@NotNull String reasonName) {
        Intrinsics.checkNotNullParameter(reasonName, "<set-?>");
        this.ReasonName = reasonName;
    }

    public final void setServiceDesc(@NotNull String serviceDesc) {
        Intrinsics.checkNotNullParameter(serviceDesc, "<set-?>");
        this.serviceDesc = serviceDesc;
    }

    public final void setTemplateID(@NotNull String templateID) {
        Intrinsics.checkNotNullParameter(templateID, "<set-?>");
        this.TemplateID = templateID;
    }

    public final void setTemplateTypeId(@NotNull String templateTypeId) {
        Intrinsics.checkNotNullParameter(templateTypeId, "<set-?>");
        this.TemplateTypeId = templateTypeId;
    }
}
