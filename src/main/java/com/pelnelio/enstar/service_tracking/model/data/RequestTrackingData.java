/*
 * Holds one tracked service request as four strings: request number, request type, update date and
 * status.
 */
package com.pelnelio.enstar.service_tracking.model.data;

import com.pelnelio.enstar.application.data.AppData;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RequestTrackingData extends AppData {
    /**
     * Each field starts as an empty string and each setter rejects null, so a getter gives "" for
     * a value never set.
     */
    @NotNull
    private String serviceRequestNumber = "";
    @NotNull
    private String requestType = "";
    @NotNull
    private String updateDate = "";
    @NotNull
    private String status = "";

    @NotNull
    public final String getRequestType() {
        return this.requestType;
    }

    @NotNull
    public final String getServiceRequestNumber() {
        return this.serviceRequestNumber;
    }

    @NotNull
    public final String getStatus() {
        return this.status;
    }

    @NotNull
    public final String getUpdateDate() {
        return this.updateDate;
    }

    public final void setRequestType(@NotNull String requestType) {
        // checkNotNullParameter throws on a null argument before the field is touched; "<set-?>"
        // is only the parameter name shown in that exception's message.
        Intrinsics.checkNotNullParameter(requestType, "<set-?>");
        this.requestType = requestType;
    }

    public final void setServiceRequestNumber(@NotNull String serviceRequestNumber) {
        Intrinsics.checkNotNullParameter(serviceRequestNumber, "<set-?>");
        this.serviceRequestNumber = serviceRequestNumber;
    }

    public final void setStatus(@NotNull String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public final void setUpdateDate(@NotNull String updateDate) {
        Intrinsics.checkNotNullParameter(updateDate, "<set-?>");
        this.updateDate = updateDate;
    }
}
