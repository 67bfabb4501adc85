package de.galrivio.sopasair.scl.conn;

import de.galrivio.sopasair.scl.devicescan.autoip.ISensor;
import de.galrivio.sopasair.scl.devicescan.autoip.MacAddress;

import java.net.InetAddress;
import java.util.Properties;

public class Sensor implements ISensor {
	private Properties m_properties=new Properties();

	public Sensor() {
	}
	
	public Sensor(String address, String name) {
		this();
		m_properties.put("IPAddress", address);
		m_properties.put("DeviceType", name);
	}
	
    /**
     * Returns the IP address of the host this sensor
     * is listening to.
     * 
     * @return the sensors host address
     */
	@Override
	public InetAddress getHostAddress() {
		return null;
	}

	 /**
     * Returns the sensor's software mac address.
     * 
     * @return MAC address
     */
	@Override
	public MacAddress getMacAddress() {
		return null;
	}

	 /**
     * Returns the sensor's default SOPAS properties map.
     * 
     * @return default SOPAS properties
     */
	@Override
	public Properties getSensorProperties() {
		return m_properties;
	}

    /**
     * Return <code>true</code>, if the sensor 
     * supports the beep command.
     * 
     * @return <code>true</code> if the beep command is supported by the sensor
     */
	@Override
	public boolean isBeepSupported() {
		return false;
	}

 	/**
     * Returns <code>true</code>, if the sensor is reachable.
     * 
     * @return <code>true</code> if the sensor is reachable
     */
	@Override
	public boolean isReachable() {
		return false;
	}

}
