package de.galrivio.sopas.device.apiimpl;

import de.galrivio.sopas.device.api.IDAChoice;

/**
 * One choice of a DAEnum. Choices are equal when number and label are, so the values of two enum
 * nodes of the same type compare equal.
 */
public final class DAChoice implements IDAChoice {

	private final DAEnum m_enum;
	private final int m_value;
	private final String m_label;

	public DAChoice(final DAEnum daEnum, final int value, final String label) {
		m_enum = daEnum;
		m_value = value;
		m_label = label;
	}

	/**
	 * @return the enum this choice belongs to
	 */
	public DAEnum getEnum() {
		return m_enum;
	}

	@Override
	public String getLabel() {
		return m_label;
	}

	@Override
	public int getValue() {
		return m_value;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof DAChoice)) {
			return false;
		}
		final DAChoice l_other = (DAChoice) obj;
		return m_value == l_other.m_value && (m_label == null ? l_other.m_label == null : m_label.equals(l_other.m_label));
	}

	@Override
	public int hashCode() {
		return m_value;
	}

	@Override
	public String toString() {
		return m_label;
	}
}
