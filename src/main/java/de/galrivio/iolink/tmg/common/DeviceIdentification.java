package de.galrivio.iolink.tmg.common;

/**
 * Holds a device name, product code and view name. The values are stored as given, null included,
 * which toString prints as "null".
 */
public class DeviceIdentification {

	private final String 			m_name;
	private final String 			m_productCode;
	private final String 			m_viewName;
	
	
	public DeviceIdentification(String name, String productCode, String viewName) {
		super();
		m_name 				= name;
		m_productCode 		= productCode;
		m_viewName 			= viewName;
	}
	
	/**
	 * Gets the localized viewname.
	 * @return the viewname.
	 */
	public String getViewName() {
		return m_viewName;
	}

	/**
	 * Gets the productcode.
	 * @return the productCode.
	 */
	public String getProductCode() {
		return m_productCode;
	}


	/**
	 * Gets the name.
	 * @return the name.
	 */
	public String getName() {
		return m_name;
	}

	@Override
	public String toString() {
		return "DeviceIdentification [m_name=" + m_name + ", m_productCode=" + m_productCode + ", m_viewName=" + m_viewName + "]";
	}
	

}
