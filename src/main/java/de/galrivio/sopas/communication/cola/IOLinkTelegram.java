/*
 * Holds one IOLink request or response: a command, a 16-bit index, an 8-bit subindex and a data
 * buffer. It answers true to isIOLink and returns itself from toIOLink, so code holding a plain
 * Telegram can tell it apart and reach its fields. equals and hashCode both use all four fields
 * and treat a null command or null data as a valid value.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ByteBuffer;

/**
 * Representation of an IOLink telegram that can be exchanged between
 * client and server. This class provides encapsulation, serialization, 
 * deserialization and further services to work with IOLink telegrams.
 */
public final class IOLinkTelegram extends Telegram {
	
	private final IOLinkCommand		m_command;
	private final int						m_index;
	private final int						m_subIndex;
	private final ByteBuffer				m_data;
	
	
	/**
	 * Index must lie in 0..65535 and subIndex in 0..255, or an IllegalArgumentException is thrown.
	 * Command and data are not checked and are stored as given.
	 */
	public IOLinkTelegram(IOLinkCommand command, int index, int subIndex, ByteBuffer data) {
		super();
		if (subIndex < 0 || subIndex > 255) {
			throw new IllegalArgumentException("Subindex out of bounds");
		}
		if (index < 0 || index > 65535) {
			throw new IllegalArgumentException("Index out of bounds");
		}
		this.m_command = command;
		this.m_index = index;
		this.m_subIndex = subIndex;
		this.m_data = data;
	}
	
	@Override
	public boolean isIOLink() {
		return true;
	}
	

	@Override
	public IOLinkTelegram toIOLink() {
		return this;
	}
	
	
	public final IOLinkCommand getCommand() {
		return m_command;
	}

	
	public final int getIndex() {
		return m_index;
	}

	
	public final int getSubIndex() {
		return m_subIndex;
	}

	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("IOLinkTelegram [m_command=");
		builder.append(m_command);
		builder.append(", m_index=");
		builder.append(m_index);
		builder.append(", m_subIndex=");
		builder.append(m_subIndex);
		builder.append(", m_data=");
		builder.append(m_data);
		builder.append("]");
		return builder.toString();
	}

	
	/**
	 * Uses the same four fields as equals, so equal telegrams hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((m_command == null) ? 0 : m_command.hashCode());
		result = prime * result + ((m_data == null) ? 0 : m_data.hashCode());
		result = prime * result + m_index;
		result = prime * result + m_subIndex;
		return result;
	}

	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, not just an assignable type.
		if (getClass() != obj.getClass())
			return false;
		IOLinkTelegram other = (IOLinkTelegram) obj;
		if (m_command == null) {
			if (other.m_command != null)
				return false;
		} else if (!m_command.equals(other.m_command))
			return false;
		if (m_data == null) {
			if (other.m_data != null)
				return false;
		} else if (!m_data.equals(other.m_data))
			return false;
		if (m_index != other.m_index)
			return false;
		if (m_subIndex != other.m_subIndex)
			return false;
		return true;
	}


	/**
	 * Returns the stored buffer itself. Changes made through it affect equals and hashCode of this
	 * telegram.
	 */
	public final ByteBuffer getData() {
		return m_data;
	}
	
}
