package de.galrivio.sopas.utils;

import java.io.IOException;

/**
 * Thrown when no network interface, and so no netmask, is found for an address.
 */
public class NoNetmaskException extends IOException {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message the detail message
	 */
	public NoNetmaskException(String message) {
		super(message);
	}
}
