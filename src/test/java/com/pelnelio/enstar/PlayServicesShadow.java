/*
 * Shadows GoogleApiAvailability so that every availability check in a test sandbox reports Play
 * services as present, letting screens that depend on that check be tested.
 */
package com.pelnelio.enstar;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Google Play services as a phone that has them answers: available. Robolectric has no Play
 * services; screens that ask GoogleApiAvailability first (the footprint map, the charging station
 * map) go on only when it answers SUCCESS. Use with
 * {@code @Config(shadows = PlayServicesShadow.class, instrumentedPackages = "com.google.android.gms.common")}.
 */
@Implements(GoogleApiAvailability.class)
public class PlayServicesShadow {

    /**
     * Answers SUCCESS whatever context is passed, so screens that check first go on to open their
     * maps.
     */
    @Implementation
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
