package de.galrivio.sopas.serializer.trafo;

/**
 * Representation for unsigned byte values with variable length.
 *
 */
final class UIntXValue extends XByteValue {
	/** value */
	private int m_value;

	/** Constructor */
	UIntXValue(int value) {
		// No range check; a negative int is stored as given.
		m_value = value;
	}

	/** redefinition of a superclass method */
	public boolean isUIntX() {
		return true;
	}
	
	/** redefinition of a superclass method */
	public int getUIntX() {
		return m_value;
	}
	
	public String toString() {
		return new StringBuffer().append(getUIntX()).toString();
	}

	/** redefinition of a superclass method */
	public boolean equals(Object obj) {
		// Equality is by value only. hashCode returns the same value, so equal objects hash alike.
		return obj instanceof UIntXValue && this.getUIntX() == ((UIntXValue)obj).getUIntX();
	}
	
	/** redefinition of a superclass method */
	public int hashCode() {
		return m_value;
	}
}
