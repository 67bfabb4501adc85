package de.galrivio.hiperface.usbbox;

/**
 * The IUsbCommLog is used to track the communication with 
 * an usb box. It logs requests and responses.
 */
public interface IUsbCommLog {
	/**
	 * Called whenever data was sent.
	 */
	void sent(byte[] buffer, int offset, int length);
	
	/**
	 * Called whenever a complete request/response communication
	 * was finished.
	 */
	void received(byte[] data);
}
