package de.galrivio.sopasair.scl.devicescan.colascan;

import java.net.Inet4Address;
import java.net.InetAddress;

/**
 * <p> Interface IEthernetScanResult describes the Ethernet-specific information in addition to the shared information
 * between Ethernet, USB, and Serial Devices described in the DI tree
 *  at the &lt;device&gt; branch
 */
public
interface IEthernetScanResult extends IColaScanResult
{
	/**
	 *  Define the Mac Address
	 *  
	 *  NOT APPLICABLE TO Serial and USB
	 * @return the mac address
	 */
	public MacAddress getMacAddress();

	/**
	 * Defines the network to which the sensor was sent a scan telegram, can be used to check
	 * for IP address conflicts.
	 * NOT APPLICABLE TO Serial and USB
	 *@return INetwork definining the Ethernet network
	 */
	public INetwork getNetwork();

	/**
	 * Defines the IP address of the device
	 *  NOT APPLICABLE TO Serial and USB
	 * @return the IP Address
	 */
	public InetAddress getIPAddress();

	/**
	 * Defines the Ethernet Netmask of the device
	 * NOT APPLICABLE TO Serial and USB
	 * @return the netmask
	 */
	public InetAddress getNetmask();

	/**
	 * Defines the Ethernet Default gateway of the device
	 * NOT APPLICABLE TO Serial and USB
	 * @return the default gateway
	 */
	public InetAddress getDefaultGateway();

	/**
	 * Defines if the device is using the DHCP client 
	 * NOT APPLICABLE TO Serial and USB
	 * @return true if using DHCP
	 */
	public Boolean isUsingDHCP();


	/**
	 * Define the times during which the DHCP or random address were retried.
	 * -1 if not available.
	 *
	 * @return the times during which the DHCP or random address were retried.
	 */
	public short getIPConfigDuration();

	/**
	 * Define if true the sensor can be reached directly from this network connection, i.e. the
	 * NetScan telegram did not have to be forwarded.
	 * @return the unicast ability
	 */
	boolean isUnicastAble();

	/**
	 * Defines if the device supports Zeroconf (AutoIP).
	 * @return true if Zeroconf is supported
	 */
	boolean isZeroconfSupported();
	
	/**
	 * Reports the host Address, i.e. the IP address of a network connection of the computer which can be used to establish a 
     * connection with the sensor. Note: A definite IP address cannot be determined and assigned to the sensor from this, as a 
     * single sensor may be connected to multiple networks. If that is not the case this effectively defines the IP address the
     * sensor uses as well.
	 * 
	 * @param hostAddress The host addresses of the network connection used for communicating with the sensor, 
	 * 			IP address of this network connection of the computer which can be used to establish a connection with the sensor.
	 * @param score the score added to the given host address
	 */
	void reportHostAddressAssignment(Inet4Address hostAddress, int score);	
	
	/**
	 * Gets IP address of this network connection of the computer which can be used to establish a 
     * connection with the sensor. Note: A definite IP address cannot be determined and assigned to the sensor from this, as a 
     * single sensor may be connected to multiple networks. If that is not the case this effectively defines the IP address the
     * sensor uses as well.
     * @return the host address, the host address returned is the one with the highest score.
	 */
	public InetAddress getHostAddress();
	
	
    /**
     * {@inheritDoc}
     *
     * @see de.galrivio.sopasair.scl.devicescan.colascan.IScanResult#isReachable()
     */
	@Override
	boolean isReachable();
}
