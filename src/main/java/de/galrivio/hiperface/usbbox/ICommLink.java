package de.galrivio.hiperface.usbbox;

import de.galrivio.hiperface.usbbox.common.ConnectionProblemException;
import de.galrivio.hiperface.usbbox.common.UsbBaudRate;
import de.galrivio.hiperface.usbbox.connection.telegrams.Command;
import de.galrivio.hiperface.usbbox.connection.telegrams.Response;

/**
 * A generic pure virtual interface that allows serial communication.
 *
 * This module allows serial uni- or bidirectional communication.
 */
public interface ICommLink {
	
	/**
	 * Open the interface at the given baudrate.
	 * @param baudRate The baudrate that should be used for the communication.
	 * @throws ConnectionProblemException
	 */
	void open(UsbBaudRate baudRate) throws ConnectionProblemException;
	
	/**
	 * Close the interface.
	 */
	void close();
	
	/**
	 * read a value that gives information about the open state of the connection.
	 * @return true if the connection is open, false otherwise.
	 */
	boolean isOpen();
	
	/**
	 * Gets the baudrate that is currently used.
	 * @return The baudRate that was used to connect.
	 */
	UsbBaudRate getBaudRate();

	/**
	 * Sends a command over the communication link. This method blocks until it is finished sending.
	 * @param i_command the command that should be sent.
	 * @throws ConnectionProblemException
	 */
	void sendCommand(Command i_command) throws ConnectionProblemException;

	/**
	 * Reads a response.
	 * @param i_command command that was sent before (the request).
	 * @return The response that came from the usb box or the encoder.
	 * @throws ConnectionProblemException
	 */
	Response readResponse(Command i_command) throws ConnectionProblemException;
	
	/**
	 * Convenience method for sendCommand + readResponse.
	 * @param i_command command that should be sent to the usb box or encoder.
	 * @return Response returned by the usb box or encoder.
	 * @throws ConnectionProblemException
	 */
	Response execute(Command i_command) throws ConnectionProblemException;

	/**
	 * Purges the transmit and receive buffers of the device.
	 * @throws ConnectionProblemException
	 */
	void purgeBuffers() throws ConnectionProblemException;

}
