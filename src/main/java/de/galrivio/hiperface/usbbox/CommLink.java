/*
 * Drives an FTDI device as an even-parity serial link to the USB box. open sets timeouts, baud
 * rate, 8 data bits, 1 stop bit, even parity and no flow control, and records the baud rate only
 * once all settings succeed. execute checks the device is open, writes a command and then reads
 * the reply into one reused 256-byte buffer, splitting off the echoed command bytes. close purges
 * both device buffers, closes the device and resets the recorded baud rate to NONE, so open must
 * precede execute and every library failure becomes a ConnectionProblemException.
 */
package de.galrivio.hiperface.usbbox;

import com.ftdichip.ftd2xx.DataBits;
import com.ftdichip.ftd2xx.Device;
import com.ftdichip.ftd2xx.FTD2xxException;
import com.ftdichip.ftd2xx.FlowControl;
import com.ftdichip.ftd2xx.Parity;
import com.ftdichip.ftd2xx.Port;
import com.ftdichip.ftd2xx.StopBits;

import de.galrivio.hiperface.usbbox.common.ConnectionProblemException;
import de.galrivio.hiperface.usbbox.common.UsbBaudRate;
import de.galrivio.hiperface.usbbox.common.UsbUtils;
import de.galrivio.hiperface.usbbox.connection.telegrams.Command;
import de.galrivio.hiperface.usbbox.connection.telegrams.Response;

import java.util.logging.Level;
import java.util.logging.Logger;

	/**
	 * The CommLink is the communication link that talks to the serial device.
	 *
	 */
	public class CommLink implements ICommLink {
		
	/** The used buffer size for reading responses from the device. */
	private static final int BUFFER_SIZE = 256;
	/** Default RX timeout: 100ms*/
	private static final int DEFAULT_RX_TIMEOUT = 100;
	/** Default TX timeout: 100ms. */
	private static final int DEFAULT_TX_TIMEOUT = 100;
	/** shared logger of the module. */
	private static final Logger LOG = Logger.getLogger(CommLink.class.getName());

	/** the Device. */
	private final Device m_device;
	
	/** read buffer for data that is received from the usb box. */
	private final byte[] m_readBuffer = new byte[BUFFER_SIZE];

	/** the baudrate. */
	private UsbBaudRate m_baudRate;
	
	/**
	 * A communication link that uses a Device to communicate.
	 * @param i_device Device that is used as transport.
	 */
	public CommLink(Device i_device) {
		m_device = i_device;
		// NONE marks that no configured connection exists yet; getBaudRate reports it until open
		// succeeds.
		m_baudRate = UsbBaudRate.NONE;
	}
	
	@Override
	protected void finalize() throws Throwable {
		// Closes the device if the object is collected while still open; close only logs when the
		// device is already closed.
		close();
		super.finalize();
	}

	
	@Override
	public void open(UsbBaudRate i_baudRate) throws ConnectionProblemException {
		// These two flags let the finally block tell a device that opened but failed configuration
		// from one that never opened.
		boolean l_opened = false;
		boolean l_configured = false;
		try {
			m_device.open();
			l_opened = true;
			m_device.setReadTimeout(DEFAULT_RX_TIMEOUT);
			m_device.setWriteTimeout(DEFAULT_TX_TIMEOUT);
			Port l_port = m_device.getPort();
			l_port.setBaudRate(i_baudRate.getBaudRate());
			l_port.setDataCharacteristics(
					DataBits.DATA_BITS_8,
					StopBits.STOP_BITS_1,
					Parity.EVEN);
			l_port.setFlowControl(FlowControl.NONE);
			// Set only after every port setting succeeded, so a failed open leaves the previous
			// value.
			m_baudRate = i_baudRate;
			l_configured = true;
			LOG.log(Level.FINE, "Communication Device opened at {0} baud.", i_baudRate.getBaudRate());
		} catch (IllegalArgumentException e) {
			String l_msg = "Error setting device port parameters.";
			LOG.log(Level.INFO, l_msg, e);
			throw new ConnectionProblemException(l_msg, e);
		} catch (FTD2xxException e) {
			String l_msg = "Error opening device.";
			LOG.log(Level.INFO, l_msg, e);
			throw new ConnectionProblemException(l_msg, e);
		} catch (IllegalStateException e) {
			String l_msg = "Error opening device.";
			LOG.log(Level.INFO, l_msg, e);
			throw new ConnectionProblemException(l_msg, e);
		} finally {
			// An opened but unconfigured device is closed again, which also resets the baud rate,
			// so no half set-up connection remains.
			if (l_opened && !l_configured) {
				close();
			}
		}
	}

	@Override
	public void close() {
		if (m_device.isOpen()) {
			LOG.log(Level.INFO, "Closing CommLink.");
			try {
				try {
					// The inner finally closes the device even when a purge throws; the outer
					// finally resets the baud rate in every case.
					m_device.purgeTransmitBuffer();
					m_device.purgeReceiveBuffer();
				} finally {
					m_device.close();
				}
			} catch (FTD2xxException e) {
				LOG.log(Level.INFO, "Error closing CommLink", e);
			} finally {
				m_baudRate = UsbBaudRate.NONE;
			}
		} else {
			LOG.log(Level.INFO, "Cannot close CommLink: Device not open.");
		}
	}

	@Override
	public boolean isOpen() {
		return m_device.isOpen();
	}

	@Override
	public UsbBaudRate getBaudRate() {
		return m_baudRate;
	}

	@Override
	public Response execute(Command i_command) throws ConnectionProblemException {
		// Precondition for execute only; sendCommand and readResponse can be called directly
		// without this check.
		if (!m_device.isOpen()) {
			throw new ConnectionProblemException("Connection is closed.");
		}
		sendCommand(i_command);
		return readResponse(i_command);
	}

	@Override
	public void sendCommand(Command i_command) throws ConnectionProblemException {
		try {
			if (LOG.isLoggable(Level.FINER)) {
				LOG.log(Level.FINER, "sending command: {0}", i_command);
			}
			// Only the first getSize bytes of the command data are written.
			m_device.write(i_command.getData(), 0, i_command.getSize());
			LOG.log(Level.FINEST, "command sent.");
		} catch (FTD2xxException e) {
			LOG.log(Level.INFO, "Error sending command.");
			throw new ConnectionProblemException("Error sending command.");
		}
	}

	@Override
	public Response readResponse(Command i_command) throws ConnectionProblemException {
		try {
			// Each read fills the buffer from where the previous one stopped, so bytes from
			// several reads arrive contiguously.
			int l_totalBytesRead = 0;
			long l_start = System.currentTimeMillis();
			int l_bytesRead;
			do {
				// A read that returns no data within the device read timeout ends the loop, as
				// does filling all 256 bytes.
				l_bytesRead = m_device.read(m_readBuffer, l_totalBytesRead, BUFFER_SIZE - l_totalBytesRead);
				if (l_bytesRead > 0) {
					l_totalBytesRead += l_bytesRead;
				} else {
					// Stops once more than 300 ms have passed since reading began and the last
					// read brought nothing.
					if (System.currentTimeMillis() - l_start > 300) {
						break;
					} else if (l_bytesRead == 0) {
						// nothing received; the loop condition ends the read
					}
				}
			} while (l_bytesRead > 0 && l_totalBytesRead < BUFFER_SIZE);
			if (LOG.isLoggable(Level.FINEST)) {
				LOG.log(Level.FINEST, "received(raw):\n{0}", UsbUtils.toHexDump(m_readBuffer, 0, l_totalBytesRead));
			}
			boolean l_containsEcho = false;
			// The box echoes the sent command ahead of its reply; with fewer bytes than the
			// command the echo cannot be present.
			if (l_totalBytesRead >= i_command.getSize()) {
				l_containsEcho = UsbUtils.arrayRangeEquals(m_readBuffer, 0, i_command.getData(), 0, i_command.getSize());
			}
			Response l_response;
			if (l_containsEcho) {
				// Example: a 4-byte command and 10 bytes received, the first 4 equal to the
				// command, give a 6-byte response at offset 4.
				int l_responseLength = l_totalBytesRead - i_command.getSize();
				l_response = new Response(m_readBuffer, i_command.getSize(), l_responseLength, true);
			} else {
				LOG.log(Level.WARNING, "Response is missing the command echo.");
				// Without a recognised echo, everything received becomes the response and the echo
				// flag is false.
				l_response = new Response(m_readBuffer, 0, l_totalBytesRead, false);
			}
			if (LOG.isLoggable(Level.FINER)) {
				LOG.log(Level.FINER, "received response:\n{0}", l_response);
			}
			// The read buffer is overwritten by the next readResponse call on this link.
			return l_response;
		} catch (FTD2xxException e) {
			String l_msg = "Error reading response.";
			LOG.log(Level.INFO, l_msg, e);
			throw new ConnectionProblemException(l_msg, e);
		}
	}
	
	@Override
	public void purgeBuffers() throws ConnectionProblemException {
		try {
			// Discards pending transmit and receive data, such as stale bytes from an earlier
			// exchange, without closing the device.
			m_device.purgeTransmitBuffer();
			m_device.purgeReceiveBuffer();
		} catch (FTD2xxException e) {
			String l_msg = "Error purging buffers.";
			LOG.log(Level.INFO, l_msg, e);
			throw new ConnectionProblemException(l_msg, e);
		}
	}
}
