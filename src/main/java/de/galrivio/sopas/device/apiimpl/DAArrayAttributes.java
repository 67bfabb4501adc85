/*
 * Immutable holder of three array attributes that are fixed at construction, and its getters
 * return them unchanged. The constructor checks nothing, so a negative value or a default length
 * above the maximum is kept as given.
 */
package de.galrivio.sopas.device.apiimpl;

import de.galrivio.sopas.device.api.IDAArrayAttributes;

/**
 * The attributes of an array node.
 */
public final class DAArrayAttributes implements IDAArrayAttributes {

	private final int m_maxLength;
	private final boolean m_fixedLength;
	private final int m_defaultLength;

	public DAArrayAttributes(final int maxLength, final boolean fixedLength, final int defaultLength) {
		m_maxLength = maxLength;
		m_fixedLength = fixedLength;
		m_defaultLength = defaultLength;
	}

	@Override
	public int getMaxLength() {
		return m_maxLength;
	}

	@Override
	public boolean isFixedLength() {
		return m_fixedLength;
	}

	@Override
	public int getDefaultLength() {
		return m_defaultLength;
	}
}
