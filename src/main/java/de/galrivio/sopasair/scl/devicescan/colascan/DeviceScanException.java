/*
 * Preallocated, shared exceptions for scan and configuration failures; with a private constructor
 * these constants are the only instances, so comparing against a constant identifies the failure.
 */
package de.galrivio.sopasair.scl.devicescan.colascan;

import java.io.IOException;

public final class DeviceScanException extends IOException{
	public static final DeviceScanException NO_RESPONSE = new DeviceScanException("No response");
	public static final DeviceScanException MULTIPLE_RESPONSE = new DeviceScanException("Multiple Response");
	public static final DeviceScanException NOT_ACCEPTED = new DeviceScanException("Not accepted");

	public static final DeviceScanException CONFIG_INVALID_NETMASK = new DeviceScanException("Invalid Netmask");
	public static final DeviceScanException CONFIG_INVALID_GATEWAY = new DeviceScanException("Invalid Gateway");
	public static final DeviceScanException CONFIG_UNREACHABLE = new DeviceScanException("Unreachable");
	public static final DeviceScanException CONFIG_ADDRESSCONFLICT = new DeviceScanException("Address conflict");
	public static final DeviceScanException CONFIG_INVALID_HOST_ADDRESS = new DeviceScanException("Invalid host address");

	private final String m_name;
	
	/**
	 * The name is returned only by toString, since no message is passed to IOException; each stack
	 * trace points to class initialization, not to where the exception is thrown.
	 */
	private DeviceScanException(String name){
		m_name = name;
	}

	@Override
	public String toString(){
		return m_name;
	}

}
