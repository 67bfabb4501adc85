package de.galrivio.hiperface.usbbox;

/**
 * Receives the status the programming box reports for the encoder.
 */
public interface IUsbStatusCallback {
	/**
	 * @param statusCode the status code of the encoder.
	 */
	void reportDeviceStatus(int statusCode);
}
