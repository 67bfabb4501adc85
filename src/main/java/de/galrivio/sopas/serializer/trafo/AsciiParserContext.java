/*
 * Carries the input and output of one AsciiParser run: the caller supplies the buffer, start
 * position and maximum width in bytes, and the parser stores the parsed value and the position
 * just after the number.
 */
package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.utils.ByteBuffer;

final class AsciiParserContext {
	private ByteBuffer m_buf;
	private int m_pos;
	private int m_maxWidth;
	private long m_result;

	AsciiParserContext() {
		super();
	}

	ByteBuffer getBuf() {
		return m_buf;
	}

	void setBuf(ByteBuffer buf) {
		m_buf = buf;
	}

	int getPos() {
		return m_pos;
	}

	void setPos(int pos) {
		m_pos = pos;
	}

	int getMaxWidth() {
		return m_maxWidth;
	}

	void setMaxWidth(int maxWidth) {
		m_maxWidth = maxWidth;
	}

	long getResult() {
		return m_result;
	}

	void setResult(long result) {
		m_result = result;
	}
}
