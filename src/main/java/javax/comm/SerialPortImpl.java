/*
 * Adapts a Serialio SerialPortLocal to the javax.comm SerialPort API. The constructor opens the
 * native port, wraps it in a receive stream and starts a SerialPortEventTask that delivers events
 * to listeners. Getters translate native codes into javax.comm values through parallel lookup
 * tables, and setters translate back. Flow-control, data-format and buffer-size setters then call
 * reOpen, which pauses the event task, resets the port and restores DTR and RTS. Receive
 * threshold, timeout and framing settings live on the shared input stream, and close aborts the
 * event task before closing the native port.
 */
package javax.comm;

import Serialio.SerInputStream;
import Serialio.SerOutputStream;
import Serialio.SerialConfig;
import Serialio.SerialPortLocal;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.TooManyListenersException;

/**
 * SerialPort implementation backed by the Serialio SerialPortLocal port.
 */

public class SerialPortImpl extends SerialPort {

    //////////////////////////// Data Members ////////////////////////////////////
  private static final   int    bitRate[]  = { 110,150,300,600,1200,2400,4800,9600,19200,38400,
  					57600,115200,230400,460800,921600};
  /**
   * jspDataBits and jxDataBits are parallel: the native code at index i maps to the javax.comm
   * value at the same index, so native 3 is 8 data bits. Both arrays must keep the same length and
   * order.
   */
  private static final   int    jspDataBits[] = { 0, 1, 2, 3 };
  private static final   int    jxDataBits[]  = { 5, 6, 7, 8 };
  /**
   * Native stop-bit code 0 means 1 stop bit and 1 means 2, by index as for data bits.
   */
  private static final   int    jspStopBits[] = { 0, 1 };
  private static final   int    jxStopBits[]  = { 1, 2 };
  /**
   * Parity codes map one to one, so native 2 is javax.comm parity 2.
   */
  private static final   int    jspParity[]   = { 0, 1, 2, 3, 4 };
  private static final   int    jxParity[]    = { 0, 1, 2, 3, 4 };
  private static final   int    jspFlow[]     = { 0, 1, 2, 3 };

  /**
   * Held here and forwarded to the event task by setStatusAcceptor.
   */
  protected StatusAcceptor sa;			// status handler
  /**
   * Taken from the native port in the constructor; the buffer-size getters and setters work on it
   * directly.
   */
  private SerialConfig cfg = null;

  private SerialPortLocal jsp = null;
  private SerInputStream inpStream = null;
  private boolean portOpen = false;
  /**
   * Compared with "EPOC" in close and reOpen to lengthen the wait for the event task.
   */
  private String osName = new String(System.getProperty("os.name"));
  /**
   * Appended to the console warning printed when DTR or RTS can't be set on this platform.
   */
  private String rightWayMsg =
      "The correct thing to do is to throw an " +
      "UnsupportedCommOperationException however Sun's API does " +
      "not define this. For source code compatability with Sun's API " +
      "we can not do it the correct way. You should contact " +
      "Sun and encourage them to fix their API. (We suggested they " +
      "do this in early 1998)" ;

  /**
   * Last requested DTR and RTS states, kept even when the platform can't set the line; isDTR and
   * isRTS return these rather than reading hardware, and reOpen restores from them.
   */
  private boolean softDTR;
  private boolean softRTS;
  /**
   * Created in the constructor and set to null by close, so listener and notify calls need an open
   * port.
   */
  private SerialPortEventTask seTask;

    /////////////////////////// Public Methods ////////////////////////////////////

  public SerialPortImpl(String portName)
      throws IOException {
    // The config is fetched before the port is named and opened; if open throws, no stream or
    // event task is created.
    jsp = new SerialPortLocal();
    cfg = jsp.getConfig();
    jsp.setPortName(portName);
    jsp.open();

    inpStream = new SerInputStream(jsp);
    portOpen = true;
    name = portName;

    // The task starts only after the port is open and the stream exists.
    if (seTask == null)
      {
	seTask = new SerialPortEventTask(this, jsp);
        seTask.start();
      }
  }

  /**
   * A native value below the table length (15) is treated as an index, so 7 returns 9600; larger
   * values such as 50 or 75 are returned unchanged.
   */
  public int getBaudRate() {
    int n = jsp.getBitRate();
    return (n<bitRate.length ? bitRate[n] : n);
  }

  /**
   * Linear scan of the parallel tables; a native code missing from the table yields -1.
   */
  public int getDataBits() {
    int n = jsp.getDataBits();
    int d = -1;
    for (int i =0; i<jspDataBits.length; ++i)
      {
	if (n == jspDataBits[i])
	  d = jxDataBits[i];
      }
    return (d);
  }

  public int getStopBits() {
    int n = jsp.getStopBits();
    int s =  -1;
    for (int i =0; i<jspStopBits.length; ++i)
      {
	if (n == jspStopBits[i])
	  s = jxStopBits[i];
      }
    return (s);
  }

  public int getParity() {
    int p = jsp.getParity();
    int x = -1;
    for (int i =0; i<jspParity.length; ++i)
      {
	if (p == jspParity[i])
	  x = jxParity[i];
      }
    return (x);
  }

  /**
   * Handshake bits: 0x40 XON/XOFF in, 0x80 XON/XOFF out, 0x10 RTS/CTS in, 0x20 RTS/CTS out. For
   * example 0x30 gives RTSCTS_IN | RTSCTS_OUT.
   */
  public int getFlowControlMode() {
    int n=0;
    int f = jsp.getHandshake();
    if ((f & 0x40) == 0x40)
      n = SerialPort.FLOWCONTROL_XONXOFF_IN;
    if ((f & 0x80) == 0x80)
      n |= SerialPort.FLOWCONTROL_XONXOFF_OUT;
    if ((f & 0x10) == 0x10)
      n |= SerialPort.FLOWCONTROL_RTSCTS_IN;
    if ((f & 0x20) == 0x20)
      n |= SerialPort.FLOWCONTROL_RTSCTS_OUT;

    return (n);
  }

  /**
   * Inverse of getFlowControlMode; mode bits not listed are ignored, so mode 0 clears all
   * handshaking. The new mask takes effect through reOpen.
   */
  public void setFlowControlMode(int mode)
      throws UnsupportedCommOperationException {

    int m = 0;
    if ((mode & SerialPort.FLOWCONTROL_XONXOFF_IN) == SerialPort.FLOWCONTROL_XONXOFF_IN)
      m = 0x40;

    if ((mode & SerialPort.FLOWCONTROL_XONXOFF_OUT) == SerialPort.FLOWCONTROL_XONXOFF_OUT)
      m |= 0x80;

    if ((mode & SerialPort.FLOWCONTROL_RTSCTS_IN) == SerialPort.FLOWCONTROL_RTSCTS_IN)
      m |= 0x10;

    if ((mode & SerialPort.FLOWCONTROL_RTSCTS_OUT) == SerialPort.FLOWCONTROL_RTSCTS_OUT)
      m |= 0x20;

    jsp.setHandshake(m);
    reOpen();
  }

    /**
     * Send a break for millis milliseconds.
     */
  public void sendBreak(int millis) {
      // The IOException is rethrown unchecked because the method declares no checked exception;
      // its message is not carried over.
      try {
	  jsp.sendBreak(millis);
      }
      catch (IOException e) { throw new RuntimeException("sendBreak failed"); }

  }


    /**
     * Set data-format parameters of SerialPort.
     *
     * @param baud          Number of bits transferred per second.
     * @param dataBits      Values 5,6,7 or 8.
     * @param stopBits      Values 1 or 2.
     * @param parity        Values 0 to 4.
     * @exception UnsupportedCommOperationException Tried to set unsupported
     */
  public void setSerialPortParams(int baud, int dataBits, int stopBits, int parity)
      throws UnsupportedCommOperationException {

    // Parameters are checked in order baud, data bits, stop bits, parity, and each is applied to
    // the native port as soon as it passes. A later failure leaves earlier values set and skips
    // reOpen: (9600, 9, 1, 0) sets 9600 and then throws on data bits.
    int n, found;

    found = 0;
    for (n=0; n<bitRate.length; ++n) {
      if (baud == bitRate[n])
        found = 1;
    }

    if (found == 1)
	jsp.setBitRate(baud);

    if (found == 0) {
	// 50 and 75 baud are accepted although they are not in the table.
	if ((baud == 50) || (baud == 75)) {
	    jsp.setBitRate(baud);
	} else {
	    throw new UnsupportedCommOperationException("Unsupported bitrate");
	}

    }

    found = 0;
    for (n=0; n<jxDataBits.length; ++n) {
      if (dataBits == jxDataBits[n]) {
        jsp.setDataBits(jspDataBits[n]);
	found = 1;
      }
    }

    if (found == 0)
      throw new UnsupportedCommOperationException("Unsupported dataBits");

    found = 0;
    for (n=0; n<jxStopBits.length; ++n) {
      if (stopBits == jxStopBits[n]) {
        jsp.setStopBits(jspStopBits[n]);
	found = 1;
      }
    }

    if (found == 0)
      throw new UnsupportedCommOperationException("Unsupported stopBits");

    found = 0;
    for (n=0; n<jxParity.length; ++n) {
      if (parity == jxParity[n]) {
        jsp.setParity(jspParity[n]);
	found = 1;
      }
    }

    if (found == 0)
      throw new UnsupportedCommOperationException("Unsupported parity");

    reOpen();
  }

    /**
     * Set DTR.
     */
  public void setDTR(boolean state) {
      // The soft state is recorded before the support check, so isDTR reports the requested value
      // even when the line can't be driven; an unsupported platform gets a printed warning, not an
      // exception.
      softDTR = state;
      if (!jsp.isSupported("setDTR"))
	{
	  String eMsg;
	  eMsg = "Warning: setting DTR is not supported " +
	      "on this platform. ";
	  eMsg = eMsg.concat(rightWayMsg);
	  System.out.println(eMsg);
	}
      else
	{
	  try {
	      jsp.setDTR(state);
	  }
	  catch (IOException e) { throw new RuntimeException("setDTR failed"); }
	}

  }

  public boolean isDTR() {
    return (softDTR);
  }

  public void setRTS(boolean state) {
      // Same pattern as setDTR: record, then warn or drive the line.
      softRTS = state;
      if (!jsp.isSupported("setRTS"))
	{
	  String eMsg;
	  eMsg = "Warning: setting RTS is not supported " +
	      "on this platform. ";
	  eMsg = eMsg.concat(rightWayMsg);
	  System.out.println(eMsg);
	}
      else
	{
	  try {
	      jsp.setRTS(state);
	  }
	  catch (IOException e) { throw new RuntimeException("setRTS failed"); }
	}
  }
  public boolean isRTS() {
      return(softRTS);
  }
  /**
   * Unlike isDTR and isRTS, the modem-status getters read the live line from the native port.
   */
  public boolean isCTS() {
      try {
	  return (jsp.sigCTS());
      }
      catch (IOException e) { throw new RuntimeException("isCTS failed"); }
  }

  public boolean isDSR() {
      try {
	 return (jsp.sigDSR());
      }
      catch (IOException e) { throw new RuntimeException("isDSR failed"); }
  }

  public boolean isRI() {
      try {
	  return (jsp.sigRing());
      }
      catch (IOException e) { throw new RuntimeException("isRI failed"); }
  }

  public boolean isCD() {
      try {
	  return (jsp.sigCD());
      }
      catch (IOException e) { throw new RuntimeException("isCD failed"); }
  }

  public void addEventListener(SerialPortEventListener lsnr)
      throws TooManyListenersException {

      // The event task holds the listener and throws TooManyListenersException.
      seTask.addEventListener(lsnr);
  }

  public void removeEventListener() {
      seTask.removeEventListener();
  }

  public void notifyOnDataAvailable(boolean state) {
      // Each notify method switches one event type in the task's watch set on or off.
      seTask.setWatchEvent(SerialPortEvent.DATA_AVAILABLE, state);
  }
  public void notifyOnOutputEmpty(boolean state) {
      seTask.setWatchEvent(SerialPortEvent.OUTPUT_BUFFER_EMPTY, state);
  }
  public void notifyOnCTS(boolean state) {
      seTask.setWatchEvent(SerialPortEvent.CTS, state);
  }
  public void notifyOnDSR(boolean state) {
      seTask.setWatchEvent(SerialPortEvent.DSR, state);
  }
  public void notifyOnRingIndicator(boolean state) {
      seTask.setWatchEvent(SerialPortEvent.RI, state);
  }
  public void notifyOnCarrierDetect(boolean state) {
      seTask.setWatchEvent(SerialPortEvent.CD, state);
  }
  public void notifyOnOverrunError(boolean state) {
      seTask.setWatchEvent(SerialPortEvent.OE, state);
  }
  public void notifyOnParityError(boolean state) {
      seTask.setWatchEvent(SerialPortEvent.PE, state);
  }
  public void notifyOnFramingError(boolean state) {
      seTask.setWatchEvent(SerialPortEvent.FE, state);
  }
  public void notifyOnBreakInterrupt(boolean state) {
      seTask.setWatchEvent(SerialPortEvent.BI, state);
  }

    /**
     * Returns the InputStream object associated with this SerialPort.
     */
  public InputStream getInputStream()
      throws IOException {
      // The same stream instance is returned on every call and also carries the receive threshold,
      // timeout and framing settings.
      return inpStream;
  }

    /**
     * Returns a new OutputStream writing to this SerialPort.
     */
  public OutputStream getOutputStream()
      throws IOException {
      // A new SerOutputStream over the same native port is made on each call.
      return new SerOutputStream(jsp);
  }

    /**
     *	Returns the name of the SerialPort.
     */
  public String getName() {
      return jsp.getPortName();
  }

    /**
     * Clean up and close the port.
     */

  public void close() {
      try {
	  // The event task is aborted before the native port is closed.
	  if (this.seTask != null)
	      this.seTask.abort();

	  // on EPOC wait for the event task: 5s plus the larger of tx/rx timeout
	  if (osName.equals("EPOC")) {
	      int t = jsp.getTimeoutTx();
	      int rx = jsp.getTimeoutRx();

	      if (t <= rx)
		  t = rx;

	      seTask.join(5000 + t);
	  }

	  if (jsp != null)
	      jsp.close();

	  this.seTask = null;
	  super.close();
	  portOpen = false;

      }
      catch (Exception e) {
	  // Any failure is printed and rethrown unchecked; portOpen then stays true.
	  e.printStackTrace();
	  throw new RuntimeException(this.getClass().getName() +
				     ": Close failed: " +
				     e.getMessage()); }
      return;
  }

  // extra functions ala Sun

  public void setInputBufferSize(int size) {
      // The new receive length reaches the port through the reset done in reOpen.
      cfg.setRxLen(size);
      reOpen();
  }
  public int getInputBufferSize() {
      return cfg.getRxLen();
  }

  public void setOutputBufferSize(int size) {
      cfg.setTxLen(size);
      reOpen();
  }
  public int getOutputBufferSize() {
      return cfg.getTxLen();
  }

  /**
   * Default time in milliseconds to wait for the event task to pause.
   */
  private static final int OPENLAG = 3000;

  /**
   * Pauses the event task, resets the port and restores DTR and RTS.
   */
  public void reOpen() {
    try {
	// These locals shadow the fields and capture the states before the reset; setDTR and setRTS
	// below write them back into the fields.
	boolean softDTR = isDTR();
	// RTS is not restored under handshake mode 2
	boolean softRTS = jsp.getHandshake() == 2 ? false : isRTS();
	// begPause and endPause bracket the reset; the finally block resumes the task even if waiting
	// or resetting fails.
	this.seTask.begPause();
	try {
	// The wait is 3000 ms, or on EPOC 5000 plus the larger timeout, e.g. tx 2000 and rx 3000 give
	// 8000 ms.
	int delay = OPENLAG;

	if (osName.equals("EPOC")) {
	    int t = jsp.getTimeoutTx();
	    int rx = jsp.getTimeoutRx();

	    if (t <= rx)
		t = rx;

	    delay = 5000 + t;
	}

	this.seTask.waitPause(delay);

	// DTR is always reapplied after the reset, while RTS is reapplied only when true.
	jsp.reset();
	setDTR(softDTR);
	if (softRTS)
	    setRTS(softRTS);
	} finally {
	    this.seTask.endPause();
	}
    }
    catch (Exception e) {
	e.printStackTrace();
	throw new RuntimeException((new StringBuffer().
				    append("reOpen failed: ").
				    append(e.getMessage())).toString());
    }
  }

    /**
     * Stops the event task.
     */
  protected void finalize() {
      seTask.abort();
  }

  public String toString() {
      return getClass().getName() + "[" + "" + "]";
  }

  /**
   * A threshold of 1 counts as disabled; anything above 1 counts as enabled.
   */
  public void
      enableReceiveThreshold(int thresh) { inpStream.setRcvThreshold(thresh); }
  public void
      disableReceiveThreshold() { inpStream.setRcvThreshold(1); }
  public boolean
      isReceiveThresholdEnabled() { return (inpStream.getRcvThreshold() >1); }
  public int getReceiveThreshold()
  {return (inpStream.getRcvThreshold());	}

  /**
   * A timeout of 0 means disabled.
   */
  public void enableReceiveTimeout(int time)
  { inpStream.setRcvTimeout(time);	}
  public void disableReceiveTimeout()
  { inpStream.setRcvTimeout(0);		}
  public boolean isReceiveTimeoutEnabled()
  {return (inpStream.getRcvTimeout() > 0);}
  public int getReceiveTimeout()
  {return (inpStream.getRcvTimeout());	}

  /**
   * Frame byte -1 means framing is disabled.
   */
  public void
      enableReceiveFraming(int frameByte)
  { inpStream.setRcvFrameChar(frameByte);	}
  public void disableReceiveFraming()
  { inpStream.setRcvFrameChar(-1);		}
  public boolean isReceiveFramingEnabled()
  {return (inpStream.getRcvFrameChar() != -1);	}
  public int getReceiveFramingByte()
  {return (inpStream.getRcvFrameChar());	}

  public
  void setStatusAcceptor(StatusAcceptor a) {
      // The acceptor is kept in sa and passed on only while an event task exists.
      sa = a;
      if (seTask != null) seTask.setStatusAcceptor(a);
  }

    /**
     * set number of milliseconds between checks of line status
     */

  public
  void setCheckInterval(int interval) {
      // Ignored when no event task exists.
      if (seTask != null) seTask.setCheckPeriod(interval);
  }
}
