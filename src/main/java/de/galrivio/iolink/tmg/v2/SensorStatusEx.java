/*
 * Decodes a driver status word into independent flags, each tested by its own mask.
 */
package de.galrivio.iolink.tmg.v2;

public class SensorStatusEx {

	private static final int BIT_CONNECTED        = 0x00000001;
	private static final int BIT_PREOPERATE       = 0x00000002;
	private static final int BIT_EVENTAVAILABLE   = 0x00000004;
	private static final int BIT_PDVALID          = 0x00000008;
	private static final int BIT_SENSORSTATEKNOWN = 0x00000080;

	private int m_sensorStatus;

	/**
	 * Flags combine freely: 0x89 reads as connected, process data valid and state known, with no
	 * events and not pre-operate. Bits outside the five masks are ignored.
	 */
	public SensorStatusEx(int sensorStatus) {
		m_sensorStatus = sensorStatus;
	}

	public boolean isConnected() {
		return (m_sensorStatus & BIT_CONNECTED) != 0;
	}

	public boolean isPreOperate() {
		return (m_sensorStatus & BIT_PREOPERATE) != 0;
	}

	public boolean hasEvents() {
		return (m_sensorStatus & BIT_EVENTAVAILABLE) != 0;
	}

	public boolean isProcessDataValid() {
		return (m_sensorStatus & BIT_PDVALID) != 0;
	}

	public boolean isSensorStateKnown() {
		return (m_sensorStatus & BIT_SENSORSTATEKNOWN) != 0;
	}

	@Override
	public String toString() {
		StringBuilder l_sb = new StringBuilder();
		l_sb.append("[").append(getClass().getSimpleName()).append(" ");
		l_sb.append("Connected=").append(isConnected()).append(", ");
		l_sb.append("HasEvents=").append(hasEvents()).append(", ");
		l_sb.append("ProcessDataValid=").append(isProcessDataValid()).append(", ");
		l_sb.append("SensorStateKnown=").append(isSensorStateKnown());
		l_sb.append("]");
		return l_sb.toString();
	}
}
