/*
 * Immutable holder of a boolean node's default value, set once by the constructor and returned
 * unchanged by getDefaultValue.
 */
package de.galrivio.sopas.device.apiimpl;

import de.galrivio.sopas.device.api.IDABooleanAttributes;

/**
 * The attributes of a boolean node.
 */
public final class DABooleanAttributes implements IDABooleanAttributes {

	private final boolean m_defaultValue;

	public DABooleanAttributes(final boolean defaultValue) {
		m_defaultValue = defaultValue;
	}

	@Override
	public boolean getDefaultValue() {
		return m_defaultValue;
	}
}
