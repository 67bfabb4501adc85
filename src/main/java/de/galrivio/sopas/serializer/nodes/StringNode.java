/*
 * Holds one string value for a node and checks it against its attributes: the value may not be
 * longer than the maximum length, must be encodable in the attributes' charset and may not contain
 * a NUL character. Both constructors start from the attributes' default value and turn a rejected
 * default into an IllegalArgumentException. setString and setValue check the value before storing
 * it and then notify the listener support. Raw bytes stored separately replace the encoded form
 * that getStringAsBytes returns.
 */
package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAInvalidValueException;
import de.galrivio.sopas.device.api.IDAStringAttributes;
import de.galrivio.sopas.serializer.trafo.Constants;

import java.nio.charset.CharsetEncoder;

final class StringNode extends NodeAdapter {
	CharsetEncoder m_encoder;

	private final IDAStringAttributes m_attributes;

	private String m_value;
	
	private byte[] m_valueAsBytes;

	StringNode(IDAStringAttributes attributes) {
		m_encoder = Constants.DEFAULT_CHARSET.newEncoder();
		m_attributes = attributes;
		// validate checks against this encoder, so it must be set before the default value is
		// checked below.
		m_encoder = attributes.getCharset().newEncoder();
		m_value = m_attributes.getDefaultValue();
		try {
			// The default value passes the same checks as setString, so a node never starts with a
			// value that setString would reject.
			validate(m_attributes.getDefaultValue());
			checkLength(m_attributes.getDefaultValue());
		} catch (DAInvalidValueException e) {
			throw new IllegalArgumentException(e);
		}
	}

	StringNode(IDAStringAttributes attributes, IInternalNode parent, String name) {
		super(parent, name);
		m_encoder = attributes.getCharset().newEncoder();
		m_attributes = attributes;
		m_value = m_attributes.getDefaultValue();
		try {
			validate(m_attributes.getDefaultValue());
			checkLength(m_attributes.getDefaultValue());
		} catch (DAInvalidValueException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public boolean isBasicType() {
		return true;
	}

	public boolean isString() {
		return true;
	}

	public String getString() {
		return m_value;
	}
	
	public byte[] getStringAsBytes() {
		// Bytes stored by setStringBytes take precedence. Without them the value is encoded with
		// the attributes' charset.
		return m_valueAsBytes == null ? m_value.getBytes(m_attributes.getCharset()) : m_valueAsBytes;
	}

	public void setString(String value) throws DAInvalidTypeException, DAInvalidValueException {
		// The length is checked first, so a value that is too long and also has bad characters
		// reports the length error. Listeners are told only after the new value is stored.
		checkLength(value);
		validate(value);
		m_value = value;
		getListenerSupport().valueChanged(this);
	}
	
	/**
	 * Stores raw bytes which {@link #getStringAsBytes()} returns instead of
	 * encoding the string value.
	 * @param bytes receive value as bytes
	 */
	public void setStringBytes(byte[] bytes) {
		m_valueAsBytes = bytes;
	}

	public Object getValue() throws DAInvalidTypeException {
		return getString();
	}

	public void setValue(Object value) throws DAInvalidTypeException, DAInvalidValueException {
		checkType(String.class, value);
		setString((String)value);
	}

	public IDAStringAttributes getStringAttributes() throws DAInvalidTypeException {
		return m_attributes;
	}

	private void validate(String s) throws DAInvalidValueException {
		// A CharsetEncoder is not meant for concurrent use, so calls on the shared encoder are
		// serialized.
		synchronized (m_encoder) {
			// indexOf(0) finds a NUL character, which is rejected even when the charset can encode
			// it.
			if (!m_encoder.canEncode(s) || s.indexOf(0) != -1) {
				throw new DAInvalidValueException("Invalid string encoding");
			}
		}
	}

	private void checkLength(String s) throws DAInvalidValueException {
		// Counts UTF-16 chars, not encoded bytes. With a maximum of 3, "abcd" has length 4 and is
		// rejected.
		if (s.length() > m_attributes.getMaxLength()) {
			throw new DAInvalidValueException("Invalid string length");
		}
	}

}
