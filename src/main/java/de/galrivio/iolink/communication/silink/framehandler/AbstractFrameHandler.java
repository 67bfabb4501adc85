package de.galrivio.iolink.communication.silink.framehandler;

import de.galrivio.iolink.communication.silink.ServicePDU;
import de.galrivio.iolink.communication.silink.driver.DriverException;
import de.galrivio.iolink.communication.silink.driver.IDriver;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * <b>This class is thread save.</b></br>
 * <i>This does not include the communication with the device.</i>
 * </p>
 */
abstract class AbstractFrameHandler implements IFrameHandler {

	private static final Logger LOG = Logger
			.getLogger(AbstractFrameHandler.class.getName());

	static final byte SPDU_LENGTH_INDIRECT = 0x01;

	/**
	 * Request byte 0 as used here: bit 7 marks a read, bits 5-6 select the channel, and bits 0-4
	 * carry the address or flow control.
	 */
	static final byte CMD_CHANNEL_PROCESS = 0x00;

	static final byte CMD_CHANNEL_PARAMETER = 0x20;

	static final byte CMD_CHANNEL_DIAGNOSIS = 0x40;

	static final byte CMD_CHANNEL_SPDU = 0x60;

	static final byte CMD_READ = (byte) 0x80;

	static final byte CMD_WRITE = 0x00;

	static final byte FLOWCTRL_IDLE = 0x11;

	static final byte FRAME_TYPE_0 = 0x00;

	static final byte FRAME_TYPE_1 = 0x40;

	static final byte FRAME_TYPE_2 = (byte) 0x80;

	static final byte SLAVE_BUSY = 0x01;

	private long m_lTransferCount;

	private Thread m_worker;

	private final IDriver m_driver;

	private final List<IFrameHandlerListener> m_listener = new CopyOnWriteArrayList<IFrameHandlerListener>();

	/**
	 * Volatile so that a change made by another thread is seen by the worker's next pause. Zero or
	 * a negative value means no pause.
	 */
	private volatile int m_cycleDelay = DEFAULT_CYCLE_DELAY;

	static final long BUSY_TIMEOUT = 3000L;

	/**
	 * Constructs a new frame handler Object.
	 * 
	 * @param driver
	 *            The driver to be used for the IO-Link transaction.
	 */
	AbstractFrameHandler(IDriver driver) {
		m_driver = driver;
	}

	/**
	 * Parses the currently read input data and put the information in the
	 * provaded objects.
	 * 
	 * @throws FrameHandlerException
	 * @throws InterruptedException
	 */
	void doCycle() throws FrameHandlerException, InterruptedException {
		// Subclasses that run a cycle must override this. Otherwise the worker logs this exception
		// as a warning and ends.
		throw new UnsupportedOperationException(
				"This frame does not support this method.");
	}

	/**
	 * Waits for the given cycle time. But can be interrupted.
	 * 
	 * @throws InterruptedException
	 */
	void interruptCycle() throws InterruptedException {
		// If not overridden, we wait a certain time between iterations to never
		// read the data to often.
		int l_currentCycleDelay = m_cycleDelay;
		if (l_currentCycleDelay > 0) {
			Thread.sleep(l_currentCycleDelay);
		}
	}

	@Override
	public int getCycleDelay() {
		return m_cycleDelay;
	}

	@Override
	public void setCycleDelay(int cycleDelay) {
		m_cycleDelay = cycleDelay;
	}

	@Override
	public void addListener(IFrameHandlerListener fhl) {
		m_listener.add(fhl);
	}

	@Override
	public void removeListener(IFrameHandlerListener fhl) {
		m_listener.remove(fhl);
	}

	void fireCycleRunningChanged() {
		for (IFrameHandlerListener l_listener : m_listener) {
			l_listener.onCycleStateChanged();
		}
	}

	void fireNewProcessIn() {
		for (IFrameHandlerListener l_listener : m_listener) {
			l_listener.onNewProcessIn();
		}
	}

	void fireEventAvailable() {
		for (IFrameHandlerListener l_listener : m_listener) {
			l_listener.onEventAvailable();
		}
	}

	@Override
	public void getProcessIn(byte[] buffer) throws FrameHandlerException {
		throw new UnsupportedOperationException(
				"This frame does not support this method.");
	}

	@Override
	public int getProcessInLength() {
		return 0;
	}

	@Override
	public int getProcessOutLength() {
		return 0;
	}

	@Override
	public boolean isCycleRunning() {
		// Stays true from startCycle until stopCycle has joined the worker.
		return m_worker != null;
	}

	@Override
	public void setProcessOut(byte[] buffer) throws FrameHandlerException {
		throw new UnsupportedOperationException(
				"This frame does not support this method.");
	}

	@Override
	public void startCycle() throws FrameHandlerException {
		// Start the worker thread now
		m_worker = new Thread(this.getClass().getSimpleName() + "-Worker") {

			@Override
			public void run() {
				try {
					// Listeners are called on the worker thread, at which point isCycleRunning
					// already reports true.
					fireCycleRunningChanged();
					LOG.info("Starting frame handler cycle.");
					// Do the work
					doCycle();
				} catch (InterruptedException e) {
					LOG.log(Level.INFO, "The method: \"doCycle(...)\" was interrupted.");
				} catch (Exception de2) {
					LOG.log(Level.WARNING, "Failure during transaction.", de2);
				}
			}
		};
		// Daemon, so a running cycle does not keep the JVM alive.
		m_worker.setDaemon(true);
		m_worker.start();
	}

	@Override
	public void stopCycle() throws FrameHandlerException {

		// Stop the worker thread keeping own resources held
		m_worker.interrupt();
		// The interrupt ends any sleep or wait in the cycle, and join waits for doCycle to return.
		// If join is interrupted, m_worker stays set and the cycle still counts as running.
		try {
			m_worker.join();
			m_worker = null;
			fireCycleRunningChanged();
		} catch (InterruptedException ie) {
			throw new FrameHandlerException("Failed to stop worker thread", ie);
		}
		LOG.info("Frame handler cycle stopped.");
	}

	/**
	 * For testing and debugging in ability to execute raw SPDU request
	 * including flow control.
	 * 
	 * <p>
	 * <b>Only use this if you know what your are doing?</b>
	 * </p>
	 * 
	 * @param spdu
	 *            The SPDU frame to be send.
	 * @return The response for the SPDU frame.
	 * @throws FrameHandlerException
	 * @throws InterruptedException
	 */
	@Override
	public final byte[] transferSPDU(byte[] spdu) throws FrameHandlerException,
			InterruptedException {
		ServicePDU l_request = new ServicePDU(spdu);
		ServicePDU l_response = transferSPDU(l_request);
		return l_response.getFrameBytes();
	}

	/**
	 * Executes a direct SPDU request and returns the slave response as an
	 * SPDU.
	 * 
	 * @param spdu
	 *            The request SPDU
	 * @return The response SPDU
	 * @throws FrameHandlerException
	 * @throws InterruptedException
	 */
	@Override
	public final ServicePDU transferSPDU(ServicePDU spdu)
			throws FrameHandlerException, InterruptedException {
		ServicePDU pdu;
		int l_iIndex = spdu.getIndex();
		switch (l_iIndex) {
		// Indexes 0 and 1 are answered locally from the 32 direct parameter bytes, using bytes
		// 0-15 and 16-31 respectively. No SPDU is sent to the slave for them.
		case 0:
			byte[] l_parameters = readParameters();
			byte[] l_response = Arrays.copyOf(l_parameters, 16);
			pdu = new ServicePDU(ServicePDU.READ_OK, 0, 0, l_response);
			break;

		case 1:
			l_response = Arrays.copyOfRange(readParameters(), 16, 32);
			pdu = new ServicePDU(ServicePDU.READ_OK, 0, 0, l_response);
			break;

		default:
			byte[] l_spdu = spdu.getFrameBytes();
			l_response = transferSlaveSPDU(l_spdu);
			pdu = new ServicePDU(l_response);
			break;
		}

		return pdu;
	}

	/**
	 * Receives the slave response for the given SPDU request.
	 * 
	 * @param spdu
	 *            The SPDU to be transfered to the slave.
	 * @return The SPDU response data.
	 */
	protected abstract byte[] transferSlaveSPDU(byte[] spdu)
			throws FrameHandlerException, InterruptedException;

	@Override
	public final byte[] readParameters() throws FrameHandlerException,
			InterruptedException {
		byte[] l_parameters = new byte[32];
		for (byte i = 0; i < 32; ++i) {
			l_parameters[i] = readParameter(i);
		}
		return l_parameters;
	}

	@Override
	public byte readParameter(byte byAddress) throws FrameHandlerException,
			InterruptedException {
		throw new UnsupportedOperationException(
				"This frame does not support this method.");
	}

	@Override
	public byte[] readDiagnosis(byte byAddress) throws FrameHandlerException,
			InterruptedException {
		throw new UnsupportedOperationException(
				"This frame does not support this method.");
	}

	@Override
	public void writeParameter(byte byAddress, byte byData)
			throws FrameHandlerException, InterruptedException {
		throw new UnsupportedOperationException(
				"This frame does not support this method.");
	}

	@Override
	public void writeDiagnosis(byte byAddress, byte byData)
			throws FrameHandlerException, InterruptedException {
		throw new UnsupportedOperationException(
				"This frame does not support this method.");
	}

	/**
	 * An interrupt is only logged. The sleep ends early and the caller carries on.
	 */
	static void safelySleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException ie) {
			LOG.log(Level.WARNING, "Interrupted while sleeping.", ie);
		}
	}

	@Override
	public synchronized long getAndResetTransferCount() {
		long l_lCount = m_lTransferCount;
		m_lTransferCount = 0;
		return l_lCount;
	}

	/**
	 * Executes a SDCI read or write transaction.
	 * 
	 * @throws FrameHandlerException
	 * @throws InterruptedException
	 */
	public void doTransfer(byte[] request, byte[] response)
			throws FrameHandlerException, InterruptedException {
		doTransfer(request, response, 1);
	}

	/**
	 * setChecksum writes into the caller's request array before sending. The driver is always
	 * addressed on port 1.
	 */
	public synchronized void doTransfer(byte[] request, byte[] response,
			int maxTries) throws FrameHandlerException, InterruptedException {
		// Set checksum
		setChecksum(request);

		try {
			// Do the transaction
			m_driver.ioLinkTransaction(1, request, response);
		} catch (DriverException de1) {
			throw new FrameHandlerException("Failed to transfer request.", de1);
		}

		// Check response data
		if (!checkResponse(response)) {
			throw new FrameHandlerException("Invalid response checksum.",
					new IllegalStateException("Response checksum mismatch."));
		}

		// Check for events
		boolean l_bService = (response[response.length - 1] & 0x80) != 0;
		// Bit 7 of the last response byte signals a pending event. Listeners run on the calling
		// thread while this lock is held.
		if (l_bService) {
			fireEventAvailable();
		}

		// Increase transfer count
		++m_lTransferCount;
	}

	/**
	 * Reset comunication.
	 * 
	 * @throws InterruptedException
	 */
	public void resetCommunication() throws InterruptedException {
		try {
			LOG.info("Reset Commmunication");
			LOG.info("Ignore problems here and hope for a communication reset by the device.");
			// 0xA1 is CMD_READ | CMD_CHANNEL_PARAMETER | address 1, the same frame
			// readParameter(1) would send.
			byte[] l_readRequest = new byte[] { (byte) (0xA1), 0x00 };
			byte[] l_readResponse = new byte[2];
			doTransfer(l_readRequest, l_readResponse);
		} catch (FrameHandlerException e) {
			// Problems are ignored on purpose.
		}
	}

	/**
	 * Sets bits 0-3 in the first byte of the request frame.
	 */
	static void setProcessFlowControl(byte[] frame, int iAddress) {
		// Keeps bits 5-7 (read flag and channel). Only 4 address bits are used, so 0x13 becomes
		// 0x03.
		frame[0] &= 0xE0;
		frame[0] |= iAddress & 0x0F;
	}

	/**
	 * Sets bit 4 and 0-3 in the first byte of the request frame.
	 */
	static void setParamFlowControl(byte[] frame, int iAddress) {
		// Address 0 is sent as 0x10 and addresses 1-15 go in bits 0-3.
		frame[0] &= 0xE0;
		if (iAddress == 0) {
			frame[0] |= 0x10;
		} else {
			frame[0] |= iAddress & 0xF;
		}
	}

	/**
	 * Checks the checksum of the response data of an IODD frame transaction.
	 * 
	 * @param response
	 *            The response to be checked.
	 * @return true if the checksum is valid
	 * @throws FrameHandlerException
	 */
	public static boolean checkResponse(byte[] response)
			throws FrameHandlerException {
		// The checksum is computed over the whole response, with only bits 6-7 of the last byte
		// taken. It is compared with that byte's low 6 bits.
		boolean l_bValid = true;

		// Check the validity of the response
		if (createChecksum(response, response.length - 1) != (response[response.length - 1] & 0x3F)) {
			l_bValid = false;
		}

		return l_bValid;
	}

	/**
	 * Sets the checksum of the request frame on byte 1, bit 0 - 5.
	 * 
	 * @param request
	 *            The request to be checked.
	 */
	private static void setChecksum(byte[] request) {

		// Write the checksum to bits 0-5 of byte 1, keeping bits 6-7
		request[1] = (byte) ((request[1] & 0xC0) | createChecksum(request, 1));
	}

	/**
	 * Creates the 6 bit checksum of the frame.
	 * 
	 * @param request
	 *            The frame to be used for checksum creation.
	 * @param iCheckIndex
	 *            The index where to take the actual checksum bits.
	 */
	private static byte createChecksum(byte[] request, int iCheckIndex) {
		// Seed 0x52, XORed with every byte, using only bits 6-7 of the check byte. Bits 0-3 of the
		// result are the parities of bit pairs (0,1), (2,3), (4,5) and (6,7). Bit 4 is the parity
		// of the even bits and bit 5 the parity of the odd bits. For example, {0xA1, 0x00} gives
		// 0xF3 after the XOR and 0x30 as the checksum.
		byte l_check8 = 0x52;
		for (int i = 0; i < request.length; i++) {
			l_check8 ^= (i == iCheckIndex ? (byte) (request[i] & 0xc0)
					: request[i]);
		}

		byte l_check7 = (byte) (l_check8 ^ (l_check8 >> 1));
		byte l_check4 = (byte) ((l_check7 & 0x01) | ((l_check7 >> 1) & 0x02)
				| ((l_check7 >> 2) & 0x04) | ((l_check7 >> 3) & 0x08));
		byte l_check2 = (byte) ((l_check8 << 4) ^ (l_check8 << 2) ^ l_check8 ^ (l_check8 >> 2));
		l_check2 &= 0x30;

		return (byte) (l_check2 | l_check4);
	}
}
