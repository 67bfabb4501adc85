package de.galrivio.sopas.device.api;

/**
 * A mode a device is told of (CoLa 2 method NotifyMode), named by its choice label.
 */
public final class DADeviceMode {

	private final String m_choiceName;

	public DADeviceMode(final String choiceName) {
		m_choiceName = choiceName;
	}

	/**
	 * @return the label of the choice the device takes for this mode
	 */
	public String getChoiceName() {
		return m_choiceName;
	}
}
