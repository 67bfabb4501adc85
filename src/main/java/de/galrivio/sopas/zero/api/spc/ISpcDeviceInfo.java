package de.galrivio.sopas.zero.api.spc;

/**
 * Describes one device stored in an SPC archive.
 */
public interface ISpcDeviceInfo {

    String getDeviceName();

    String getDeviceVersion();

    String getLocationName();

    Long getUID();

}
