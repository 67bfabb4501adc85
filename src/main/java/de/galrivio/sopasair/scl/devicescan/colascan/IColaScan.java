package de.galrivio.sopasair.scl.devicescan.colascan;

import de.galrivio.sopas.communication.cola.PacketConnectionListener;
import de.galrivio.sopasair.scl.devicescan.colascan.filter.api.ISensorFilter;

import java.io.IOException;
import java.net.InetAddress;

/**
 * The Interface IColaScan provides the ColaScan services.
 * 
 * These services concern 
 * 		Searching for sensors
 * 		Validating the desired configuration
 * 		Sending the configuration to an auto IP device
 */
public interface IColaScan {

	/**
	 * Adds the packet connection listener to all connections. Receives events for all incoming on
	 * all registered connections. See {@link #removePacketConnectionListener(PacketConnectionListener)}.
	 *
	 * @param listener the listener to be added
	 */
	public void addPacketConnectionListener (PacketConnectionListener listener);
	
	/**
	 * Sends a beep signal to the device described by the scan result.
	 *
	 * @param scanResult the scan result
	 *
	 * @throws IOException if sending the beep fails for any reason
	 */
	public void beep(IScanResult scanResult) throws IOException;
	
	/**
	 * Sends the find me command to the device which is described by the given scan result.
	 *
	 * @param scanResult the scan result
	 * @param timeout the find me parameter
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public void findMe(IScanResult scanResult, int timeout) throws IOException;

	/**
	 * Deregister packet connection listener from all registered connections when not used anymore.
	 *
	 * @param listener listener to be removed
	 */
	public void removePacketConnectionListener (PacketConnectionListener listener);
	
	/**
	 * Searches the local network for sensors.
	 * 
	 * @param filter the ISensorFilter chain to be applied
	 * @return the scan result containing all devices answering
	 * 
	 * @see de.galrivio.sopasair.scl.devicescan.colascan.IColaScan#searchSensorsRemote(ISensorFilter , ColaScanResult ,int)
	 */
	public AggregatedScanResult searchSensors(ISensorFilter filter);

	/**
	 * Searches a remote network for sensors.
	 *
	 * @param filter the ISensorFilter chain to be applied
	 * @param results the previous scan results
	 * @param oldtimeout the timeout
	 * @return the scan result containing interface and sensors
	 */
	public AggregatedScanResult searchSensorsRemote(ISensorFilter filter, ColaScanResult results, int oldtimeout);

	/**
	 * Validates the given configuration parameters.
	 * It calculates the network parameters and checks that they are not in conflict.
	 * 
	 * @param ipAddress ipaddress to check
	 * @param netmask the netmask to check
	 * @param sensorAddress  target address
	 * @param sensorNetmask the sensor netmask
	 *
	 * @throws IOException if error happened
	 */
	public void validateConfiguration(InetAddress ipAddress, InetAddress netmask, InetAddress sensorAddress,	InetAddress sensorNetmask) throws IOException;

	/**
	 * Validates the given configuration parameters.
	 * It calculates the network parameters and checks that they are not in conflict.
	 * 
	 * @param ipAddress Ipaddress to check
	 * @param netmask  to check
	 * @param sensorAddress target address
	 * @param sensorNetmask the sensor netmask
	 * @param checkRemoteConflicts whether conflicts with remote devices are checked as well
	 *
	 * @throws IOException if error happened
	 */
	public void validateConfiguration(InetAddress ipAddress, InetAddress netmask, InetAddress sensorAddress, InetAddress sensorNetmask, boolean checkRemoteConflicts) throws IOException;


	/**
	 * Sends DHCP configuration telegram to the target previously identified by the scan result.
	 *
	 * @param scanResult the scan result of the target
	 *
	 * @return the result of the IP configuration
	 * @throws IOException if error happened
	 */
	public IPConfigResult setDHCPConfiguration(IScanResult scanResult) throws IOException;

	/**
	 * Sends manual configuration telegram to the target previously identified by the scan result.
	 *
	 * @param scanResult the scan result of the target
	 * @param ipAddress the ip address to be assigned
	 * @param netmask the netmask to be used
	 * @param gateway the default gateway to be used
	 *
	 * @return the result of the IP configuration
	 * @throws IOException  if error happened
	 */
	public IPConfigResult setManualConfiguration(IScanResult scanResult, InetAddress ipAddress, InetAddress netmask, InetAddress gateway) throws IOException;
}
