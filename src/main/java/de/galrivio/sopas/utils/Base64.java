package de.galrivio.sopas.utils;

/**
 * Converts byte arrays to Base64 text (RFC 4648, with padding) and back.
 */
public final class Base64 {

	private Base64() {
	}

	/**
	 * @param data the bytes to encode
	 * @return the Base64 text of <code>data</code>
	 */
	public static String byteArrayToBase64(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	/**
	 * @param text Base64 text
	 * @return the decoded bytes
	 * @throws IllegalArgumentException if <code>text</code> is no valid Base64 text
	 */
	public static byte[] base64ToByteArray(String text) {
		return java.util.Base64.getDecoder().decode(text);
	}
}
