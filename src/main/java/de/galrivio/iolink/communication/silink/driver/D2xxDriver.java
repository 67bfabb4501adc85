package de.galrivio.iolink.communication.silink.driver;

import com.ftdichip.ftd2xx.DataBits;
import com.ftdichip.ftd2xx.Device;
import com.ftdichip.ftd2xx.FTD2xxException;
import com.ftdichip.ftd2xx.Parity;
import com.ftdichip.ftd2xx.Port;
import com.ftdichip.ftd2xx.StopBits;

import de.galrivio.iolink.communication.silink.SiLinkUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The D2xxDriver is a <code>Driver</code> that uses a FTDI specific USB driver to communicate to the SiLink-USB-Box.
 * The device must be connected via USB before using it.
 */
public class D2xxDriver implements IDriver {

  /**
   * Holds the time in ms to wait for a response from the SiLink-Box when reading from it.
   */
  private static final int READ_TIMEOUT = 1000;

  /**
   * Determines the id that this object (acting as a driver for a hardware device) will send to the device.
   * <p> Use {@link #getNextRequestId()} to retrieve a new id; the 8-bit value wraps around on overflow.
   * <p>There is no public setter or getter to modify this value.
   */
  private static byte ms_byRequestId;

  private static final Logger LOG = Logger.getLogger(D2xxDriver.class.getName());

  /** Delivers the byte input from the SiLink-Box connected via USB. */
  private InputStream m_d2xxIn;

  /** Delivers the byte output to the SiLink-Box connected via USB. */
  private OutputStream m_d2xxOut;

  /**
   * Represents the SiLink-Box device.
   * This driver communicator uses the FTD2xx driver to communicate with the device.
   */
  private Device m_device;

  /** This buffer contains the bytes read from the SiLink-Box. */
  private final byte[] m_inBuffer = new byte[1024];

  /** This buffer delivers the bytes to the SiLink-Box. */
  private final byte[] m_outBuffer = new byte[1024];

  /**
   * Identifies the SiLink-Box to be opened.
   */
  private final D2xxIdentifier m_d2xxIdentifier;

  /**
   * Specifies a small number of statistical data (amount of data sent and received, amount of transactions).
   */
  private D2xxStats m_stats;

  /**
   * Constructor. Hidden from client.
   * @param d2xxIdentifier the identifier of the SiLink-Box, holding its serial number
   */
  D2xxDriver(final D2xxIdentifier d2xxIdentifier) {
    m_d2xxIdentifier = d2xxIdentifier;
    m_stats = new D2xxStats();
  }

  /**
   * Get statistics collected about the driver. If disabled, no transactions are counted.
   * @return the statistics
   */
  public D2xxStats getStats() {
    return m_stats;
  }

  /* Documented in interface. */
  @Override
  public synchronized void open() throws DriverException {
    LOG.info("Opening SiLink-Box");
    try {
      m_device = m_d2xxIdentifier.getDevice();
      // A missing box throws here, but the catch block below also catches it, calls close() and
      // rethrows it as the cause of a "Failed opening" DriverException.
      if (m_device == null) {
        final String l_serialNumber = m_d2xxIdentifier.getSerialNumber();
        final String l_message = String.format("No SiLink-Box with Serial Number %s found.", l_serialNumber);
        LOG.log(Level.WARNING, l_message);
        throw new DriverException(l_message);
      }

      m_device.open();

      // Writes time out after 200 ms and reads after READ_TIMEOUT. transaction() also enforces
      // READ_TIMEOUT itself while it polls.
      m_device.setWriteTimeout(200);
      m_device.setReadTimeout(READ_TIMEOUT);
      m_device.setLatencyTimer(4);

      Port l_port = m_device.getPort();
      l_port.setBaudRate(115200);
      l_port.setDataCharacteristics(DataBits.DATA_BITS_8, StopBits.STOP_BITS_1, Parity.EVEN);

      m_d2xxIn = m_device.getInputStream();
      m_d2xxOut = m_device.getOutputStream();

    } catch (Exception e) {
      // Releases a device that was opened before a later setup step failed, so a retried open()
      // starts from a closed state.
      close();
      final String l_serialNumber = m_d2xxIdentifier.getSerialNumber();
      final String l_message = String.format("Failed opening SiLink-Box with serial number %s.", l_serialNumber);
      LOG.log(Level.WARNING, l_message);
      throw new DriverException(l_message, e);
    }
  }

  /* Documented in interface. */
  @Override
  public synchronized void close() throws DriverException {
    LOG.info("Closing SiLink-Box");
    if (m_device != null) {
      try {
        if (m_device.isOpen()) {
          m_device.close();
        }
      } catch (FTD2xxException e) {
        final String l_message = "Error closing SiLink-box";
        LOG.log(Level.WARNING, l_message, e);
        throw new DriverException(l_message, e);
      } finally {
        // The fields are cleared even when closing fails, so a second close() does nothing and the
        // driver must be opened again before any transaction.
        m_d2xxIn = null;
        m_d2xxOut = null;
        m_device = null;
      }
    }
  }

  /* Documented in interface. */
  @Override
  public synchronized void resetSiLinkBox() throws DriverException, InterruptedException {
    resetPort(SiLinkPort.SiLinkBox.value());
  }

  /* Documented in interface. */
  @Override
  public synchronized void setBootloaderMode() throws DriverException, InterruptedException {
    //jumping to bootloader mode
    m_outBuffer[0] = Command.Special.value();
    // The length counts everything after the length byte: port, request id, special code and the
    // two characters. That makes 7 bytes sent in total.
    m_outBuffer[1] = 5;
    m_outBuffer[2] = SiLinkPort.SiLinkBox.value();
    m_outBuffer[3] = getNextRequestId();
    m_outBuffer[4] = Special.Bootloader.value();
    m_outBuffer[5] = '7';
    m_outBuffer[6] = 'S';
    transaction();
  }

  /* Documented in interface. */
  // Findbugs suggests that we should not Thread.sleep while holding this
  // exclusive lock, but we really *do* want to stop all communication.
  @Override
  @edu.umd.cs.findbugs.annotations.SuppressWarnings("SWL_SLEEP_WITH_LOCK_HELD")
  public synchronized void resetPort(final int iPort) throws DriverException, InterruptedException {

    //send reset request...
    m_outBuffer[0] = Command.ControlWrite.value();
    // Length 3 covers port, request id and control code, so 5 bytes are sent.
    m_outBuffer[1] = 3;
    m_outBuffer[2] = (byte) iPort;
    m_outBuffer[3] = getNextRequestId();
    m_outBuffer[4] = Control.Reset.value();
    transaction();

    //wait until sensor has booted
    try {
      // Sleeping inside the synchronized method keeps every other synchronized command on this
      // driver waiting until the port has rebooted.
      Thread.sleep(1000);
    } catch (InterruptedException e) {
      LOG.log(Level.WARNING, "Interrupted while waiting for wake up on port", e);
      // The interrupt flag is restored and the method returns normally instead of throwing
      // InterruptedException.
      Thread.currentThread().interrupt();
    }

  }

  /* Documented in interface. */
  @Override
  public synchronized void setWakeUp(final boolean bOn) throws DriverException, InterruptedException {
    m_outBuffer[0] = Command.ControlWrite.value();
    // Length 4 covers port, request id, control code and the on/off byte.
    m_outBuffer[1] = 4;
    m_outBuffer[2] = 1; //port will always be 1
    m_outBuffer[3] = getNextRequestId();
    m_outBuffer[4] = Control.WakeUp.value();
    m_outBuffer[5] = (byte) (bOn ? 1 : 0);

    transaction();
  }

  /* Documented in interface. */
  @Override
  public synchronized byte[] getSensorParameter(final int iPort) throws DriverException, InterruptedException {
    m_outBuffer[0] = Command.ControlRead.value();
    m_outBuffer[1] = 3; //length is always 3
    m_outBuffer[2] = (byte) iPort;
    m_outBuffer[3] = getNextRequestId();
    m_outBuffer[4] = Control.SensorParameter.value();

    transaction();
    // The response is laid out as command, length, port, request id, payload. For example, a
    // length field of 6 gives 4 payload bytes, copied from offset 4.
    final byte[] l_response = new byte[m_inBuffer[1] - 2]; //payload excludes port and request id
    System.arraycopy(m_inBuffer, 4, l_response, 0, l_response.length);

    return l_response;
  }

  /* Documented in interface. */
  @Override
  public synchronized void ioLinkTransaction(final int iPort, final byte[] request, final byte[] response) throws DriverException {

    //add command and length field
    m_outBuffer[0] = (byte) (((request[0] & 0x80) >> 2) | Command.IOLink.value());
    // Bit 7 of the first request byte was moved to bit 5 of the command byte, so 0x80 turns 0x16
    // into 0x36. The length adds 2 for port and request id.
    m_outBuffer[1] = (byte) (request.length + 2);
    m_outBuffer[2] = (byte) iPort;
    m_outBuffer[3] = getNextRequestId();

    //copy paramters
    System.arraycopy(request, 0, m_outBuffer, 4, request.length);

    try {
      transaction();
    } catch (final DriverException e) {
      // This matches the text of SiLinkError.NotConnected, which transaction() puts into the
      // message. Changing that text changes which branch runs.
      if (e.getMessage().toLowerCase().contains("no sensor connected")) {
        // dont reset port if no sensor is connected
        throw new DriverException(e);
      } else {
        try {
          // Any other failure closes and reopens the device, then rethrows.
          m_device.close();
        } catch (final FTD2xxException e1) {
          throw new DriverException(e1);
        }
        open();
        throw e;
      }
    }

    //strip command and length field
    System.arraycopy(m_inBuffer, 4, response, 0, getContentLength(m_inBuffer) - 4);

  }

  /**
   * Returns the next request ID.
   * <p>The request ID is only a 8-bit number, hence it wraps around on overflow.
   * The mark <b>synchronized</b> is important here, since the counter is shared by all driver instances.
   * @return the next request ID.
   */
  private static synchronized byte getNextRequestId() {
    // Pre-increment makes the first id 1, and after 127 comes -128, so ids repeat every 256
    // requests. Static synchronized locks on the class, not on the driver instance.
    return ++ms_byRequestId;
  }

  /**
   * Determines the total length of a message from its length field.
   * @param buffer the message bytes.
   * @return the value of the length field (second byte) plus 2 for the command and length bytes.
   */
  private static final int getContentLength(final byte[] buffer) {
    // Example: a length field of 3 gives 5 bytes in total.
    return buffer[1] + 2;
  }

  /**
   * This is the low level data transfer for all protocol messages, there where no additional byte transformations
   * will take place. Any command is finally delivered to the IO-Link slave defined in the SiLink-Box interface.
   * <p> This method writes data to the stream, reads the response and saves it in the input buffer.
   * <b>All commands are blocking! Do not send commands to different sensors at the same time from different threads!</b>
   * <p> To avoid blocking for too long periods of time, the maximum read time is limited to {@link #READ_TIMEOUT} ms.
   * @throws de.galrivio.iolink.communication.silink.driver.DriverException if no data was received within the configured timeout time
   */
  // Suppression of PMD violation "Avoid Synchronized At The Method Level".
  // When the #transaction() would not be synchronized, different threads can overwrite the buffer.
  @SuppressWarnings("PMD.AvoidSynchronizedAtMethodLevel")
  private synchronized void transaction() throws DriverException {
    LOG.finer("SiLink-Box raw transaction");
    if (LOG.isLoggable(Level.FINEST)) {
      LOG.finest("O:" + SiLinkUtil.byteArrayToHexString(m_outBuffer, 0, getContentLength(m_outBuffer)));
    }

    try {
      // Stale bytes left from an earlier or unrequested response are discarded, so the new
      // response starts at offset 0 and its id check compares the right byte.
      if (m_d2xxIn.available() > 0) {
        final int l_iAvailable = m_d2xxIn.available();
        LOG.finer("Skipping " + l_iAvailable + " bytes");
        m_d2xxIn.skip(l_iAvailable);
      }

      final int l_bytesToSend = getContentLength(m_outBuffer);
      m_d2xxOut.write(m_outBuffer, 0, l_bytesToSend);
      m_d2xxOut.flush();

      // The timeout counts from after the flush.
      final long l_lStart = System.currentTimeMillis();
      // At first only the command and length bytes are awaited. Once both are in, the target grows
      // to the full message length.
      int l_iExpected = 2;
      int l_iRead = 0;
      try {
        while (l_iRead < l_iExpected) {
          if (System.currentTimeMillis() - l_lStart >= READ_TIMEOUT) {
            throw new DriverException("Timeout while reading from stream.");
          }

          // This reads only what is already buffered, so the loop keeps polling until the bytes
          // arrive or READ_TIMEOUT passes.
          l_iRead += m_d2xxIn.read(m_inBuffer, l_iRead, m_d2xxIn.available());
          if (l_iExpected == 2 && l_iRead >= l_iExpected) {
            l_iExpected = getContentLength(m_inBuffer);
          }
        }
      } finally {
        // Counted in finally, so a timed-out transaction is included with the bytes received so
        // far.
        if (m_stats.isEnabled()) {
          m_stats.addTransaction(l_bytesToSend, l_iRead);
        }
      }
    } catch (IOException ie) {
      throw new DriverException("Error while communicating with SiLink-Box.", ie);
    }

    //check for error bit
    if ((m_inBuffer[0] & 0x40) > 0) {
      throw new DriverException("SiLink-Box returned error: " + getSiLinkErrorString());
    }

    //check for request id consistency
    if (m_inBuffer[3] != m_outBuffer[3]) {
      throw new DriverException("The response ID does not match the request ID.");
    }

    if (LOG.isLoggable(Level.FINEST)) {
      LOG.finest("I:" + SiLinkUtil.byteArrayToHexString(m_inBuffer, 0, getContentLength(m_inBuffer)));
    }
  }

  /**
   * Return a detailed text of the error bit set in the input buffer.
   * @return text with error details
   */
  private String getSiLinkErrorString() {
    final StringBuffer l_sbText = new StringBuffer(64);

    // For example, bytes 0x00 and 0x82 give 0x82, "No sensor connected".
    final int l_iError = ((m_inBuffer[4] & 0xFF) << 8) | (m_inBuffer[5] & 0xFF);
    l_sbText.append("(0x");
    l_sbText.append(Integer.toHexString(l_iError));
    l_sbText.append(") ");
    l_sbText.append(SiLinkError.textOf(l_iError));

    return l_sbText.toString();
  }

  /**
   * Enumeration of possible error codes returned by SiLink-Box.
   */
  private enum SiLinkError {

    Command(0x0001, "Unknown command"),
    Parameter(0x0002, "Wrong number of parameters"),
    Password(0x0003, "Wrong password"),
    Protocol(0x0004, "SiLink protocol bit not set"),
    Communication(0x0081, "Communication error, Sensor does not respond"),
    NotConnected(0x0082, "No sensor connected"),
    Port(0x0083, "Port does not exist"),
    NoService(0x0084, "Wrong data channel/Illegal parameter access"),;

    /**
     * Contains a map from the SiLinkBOX error codes with their defining <code>SiLinkError</code> object.
     */
    private static final Map<Integer, SiLinkError> TEXT_BY_ERROR = new HashMap<Integer, SiLinkError>();

    static {
      for (SiLinkError e: values()) {
        TEXT_BY_ERROR.put(Integer.valueOf(e.value()), e);
      }
    }

    private final int m_iValue;
    private final String m_strText;

    SiLinkError(final int iValue, final String strText) {
      m_iValue = iValue;
      m_strText = strText;
    }

    String text() {
      return m_strText;
    }

    int value() {
      return m_iValue;
    }

    static String textOf(final int iValue) {
      final SiLinkError l_error = TEXT_BY_ERROR.get(Integer.valueOf(iValue));
      // Codes not in the enum yield "Unknown error" rather than null.
      return l_error == null ? "Unknown error" : l_error.text();
    }

  }

  /** Defines the port number addressing the SiLink-Box itself. */
  private enum SiLinkPort {
    SiLinkBox((byte) 0);

    private byte m_byValue;

    SiLinkPort(final byte byValue) {
      m_byValue = byValue;
    }

    byte value() {
      return m_byValue;
    }
  }

  private enum Special {
    Bootloader((byte) 1);

    private byte m_byValue;

    Special(final byte byValue) {
      m_byValue = byValue;
    }

    byte value() {
      return m_byValue;
    }
  }

  /**
   * Control flags.
   */
  private enum Control {
    Reset((byte) 0x00),
    Power((byte) 0x01),

    WakeUp((byte) 0x81),

    SensorParameter((byte) 0x83),;

    private byte m_byValue;

    Control(final byte byValue) {
      m_byValue = byValue;
    }

    byte value() {
      return m_byValue;
    }
  }

  /**
   * Commands, based on the first byte in the SIP protocol.
   */
  private enum Command {
    ControlRead((byte) 0x33),
    ControlWrite((byte) 0x13),
    IOLink((byte) 0x16),
    Special((byte) 0x17),;

    private byte m_byValue;

    Command(final byte byValue) {
      m_byValue = byValue;
    }

    byte value() {
      return m_byValue;
    }
  }

}
