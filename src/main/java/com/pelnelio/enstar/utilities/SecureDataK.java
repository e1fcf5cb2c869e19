/*
 * Gathers three configuration strings at construction: the API key and application id from the
 * default FirebaseApp's options, and a string resource read through GlobalAccess. Construction
 * throws if Firebase has no default app, API key or application id, so it must run after Firebase
 * is initialised. getA/setA, getB/setB and getC/setC read and replace these values, and the
 * setters reject null.
 */
package com.pelnelio.enstar.utilities;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.pelnelio.enstar.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SecureDataK {
    @NotNull
    private String apiKey = "";

    @NotNull
    private String applicationId = "";

    @NotNull
    public final String getA() {
        return this.apiKey;
    }

    public final void setA(@NotNull String a) {
        Intrinsics.checkNotNullParameter(a, "<set-?>");
        this.apiKey = a;
    }

    @NotNull
    public final String getB() {
        return this.applicationId;
    }

    public final void setB(@NotNull String b) {
        Intrinsics.checkNotNullParameter(b, "<set-?>");
        this.applicationId = b;
    }

    @NotNull
    private String ratingConstantFile = "";

    @NotNull
    public final String getC() {
        return this.ratingConstantFile;
    }

    public final void setC(@NotNull String c) {
        Intrinsics.checkNotNullParameter(c, "<set-?>");
        this.ratingConstantFile = c;
    }


    public SecureDataK() {
        // FirebaseApp.getInstance throws IllegalStateException when no default app has been
        // initialised.
        FirebaseApp firebaseApp = FirebaseApp.getInstance();

        FirebaseOptions options;

        String appId = null;
        String value = firebaseApp != null
                        ? (options = firebaseApp.getOptions()) != null
                        ? options.getApiKey()
                        : null
                        : null;

        // Throws NullPointerException here when the options carry no API key.
        Intrinsics.checkNotNull(value);

        this.apiKey = value;

        firebaseApp = FirebaseApp.getInstance();
        if (firebaseApp != null && (options = firebaseApp.getOptions()) != null)
            appId = options.getApplicationId();


        // Throws NullPointerException when the options carry no application id.
        Intrinsics.checkNotNull(appId);

        this.applicationId = appId;

        // Read through the GlobalAccess instance, so that instance must exist before this class is
        // constructed.
        value = GlobalAccess.getInstance().getResources().getString(R.string.Android_App_RatingConstant_File);

        Intrinsics.checkNotNullExpressionValue(value, "getInstance()!!.resource\u2026_App_RatingConstant_File)");
        this.ratingConstantFile = value;
    }
}
