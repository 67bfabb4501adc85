/*
 * Frame-type-0 IO-Link handler in which each doTransfer call moves at most one data byte.
 * Parameter and diagnosis reads and writes take one transfer each. An SPDU is written byte by byte
 * over the SPDU channel, then polled until the slave is no longer busy and read back byte by byte.
 * The first request byte combines frame type, read/write bit, channel and a flow-control address,
 * and the base class's doTransfer fills in the checksum.
 */
package de.galrivio.iolink.communication.silink.framehandler;

import de.galrivio.iolink.communication.silink.driver.IDriver;

/**
 * <p>
 * Abstraction for IO-Link messages.
 * </p>
 * 
 * <p>
 * <b>This class is thread save.</b><br>
 * <i>This does not include the communication with the device.</i>
 * </p>
 */
final class Frame0Handler extends AbstractFrameHandler {

	/**
	 * Creates a frame type 0 handler.
	 * 
	 * @param driver
	 *            The driver to be used for the IO-Link transaction.
	 */
	Frame0Handler(IDriver driver) {
		super(driver);
	}

	/**
	 * Closes an SPDU exchange with a read carrying the idle flow-control value; its response is
	 * discarded.
	 */
	private synchronized void transferIdleRequest() throws FrameHandlerException, InterruptedException {
		byte[] l_idleRequest = new byte[] { (byte) (FRAME_TYPE_0 | CMD_READ | CMD_CHANNEL_SPDU | FLOWCTRL_IDLE), 0x00 };
		byte[] l_idleResponse = new byte[2];
		doTransfer(l_idleRequest, l_idleResponse);
	}

	@Override
	protected synchronized byte[] transferSlaveSPDU(byte[] spdu)
			throws FrameHandlerException, InterruptedException {

		// Write frames hold a control byte, a checksum byte and one data byte; the one-byte
		// response holds only the checksum and event bits that doTransfer checks.
		byte[] l_writeRequest = new byte[] { (byte) (FRAME_TYPE_0 | CMD_CHANNEL_SPDU | CMD_WRITE),
				0, 0x00 };
		byte[] l_writeResponse = new byte[1];

		// Send SPDU Request
		for (int i = 0; i < spdu.length; ++i) {
			// Index 0 gives flow value 0x10 and any other index i gives i & 0x0F, so the
			// seventeenth byte (index 16) is sent with flow value 0 again.
			setParamFlowControl(l_writeRequest, i); // Update flow control
			l_writeRequest[2] = spdu[i]; // Set data
			doTransfer(l_writeRequest, l_writeResponse);
		}

		// Read SPDU response
		byte[] l_readRequest = new byte[] { (byte) (FRAME_TYPE_0 | CMD_CHANNEL_SPDU | CMD_READ),
				0x00 };
		byte[] l_readResponse = new byte[2];

		// Poll until the slave is no longer busy
		setParamFlowControl(l_readRequest, 0);
		final long l_iWaitingStart = System.currentTimeMillis();
		doTransfer(l_readRequest, l_readResponse);
		// A first byte equal to SLAVE_BUSY means the slave is still working; polling repeats every
		// 3 ms until BUSY_TIMEOUT, 3000 ms after the first read.
		while (l_readResponse[0] == SLAVE_BUSY) {
			if (System.currentTimeMillis() - l_iWaitingStart > BUSY_TIMEOUT) {
				throw new FrameHandlerException(
						"Busy timeout while waiting for SPDU response.");
			}
			safelySleep(3);
			doTransfer(l_readRequest, l_readResponse);
		}
		try {
			byte l_byFirst = l_readResponse[0];
			setParamFlowControl(l_readRequest, 1);
			doTransfer(l_readRequest, l_readResponse);
			// The low nibble of the first byte is the SPDU length; a value of 1 means the real
			// length is the second byte read as unsigned, so 0xC8 gives 200.
			int l_iSpduResponseLen = l_byFirst & 0x0F;
			if (l_iSpduResponseLen == SPDU_LENGTH_INDIRECT) {
				l_iSpduResponseLen = l_readResponse[0];
				if (l_iSpduResponseLen < 0) {
					l_iSpduResponseLen += 256;
				}
			}
			// A length below 2 makes the two stores below throw IndexOutOfBoundsException, which
			// is rethrown as FrameHandlerException.
			final byte[] l_spduResponse = new byte[l_iSpduResponseLen];
			l_spduResponse[0] = l_byFirst;
			l_spduResponse[1] = l_readResponse[0];

			for (int i = 2; i < l_iSpduResponseLen; ++i) {
				setParamFlowControl(l_readRequest, i);
				doTransfer(l_readRequest, l_readResponse);
				l_spduResponse[i] = l_readResponse[0];
			}

			transferIdleRequest();

			return l_spduResponse;
		} catch (IndexOutOfBoundsException ie) {
			throw new FrameHandlerException("Error in response SPDU", ie);
		} catch (NullPointerException ne) {
			throw new FrameHandlerException("Error in response SPDU", ne);
		}
	}

	@Override
	public synchronized byte readParameter(byte byAddress)
			throws FrameHandlerException, InterruptedException {
		byte byParam = (byte) (byAddress | FRAME_TYPE_0 | CMD_CHANNEL_PARAMETER | CMD_READ);
		byte[] l_readRequest = new byte[] { byParam, 0x00 };
		byte[] l_readResponse = new byte[2];

		doTransfer(l_readRequest, l_readResponse);
		// The parameter value is the first response byte; the second byte holds the checksum.
		return l_readResponse[0];
	}

	@Override
	public synchronized byte[] readDiagnosis(byte byAddress)
			throws FrameHandlerException, InterruptedException {
		byte byErrorChannel = (byte) (byAddress | FRAME_TYPE_0
				| CMD_CHANNEL_DIAGNOSIS | CMD_READ);
		byte[] l_readRequest = { byErrorChannel, 0x00 };
		byte[] l_readResponse = new byte[2];

		doTransfer(l_readRequest, l_readResponse);

		return new byte[] { l_readResponse[0] };
	}

	@Override
	public synchronized void writeParameter(byte byAddress, byte byData)
			throws FrameHandlerException, InterruptedException {
		byte byParam = (byte) (byAddress | FRAME_TYPE_0 | CMD_CHANNEL_PARAMETER | CMD_WRITE);
		byte[] l_writeRequest = new byte[] { byParam, 0x00, byData };
		doTransfer(l_writeRequest, new byte[1]);
	}

	@Override
	public synchronized void writeDiagnosis(byte byAddress, byte byData)
			throws FrameHandlerException, InterruptedException {
		byte byErrorChannel = (byte) (byAddress | FRAME_TYPE_0
				| CMD_CHANNEL_DIAGNOSIS | CMD_WRITE);
		byte[] l_readRequest = { byErrorChannel, 0x00, byData };
		doTransfer(l_readRequest, new byte[1]);
	}
}
