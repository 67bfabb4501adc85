/*
 * Names the port modes reported by the driver and converts each integer to its constant.
 */
package de.galrivio.iolink.tmg.v2;

public enum Mode {

	SM_MODE_RESET 						(0),
	SM_MODE_IOLINK_PREOP 				(1),
	SM_MODE_SIO_INPUT 					(3),
	SM_MODE_SIO_OUTPUT 					(4),
	SM_MODE_IOLINK_PREOP_FALLBACK 		(10),
	SM_MODE_IOLINK_OPER_FALLBACK 		(11),
	SM_MODE_IOLINK_OPERATE 				(12),
	SM_MODE_IOLINK_FALLBACK 			(13);
	
	private final int m_nativeValue;
	
	private Mode(int nativeValue) {
		m_nativeValue = nativeValue;
	}
	
	public int toNative() {
		return m_nativeValue;
	}
	
	/**
	 * The values are not contiguous (2 and 5 to 9 have no constant), so this searches all
	 * constants; e.g. 5 throws TmgException.
	 */
	public static Mode fromNative(int nativeValue) throws TmgException {
		for(Mode m : Mode.values()) {
			if(m.toNative() == nativeValue) {
				return m;
			}
		}
		
		String l_msg = String.format("Unknown Value from driver: %d is not a supported Mode2.", nativeValue);
		throw new TmgException(l_msg);
	}
}
