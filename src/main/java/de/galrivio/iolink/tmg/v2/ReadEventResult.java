package de.galrivio.iolink.tmg.v2;

/**
 * One event as read from the driver. The status snapshot taken with it tells whether more events
 * are queued.
 */
public class ReadEventResult {

	private final int            m_number;
	private final int            m_port;
	private final int            m_eventCode;
	private final byte           m_instance;
	private final byte           m_mode;
	private final byte           m_type;
	private final byte           m_pdValid;
	private final byte           m_localGenerated;
	private final SensorStatusEx m_sensorStatusEx;


	/**
	 * The byte fields stay signed. Unlike MasterInfo, values above 0x7F appear negative here and
	 * in toString, e.g. 0x80 shows as -128.
	 */
	public ReadEventResult(int number, int port, int eventCode, byte instance, byte mode, byte type, byte pdValid, byte localGenerated, SensorStatusEx sensorStatusEx) {
		super();
		this.m_number = number;
		this.m_port = port;
		this.m_eventCode = eventCode;
		this.m_instance = instance;
		this.m_mode = mode;
		this.m_type = type;
		this.m_pdValid = pdValid;
		this.m_localGenerated = localGenerated;
		this.m_sensorStatusEx = sensorStatusEx;
	}

	/**
	 * Gets the number.
	 * @return the number
	 */
	public int getNumber() {
		return m_number;
	}

	/**
	 * Gets the port.
	 * @return the port
	 */
	public int getPort() {
		return m_port;
	}

	/**
	 * Gets the eventCode.
	 * @return the eventCode
	 */
	public int getEventCode() {
		return m_eventCode;
	}

	/**
	 * Gets the instance.
	 * @return the instance
	 */
	public byte getInstance() {
		return m_instance;
	}

	/**
	 * Gets the mode.
	 * @return the mode
	 */
	public byte getMode() {
		return m_mode;
	}

	/**
	 * Gets the type.
	 * @return the type
	 */
	public byte getType() {
		return m_type;
	}

	/**
	 * Gets the pdValid.
	 * @return the pdValid
	 */
	public byte getPdValid() {
		return m_pdValid;
	}

	/**
	 * Gets the localGenerated.
	 * @return the localGenerated
	 */
	public byte getLocalGenerated() {
		return m_localGenerated;
	}

	/**
	 * Gets the sensorStatusEx.
	 * @return the sensorStatusEx
	 */
	public SensorStatusEx getSensorStatusEx() {
		// TmgBoxConnection uses hasEvents() on this status to decide whether to read another
		// event.
		return m_sensorStatusEx;
	}

	@Override
	public String toString() {
		StringBuilder l_sb = new StringBuilder();
		l_sb.append("[").append(getClass().getSimpleName()).append(" ");
		l_sb.append("Number=").append(m_number).append(", ");
		l_sb.append("Port=").append(m_port).append(", ");
		l_sb.append("EventCode=").append(m_eventCode).append(", ");
		l_sb.append("Instance=").append(m_instance).append(", ");
		l_sb.append("Mode=").append(m_mode).append(", ");
		l_sb.append("Type=").append(m_type).append(", ");
		l_sb.append("PDValid=").append(m_pdValid).append(", ");
		l_sb.append("LocalGenerated=").append(m_localGenerated).append(", ");
		l_sb.append("SensorStatusEx=").append(m_sensorStatusEx).append("]");
		return l_sb.toString();
	}

}
