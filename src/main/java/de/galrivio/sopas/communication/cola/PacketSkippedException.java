/*
 * Exception carrying a message string; two public constants name checksum and fragment-order
 * reasons for it.
 */
package de.galrivio.sopas.communication.cola;

public class PacketSkippedException extends Exception {

	public static final String MSG_CHECKSUM_INVALID = "CHECKSUM_INVALID";

	public static final String MSG_FRAGMENTS_OUT_OF_ORDER = "FRAGMENTS_OUT_OF_ORDER";

	PacketSkippedException(String message) {
		super(message);
	}
}
