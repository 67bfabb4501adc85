/*
 * Callbacks for a device's online state, user level and exclusive-access changes.
 */
package de.galrivio.sopas.device.api;

public interface DADeviceListener {

	void onlineChanged(IDADevice device, boolean online);

	void userLevelChanged(IDADevice device, DAUserLevel userLevel);

	void exclusiveAccessChanged(IDADevice device, boolean exclusiveAccess);
}
