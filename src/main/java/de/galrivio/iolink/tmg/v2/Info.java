/*
 * Immutable holder for the actual mode of a master port, as getMode returns it.
 */
package de.galrivio.iolink.tmg.v2;

/**
 * Mode of a master port.
 */
public class Info {

	private final Mode m_actualMode;

	public Info(Mode actualMode) {
		m_actualMode = actualMode;
	}

	public Mode getActualMode() {
		return m_actualMode;
	}

	@Override
	public String toString() {
		return "[" + getClass().getSimpleName() + " ActualMode=" + m_actualMode + "]";
	}
}
