package de.galrivio.hiperface.usbbox;

import de.galrivio.hiperface.usbbox.common.ConnectionProblemException;

/**
 * The IControlLink defines the functionality of a connection for control
 * hardware.
 */
public interface IControlLink {
	/**
	 * Opens the connection to the control hardware.
	 * @throws ConnectionProblemException 
	 */
	void open() throws ConnectionProblemException;
	
	/** Closes the connection to the control hardware. */
	void close();
	
	/**
	 * Returns whether the connection is currently open or not.
	 * @return true if the connection is open, false otherwise.
	 */
	boolean isOpen();

	/**
	 * switches the power of the connected encoder on. If the encoder is already on
	 * it stays on.
	 * @throws ConnectionProblemException 
	 */
	void switchOn() throws ConnectionProblemException;
	
	/**
	 * switches the power of the connected encoder off. If the encoder is already off
	 * it stays off.
	 * @throws ConnectionProblemException 
	 */
	void switchOff() throws ConnectionProblemException;
	
	/**
	 * Issues a hard reset to the encoder by switching its power off and on again.
	 * @throws ConnectionProblemException 
	 */
	void resetEncoder() throws ConnectionProblemException;
}
