/*
 * Immutable snapshot of a master port returned by getModeEx: mode, sensor status and baud rate,
 * with the sensor's revision and identification bytes. Only the mode and the sensor status have
 * getters.
 */
package de.galrivio.iolink.tmg.v2;

import de.galrivio.iolink.tmg.common.BaudRate;

import java.util.Arrays;

/**
 * Mode, sensor status and baud rate of a master port, with the revision and identification the
 * master reports for the sensor.
 */
public class InfoEx {

	private final String         m_revision;
	/**
	 * Stored as passed in, so later changes to the caller's array show up here.
	 */
	private final byte[]         m_identification;
	private final Mode           m_actualMode;
	private final SensorStatusEx m_sensorStatusEx;
	private final BaudRate       m_baudRate;

	public InfoEx(String revision, byte[] identification, Mode actualMode, SensorStatusEx sensorStatusEx, BaudRate baudRate) {
		m_revision = revision;
		m_identification = identification;
		m_actualMode = actualMode;
		m_sensorStatusEx = sensorStatusEx;
		m_baudRate = baudRate;
	}

	public Mode getActualMode() {
		return m_actualMode;
	}

	public SensorStatusEx getSensorStatusEx() {
		return m_sensorStatusEx;
	}

	/**
	 * The only place revision, identification and baud rate are exposed; identification bytes
	 * print as signed decimals.
	 */
	@Override
	public String toString() {
		StringBuilder l_sb = new StringBuilder();
		l_sb.append("[").append(getClass().getSimpleName()).append(" ");
		l_sb.append("Revision=").append(m_revision).append(", ");
		l_sb.append("Identification=").append(Arrays.toString(m_identification)).append(", ");
		l_sb.append("ActualMode=").append(m_actualMode).append(", ");
		l_sb.append("SensorStatusEx=").append(m_sensorStatusEx).append(", ");
		l_sb.append("BaudRate=").append(m_baudRate).append("]");
		return l_sb.toString();
	}
}
