package de.galrivio.sopas.device.api;

/**
 * This is a <i>cadence</i> instruction, i.e. instruction how the node wants to get the data. The
 * valid instructions regard the period within which to get data and whether an event is sufficient
 * (possibly introducing latency) and shall be used.
 */
public class DARefreshInstruction {

	/**
	 * This value indicates that an event driven node is requested
	 */
	private static final int PERIOD_EVENT = -1;

	/**
	 * Period -1 marks event mode. getCyclicInstance rejects periods below 1, so no cyclic instance
	 * can equal EVENT.
	 */
	public static final DARefreshInstruction EVENT = new DARefreshInstruction(PERIOD_EVENT);

	private final int m_period;

	private DARefreshInstruction(final int period) {
		m_period = period;
	}

	/**
	 * Each call returns a new object, so compare instructions with equals rather than ==.
	 */
	public static DARefreshInstruction getCyclicInstance(final int period) {
		if (period < 1) {
			throw new IllegalArgumentException("The update period for cyclic update must be >0, but is " + period + ".");
		}
		return new DARefreshInstruction(period);
	}

	public int getPeriod() {
		return m_period;
	}

	@Override
	public int hashCode() {
		// Equal periods give equal hashes, consistent with equals; for example Cyclic(100) hashes
		// to 131 and EVENT to 30.
		return m_period + 31;
	}

	@Override
	public boolean equals(final Object obj) {
		boolean result = true;

		if (this == obj) {
			result = true;
		} else if (obj == null) {
			result = false;
		} else if (getClass() != obj.getClass()) {
			result = false;
		} else {
			DARefreshInstruction l_other = (DARefreshInstruction) obj;
			if (m_period != l_other.m_period) {
				result = false;
			}
		}

		return result;
	}

	@Override
	public String toString() {
		return "DARefreshInstruction: " + (m_period == PERIOD_EVENT ? "Event" : "Cyclic(" + m_period + ")");
	}
}
