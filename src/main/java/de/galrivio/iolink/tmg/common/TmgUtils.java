package de.galrivio.iolink.tmg.common;

public final class TmgUtils {

	/**
	 * Private Constructor
	 */
	private TmgUtils() {
		//Used as utility for static methods only.
	}

    /**
     * Java has no unsigned type, so for byte it is impossible to cast the type and have the sign removed.
     * Also lower size types like byte are automatically converted to int when a operator like bitwise-and is applied
     * (http://docs.oracle.com/javase/tutorial/java/nutsandbolts/opsummary.html)
     *
     *
     * @param unsignedByte a signed byte containing unsigned data.
     * @return an integer containing data from said unsigned byte.
     */
    public static int asUInt(byte unsignedByte) {
        // Example: byte 0xFF (-1) gives 255, and 0x80 (-128) gives 128.
        return unsignedByte & 0xFF;
    }
}
