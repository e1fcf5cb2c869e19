/*
 * Callback contract that delivers a latitude and longitude pair to its implementer.
 */
package com.pelnelio.enstar.application.interfaces;

public interface LocationUpdateListener {
    void updateLocation(Double latitude, Double longitude);
}
