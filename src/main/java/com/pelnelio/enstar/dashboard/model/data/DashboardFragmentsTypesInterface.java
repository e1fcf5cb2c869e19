/*
 * Holds three fragment type keys, each string equal to its constant's name.
 */
package com.pelnelio.enstar.dashboard.model.data;

public interface DashboardFragmentsTypesInterface {
    public static final String BANNER = "BANNER";
    public static final String WEATHER = "WEATHER";
    public static final String MESSAGE = "MESSAGE";
}
