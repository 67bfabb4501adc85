/*
 * Converts the driver's connected-state integers to and from named states.
 */
package de.galrivio.iolink.tmg.common;

import de.galrivio.iolink.tmg.v2.TmgException;

public enum SensorStatus {
	
	/**
	 * 0xFFFF_FFFF is the int -1, so fromNative(-1) yields UNKNOWN.
	 */
	UNKNOWN(0xFFFF_FFFF),
	SENSOR_NOT_CONNECTED(0x0000_0000),
	SENSOR_CONNECTED(0x0000_00FF);
	
	private final int m_nativeValue;
	
	private SensorStatus(int nativeValue) {
		m_nativeValue = nativeValue;
	}
	
	public int toNative() {
		return m_nativeValue;
	}
	
	/**
	 * Searches all constants in turn; a value that matches none throws TmgException.
	 */
	public static SensorStatus fromNative(int value) throws TmgException {
		for(SensorStatus s : SensorStatus.values()) {
			if(s.toNative() == value) {
				return s;
			}
		}
		
		String l_msg = String.format("Unknown Value from driver: %d is not a supported SensorStatus.", value);
		throw new TmgException(l_msg);
	}
}
