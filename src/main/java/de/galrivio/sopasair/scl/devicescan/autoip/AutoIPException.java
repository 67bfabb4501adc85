package de.galrivio.sopasair.scl.devicescan.autoip;

import java.io.IOException;

/**
 * Simple class representing A's of the Service <b>CMD_AUTOIP_IDENT_ACCEPTED</b> of the
 * AutoIP protocol.
 * 
 */
public final class AutoIPException extends IOException {
	/**
	 * This error constant indicates that a data stream could not be connected
	 * due to a time out.
	 */
	public static final AutoIPException NO_RESPONSE = new AutoIPException(
			"No response");

	/**
	 * This error constant indicates that a data stream could not be connected
	 * because of multiple responses.
	 */
	public static final AutoIPException MULTIPLE_RESPONSE = new AutoIPException(
			"Multiple Response");

	/**
	 * This error constant indicates that a data stream could not be connected
	 * since it was not accepted with a response of the Sensor.
	 */
	public static final AutoIPException NOT_ACCEPTED = new AutoIPException(
			"Not accepted");

	/**
	 * Indicates that a proposed netmask configuration was rejected because it
	 * was not valid.
	 */
	public static final AutoIPException CONFIG_INVALID_NETMASK = new AutoIPException(
			"Invalid Netmask");

	/**
	 * Indicates that the gateway cannot be reached.
	 */
	public static final AutoIPException CONFIG_INVALID_GATEWAY = new AutoIPException(
			"Invalid Gateway");

	/**
	 * Indicates that a proposed configuration or the current configuration
	 * causes that the configuration cannot be reached.
	 */
	public static final AutoIPException CONFIG_UNREACHABLE = new AutoIPException(
			"Unreachable");

	/**
	 * Indicates that a proposed new ACD configuration was rejected because it
	 * has an address conflict.
	 */
	public static final AutoIPException CONFIG_ADDRESSCONFLICT = new AutoIPException(
			"Address conflict");

	/**
	 * Indicates that a proposed new ACD configuration was rejected because the
	 * host address is not valid.
	 */
	public static final AutoIPException CONFIG_INVALID_HOST_ADDRESS = new AutoIPException(
			"Invalid Host Address");

	/**
	 * Name of this instance.
	 */
	private final String m_name;

	/**
	 * Creates a new tupel for an immutable unique name of this instance.
	 * 
	 * @param name
	 *            - A {@link String} describing this instances.
	 */
	private AutoIPException(String name) {

		this.m_name = name;
	}

	/**
	 * Returns the name of this exception;
	 */
	@Override
	public String toString() {

		// return the name of the exception.
		return this.m_name;
	}
}
