package de.galrivio.iolink.tmg.v2;

/**
 * Only the target mode comes from the caller. Every other field keeps its zero or empty value,
 * since the class has no setters.
 */
public class PortConfiguration {
	private int m_portModeDetails; /* Read only: valid modes (bitwise OR)*/
	private Mode m_targetMode; /* downlevel port mode (similar to command) */
	private int m_crId; //RevisionID for communication
	private int m_dSConfigure; /* default setting or datastorage mode*/
	private int m_synchronisation; /* master synchronisation mode*/
	private int m_functionID; /* additional information (bitwise OR)*/
	private int m_inspectionLevel; /* inspection level (similar to IODD parameter)*/
	private int m_vendorId; /* vendor ID */
	private int m_deviceId; /* device ID */
	private String m_serialNumber; //serial number
	private int m_inputLength; /* number of bytes transferred from sensor to master (process data in)*/
	private int m_inputOffset; /* position of process data in input array*/
	private int m_outputLength; /* number of bytes transferred from master to sensor (process data out)*/
	private int m_lengthCheckLevel; /* processData_in length check level */
	
	public PortConfiguration(Mode targetMode) {
		super();
		m_portModeDetails = 0;
		m_targetMode = targetMode;
		m_crId = 0;
		m_dSConfigure = 0;
		m_synchronisation = 0;
		m_functionID = 0;
		m_inspectionLevel = 0;
		m_vendorId = 0;
		m_deviceId = 0;
		m_serialNumber = "";
		m_inputLength = 0;
		m_inputOffset = 0;
		// m_outputLength is not set here and keeps the Java default of 0, so every count starts at
		// 0 and the serial number is an empty string.
		m_lengthCheckLevel = 0;
	}
	/**
	 * @return the portModeDetails
	 */
	public int getPortModeDetails() {
		return m_portModeDetails;
	}
	/**
	 * @return the targetMode
	 */
	public Mode getTargetMode() {
		return m_targetMode;
	}
	/**
	 * @return the cRID
	 */
	public int getCRID() {
		return m_crId;
	}
	/**
	 * @return the dSConfigure
	 */
	public int getdSConfigure() {
		return m_dSConfigure;
	}
	/**
	 * @return the synchronisation
	 */
	public int getSynchronisation() {
		return m_synchronisation;
	}
	/**
	 * @return the functionID
	 */
	public int getFunctionID() {
		return m_functionID;
	}
	/**
	 * @return the inspectionLevel
	 */
	public int getInspectionLevel() {
		return m_inspectionLevel;
	}
	/**
	 * @return the vendorId
	 */
	public int getVendorId() {
		return m_vendorId;
	}
	/**
	 * @return the deviceId
	 */
	public int getDeviceId() {
		return m_deviceId;
	}
	/**
	 * @return the serialNumber
	 */
	public String getSerialNumber() {
		return m_serialNumber;
	}
	/**
	 * @return the inputLength
	 */
	public int getInputLength() {
		return m_inputLength;
	}
	/**
	 * @return the inputOffset
	 */
	public int getInputOffset() {
		return m_inputOffset;
	}
	/**
	 * @return the outputLength
	 */
	public int getOutputLength() {
		return m_outputLength;
	}
	/**
	 * @return the lengthCheckLevel
	 */
	public int getLengthCheckLevel() {
		return m_lengthCheckLevel;
	}

}
