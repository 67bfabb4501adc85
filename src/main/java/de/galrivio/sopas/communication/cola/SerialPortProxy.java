/*
 * Wraps a SerialPortLocal behind the SerialPort interface, so the class loads on any host but
 * opens ports only on the operating systems listed in isSupportedOS. Both the static initializer
 * and the constructor consult that check. On other systems the delegate stays null, open and
 * getPortList throw IOException with the prepared message, isOpen returns false and close does
 * nothing. getPortList takes its names from SerialPortEnumerator and orders them with
 * CommPortComparator.
 */
package de.galrivio.sopas.communication.cola;

import Serialio.SerialConfig;
import Serialio.SerialPort;
import Serialio.SerialPortLocal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SerialPortProxy implements SerialPort {

    /**
     * -- static finals
     */
    private static final Logger LOG = Logger.getLogger(SerialPortProxy.class.getName());
    /**
     * Holds the error text on unsupported systems and null otherwise; the static initializer sets
     * it once, before any method can read it.
     */
    private static String UNSUPPORTED_OS_MESSAGE;

    /**
     * -- statics
     */
	static {
		// Runs once at class load, so an unsupported system is logged at SEVERE even if no port is
		// ever created.
		if (!isSupportedOS()) {
			UNSUPPORTED_OS_MESSAGE = "SerialPort library dosn't support this operating system. (" + System.getProperty("os.name") + ")";
			LOG.log(Level.SEVERE, UNSUPPORTED_OS_MESSAGE);
		} else {
			UNSUPPORTED_OS_MESSAGE = null;
		}
	}

    /**
     * -- finals
     */
    private final SerialPort m_delegate;

    /* ******************************************************************************************************************************************
     *
     * public
     *
     ***************************************************************************************************************************************** */

    /**
     * ctor
     */
    public SerialPortProxy() {
        //only if this operating system is supported by the serial library we will create a new object of class SerialPortLocal
        if (isSupportedOS()) {
            // The delegate is created only after the OS check passes, so a null delegate always
            // means an unsupported system.
            m_delegate = new SerialPortLocal();
        } else {
            m_delegate = null;
        }
    }

    /**
     * return List of all existing ports of this system
     */
    public static List<String> getPortList()  throws IOException {
		// Unsupported systems get an IOException rather than an empty list.
		if (!isSupportedOS()) {
			throw new IOException(UNSUPPORTED_OS_MESSAGE);
		}
		final List<String> l_ret = new ArrayList<String>();
		try {
			// If the enumerator throws IOException, the error is logged and an empty list is
			// returned.
			l_ret.addAll(Arrays.asList(SerialPortEnumerator.getPortList()));
		} catch (final IOException e) {
            LOG.log(Level.SEVERE, e.toString());
		}
		// Orders e.g. COM10, LPT, COM2 as COM2, COM10, LPT.
		Collections.sort(l_ret, new CommPortComparator());
		return l_ret;
    }

    /**
     * open port
     */
    public void open() throws IOException{
        // Checked here as well as in the constructor, so an unsupported system is reported with
        // its message instead of failing on the null delegate.
        if (!isSupportedOS()) {
            throw new IOException(UNSUPPORTED_OS_MESSAGE);
        }
        ((SerialPortLocal) m_delegate).open();
    }

    /**
     * status open or closed
     */
    public boolean isOpen(){
        // False when no delegate exists, so it never throws on unsupported systems.
        return m_delegate != null && ((SerialPortLocal) m_delegate).isOpen();
    }

    /**
     * following methods only forward the method calls to the delegating/wrapped class SerialPortLocal
     */
    public void close() throws IOException {
        // Closing without a delegate does nothing.
        if (m_delegate != null) {
            m_delegate.close();
        }
    }

    /**
     * This and the following forwarders dereference the delegate directly, so they may only be
     * called on a supported system, where the constructor created it.
     */
    public void configure(final SerialConfig serialConfig) throws IOException {
        m_delegate.configure(serialConfig);
    }

    public int getByte() throws IOException {
        return m_delegate.getByte();
    }

    public SerialConfig getConfig() {
        return m_delegate.getConfig();
    }

    public int getData(final byte[] bytes, final int offset, final int length) throws IOException {
        return m_delegate.getData(bytes, offset, length);
    }

    public int getData(final byte[] bytes) throws IOException {
        return m_delegate.getData(bytes);
    }

    public int getLibVer() throws IOException {
        return m_delegate.getLibVer();
    }

    public String getName() {
        return m_delegate.getName();
    }

    public int getPortNum() {
        return m_delegate.getPortNum();
    }

    public int getTimeoutRx() throws IOException {
        return m_delegate.getTimeoutRx();
    }

    public int getTimeoutTx() throws IOException {
        return m_delegate.getTimeoutTx();
    }

    public boolean isSupported(final String s) {
        return m_delegate.isSupported(s);
    }

    public void putByte(final byte b) throws IOException {
        m_delegate.putByte(b);
    }

    public void putData(final byte[] bytes, final int offset, final int length) throws IOException {
        m_delegate.putData(bytes, offset, length);
    }

    public void putData(final byte[] bytes) throws IOException {
        m_delegate.putData(bytes);
    }

    public void putString(final String s) throws IOException {
        m_delegate.putString(s);
    }

    public int rxFlush() throws IOException {
        return m_delegate.rxFlush();
    }

    public boolean rxOverflow() throws IOException {
        return m_delegate.rxOverflow();
    }

    public int rxReadyCount() throws IOException {
        return m_delegate.rxReadyCount();
    }

    public void sendBreak(final int dur) throws IOException {
        m_delegate.sendBreak(dur);
    }

    public void setConfig(final SerialConfig serialConfig) {
        m_delegate.setConfig(serialConfig);
    }

    public void setDTR(final boolean b) throws IOException {
        m_delegate.setDTR(b);
    }

    public void setName(final String s) {
        m_delegate.setName(s);
    }

    public void setRTS(final boolean b) throws IOException {
        m_delegate.setRTS(b);
    }

    public void setTimeoutRx(final int timeout) throws IOException {
        m_delegate.setTimeoutRx(timeout);
    }

    public void setTimeoutTx(final int timeout) throws IOException {
        m_delegate.setTimeoutTx(timeout);
    }

    public boolean sigBreak() throws IOException {
        return m_delegate.sigBreak();
    }

    public boolean sigCD() throws IOException {
        return m_delegate.sigCD();
    }

    public boolean sigCTS() throws IOException {
        return m_delegate.sigCTS();
    }

    public boolean sigDSR() throws IOException {
        return m_delegate.sigDSR();
    }

    public boolean sigFrameErr() throws IOException {
        return m_delegate.sigFrameErr();
    }

    public boolean sigOverrun() throws IOException {
        return m_delegate.sigOverrun();
    }

    public boolean sigParityErr() throws IOException {
        return m_delegate.sigParityErr();
    }

    public boolean sigRing() throws IOException {
        return m_delegate.sigRing();
    }

    public int txBufCount() throws IOException {
        return m_delegate.txBufCount();
    }

    public int txDrain() throws IOException {
        return m_delegate.txDrain();
    }

    public int txFlush() throws IOException {
        return m_delegate.txFlush();
    }

    /**
     * static final private class CommPortComparator
     */
    private static final class CommPortComparator implements Comparator<String> {

        /**
         * Numbered COM ports come before all other names and are ordered by number; other names
         * are ordered alphabetically. When only the first name is numbered, l_result keeps its
         * initial -1, placing it first.
         */
        public int compare(final String first, final String second) {
            int l_result = -1;
            final int l_portNumber0 = extractPortNumber(first);
            final int l_portNumber1 = extractPortNumber(second);

            if (l_portNumber0 == -1 && l_portNumber1 == -1) {
                l_result = first.compareTo(second);
            } else if (l_portNumber0 != -1 && l_portNumber1 != -1) {
                // Numeric difference, so COM2 precedes COM10 even though it would follow it as
                // text.
                l_result = l_portNumber0 - l_portNumber1;
            } else if (l_portNumber0 == -1 && l_portNumber1 != -1) {
                // specials are sorted last
                l_result = 1;
            }
            return l_result;
        }

        /**
         * Returns the number after "COM", e.g. 12 for "COM12". Names without the prefix, "COM"
         * alone, or a non-numeric suffix give -1.
         */
        private int extractPortNumber(final String s) {
            if (s.startsWith("COM")) {
                try {
                    return Integer.parseInt(s.substring(3));
                } catch (final NumberFormatException e) {
                    // not a numbered COM port
                }
            }
            return -1;
        }
    }

    /**
     * checks if this operating system is supported by this serial library
     */
    private static boolean isSupportedOS() {
        final String l_osName =  System.getProperty("os.name");

        // Exact match against os.name; any other value, including Windows names not listed here,
        // counts as unsupported.
        return  l_osName.equals("Windows 95") ||
                l_osName.equals("Windows 98") ||
                l_osName.equals("Windows Me") ||
                l_osName.equals("Windows NT") ||
                l_osName.equals("Windows XP") ||
                l_osName.equals("Windows 2000") ||
                l_osName.equals("Windows 2003") ||
                l_osName.equals("Windows 2008") ||
                l_osName.equals("Windows Vista") ||
                l_osName.equals("Windows Server 2008") ||
                l_osName.equals("Windows Server 2008 R2") ||
                l_osName.equals("Windows 7") ||
                l_osName.equals("Windows 8") ||
                l_osName.equals("Windows NT (unknown)") ||
                l_osName.equals("Linux");
    }
}
