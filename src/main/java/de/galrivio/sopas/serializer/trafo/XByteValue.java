package de.galrivio.sopas.serializer.trafo;

/**
 * The value of one element of an XByte type: a BoolX, IntX, UIntX or EnumX value. Each kind
 * answers <code>true</code> to its own <code>is</code> method; the getter of any other kind throws
 * IllegalStateException.
 */
public abstract class XByteValue {

	XByteValue() {
	}

	public static XByteValue createBoolX(boolean value) {
		return value ? BoolXValue.TRUE_INSTANCE : BoolXValue.FALSE_INSTANCE;
	}

	public static XByteValue createIntX(short value) {
		return new IntXValue(value);
	}

	public static XByteValue createUIntX(int value) {
		return new UIntXValue(value);
	}

	public static XByteValue createEnumX(int value) {
		return new EnumXValue(value);
	}

	public boolean isBoolX() {
		return false;
	}

	public boolean getBoolX() {
		throw new IllegalStateException();
	}

	public boolean isIntX() {
		return false;
	}

	public short getIntX() {
		throw new IllegalStateException();
	}

	public boolean isUIntX() {
		return false;
	}

	public int getUIntX() {
		throw new IllegalStateException();
	}

	public boolean isEnumX() {
		return false;
	}

	public int getEnumX() {
		throw new IllegalStateException();
	}

	/**
	 * Representation for signed values with variable length.
	 */
	private static final class IntXValue extends XByteValue {
		private final short m_value;

		IntXValue(short value) {
			m_value = value;
		}

		@Override
		public boolean isIntX() {
			return true;
		}

		@Override
		public short getIntX() {
			return m_value;
		}

		@Override
		public String toString() {
			return Short.toString(m_value);
		}

		@Override
		public boolean equals(Object obj) {
			return obj instanceof IntXValue && m_value == ((IntXValue) obj).m_value;
		}

		@Override
		public int hashCode() {
			return m_value;
		}
	}

	/**
	 * Representation for enumeration values with variable length.
	 */
	private static final class EnumXValue extends XByteValue {
		private final int m_value;

		EnumXValue(int value) {
			m_value = value;
		}

		@Override
		public boolean isEnumX() {
			return true;
		}

		@Override
		public int getEnumX() {
			return m_value;
		}

		@Override
		public String toString() {
			return Integer.toString(m_value);
		}

		@Override
		public boolean equals(Object obj) {
			return obj instanceof EnumXValue && m_value == ((EnumXValue) obj).m_value;
		}

		@Override
		public int hashCode() {
			return m_value;
		}
	}
}
