package app.thermostat.model;

import java.io.Serializable;

/**
 * The "deviceSettings" section of a thermostat device. It is parsed and held with the device; no
 * screen reads any of its values, so none are mapped.
 */
public class DeviceSettings implements Serializable {
}
