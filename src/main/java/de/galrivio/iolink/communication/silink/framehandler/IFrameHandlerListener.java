package de.galrivio.iolink.communication.silink.framehandler;

/**
 * This interface provides an event listener for events from frame handlers.
 */
public interface IFrameHandlerListener {

	/** New process input data received. */
	void onNewProcessIn();

	/** New event available. */
	void onEventAvailable();

	/** Cycle state has changed. */
	void onCycleStateChanged();
}
