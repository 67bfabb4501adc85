package de.galrivio.sopasair.scl.devicescan.colascan;

/**
 * The Class IPConfigResult.
 */
public
class IPConfigResult
{
	/** The error code indicating that no response was received. */
	public static final int NO_RESPONSE_ERRORCODE = -1;
	
	/** The error code indicating that the IP configuration was not accepted by the target. */
	public static final int NOT_ACCEPTED_ERRORCODE = -2;
	
	/** The error code of the IP configuration operation. */
	private final int m_errorCode;
	
	/** The configuration duration, i.e. the time for which DHCP or random address were retried. */
	private final int m_configDuration;
	
	/** The custom text associated to the device. */
	private final String m_customText;
	
	/**
	 * Instantiates a new IP config result.
	 *
	 * @param errorCode the error code
	 * @param configDuration the config duration
	 * @param customText the text associated to the device
	 */
	public IPConfigResult(int errorCode, int configDuration, String customText)
	{
		// Negative codes are produced on this side: -1 for no response and -2 for not accepted.
		// All other codes are passed through from the sensor's reply.
		super();
		m_errorCode = errorCode;
		m_configDuration = configDuration;
		m_customText = customText;
	}

	/**
	 * Gets the error code. Negative error codes mean that the operation failed because of
	 * a communication error, other values reflect the errorCode replied by the sensor.
	 *
	 * @return the error code
	 */
	public int getErrorCode()
	{
		return m_errorCode;
	}
	
	/**
	 * Gets the config duration, i.e. the time for which DHCP or random address were retried.
	 *
	 * @return the config duration
	 */
	public int getConfigDuration()
	{
		return m_configDuration;
	}

	/**
	 * Gets the custom text associated to the device.
	 *
	 * @return the custom text
	 */
	public String getCustomText() 
	{
		return m_customText;
	}

}
