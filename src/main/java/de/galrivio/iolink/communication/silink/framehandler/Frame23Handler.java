package de.galrivio.iolink.communication.silink.framehandler;

import de.galrivio.iolink.communication.silink.driver.IDriver;

/**
 * A handler class for all frame 23 variants. All frame 23 variants send one
 * process byte from the master to the slave in one Message Sequence C after a
 * parameter PDU byte.
 */
final class Frame23Handler extends AbstractFrameHandler
{

	/**
	 * The process output data.
	 */
	private byte m_byProcessOut;

	/**
	 * Constructor.
	 *
	 * @param driver
	 *            the driver
	 */
	Frame23Handler(IDriver driver)
	{
		super(driver);
	}

	@Override
	public int getProcessOutLength()
	{
		return 1;
	}

	@Override
	public synchronized void setProcessOut(byte[] buffer)
	{
		// The buffer needs at least one element. The byte is sent with the next request through
		// transfer(), which reads it under the same lock.
		m_byProcessOut = buffer[0];
	}

	@Override
	protected synchronized byte[] transferSlaveSPDU(byte[] spdu) throws FrameHandlerException, InterruptedException
	{
		// Write the SPDU parameter bytewise.

		byte l_writeRequest[] = {96, -128, 0, 0};
		// Byte 2 of every request is reserved for the process output, which transfer() writes in;
		// the SPDU byte goes in index 3.
		byte l_writeResponse[] = new byte[1];

		for (int i=0; i < spdu.length; i++)
		{
			setParamFlowControl(l_writeRequest, i);
			l_writeRequest[3] = spdu[i];
			transfer(l_writeRequest, l_writeResponse);
		}

		// Read the response SPDU.

		byte l_readRequest[] = {-32, -128, 0};
		// Byte 2 of read requests also carries the process output, so the output keeps flowing
		// while the response is polled.
		byte l_readResponse[] = new byte[2];

		// Advise the master that we want to read the response.

		setParamFlowControl(l_readRequest, 0);
		// A first response byte of SLAVE_BUSY means busy. Polling repeats every 3 ms and stops
		// once more than BUSY_TIMEOUT (3000 ms) has passed.
		long l_iWaitingStart = System.currentTimeMillis();
		while (true) {
			transfer(l_readRequest, l_readResponse);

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

		// Take the first response, advise the master that we want to read the
		// second.


		try
		{
			// The first byte is kept aside because the next transfer overwrites l_readResponse.
			byte l_byFirst = l_readResponse[0];

			setParamFlowControl(l_readRequest, 1);
			transfer(l_readRequest, l_readResponse);

			// The low nibble is the length. The value SPDU_LENGTH_INDIRECT means the length comes
			// unsigned in the next byte, and that byte also becomes byte 1 of the SPDU.
			int l_iSpduResponseLen = l_byFirst & 0x0F;

			if (l_iSpduResponseLen == SPDU_LENGTH_INDIRECT) {
				l_iSpduResponseLen = l_readResponse[0];
				if (l_iSpduResponseLen < 0) {
					l_iSpduResponseLen += 256;
				}
			}

			// Read the rest of the SPDU response bytewise, if necessary.

			byte l_spduResponse[] = new byte[l_iSpduResponseLen];
			// A length below 2 throws here, and the catch below reports it as
			// FrameHandlerException.
			l_spduResponse[0] = l_byFirst;
			l_spduResponse[1] = l_readResponse[0];

			for (int i=2; i < l_iSpduResponseLen; i++)
			{
				setParamFlowControl(l_readRequest, i);
				transfer(l_readRequest, l_readResponse);

				l_spduResponse[i] = l_readResponse[0];
			}

			// Send an idle request to transmit the process data.

			transferIdleRequest();

			return l_spduResponse;
		}
		catch (IndexOutOfBoundsException l_ex)
		{
			// Raised from an invalid arrangement of responses
			throw new FrameHandlerException("Error in response SPDU", l_ex);
		}
		catch (NullPointerException l_ex)
		{
			// Raised from an invalid arrangement of responses
			throw new FrameHandlerException("Error in response SPDU", l_ex);
		}
	}

	@Override
	public synchronized byte readParameter(byte byAddress) throws FrameHandlerException, InterruptedException
	{
		byte l_readRequest[] = {(byte)(0xA0 | byAddress), -128, 0};
		byte l_readResponse[] = new byte[2];

		transfer(l_readRequest, l_readResponse);

		return l_readResponse[0];
	}

	@Override
	public synchronized byte[] readDiagnosis(byte byAddress) throws FrameHandlerException, InterruptedException
	{
		byte l_readRequest[] = {(byte)(0xC0 | byAddress), -128, 0};
		byte l_readResponse[] = new byte[2];

		transfer(l_readRequest, l_readResponse);

		return new byte[] {l_readResponse[0]};
	}

	@Override
	public synchronized void writeParameter(byte byAddress, byte byData) throws FrameHandlerException, InterruptedException
	{
		// Unlike the input frames, parameter writes go through transfer(), so the current process
		// output is sent with them.
		byte l_writeRequest[] = {(byte)(0x20 | byAddress), -128, 0, byData};

		transfer(l_writeRequest, new byte[1]);
	}

	@Override
	public synchronized void writeDiagnosis(byte byAddress, byte byData) throws FrameHandlerException, InterruptedException
	{
		byte l_writeRequest[] = {(byte)(0x40 | byAddress), -128, 0, byData};

		transfer(l_writeRequest, new byte[1]);
	}

	@Override
	void doCycle() throws FrameHandlerException, InterruptedException
	{
		while (!Thread.currentThread().isInterrupted()) {
			// Each idle request carries the latest process output; parameter calls can run between
			// two idle requests.
			interruptCycle();
			transferIdleRequest();
		}
	}

	/**
	 * Sends an idle request to transmit the process output.
	 *
	 * @throws FrameHandlerException
	 * @throws InterruptedException
	 */
	private synchronized void transferIdleRequest() throws FrameHandlerException, InterruptedException
	{
		byte l_idleRequest[] = {-15, -128, 0};
		byte l_idleResponse[] = new byte[2];

		transfer(l_idleRequest, l_idleResponse);
	}

	/**
	 * Transfers the given request with the current process output and
	 * receives the response, using 5 tries.
	 *
	 * @param request
	 *            the request
	 * @param response
	 *            the response
	 * @throws FrameHandlerException
	 *             if an error occurred while executing the SDCI transfer
	 * @throws InterruptedException
	 *             if this thread was interrupted while executing the SDCI
	 *             transfer
	 */

	private void transfer(byte[] request, byte[] response) throws FrameHandlerException, InterruptedException
	{
		// Every transfer in this class passes 5 as the number of tries.
		transfer(request, response, 5);
	}

	/**
	 * Transfers the given request with the current process output and
	 * receives the response.
	 *
	 * @param request
	 *            the request
	 * @param response
	 *            the response
	 * @param maxTries
	 *            the number of tries
	 * @throws FrameHandlerException
	 *             if an error occurred while executing the SDCI transfer
	 * @throws InterruptedException
	 *             if this thread was interrupted while executing the SDCI
	 *             transfer
	 */

	private synchronized void transfer(byte[] request, byte[] response, int maxTries) throws FrameHandlerException, InterruptedException
	{
		// This overwrites byte 2 of the caller's request. Because the lock is held, setProcessOut
		// cannot change the byte while the request is being built or sent.
		request[2] = m_byProcessOut;

		doTransfer(request, response, maxTries);
	}

}
