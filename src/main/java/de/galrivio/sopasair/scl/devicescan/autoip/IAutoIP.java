package de.galrivio.sopasair.scl.devicescan.autoip;

import de.galrivio.sopas.communication.cola.PacketConnectionListener;
import de.galrivio.sopasair.scl.devicescan.colascan.IPConfigResult;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;

/**
 * Interface for the autoIP protocol
 * 
 */
public interface IAutoIP {

	/**
	 * Perform a network scan.
	 * 
	 * @param sensorFilter
	 *            Filter for specific sensors. Null is allow
	 * @return hash table of the accepted sensors.
	 */
	Map<String, ISensor> searchSensors(ISensorFilter sensorFilter);


	/**
	 * Beep the sensor
	 * 
	 * @param sensor detect a sensor by the filter.
	 * @throws IOException
	 */
	void beep(ISensor sensor) throws IOException;


	/**
	 * Set new manual configuration for the sensor.
	 * 
	 * @param sensor
	 *            detect a sensor by the filter.
	 * @param ipaddress
	 *            new IP address
	 * @param netmask
	 *            new netmask
	 * @param gateway
	 *            new gateway
	 * @return IPConfig result of the sensor
	 * @throws IOException
	 */
	IPConfigResult setManualConfiguration(ISensor sensor, InetAddress ipaddress, InetAddress netmask,
			InetAddress gateway) throws IOException;


	/**
	 * Reset sensor to DHCP default.
	 * 
	 * @param sensor detect a sensor by the filter.
	 * @throws IOException
	 */
	void setDHCPConfiguration(ISensor sensor) throws IOException;


	/**
	 * Add PortListener to the AutoIP channel.
	 * 
	 * Note: This is useful only for tracing
	 * 
	 * @param listener
	 *            PacketConnectionListener
	 */
	void addPacketConnectionListener(PacketConnectionListener listener);


	/**
	 * Remove PortListener from the AutoIP channel.
	 * 
	 * Note: This is useful only for tracing
	 * 
	 * @param listener
	 *            PacketConnectionListener
	 */
	void removePacketConnectionListener(PacketConnectionListener listener);
	
	
	/**
	 * Check, if the sensor can be configured to the specified address configuration.
	 * @param ipAddress the IP address to check
	 * @param netmask the netmask to check
	 * @param gateway the gateway to check
	 * @param hostAddress the IP address of the configuring host
	 * @throws IOException if the sensor cannot be configured to the specified address configuration
	 */
	void validateConfiguration(final InetAddress ipAddress, final InetAddress netmask, final InetAddress gateway, final InetAddress hostAddress) throws IOException;


	/**
	 * Check, if the sensor can be configured to the specified address configuration.
	 * @param ipAddress the IP address to check
	 * @param netmask the netmask to check
	 * @param gateway the gateway to check
	 * @param hostAddress the IP address of the configuring host
	 * @param checkReachable Check, if the host is reachable
	 * @throws IOException if the sensor cannot be configured to the specified address configuration
	 */
	void validateConfiguration(final InetAddress ipAddress, final InetAddress netmask, final InetAddress gateway, final InetAddress hostAddress, boolean checkReachable) throws IOException;
}
