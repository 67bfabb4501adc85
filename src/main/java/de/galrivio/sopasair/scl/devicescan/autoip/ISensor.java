package de.galrivio.sopasair.scl.devicescan.autoip;

import java.net.InetAddress;
import java.util.Properties;

/** A host in AutoIP is a reference to a device. The networking power of AutoIPMacAddress is delegated to the host. The host is responsible
 * for filling its properties with life (which must fall out of the UDP packet returned). */
public interface ISensor {
	/**
	 * Gets the device MAC address if existing.
	 * 
	 * @return the Mac address with which this object was constructed.
	 */
	MacAddress getMacAddress();


	/**
	 * Gets the properties that are associated with this DeviceHost at first construction and at each query/ping action upon it. The
	 * properties do not include any dynamic "live-connection" properties (hostname, IP address..) such as are required for the connection.
	 * 
	 * @return as protocolProperties : map the name of the property to its data string format.
	 */
	Properties getSensorProperties();


	/**
	 * A device is considered reachable at the IP level if it is currently in communication on the network segment which is being used by
	 * this host.
	 */
	boolean isReachable();


	/**
	 * Check, whether the ISensor supports the beep command.
	 * 
	 * @return true, if the device supports the beep command.
	 */
	boolean isBeepSupported();


	/**
	 * Get IP address of the host.
	 * 
	 * @return IP address of the host, null, if not reachable.
	 */
	InetAddress getHostAddress();
}
