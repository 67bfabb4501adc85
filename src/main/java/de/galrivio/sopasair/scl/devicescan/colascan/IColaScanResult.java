package de.galrivio.sopasair.scl.devicescan.colascan;

import java.util.Map;

/**
 * <p>Interface IColaScanResult describes shared information between Ethernet, USB, and Serial Devices described in the DI tree
 *  at the &lt;device&gt; branch
 */

public interface IColaScanResult extends IScanResult
{

	/**
	* Gets the version of the CID 
	*
	* @return the version encapsulated
	*/
public CidVersion getVersion();  

/**
* Gets the known CID interfaces/layers 
*
* @return the scan interfaces
*/
	public Map<Integer, String> getScanInterfaces();


    /**
     * Gets the type code.
     *
     * @return the typeCode 
     */
    public String getTypeCode();


    
	/**
     * Gets the device available from the Device Node.
	 *
	 * @return the device state
	 */
	public DeviceState getDeviceState();

	/**
	 * Gets the Serial Number.
	 *
	 * @return the Serial Number
	 */
	public String getSerialNumber();

	
	/**
	 * Gets the CId Name
	 *	
	 *@return Devices Name
	 */
	public String getCidName();


	/**
	 * Gets the application specific name if any. 
	 * This identifies the sensor (ie, the identifier of the application that is running on the sensor)
	 * can be anything else like the configuration version.
	 *
	 * @return may be null if device does not support it or does not send it.
	 */
	public String getApplicationSpecificName();
	
	
	
	/**
	 * Gets the telegram buffer size.
	 *
	 * @return the telegram buffer size, -1 if device does not support this
	 */
	public Long getTelegramBufferSize();
	
	/**
	 * Gets the size of SDD  in bytes.
	 *
	 * @return the SDD size in bytes, -1 if device does not support this
	 */
	public Long getSDDSize();

	/**
	 * Gets the Port number which is  used for web access on the webbrowser
	 *
	 * @return the IP port number, may be -1 if device does not support it or does not send it.
	 */
	public Integer getWebServerPortNumber();

    /** 
     * Get the Physical Layer
     * @return the Layer
     */
	public PhysicalTransportLayer getPhysicalTransportLayer();
	
    /**
     * Checks if the device is connected via Ethernet.
     *
     * @return true for Ethernet devices
     */
    boolean isEthernet();
    
    /**
     * Checks if the device is connected via USB.
     *
     * @return true for USB devices
     */
    boolean isUSB();
    
    /**
     * Checks if the device is connected via a serial line.
     *
     * @return true for serial devices
     */
    boolean isSerial();
    
    /**
     * Gets this result as Ethernet scan result.
     *
     * @return the Ethernet scan result
     */
    IEthernetScanResult toEthernetScanResult();
    
    /**
     * Gets this result as USB scan result.
     *
     * @return the USB scan result
     */
    IUSBScanResult toUSBScanResult();
    
    /**
     * Gets this result as serial scan result.
     *
     * @return the serial scan result
     */
    IEthernetScanResult toSerialScanResult();
    
	/**
	 * Class to encapsulate the CID Version as a list of 3 values 
	 * for the major minor update versions.
	 */
	public class CidVersion
	{
		/**
		 * These Integers may be null; toString then prints "null" in that position.
		 */
		private Integer m_majVersion;
		private Integer m_minVersion;
		private Integer m_updateVersion;
		
		/**
		 * Constructs the triple of version numbers
		 *
	     * @param majVersion  the major version number
	     * @param minVersion  the minor version number
	     * @param updateVersion the update version number
		 */
		public CidVersion(Integer majVersion, Integer minVersion, Integer updateVersion)
		{
			super();
			m_majVersion = majVersion;
			m_minVersion = minVersion;
			m_updateVersion = updateVersion;
		}

		/**
		 * @return the major version number
		 */
		public Integer getMajorVersion()
		{
			return m_majVersion;
		}

	    /**
	     * @return  the minor version number
	     */
	    public Integer getMinorVersion()
	    {
	        return m_minVersion;
	    }
	    
	    /**
	     * @return the update version number
	     */
	    public Integer getUpdateVersion()
	    {
	        return m_updateVersion;
	    }
	    
	    /**
	     * {@inheritDoc}
	     *
	     * @see java.lang.Object#toString()
	     */
	    @Override
            public String toString()
	    {
	    	 final StringBuilder l_sb = new StringBuilder();
	         // Joins the three parts with dots; for example, 1, 2 and 3 give "1.2.3".
	         l_sb.append(m_majVersion).append(".").append(m_minVersion).append(".").append(m_updateVersion);
	         return l_sb.toString();
	    }
	    
	} // end class CidVersion
	
    /**
     * The Physical layer of the Device.
     */
    public enum PhysicalTransportLayer
    {   
        /** universal serial bus	 */
        USB, 
        
        /** CoLA mono by ethernet	 */
        ETHERNET, 
        
        /** CoLA-B as RS232	 */
        RS232,
        
        /** CoLA-B as RS485	 */
        RS485
    }
	/**
	 * The Enum DeviceState define the state of the Device
	 * BAD means the device is defect.
	 */
	public enum DeviceState
	{
		/** The good.	 */
		GOOD,

		/** The bad.	 */
		BAD;
	}
}
