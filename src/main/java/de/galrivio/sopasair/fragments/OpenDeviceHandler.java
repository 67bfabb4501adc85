/*
 * Callback for opening a device item with a chosen MSDD file.
 */
package de.galrivio.sopasair.fragments;

import de.galrivio.sopasair.favourites.DeviceAdapter;

public interface OpenDeviceHandler {
	public void handleOpen(final DeviceAdapter item, String msddFile);

}
