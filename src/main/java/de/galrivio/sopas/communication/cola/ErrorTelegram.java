package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.HubAddress;

/**
 * CoLa A Telegram.
 * Represents a CoLa error telegram
 */
public final class ErrorTelegram extends CoLaTelegram {

	/**
	 * Error number
	 */
	public final int m_errorNumber;

	/**
	 * Constructor.
	 * @param errorNumber error
	 */
	public ErrorTelegram(int errorNumber) {
		this(null, errorNumber);
	}
	
	/**
	 * Constructor.
	 * @param subIndex subIndex will be ignored
	 * @param errorNumber error
	 */
	public ErrorTelegram(int subIndex, int errorNumber) {
		// parameter subindex will be ignored !
		this(null, errorNumber);
	}

	/**
	 * Constructor.
	 * @param hubAddress device id
	 * @param errorNumber error
	 */
	ErrorTelegram(HubAddress hubAddress, int errorNumber) {
		super(hubAddress, Command.FA);
		m_errorNumber = errorNumber;
	}

	/**
	 * Copy constructor. 
	 * @param errorTelegram telegram that will be copied
	 * @param hubAddress device id
	 */
	ErrorTelegram(ErrorTelegram errorTelegram, HubAddress hubAddress) {
		this(hubAddress, errorTelegram.m_errorNumber);
	}

	/**
	 * @return telegram string representation
	 */
	@Override
    public String toString() {
		
		StringBuffer l_ret = new StringBuffer();
		l_ret.append(super.toString());
		l_ret.append("errorNumber=").append(m_errorNumber);
		return l_ret.toString();
	}

	/**
	 * @param obj telegram to compare
	 */
	@Override
    public boolean equals(Object obj) {
		boolean l_ret = false;
		if (obj instanceof ErrorTelegram) {
			ErrorTelegram l_anotherTelegram = (ErrorTelegram) obj;
			if (super.equals(obj)) {
				l_ret = m_errorNumber == l_anotherTelegram.m_errorNumber;
			}
		}
		return l_ret;
	}

	/**
	 * @return telegram hash code
	 */
	@Override
    public int hashCode() {
		final int prime = 29;
		int l_ret = super.hashCode();
		l_ret += prime * m_errorNumber;
		return l_ret;
	}
}
