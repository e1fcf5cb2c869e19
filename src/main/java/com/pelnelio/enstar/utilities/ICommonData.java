/*
 * Declares the fixed sets of thermostat brands, operating modes and fan settings as nested enums
 * of one interface, with no behaviour of their own.
 */
package com.pelnelio.enstar.utilities;

/**
 * Values shared by the smart home (thermostat) screens and data sets.
 */
public interface ICommonData {

    /** Thermostat brands the app connects to. */
    enum Thermostate {
        NEST, ECOBEE, WINK, Honeywell
    }

    /** Thermostat operating modes. */
    enum Modes {
        AUTO, COOL, HEAT, OFF
    }

    /** Fan settings; DISABLE when the thermostat has no fan control. */
    enum FanOption {
        AUTO, FAN_ON, DISABLE
    }
}
