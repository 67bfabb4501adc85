package de.galrivio.sopas.scl;

import de.galrivio.sopas.device.api.IDANode;

import java.util.List;

/**
 * Interface for accessing some basic device info.
 */
public interface IDeviceInfo {

	/** Returns the device ident. */
	public IDeviceIdent getDeviceIdent();
	
	/** Returns the firmware download identification. */
	public IFirmwareDownloadIdent getFirmwareDownloadIdent();

	/** Returns the device firmware. */
	public String getFirmwareVersion();

	/** Returns the device serial number. */
	public String getSerialNumber();
	
	/** Returns the sopas version. */
	public IDANode getSopasVersion();
	
	/**
	 * Indicates that the device is the system controller of the overall system.
	 *
	 * @return <code>true</code> if the device is the system controller, <code>false</code>
	 *         otherwise
	 */
	public boolean isSystem();

	/**
	 * Indicates if the device is a COLA2 device or not.
	 *
	 * @return <code>true</code> if the device is a COLA2 device
	 *
	 * @see #toCola2DeviceInfo()
	 */
	public boolean isCola2DeviceInfo();

	/**
	 * Converts this device info into a cola2 device info.
	 *
	 * @return a cola2 device info.
	 *
	 * @see #isCola2DeviceInfo()
	 */
	public ICola2DeviceInfo toCola2DeviceInfo();

	/** Indicates if the device can send CID events. */
	public boolean hasCidUploadSupport();

	/** Indicates if the device can send CID events in short format. */
	public boolean hasShortCidUploadSupport();

	/** Indicates if the device can send PMD events. */
	public boolean hasPmdUploadSupport();

	/** Indicates if the device can send event telegrams via RM null command. */
	public boolean hasEventPollingSupport();

	/** Indicates if the device can send SDD files via upload. */
	public boolean hasSDDUploadSupport();

	/** Returns the segment size the device supports. */
	public SegmentSize getSegmentSize();

	/** Indicates if the device supports the <code>pi</code> variable for polling. */
	public boolean hasProcIndexSupport();

	/** Indicates if the device supports checksum calculation of the CID. */
	public boolean hasCidChecksumSupport();
	
	/** Indicates if the device supports check password method. */
	public boolean hasCheckPasswordMethodSupport();
	
	/** Indicates if the device supports bulkdata transfer */
	public boolean hasBulkTransferSupport();

	/**Returns a list containing the hub and subhub addresses*/
	public List<Integer> getHubAddress();

	/**Returns a list containing the subdevices addresses*/
	public List<Integer> getSubDevices();


	/**
	 * Tells how this device reports devices behind it; the possible answers are the
	 * HubFunctionality constants.
	 */
	public HubFunctionality getHubFunctionality();

	/**Await additional time over default until a timeout occurs*/
	public long getAdditionalTimeout();
	
	/**Returns hash methods support*/
	public boolean hasHashValueSupport();
	
	/**Returns if simultaneous method invocations are enabled*/
	public boolean hasSimultaneousMethodsSupport();
	
	/** Returns the location name
	 * @return location name
	 */
	public String getLocationName();
	
	/**
	 * Possible segment size the device supports.
	 */
	public static enum SegmentSize {

		/**
		 * Each constant carries its size as an int, and the name mirrors that number, so _1024
		 * yields 1024 from getValue().
		 */
		_4(4), _8(8), _16(16), _64(64), _256(256), _1024(1024), _4096(4096), _16384(16384);

		private final int m_value;

		private SegmentSize(int value) {
			m_value = value;
		}

		public int getValue() {
			return m_value;
		}
	}
	
	
	/**
	 * Values returned by getHubFunctionality().
	 */
	public static enum HubFunctionality{
		
		NO_SUB_DEVICES,
		
		SUB_DEVICES_WITH_DETAILS,
		
		SUB_DEVICES_WITH_MAX_ADDR,
		
		SUB_DEVICES_EXTENDED
	}
}
