package de.galrivio.sopas.utils;

/**
 * Base class of the type safe enumerations: each constant is an instance carrying its name.
 */
public abstract class EnumerationBase {

	/**
	 * The name of this constant.
	 */
	public final String m_name;

	/**
	 * @param name the name of this constant
	 */
	protected EnumerationBase(String name) {
		m_name = name;
	}

	/**
	 * @return the name of this constant
	 */
	public String getName() {
		return m_name;
	}

	@Override
	public String toString() {
		return m_name;
	}
}
