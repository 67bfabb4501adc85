/*
 * Holds the four attributes of a string node in final fields: the constructor sets each one once,
 * and each getter returns its field as stored.
 */
package de.galrivio.sopas.device.apiimpl;

import de.galrivio.sopas.device.api.IDAStringAttributes;

import java.nio.charset.Charset;

/**
 * The attributes of a string node.
 */
public final class DAStringAttributes implements IDAStringAttributes {

	private final String m_defaultValue;
	private final int m_maxLength;
	private final boolean m_fixedLength;
	private final Charset m_charset;

	public DAStringAttributes(final String defaultValue, final int maxLength, final boolean fixedLength,
			final Charset charset) {
		m_defaultValue = defaultValue;
		// The max length is stored as given, with no range check, so zero or a negative value
		// passes through to getMaxLength.
		m_maxLength = maxLength;
		m_fixedLength = fixedLength;
		m_charset = charset;
	}

	@Override
	public String getDefaultValue() {
		return m_defaultValue;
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
	public Charset getCharset() {
		return m_charset;
	}
}
