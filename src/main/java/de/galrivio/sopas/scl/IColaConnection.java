package de.galrivio.sopas.scl;

import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.scl.internal.DeviceIdent;
import de.galrivio.sopas.utils.HubAddress;

import java.io.IOException;
import java.util.List;

/**
 * A connection speaking CoLa A or CoLa B, whose devices are addressed by hub addresses.
 */
public interface IColaConnection extends IConnection
{
	/**
	 * Lists the root device and, recursively, all its sub devices.
	 *
	 * @return the device infos, never {@code null}.
	 * @throws IOException on I/O failure.
	 */
	public List<IDeviceInfo> listDevices() throws IOException;

	public List<IDeviceInfo> listDevices(boolean recursive) throws IOException;

	public List<IDeviceInfo> listDevices(List<Integer> hubAddress) throws IOException;

	public List<IDeviceInfo> listDevices(List<Integer> hubAddress, boolean recursive) throws IOException;

	public List<IDeviceInfo> listDevices(List<Integer> hubAddress, boolean recursive, IDADevice rootDevice) throws IOException;

	/**
	 * Returns the device at the given (relative) hub address, creating and registering it on the first call.
	 *
	 * @param hubAddress the hub address, empty for the root device.
	 * @return the device, never {@code null}.
	 * @throws IOException on I/O failure.
	 */
	public IDADevice getDevice(List<Integer> hubAddress) throws IOException;

	public IDeviceInfo getDeviceInfo(HubAddress hubAddress) throws IOException;

	public IDeviceInfo getDeviceInfo(IDADevice device, HubAddress hubAddress) throws IOException;

	public IDeviceInfo getDeviceInfo(IDADevice device);

	/**
	 * Reads the DeviceIdent of the device at the given hub address.
	 *
	 * @param hubAddress the hub address of the device.
	 * @return the ident of the device.
	 * @throws IOException if the device does not answer.
	 */
	public DeviceIdent checkConnection(HubAddress hubAddress) throws IOException;

	public void connectDevice(IDADevice device) throws IOException;

	public void disconnectDevice(IDADevice device);

	public void setEventPollingEnabled(IDADevice device, int period);

	public void setEventPollingDisabled(IDADevice device);

	public ConnectionObserver getConnectionObserver();

	public void setConnectionObserver(ConnectionObserver connectionObserver);

	public ConnectionInterceptor getConnectionInterceptor();

	public void setConnectionInterceptor(ConnectionInterceptor connectionInterceptor);

	public void setCacheFactory(CacheFactory cacheFactory);

	public void setListener(ICommLogListener listener);
}
