package de.galrivio.sopas.device.api;

public enum DAFixedPointBase {

	/**
	 * fixed point base 10
	 * 
	 * Example: 00000193 with base 10 and position 2 corresponds to 1.93
	 */
	DECIMAL,
	/**
	 * fixed point base 2
	 */
	BINARY;

	/**
	 * Case is ignored, and any unrecognised name yields DECIMAL; a null name throws
	 * NullPointerException.
	 */
	public static DAFixedPointBase fromString(String base) {
		return "DECIMAL".equals(base.toUpperCase()) ? DECIMAL : "BINARY".equals(base.toUpperCase()) ? BINARY
				: DECIMAL;
	}
}
