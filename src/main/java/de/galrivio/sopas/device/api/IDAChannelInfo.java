package de.galrivio.sopas.device.api;

/**
 * Describes the channel a device is reached through.
 */
public interface IDAChannelInfo {

	String getHubAddress();

	String getDisplayInfo();
}
