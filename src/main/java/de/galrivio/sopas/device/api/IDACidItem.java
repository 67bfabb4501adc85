package de.galrivio.sopas.device.api;

/**
 * An item of a device description: a variable, method, event or file.
 */
public interface IDACidItem {

	/**
	 * @return the name of the item in the device description
	 */
	String getName();
}
