/*
 * Boolean variant of XByteValue, available only as the two shared TRUE_INSTANCE and FALSE_INSTANCE
 * objects because the constructor is private. isBoolX reports true, equality compares the wrapped
 * flag, and hashCode returns 1 or 0 to stay consistent with it.
 */
package de.galrivio.sopas.serializer.trafo;

final class BoolXValue extends XByteValue {
	static final BoolXValue TRUE_INSTANCE = new BoolXValue(true);
	static final BoolXValue FALSE_INSTANCE = new BoolXValue(false);
	
	private boolean m_value;
	
	private BoolXValue(boolean value) {
		super();
		m_value = value;
	}
	
	@Override
	public boolean isBoolX() {
		return true;
	}
	
	@Override
	public boolean getBoolX() {
		return m_value;
	}
	
	@Override
	public String toString() {
		return new StringBuffer().append(getBoolX()).toString(); 
	}
	
	@Override
	public boolean equals(Object obj) {
		return (obj instanceof BoolXValue) &&
		       (getBoolX() == ((BoolXValue) obj).getBoolX());
	}
		
	@Override
	public int hashCode() {
		return m_value ? 1 : 0;
	}
}
