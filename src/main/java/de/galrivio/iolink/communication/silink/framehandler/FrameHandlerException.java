package de.galrivio.iolink.communication.silink.framehandler;

/**
 * Signals a failure while exchanging frames with the sensor: a corrupt or missing response, a
 * busy timeout or an interrupted worker.
 */
public class FrameHandlerException extends Exception {

	private static final long serialVersionUID = 1L;

	public FrameHandlerException(final String message) {
		super(message);
	}

	public FrameHandlerException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
