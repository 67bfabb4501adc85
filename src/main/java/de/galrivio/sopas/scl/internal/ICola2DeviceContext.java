package de.galrivio.sopas.scl.internal;

import de.galrivio.sopas.utils.RemotePath;

import java.util.List;

/**
 * Context of a device reached over CoLa 2, addressed by its remote path.
 */
public interface ICola2DeviceContext extends IDeviceContext
{
	/**
	 * @return the hops to the device, <code>null</code> for the directly connected device.
	 */
	public List<RemotePath> getRemotePath();
}
