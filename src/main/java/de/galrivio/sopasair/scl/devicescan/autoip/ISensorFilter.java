package de.galrivio.sopasair.scl.devicescan.autoip;

/** Interface for filters that can be used on AutoIP as an idea how to filter which sensors to return, depending on various sensor properties.
 * 
 * Filters cannot prevent some protocol-level magic from happening, but they can refine the results that come back.
 * 
 * @see MacAddressFilter */
public interface ISensorFilter {
	/**
	 * Gets whether the filter is going to accept a new candidate sensor's properties.
	 * 
	 * @param host
	 *            Host to check for being accepted
	 * @return true to include the sensor in the result set, false to remove it.
	 */
	boolean accept(ISensor host);
}
