/*
 * Lazily creates boxed Integer and Byte values for small non-negative numbers and hands back the
 * same object on later requests, while values outside the cached ranges get a fresh object on
 * every call. A single instance is shared through getInstance, created on its first call.
 */
package de.galrivio.sopas.scl.internal.communication;

public class NumberCache {

	/**
	 * The Integer cache covers 0..255, which is 0x100 slots.
	 */
	private static final int POSITIVE_INTEGER_LIMIT = 0x100;
	private static final int NEGATIVE_INTEGER_LIMIT = 0;
	/**
	 * The Byte cache covers values 0..126, because the check is value < 127.
	 */
	private static final int POSITIVE_BYTE_LIMIT = 127;
	private static final int NEGATIVE_BYTE_LIMIT = 128;


	private final Integer[] m_positiveIntegerContent = new Integer[POSITIVE_INTEGER_LIMIT];
	private final Integer[] m_negativeIntegerContent = new Integer[NEGATIVE_INTEGER_LIMIT];
	private final Byte[] m_positiveByteContent = new Byte[POSITIVE_BYTE_LIMIT];
	private final Byte[] m_negativeByteContent = new Byte[NEGATIVE_BYTE_LIMIT];

	private static NumberCache ms_instance;


	private NumberCache() {

	}

	public static NumberCache getInstance() {
		if (ms_instance == null) {
			ms_instance = new NumberCache();
		}

		return ms_instance;
	}


	/**
	 * For example, getInteger(42) called twice returns the identical object, while getInteger(300)
	 * returns a new Integer each time.
	 */
	public Integer getInteger(final int value) {

		Integer returnValue = null;

		if ((value >= 0) && (value < POSITIVE_INTEGER_LIMIT)) {

			if (m_positiveIntegerContent[value] == null) {
				m_positiveIntegerContent[value] = new Integer(value);
			}

			returnValue = m_positiveIntegerContent[value];
		} else if ((value < 0) && value > NEGATIVE_INTEGER_LIMIT) {

			if (m_negativeIntegerContent[(-value)] == null) {
				m_negativeIntegerContent[(-value)] = new Integer(value);
			}

			returnValue = m_negativeIntegerContent[(-value)];
		} else {
			returnValue = new Integer(value);
		}

		return returnValue;
	}


	/**
	 * For example, getByte((byte) 5) is created once and then reused; values outside 0..126 are
	 * boxed anew on every call.
	 */
	public Byte getByte(final byte value) {

		Byte returnValue = null;

		if ((value >= 0) && (value < POSITIVE_BYTE_LIMIT)) {

			if (m_positiveByteContent[value] == null) {
				m_positiveByteContent[value] = new Byte(value);
			}

			returnValue = m_positiveByteContent[value];
		} else if ((value < 0) && value > NEGATIVE_BYTE_LIMIT) {

			if (m_negativeByteContent[(-value)] == null) {
				m_negativeByteContent[(-value)] = new Byte(value);
			}

			returnValue = m_negativeByteContent[(-value)];
		} else {
			returnValue = new Byte(value);
		}

		return returnValue;
	}

}
