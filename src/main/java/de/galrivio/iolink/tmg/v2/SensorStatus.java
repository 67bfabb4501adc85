/*
 * Maps the driver's sensor-state bytes to named states.
 */
package de.galrivio.iolink.tmg.v2;

public enum SensorStatus {
	
	UNKNOWN_STATE(0x00),
	SENSOR_IN_PREOPERATE(0x80),
	SENSOR_IN_OPERATE(0xFF);
	
	private final int m_nativeValue;
	
	private SensorStatus(int nativeValue) {
		m_nativeValue = nativeValue;
	}
	
	public int toNative() {
		return m_nativeValue;
	}
	
	/**
	 * Only the exact values 0x00, 0x80 and 0xFF match; 0x81, for example, throws TmgException.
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
