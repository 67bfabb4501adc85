package de.galrivio.iolink.communication.silink.framehandler;

import de.galrivio.iolink.communication.silink.driver.IDriver;

/**
 * A handler class for all frame 22 variants. All frame 22 variants send two
 * process bytes from the slave to the master in one Message Sequence C after a
 * parameter PDU byte.
 */
final class Frame22Handler extends AbstractFrameHandler
{

	/**
	 * The process input data 1.
	 */
	private byte m_byProcessIn1;

	/**
	 * The process input data 2.
	 */
	private byte m_byProcessIn2;

	/**
	 * Constructor.
	 *
	 * @param driver
	 *            the driver
	 */
	Frame22Handler(IDriver driver)
	{
		super(driver);
	}

	@Override
	public int getProcessInLength()
	{
		return 2;
	}

	@Override
	public synchronized void getProcessIn(byte[] buffer)
	{
		// The buffer needs at least two elements; both bytes come from the same transfer.
		buffer[0] = m_byProcessIn1;
		buffer[1] = m_byProcessIn2;
	}

	@Override
	protected synchronized byte[] transferSlaveSPDU(byte[] spdu) throws FrameHandlerException, InterruptedException
	{
		// Write the SPDU parameter bytewise.

		byte l_writeRequest[] = {96, -128, 0};
		// The response is three bytes, so transfer() takes the process bytes from index 0 and 1.
		byte l_writeResponse[] = new byte[3];

		for (int i=0; i < spdu.length; i++)
		{
			setParamFlowControl(l_writeRequest, i);
			l_writeRequest[2] = spdu[i];
			transfer(l_writeRequest, l_writeResponse);
		}

		// Read the response SPDU.

		byte l_readRequest[] = {-32, -128};
		// The read response is four bytes: the parameter byte at index 0 and the process bytes at
		// index 1 and 2.
		byte l_readResponse[] = new byte[4];

		// Advise the master that we want to read the response.

		setParamFlowControl(l_readRequest, 0);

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

			// Send an idle request to receive the process data.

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
		byte l_readRequest[] = {(byte)(0xA0 | byAddress), -128};
		byte l_readResponse[] = new byte[4];

		transfer(l_readRequest, l_readResponse);

		return l_readResponse[0];
	}

	@Override
	public synchronized byte[] readDiagnosis(byte byAddress) throws FrameHandlerException, InterruptedException
	{
		byte l_readRequest[] = {(byte)(0xC0 | byAddress), -128};
		byte l_readResponse[] = new byte[4];

		transfer(l_readRequest, l_readResponse);

		return new byte[] {l_readResponse[0]};
	}

	@Override
	public synchronized void writeParameter(byte byAddress, byte byData) throws FrameHandlerException, InterruptedException
	{
		byte l_writeRequest[] = {(byte)(0x20 | byAddress), -128, byData};

		// doTransfer is called directly, so this write neither updates the process input nor fires
		// an event.
		doTransfer(l_writeRequest, new byte[3]);
	}

	@Override
	public synchronized void writeDiagnosis(byte byAddress, byte byData) throws FrameHandlerException, InterruptedException
	{
		byte l_writeRequest[] = {(byte)(0x40 | byAddress), -128, byData};

		doTransfer(l_writeRequest, new byte[3]);
	}

	@Override
	void doCycle() throws FrameHandlerException, InterruptedException
	{
		// All transfer paths lock this object. Parameter calls can therefore run between two idle
		// requests but never split one.
		while (!Thread.currentThread().isInterrupted()) {
			interruptCycle();
			transferIdleRequest();
		}
	}

	/**
	 * Sends an idle request to receive the process input.
	 *
	 * @throws FrameHandlerException
	 * @throws InterruptedException
	 */
	private synchronized void transferIdleRequest() throws FrameHandlerException, InterruptedException
	{
		byte l_idleRequest[] = {-15, -128};
		byte l_idleResponse[] = new byte[4];

		transfer(l_idleRequest, l_idleResponse);
	}

	/**
	 * Transfers the given request and response and fires a notification for the
	 * new process input, if present, in the response.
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

	private synchronized void transfer(byte[] request, byte[] response) throws FrameHandlerException, InterruptedException
	{
		// NOTE: This method assumes thread-safe access and therefore does not
		// take any precautions concerning the exception InterruptedException.

		doTransfer(request, response);
		// The two process bytes come just before the last response byte: indices 1 and 2 of a
		// 4-byte read response, 0 and 1 of a 3-byte write response.
		m_byProcessIn1 = response[response.length-3];
		m_byProcessIn2 = response[response.length-2];
		// This fires after every transfer, including parameter transfers and busy polls.
		fireNewProcessIn();
	}

}
