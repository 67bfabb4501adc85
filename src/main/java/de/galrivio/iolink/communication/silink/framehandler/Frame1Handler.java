package de.galrivio.iolink.communication.silink.framehandler;

import de.galrivio.iolink.communication.silink.driver.IDriver;

/**
 * A handler class for all frame 1 variants. All frame 1 variants move a pair of
 * process bytes in one Message Sequence C after a pair of parameter PDU bytes
 * in one Message Sequence C.
 */
final class Frame1Handler extends AbstractFrameHandler
{

	/**
	 * If set then a pending parameter request exists.
	 */
	private volatile boolean m_bParamRequestPending;

	/**
	 * Synchronizing access to parameter data.
	 */
	private final Object m_paramSync = new Object();

	/**
	 * Synchronizing access to process data.
	 */
	private final Object m_processSync = new Object();

	/**
	 * The process input data.
	 */
	private final byte[] m_processIn;

	/**
	 * The process output data.
	 */
	private final byte[] m_processOut;

	/**
	 * Constructor.
	 *
	 * @param driver
	 *            the driver
	 * @param iProcessInLength
	 *            the process input data length
	 * @param iProcessOutLength
	 *            the process output data length
	 */
	Frame1Handler(IDriver driver, int iProcessInLength, int iProcessOutLength)
	{
		super(driver);

		// Either length may be 0; doCycle reads a zero length as that direction being switched
		// off.
		m_processIn = new byte[iProcessInLength];
		m_processOut = new byte[iProcessOutLength];
	}

	@Override
	public int getProcessInLength()
	{
		return m_processIn.length;
	}

	@Override
	public int getProcessOutLength()
	{
		return m_processOut.length;
	}

	@Override
	public synchronized void getProcessIn(byte[] buffer) throws FrameHandlerException
	{
		synchronized (m_processSync) {
			// The buffer must hold at least getProcessInLength() bytes. The lock on m_processSync
			// keeps doCycle from publishing a new input frame partway through this copy.
			System.arraycopy(m_processIn, 0, buffer, 0, m_processIn.length);
		}
	}

	@Override
	public synchronized void setProcessOut(byte[] buffer) throws FrameHandlerException
	{
		synchronized (m_processSync) {
			// The buffer must hold at least getProcessOutLength() bytes.
			System.arraycopy(buffer, 0, m_processOut, 0, m_processOut.length);
		}
	}

	@Override
	protected byte[] transferSlaveSPDU(byte[] spdu) throws FrameHandlerException, InterruptedException
	{
		// Indicate that a parameter request is pending, so that the DO cycle
		// will not steal access to the parameters.
		m_bParamRequestPending = true;

		// The flag is set before any lock is taken. doCycle holds m_paramSync for its whole loop
		// and releases it only inside wait(), which it enters only while this flag is set.
		int i;
		byte l_writeRequest[] = {96, 64, 0, 0};
		byte l_writeResponse[] = new byte[1];

		// Write the SPDU parameter bytewise.

		for (i = 0; i < spdu.length; i += 2) {
			// Each request carries two SPDU bytes, at index 2 and 3. Byte 3 is not cleared, so for
			// an odd length the last request repeats the previous byte 3. Example: a 3-byte SPDU
			// goes out as (b0, b1), then (b2, b1).
			l_writeRequest[2] = spdu[i];

			if (i+1 < spdu.length) {
				l_writeRequest[3] = spdu[i+1];
			}

			setParamFlowControl(l_writeRequest, i);
			// Passing true keeps the pending flag set between requests, so doCycle waits instead
			// of sending idle parameter requests.
			transferRequest(l_writeRequest, l_writeResponse, true);
		}

		// Read the response SPDU.

		byte l_readRequest[] = {-32, 64};
		byte l_readResponse[] = new byte[3];

		// Advise the master that we want to read the response.

		setParamFlowControl(l_readRequest, 0);
		// A first response byte of SLAVE_BUSY means busy. Polling repeats every 3 ms and stops
		// once more than BUSY_TIMEOUT (3000 ms) has passed.
		long l_iWaitingStart = System.currentTimeMillis();
		while (true) {
			transferRequest(l_readRequest, l_readResponse, true);

			if (l_readResponse[0] != SLAVE_BUSY) {
				break;
			}

			// Terminate after 3 seconds
			// (the device is not responding as expected)

			if ((System.currentTimeMillis() - l_iWaitingStart) > BUSY_TIMEOUT) {
				throw new FrameHandlerException("Busy timeout while waiting for SPDU response.");
			}

			// The master has not responded, try again.
			// This should only be taken into account after 3 ms.

			safelySleep(3);
		}

		// Evaluate the SPDU response length, read the rest of the response SPDU.

		try
		{
			// The low nibble of the first byte is the length. The value SPDU_LENGTH_INDIRECT means
			// the real length is in byte 1, read unsigned. Example: byte 1 = (byte)0xC8 is -56, and
			// adding 256 gives 200.
			int l_iSpduResponseLen = l_readResponse[0] & 0x0F;
			if (l_iSpduResponseLen == SPDU_LENGTH_INDIRECT) {
				l_iSpduResponseLen = l_readResponse[1];
				if (l_iSpduResponseLen < 0) {
					l_iSpduResponseLen += 256;
				}
			}

			// A length below 2 makes one of the next two stores throw, and the catch below reports
			// that as FrameHandlerException.
			byte l_spduResponse[] = new byte[l_iSpduResponseLen];
			l_spduResponse[0] = l_readResponse[0];
			l_spduResponse[1] = l_readResponse[1];

			// Read the rest of the SPDU response bytewise.

			for (i = 2; i < l_iSpduResponseLen; i += 2)
			{
				setParamFlowControl(l_readRequest, i);
				// Only the last read passes false, which ends the pending request. Example: length
				// 6 reads at i = 2 (continue) and at i = 4 (last).
				transferRequest(l_readRequest, l_readResponse, (i + 2) < l_iSpduResponseLen);

				l_spduResponse[i] = l_readResponse[0];
				if (i + 1 < l_iSpduResponseLen) {
					l_spduResponse[i+1] = l_readResponse[1];
				}
			}

			if (l_iSpduResponseLen == 2) {
				// No further read was made, so end the pending request here.
				synchronized (m_paramSync) {
					m_bParamRequestPending = false;
					m_paramSync.notify();
				}
			}

			return l_spduResponse;
		}
		catch (IndexOutOfBoundsException ie)
		{
			// Raised from an invalid arrangement of responses
			throw new FrameHandlerException("Error in response SPDU", ie);
		}
		catch (NullPointerException ne)
		{
			// Raised from an invalid arrangement of responses
			throw new FrameHandlerException("Error in response SPDU", ne);
		}
	}

	@Override
	public byte readParameter(byte byAddress) throws FrameHandlerException, InterruptedException
	{
		byte l_readRequest[] = {(byte)(0xA0 | byAddress), 64};
		byte l_readResponse[] = new byte[3];

		transferRequest(l_readRequest, l_readResponse, false);

		return l_readResponse[0];
	}

	@Override
	public byte[] readDiagnosis(byte byAddress) throws FrameHandlerException, InterruptedException
	{
		byte l_readRequest[] = {(byte)(0xC0 | byAddress), 64};
		byte l_readResponse[] = new byte[3];

		transferRequest(l_readRequest, l_readResponse, false);

		return new byte[] {l_readResponse[0]};
	}

	@Override
	public void writeParameter(byte byAddress, byte byData) throws FrameHandlerException, InterruptedException
	{
		byte l_writeRequest[] = {(byte)(0x20 | byAddress), 64, byData, 0};

		transferRequest(l_writeRequest, new byte[1], false);
	}

	@Override
	public void writeDiagnosis(byte byAddress, byte byData) throws FrameHandlerException, InterruptedException
	{
		byte l_writeRequest[] = {(byte)(0x40 | byAddress), 64, byData, 0};

		transferRequest(l_writeRequest, new byte[1], false);
	}

	/**
	 * Transfers the given request and response with a synchronization
	 * mechanism to prevent parallel access.
	 *
	 * @param request
	 * @param response
	 * @param bContinue
	 * @throws FrameHandlerException
	 * @throws InterruptedException
	 */
	private void transferRequest(byte[] request, byte response[], boolean bContinue) throws FrameHandlerException, InterruptedException
	{
		// NOTE: In a thread-safe environment, there should be no need to catch the
		// exception InterruptedException here.

		m_bParamRequestPending = true;
		synchronized (m_paramSync)
		{
			try
			{
				// This runs only while doCycle is inside wait(), because doCycle owns m_paramSync
				// at all other times.
				doTransfer(request, response);

				// We report a parameter request as finished if the current parameter request
				// is the last one in the parameter channel.

				m_bParamRequestPending = bContinue;
			}
			catch (FrameHandlerException fe)
			{
				// Something went wrong, release the flag.
				m_bParamRequestPending = false;

				// The flag is cleared before rethrowing so that doCycle does not keep waiting for
				// a request that has failed.
				throw fe;
			}
			finally
			{
				// Lets doCycle resume after each single transfer, so process transfers are
				// interleaved with the steps of a parameter request.
				m_paramSync.notify();
			}
		}
	}

	@Override
	void doCycle() throws FrameHandlerException
	{
		// Frames are built in local buffers and copied to the fields only after a full output
		// frame has been sent, so readers never see a partial frame.
		byte l_processIn[] = new byte[m_processIn.length];
		byte l_processOut[] = new byte[m_processOut.length];

		byte l_readProcessRequest[] = {-128, 64};
		byte l_readResponse[] = new byte[3];

		byte l_writeProcessRequest[] = {0, 64, 0, 0};
		byte l_writeResponse[] = new byte[1];

		byte l_idleParamRequest[] = {-15, 64};

		boolean l_bProcessChannel = true;
		boolean l_bProcessIn = false;

		boolean l_bProcessInEnabled = (getProcessInLength() > 0);
		boolean l_bProcessOutEnabled = (getProcessOutLength() > 0);

		int l_iProcessInIndex = 0;
		int l_iProcessOutIndex = 0;

		// Always start with process input, if process input data is being sent.
		// Otherwise, start with process output.

		l_bProcessIn = l_bProcessInEnabled;

		// An InterruptedException ends the cycle and is not rethrown.
		try
		{
			synchronized (m_paramSync)
			{
				while (!Thread.currentThread().isInterrupted())
				{
					// -- Process data --

					if (l_bProcessChannel) {
						// Receive process input.

						if (l_bProcessIn) {
							setProcessFlowControl(l_readProcessRequest, l_iProcessInIndex);
							doTransfer(l_readProcessRequest, l_readResponse);

							// Each read returns two process bytes; for an odd length only byte 0
							// of the last read is used. Example: length 3 reads at index 0 (bytes
							// 0 and 1), then at index 2 (byte 2).
							l_processIn[l_iProcessInIndex++] = l_readResponse[0];
							if (l_iProcessInIndex < l_processIn.length) {
								l_processIn[l_iProcessInIndex++] = l_readResponse[1];
							}

							if (l_iProcessInIndex == l_processIn.length) {
								l_iProcessInIndex = 0;

								// Proceed with output next, if process output data is being sent.

								if (l_bProcessOutEnabled) {
									l_bProcessIn = false;
								} else {
									// When there is no process output, this is the only place that
									// signals a finished input frame.
									fireNewProcessIn();
								}
							}
						} else {
							// Send process output.

							setProcessFlowControl(l_writeProcessRequest, l_iProcessOutIndex);
							l_writeProcessRequest[2] = l_processOut[l_iProcessOutIndex++];

							if (l_iProcessOutIndex < l_processOut.length) {
								l_writeProcessRequest[3] = l_processOut[l_iProcessOutIndex++];
							}

							// Advance to process input next, if we are sending process input.

							if (l_iProcessOutIndex == l_processOut.length) {
								l_iProcessOutIndex = 0;

								// Proceed with input next, if process input data is being sent.

								l_bProcessIn = l_bProcessInEnabled;

								// We will now synchronize the process data with the external user.

								synchronized (m_processSync)
								{
									// The swap comes after the last pair has been loaded into the
									// request, so new output takes effect from the next frame on.
									// The input frame just received is published at the same time.
									System.arraycopy(m_processOut, 0, l_processOut, 0, l_processOut.length);
									System.arraycopy(l_processIn, 0, m_processIn, 0, l_processIn.length);
								}
							}

							// Notify the user that we have new process input, if we are sending it.

							if (l_bProcessInEnabled) {
								// This fires after every output transfer, not only when a frame
								// ends.
								fireNewProcessIn();
							}

							doTransfer(l_writeProcessRequest, l_writeResponse);
						}
					}

					// -- Parameter data --

					else {
						// wait() releases m_paramSync so transferRequest can proceed; the notify
						// in transferRequest wakes this thread.
						if (m_bParamRequestPending) {
							// There is a parameter request pending.
							// Minimize bandwidth use by removing this thread from CPU scheduling.
							m_paramSync.wait();
						} else {
							// No parameter request is pending, send an idle request.
							doTransfer(l_idleParamRequest, l_readResponse);
						}
					}

					// We are using parameter and process channel in an alternating
					// fashion.

					if (!l_bProcessChannel) {
						// Each pass makes one process transfer followed by one parameter turn.
						l_bProcessChannel = true;
					} else {
						l_bProcessChannel = false;
					}

					interruptCycle();
				}
			}
		}
		catch (InterruptedException e)
		{
		}
	}

}
