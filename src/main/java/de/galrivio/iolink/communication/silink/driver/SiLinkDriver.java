package de.galrivio.iolink.communication.silink.driver;

import de.galrivio.iolink.communication.silink.SiLinkUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.comm.CommPortIdentifier;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;

/**
 * <p>
 * Special class for communication with SiLink Master (binary protocol).
 * </p>
 * 
 * <p>
 * <b>This class is thread save.</b>
 * </p>
 */
class SiLinkDriver implements IDriver, SerialPortEventListener {

	private static final Logger LOG = Logger.getLogger(SiLinkDriver.class
			.getName());

	/** The static id for requests to the port. */
	private static byte ms_byRequestId = 0;

	/** The read timeout in ms. */
	private static final int READ_TIMEOUT = 1000;

	// The input stream of the opened comm port.
	private InputStream m_serialIn;

	// The output stream of the opened comm port.
	private OutputStream m_serialOut;

	// The currently opened comm port.
	private SerialPort m_serialPort;
	/**
	 * Shared frame layout for requests and responses: byte 0 command, byte 1 length, byte 2 port,
	 * byte 3 request id, payload from byte 4. The buffers are reused by every call, so filling and
	 * sending one frame must happen under the instance lock.
	 */
	private final byte[] m_inBuffer = new byte[1024];
	private final byte[] m_outBuffer = new byte[1024];

	// The currently assigned comm port identifier
	private final CommPortIdentifier m_cpi;

	// The SiLink Box message header command
	private enum Command {

		// Enum elements
		ControlRead((byte) 0x33), ControlWrite((byte) 0x13), IOLink((byte) 0x16), Special(
				(byte) 0x17);

		private byte m_byValue;

		// Constructors
		private Command(byte byValue) {
			m_byValue = byValue;
		}

		// Access methods
		byte value() {
			return m_byValue;
		}
	}

	// The SiLink Box message header control commands
	private enum Control {

		// Enum elements
		Reset((byte) 0x00), Power((byte) 0x01), WakeUp((byte) 0x81), SensorParameter(
				(byte) 0x83);

		private byte m_byValue;

		// Constructors
		private Control(byte byValue) {
			m_byValue = byValue;
		}

		// Access methods
		byte value() {
			return m_byValue;
		}
	}

	private enum Special {

		// Enum elements
		Bootloader((byte) 0x01);

		private byte m_byValue;

		// Constructors
		private Special(byte byValue) {
			m_byValue = byValue;
		}

		// Access methods
		byte value() {
			return m_byValue;
		}
	}

	// The SiLink Box message header port addresses
	private enum Port {

		// Enum elements
		SiLinkBox((byte) 0);

		private byte m_byValue;

		// Constructors
		private Port(byte byValue) {
			m_byValue = byValue;
		}

		// Access methods
		byte value() {
			return m_byValue;
		}
	}

	// The SiLink Box message error code
	private enum SiLinkError {

		// Enum elements
		Command(0x01, "Unknown command"), Parameter(0x02, "Wrong number of parameters"), Password(
				0x03, "Wrong password"), Protocol(0x04, "SiLink protocol bit not set"), Communication(
				0x81, "Communication error, Sensor does not respond"), NotConnected(
				0x82, "No sensor connected"), Port(0x83, "Port does not exist"), NoService(
				0x84, "Wrong data channel/Illegal parameter access");

		/**
		 * Keyed by the 16-bit code from response bytes 4 and 5. Codes not listed here map to
		 * "Unknown error" in textOf.
		 */
		private static final Map<Integer, SiLinkError> TEXT_BY_ERROR = new HashMap<Integer, SiLinkError>();
		private final int m_iValue;
		private final String m_strText;

		static {
			for (SiLinkError e : values()) {
				TEXT_BY_ERROR.put(Integer.valueOf(e.value()), e);
			}
		}

		// Constructors
		private SiLinkError(int iValue, String strText) {
			m_iValue = iValue;
			m_strText = strText;
		}

		// Access methods
		String text() {
			return m_strText;
		}

		// Access methods
		int value() {
			return m_iValue;
		}

		// Static access methods
		static String textOf(int iValue) {
			SiLinkError l_error = TEXT_BY_ERROR.get(iValue);
			return l_error == null ? "Unknown error" : l_error.text();
		}
	}

	// **********************************
	// CONSTRUCTION
	// **********************************

	/**
	 * Creates a new driver for the given comm port identifier.
	 */
	SiLinkDriver(CommPortIdentifier cpi) {
		m_cpi = cpi;
	}

	// **********************************
	// LISTENER
	// **********************************

	/**
	 * Notifies this object about changes in the I/O state.
	 * 
	 * @see javax.comm.SerialPortEventListener#serialEvent(javax.comm.SerialPortEvent)
	 */
	@Override
	public synchronized void serialEvent(SerialPortEvent e) {
		// This runs on the port's event thread. It must hold the monitor to call notify, which
		// wakes a transaction blocked in wait.
		LOG.finest("Serial event received");

		switch (e.getEventType()) {
		case SerialPortEvent.DATA_AVAILABLE:

			// Notify the waiting transaction
			notify();
			break;

		default:
			break;
		}
	}

	// **********************************
	// HELPER
	// **********************************

	private static final int getContentLength(byte[] buffer) {
		// Byte 1 counts the bytes after itself, so the frame is byte 1 plus 2 bytes long. For
		// example, a length of 0x03 means 5 bytes on the wire (indices 0 to 4).
		return buffer[1] + 2;
	}

	/**
	 * Executes a raw SiLink Box transaction.
	 * 
	 * @throws DriverException
	 * @throws InterruptedException
	 */
	private synchronized void transaction() throws DriverException,
			InterruptedException {
		LOG.finer("Comm port raw transaction");

		if (LOG.isLoggable(Level.FINEST)) {
			LOG.finest("O:"
					+ SiLinkUtil.byteArrayToHexString(m_outBuffer, 0,
							getContentLength(m_outBuffer)));
		}

		try {
			// Discard stale bytes still waiting in the input stream
			if (m_serialIn.available() > 0) {
				// Drops leftover bytes, such as a late reply to an earlier request, so they are
				// not read as the start of this response.
				int l_iAvailable = m_serialIn.available();
				LOG.finer("Skipping " + l_iAvailable + " bytes");
				m_serialIn.skip(l_iAvailable);
			}

			// Write the command to the stream
			m_serialOut.write(m_outBuffer, 0, getContentLength(m_outBuffer));
			m_serialOut.flush();

			// Read header data from the stream
			long l_lStart = System.currentTimeMillis();
			// First wait for the two header bytes, then switch to the full length taken from byte
			// 1.
			int l_iExpected = 2;
			for (int l_iRead = 0; l_iRead < l_iExpected;) {

				// wait releases the lock so serialEvent can notify. The timeout is measured from
				// l_lStart, so the whole response must arrive within READ_TIMEOUT, not each chunk.
				wait(READ_TIMEOUT);

				if (System.currentTimeMillis() - l_lStart >= READ_TIMEOUT) {
					throw new DriverException("Timeout while reading from stream.");
				}

				// Read header bytes from io channel
				l_iRead += m_serialIn.read(m_inBuffer, l_iRead,
						m_serialIn.available());
				// This runs once, when the header is complete, and widens the expected count to
				// the whole frame.
				if (l_iExpected == 2 && l_iRead >= l_iExpected) {
					l_iExpected = getContentLength(m_inBuffer);
				}
			}
		} catch (IOException ie) {
			throw new DriverException("Error while communicating with comm port.", ie);
		} catch (InterruptedException ie) {
			throw ie;
		}

		// Bit 6 of the response command byte flags an error. The error code is then in bytes 4 and
		// 5.
		if ((m_inBuffer[0] & 0x40) > 0) {
			throw new DriverException("SiLink Box returned error: "
					+ getSiLinkErrorString());
		}
		// The box echoes the request id in byte 3. A mismatch means the bytes belong to another
		// request.
		if (m_inBuffer[3] != m_outBuffer[3]) {
			throw new DriverException("The response ID does not match the request ID.");
		}

		if (LOG.isLoggable(Level.FINEST)) {
			LOG.finest("I:"
					+ SiLinkUtil.byteArrayToHexString(m_inBuffer, 0,
							getContentLength(m_inBuffer)));
		}
	}

	/**
	 * Formates a full SiLink Box error message string.
	 * 
	 * @return The error text string.
	 */
	private String getSiLinkErrorString() {
		StringBuffer l_sbText = new StringBuffer(64);
		// Big-endian 16-bit code. For example, bytes 0x00 0x82 give 0x82, "No sensor connected".
		int l_iError = ((m_inBuffer[4] & 0xFF) << 8) | (m_inBuffer[5] & 0xFF);
		l_sbText.append("(0x");
		l_sbText.append(Integer.toHexString(l_iError));
		l_sbText.append(") ");
		l_sbText.append(SiLinkError.textOf(l_iError));
		return l_sbText.toString();
	}

	/**
	 * Returns a next request id for the communication with the port.
	 * 
	 * @return the id
	 */
	private static synchronized byte getNextRequestId() {
		// Class-wide lock, so ids are unique across all driver instances. The first id is 1, and
		// the byte wraps from 127 to -128, so ids repeat every 256 requests.
		return ++ms_byRequestId;
	}

	// **********************************
	// PUBLIC OPERATIONS
	// **********************************

	@Override
	public synchronized void close() {
		LOG.info("Closing comm port");
		// Does nothing if the port is not open, so close can be called repeatedly and from the
		// open failure path.
		if (m_serialPort != null) {
			m_serialPort.close();
			m_serialIn = null;
			m_serialOut = null;
			m_serialPort = null;
		}
	}

	@Override
	public synchronized void open() throws DriverException {
		LOG.info("Opening comm port");
		// Waits up to 200 ms for port ownership. The port runs at 115200 baud, 8 data bits, even
		// parity, 1 stop bit. Without notifyOnDataAvailable and the listener, serialEvent never
		// fires and every transaction times out.
		try {
			// Open serial port and get io stream
			m_serialPort = (SerialPort) m_cpi.open("SICK IO-Link",
					200);
			m_serialIn = m_serialPort.getInputStream();
			m_serialOut = m_serialPort.getOutputStream();

			// Configure the serial port
			m_serialPort.setSerialPortParams(115200, 8, SerialPort.STOPBITS_1,
					SerialPort.PARITY_EVEN);

			// Notify observer of changes
			m_serialPort.notifyOnDataAvailable(true);

			// Add serial port listener
			m_serialPort.addEventListener(this);
		} catch (Exception e) {
			// Releases a partly opened port so that open can be tried again.
			close();
			throw new DriverException("Failed to open comm port", e);
		}
	}

	@Override
	public synchronized void resetSiLinkBox() throws DriverException,
			InterruptedException {
		resetPort(Port.SiLinkBox.value());
	}

	@Override
	public synchronized void setBootloaderMode() throws DriverException,
			InterruptedException {
		m_outBuffer[0] = Command.Special.value();
		// Length 5 gives 7 bytes on the wire: command, length, port, id, and three payload bytes.
		m_outBuffer[1] = 0x05; // parameter length
		m_outBuffer[2] = Port.SiLinkBox.value();
		m_outBuffer[3] = getNextRequestId();
		m_outBuffer[4] = Special.Bootloader.value();
		m_outBuffer[5] = 0x37;
		m_outBuffer[6] = 0x53;

		transaction();
	}

	@Override
	@edu.umd.cs.findbugs.annotations.SuppressWarnings("SWL_SLEEP_WITH_LOCK_HELD")
	public synchronized void resetPort(int iPort) throws DriverException,
			InterruptedException {
		// Prepare SiLink Box control command array
		m_outBuffer[0] = Command.ControlWrite.value();
		// Length 3 gives 5 bytes: command, length, port, id, reset code.
		m_outBuffer[1] = 0x03; // parameter length
		m_outBuffer[2] = (byte) iPort;
		m_outBuffer[3] = getNextRequestId();
		m_outBuffer[4] = Control.Reset.value();

		transaction();

		// Wait 1 second after reset
		try {
			// The sleep runs while holding the lock, so no other request reaches the box within 1
			// s of the reset. An interrupt only ends the wait early: the flag is restored and the
			// reset still counts as done.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			LOG.log(Level.WARNING, "Interrupted while waiting for wake up on port", e);
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public synchronized void setWakeUp(boolean bOn) throws DriverException,
			InterruptedException {
		// Prepare SiLink Box control command array
		m_outBuffer[0] = Command.ControlWrite.value();
		// Length 4 gives 6 bytes. This request always targets port 1.
		m_outBuffer[1] = 0x04; // parameter length
		m_outBuffer[2] = 0x01; // port 1
		m_outBuffer[3] = getNextRequestId();
		m_outBuffer[4] = Control.WakeUp.value();
		m_outBuffer[5] = (byte) (bOn ? 0x01 : 0x00);

		transaction();
	}

	@Override
	public synchronized byte[] getSensorParameter(int iPort)
			throws DriverException, InterruptedException {
		// Prepare SiLink Box control command array
		m_outBuffer[0] = Command.ControlRead.value();
		m_outBuffer[1] = 0x03;
		m_outBuffer[2] = (byte) iPort;
		m_outBuffer[3] = getNextRequestId();
		m_outBuffer[4] = Control.SensorParameter.value();

		transaction();

		// Extract response data
		byte[] l_response = new byte[m_inBuffer[1] - 2];
		// The payload is byte 1 minus 2 bytes, copied from index 4. For example, a byte 1 of 0x12
		// returns 16 bytes.
		System.arraycopy(m_inBuffer, 4, l_response, 0, l_response.length);
		return l_response;
	}

	/**
	 * Bit 7 of request byte 0 (the read flag) is copied to bit 5 of the command: 0x80 >> 2 = 0x20,
	 * so a read is sent as 0x36 and a write as 0x16.
	 */
	@Override
	public synchronized void ioLinkTransaction(int iPort, byte[] request,
			byte[] response) throws DriverException, InterruptedException {
		// Prepare SiLink Box control command array
		m_outBuffer[0] = (byte) (((request[0] & 0x80) >> 2) | Command.IOLink
				.value());
		// The length counts port, id and request. For example, a 2-byte request gives length 4 and
		// 6 bytes on the wire.
		m_outBuffer[1] = (byte) (request.length + 2);
		m_outBuffer[2] = (byte) iPort;
		m_outBuffer[3] = getNextRequestId();
		System.arraycopy(request, 0, m_outBuffer, 4, request.length);

		// Copies the frame length minus the 4 header bytes into response, which must be at least
		// that large.
		transaction();

		// Extract response data
		System.arraycopy(m_inBuffer, 4, response, 0,
				getContentLength(m_inBuffer) - 4);
	}
}
