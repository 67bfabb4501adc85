/*
 * Drives a link whose frames carry one byte of process output and one byte of process input. Every
 * request goes through transfer, which puts the output byte at request position 2 and calls
 * doTransfer. It then stores the second-to-last response byte as the new input and calls
 * fireNewProcessIn. Parameter, diagnosis, SPDU and idle frames all pass there, so each of them
 * refreshes the input byte. Public and SPDU methods are synchronized on the handler, so an SPDU
 * exchange runs as one uninterrupted block.
 */
package de.galrivio.iolink.communication.silink.framehandler;

import de.galrivio.iolink.communication.silink.driver.IDriver;

/**
 * This class handles data transfer in frame type 25.
 */
final class Frame25Handler extends AbstractFrameHandler {

	/** Process input = 1 byte. */
	private byte m_byProcessIn;

	/** Process output = 1 byte. */
	private byte m_byProcessOut;

	/** New instance of frame type 2.5 handler. */
	Frame25Handler(IDriver driver) {
		super(driver);
	}

	@Override
	public int getProcessInLength() {
		return 1;
	}

	@Override
	public int getProcessOutLength() {
		return 1;
	}

	@Override
	public synchronized void getProcessIn(byte[] byData) {
		// Returns the byte saved by the latest transfer; byData needs at least one element.
		byData[0] = m_byProcessIn;
	}

	@Override
	public synchronized void setProcessOut(byte[] byData) {
		m_byProcessOut = byData[0];
	}

	@Override
	protected synchronized byte[] transferSlaveSPDU(final byte[] byData) throws FrameHandlerException,
			InterruptedException {
		// Write slave SPDU.
		final byte[] l_writeRequest = new byte[] { (byte) 0x60, (byte) 0x80, (byte) 0x00, (byte) 0x00 };
		// The SPDU byte sits at index 3, after the single output byte; the 2-byte response leaves
		// index 0 to be read as process input by transfer.
		final byte[] l_writeResponse = new byte[2];

		// Write each SPDU byte.
		int i = 0;
		while (i < byData.length) {
			setParamFlowControl(l_writeRequest, i);
			l_writeRequest[3] = byData[i];
			transfer(l_writeRequest, l_writeResponse);
			++i;
		}

		final byte[] l_readRequest = new byte[] { (byte) 0xE0, (byte) 0x80, (byte) 0x00 };
		final byte[] l_readResponse = new byte[3];

		// Read slave response SPDU.
		setParamFlowControl(l_readRequest, 0);
		// Polling repeats while response byte 0 is SLAVE_BUSY and fails with FrameHandlerException
		// after BUSY_TIMEOUT has elapsed since this start.
		final long l_iWaitingStart = System.currentTimeMillis();
		while (true) {
			transfer(l_readRequest, l_readResponse);
			// Wait for busy to exit.
			if (l_readResponse[0] != SLAVE_BUSY) {
				break;
			} else {
				if (System.currentTimeMillis() - l_iWaitingStart > BUSY_TIMEOUT) {
					throw new FrameHandlerException(
							"Busy timeout while waiting for SPDU response."); //$NON-NLS-1$
				} else {
					safelySleep(3);
				}
			}
		}

		try {
			final byte l_byFirst = l_readResponse[0];
			setParamFlowControl(l_readRequest, 1);
			transfer(l_readRequest, l_readResponse);
			// When the low nibble equals SPDU_LENGTH_INDIRECT the second byte is the length, taken
			// unsigned: 0xFF reads as -1 and becomes 255.
			int l_iSpduResponseLen = l_byFirst & 0x0F;
			// Check whether SPDU is at least two bytes long.
			if (l_iSpduResponseLen == SPDU_LENGTH_INDIRECT) {
				l_iSpduResponseLen = l_readResponse[0];
				if (l_iSpduResponseLen < 0) {
					l_iSpduResponseLen += 256;
				}
			}
			// Lengths 0 and 1 make these stores throw, which the catch maps to
			// FrameHandlerException.
			final byte[] l_spduResponse = new byte[l_iSpduResponseLen];
			l_spduResponse[0] = l_byFirst;
			l_spduResponse[1] = l_readResponse[0];

			// Read SPDU bytes until the SPDU is completed.
			i = 2;
			while (i < l_iSpduResponseLen) {
				setParamFlowControl(l_readRequest, i);
				transfer(l_readRequest, l_readResponse);
				// In the 3-byte read response, index 0 is the SPDU byte and index 1 is the process
				// input that transfer has already taken.
				l_spduResponse[i] = l_readResponse[0];
				++i;
			}

			// Read idle request to continue complete cycle.
			transferIdleRequest();
			return l_spduResponse;

		} catch (final IndexOutOfBoundsException l_ex) {
			throw new FrameHandlerException("Error in response SPDU", l_ex); //$NON-NLS-1$
		} catch (final NullPointerException l_ex) {
			throw new FrameHandlerException("Error in response SPDU", l_ex); //$NON-NLS-1$
		}
	}

	@Override
	public synchronized byte readParameter(final byte byAddress) throws FrameHandlerException,
			InterruptedException {
		final byte[] l_readRequest = new byte[] { (byte) (0xA0 | byAddress), (byte) 0x80, (byte) 0x00 };
		final byte[] l_readResponse = new byte[3];
		transfer(l_readRequest, l_readResponse);
		// Byte 0 is the parameter value; byte 1 has become process input in transfer.
		return l_readResponse[0];
	}

	@Override
	public synchronized byte[] readDiagnosis(final byte byAddress) throws FrameHandlerException,
			InterruptedException {
		final byte[] l_readRequest = new byte[] { (byte) (0xC0 | byAddress), (byte) 0x80, (byte) 0x00 };
		final byte[] l_readResponse = new byte[3];
		transfer(l_readRequest, l_readResponse);
		return new byte[] { l_readResponse[0] };
	}

	@Override
	public synchronized void writeParameter(final byte byAddress, final byte byData)
			throws FrameHandlerException, InterruptedException {
		final byte[] l_writeRequest = new byte[] { (byte) (0x20 | byAddress),
				(byte) 0x80,
				(byte) 0x00, // overwritten with the process output
				byData };
		// A 2-byte response is needed so that transfer reads process input from index 0.
		transfer(l_writeRequest, new byte[2]);
	}

	@Override
	public synchronized void writeDiagnosis(final byte byAddress, final byte byData)
			throws FrameHandlerException, InterruptedException {
		final byte[] l_writeRequest = new byte[] { (byte) (0x40 | byAddress),
				(byte) 0x80,
				(byte) 0x00, // overwritten with the process output
				byData };
		transfer(l_writeRequest, new byte[2]);
	}

	@Override
	void doCycle() throws FrameHandlerException, InterruptedException {
		// Between passes the lock is released, letting SPDU and parameter calls from other threads
		// run.
		while (!Thread.currentThread().isInterrupted()) {
			interruptCycle();
			transferIdleRequest();
		}
	}

	/** Performs an idle transfer to handle events. */
	private synchronized void transferIdleRequest() throws FrameHandlerException,
			InterruptedException {
		final byte[] l_idleRequest = new byte[] { (byte) 0xF1, (byte) 0x80, (byte) 0x00 };
		final byte[] l_idleResponse = new byte[3];
		transfer(l_idleRequest, l_idleResponse);
	}

	/** @see #transfer(byte[],byte[], int). */
	private void transfer(final byte[] byData, final byte[] byResponse) throws FrameHandlerException,
			InterruptedException {
		// Uses five tries as the default count handed to doTransfer.
		transfer(byData, byResponse, 5);
	}

	private synchronized void transfer(final byte[] byData, final byte[] byResponse, final int iMaxTries)
			throws FrameHandlerException, InterruptedException {
		byData[2] = m_byProcessOut;
		doTransfer(byData, byResponse, iMaxTries);
		// The 3-byte read and idle responses yield index 1 here, and the 2-byte write responses
		// yield index 0; listeners are notified after every transfer, even if the value did not
		// change.
		m_byProcessIn = byResponse[byResponse.length - 2];
		fireNewProcessIn();
	}
}
