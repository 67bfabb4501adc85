/*
 * Holds exactly two method states. The private constructor allows no others, so states compare by
 * identity, and toString shows only the label.
 */
package de.galrivio.sopas.device.api;

public class DAMethodState {
	
	public static final DAMethodState RUNNING = new DAMethodState("Running");
	
	public static final DAMethodState NOT_RUNNING = new DAMethodState("NotRunning");
	
	private final String m_label;

	private DAMethodState(String label) {
		m_label = label;
	}

	@Override
	public String toString() {
		return "[MethodState Label='" + m_label + "']";
	}

}
