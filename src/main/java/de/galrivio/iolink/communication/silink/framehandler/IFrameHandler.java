package de.galrivio.iolink.communication.silink.framehandler;

import de.galrivio.iolink.communication.silink.ServicePDU;

/**
 * This interface handles data transfers in all supported SI-Link frame types.
 */
public interface IFrameHandler {

	/** Default delay time between two cycles in milliseconds. */
	static final int DEFAULT_CYCLE_DELAY = 100;

	/**
	 * Returns the cycle delay.
	 * 
	 * @return The cycle delay in milliseconds.
	 */
	int getCycleDelay();

	/**
	 * Sets the cycle delay.
	 * 
	 * @param iDelay The cycle delay in milliseconds.
	 */
	void setCycleDelay(int iDelay);

	/**
	 * Adds an event listener.
	 * 
	 * @param listener The event listener.
	 */
	void addListener(IFrameHandlerListener listener);

	/**
	 * Removes an event listener.
	 * 
	 * @param listener The event listener.
	 */
	void removeListener(IFrameHandlerListener listener);

	/**
	 * Returns <code>true</code> if the cycle is running.
	 * 
	 * @return <code>true</code> if the cycle is running.
	 */
	boolean isCycleRunning();

	/** Starts the cycle automatically. */
	void startCycle() throws FrameHandlerException;

	/** Stops the cycle automatically after the current cycle is finished. */
	void stopCycle() throws FrameHandlerException;

	/** Returns the length of the process input data part in byte. */
	int getProcessInLength();

	/** Returns the length of the process output data part in byte. */
	int getProcessOutLength();

	/**
	 * Gets the current process input data.
	 * 
	 * @param byData Byte array (length should equal
	 *            {@linkplain #getProcessInLength()}).
	 */
	void getProcessIn(byte[] byData) throws FrameHandlerException;

	/**
	 * Sets the process output data.
	 * 
	 * @param byData Byte array (length should equal
	 *            {@linkplain #getProcessOutLength()}).
	 */
	void setProcessOut(byte[] byData) throws FrameHandlerException;

	/**
	 * Transfers one SPDU.
	 * 
	 * @param byData The SPDU.
	 * @return The response SPDU.
	 */
	byte[] transferSPDU(byte[] byData) throws FrameHandlerException,
			InterruptedException;

	/**
	 * Transfers one SPDU.
	 * 
	 * @param requestSPDU The SPDU request.
	 * @return The response SPDU.
	 */
	ServicePDU transferSPDU(ServicePDU requestSPDU) throws FrameHandlerException,
			InterruptedException;

	/**
	 * Reads one parameter.
	 * 
	 * @param byAddress The parameter address.
	 * @return The parameter data.
	 */
	byte readParameter(final byte byAddress) throws FrameHandlerException, InterruptedException;

	/**
	 * Reads all parameters.
	 * 
	 * @return The parameter data.
	 */
	byte[] readParameters() throws FrameHandlerException, InterruptedException;

	/**
	 * Writes one parameter.
	 * 
	 * @param byAddress The parameter address.
	 * @param byData The parameter data.
	 */
	void writeParameter(final byte byAddress, final byte byData) throws FrameHandlerException,
			InterruptedException;

	/**
	 * Reads the diagnosis (used in frame type 2).
	 * 
	 * @param byAddress The diagnosis address.
	 * @return The diagnosis data.
	 */
	byte[] readDiagnosis(final byte byAddress) throws FrameHandlerException, InterruptedException;

	/**
	 * Writes the diagnosis (used in frame type 2).
	 * 
	 * @param byAddress The diagnosis address.
	 * @param byData The diagnosis data.
	 */
	void writeDiagnosis(final byte byAddress, final byte byData) throws FrameHandlerException,
			InterruptedException;

	/** Returns and resets current count of process data transfers. */
	long getAndResetTransferCount();
}
