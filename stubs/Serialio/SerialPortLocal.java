/*
 * Stand-in for the Serialio serial port library, which no registry serves. Only the members the
 * project calls are here. Ports are not COM ports: a test or program plugs a device in under a
 * port name with SerialPortLocal.plug and gives the streams of the device side; the project then
 * moves its bytes through them.
 */
package Serialio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.TreeMap;

/**
 * A port on this machine. The port named in the configuration must have been plugged in; only
 * one SerialPortLocal can have it open at a time. Written bytes go to the device side at once, so
 * the transmit buffer is always empty. A plugged device has no modem status lines and reports no
 * line errors: CTS, DSR, RI, CD, break, framing, overrun and parity read false.
 */
public class SerialPortLocal implements SerialPort {

    private static final Map<String, Plugged> PORTS = new TreeMap<String, Plugged>();

    private SerialConfig config = new SerialConfig();
    private Plugged plugged;
    private int timeoutRx;
    private int timeoutTx;
    private boolean dtr;
    private boolean rts;
    private boolean readSinceRxBufCheck;
    private boolean sendSinceTxBufEmpty;

    /**
     * Plugs a device in under a port name, replacing a device plugged in before under that name.
     *
     * @param portName   the name the port is listed and opened under.
     * @param fromDevice the bytes the device sends.
     * @param toDevice   receives the bytes written to the port.
     */
    public static void plug(String portName, InputStream fromDevice, OutputStream toDevice) {
        synchronized (PORTS) {
            PORTS.put(portName, new Plugged(fromDevice, toDevice));
        }
    }

    /**
     * Unplugs the device of a port. A port open on it reads and writes no more.
     */
    public static void unplug(String portName) {
        synchronized (PORTS) {
            Plugged l_plugged = PORTS.remove(portName);
            if (l_plugged != null) {
                l_plugged.unplugged = true;
            }
        }
    }

    /**
     * @return the names of the plugged ports, in name order.
     */
    public static String[] getPortList() throws IOException {
        synchronized (PORTS) {
            return PORTS.keySet().toArray(new String[0]);
        }
    }

    public SerialPortLocal() {
    }

    public void open() throws IOException {
        if (plugged != null) {
            throw new IOException("Port is already open: " + getPortName());
        }
        synchronized (PORTS) {
            Plugged l_plugged = PORTS.get(getPortName());
            if (l_plugged == null) {
                throw new IOException("Port not found: " + getPortName());
            }
            if (l_plugged.owner != null) {
                throw new IOException("Port is in use: " + getPortName());
            }
            l_plugged.owner = this;
            plugged = l_plugged;
        }
    }

    public boolean isOpen() {
        return plugged != null && !plugged.unplugged;
    }

    public void close() throws IOException {
        synchronized (PORTS) {
            if (plugged != null) {
                plugged.owner = null;
                plugged = null;
            }
        }
    }

    /**
     * Applies the configuration again; the bytes already received stay.
     */
    public void reset() throws IOException {
        checkOpen();
    }

    private Plugged checkOpen() throws IOException {
        Plugged l_plugged = plugged;
        if (l_plugged == null || l_plugged.unplugged) {
            throw new IOException("Port is not open: " + getPortName());
        }
        return l_plugged;
    }

    public void configure(SerialConfig serialConfig) throws IOException {
        setConfig(serialConfig);
        if (plugged != null) {
            reset();
        }
    }

    public SerialConfig getConfig() {
        return config;
    }

    public void setConfig(SerialConfig serialConfig) {
        config = serialConfig;
    }

    public String getPortName() {
        return config.getPortName();
    }

    public void setPortName(String portName) {
        config.setPortName(portName);
    }

    public String getName() {
        return getPortName();
    }

    public void setName(String name) {
        setPortName(name);
    }

    /**
     * @return the position of the port in {@link #getPortList()}, or -1 if it is not plugged.
     */
    public int getPortNum() {
        synchronized (PORTS) {
            int l_num = 0;
            for (String l_name : PORTS.keySet()) {
                if (l_name.equals(getPortName())) {
                    return l_num;
                }
                l_num++;
            }
        }
        return -1;
    }

    /**
     * @return 0: the stand-in is no release of the library.
     */
    public int getLibVer() throws IOException {
        return 0;
    }

    public boolean isSupported(String feature) {
        return true;
    }

    public int getBitRate() {
        return config.getBitRate();
    }

    public void setBitRate(int bitRate) {
        config.setBitRate(bitRate);
    }

    public int getDataBits() {
        return config.getDataBits();
    }

    public void setDataBits(int dataBits) {
        config.setDataBits(dataBits);
    }

    public int getStopBits() {
        return config.getStopBits();
    }

    public void setStopBits(int stopBits) {
        config.setStopBits(stopBits);
    }

    public int getParity() {
        return config.getParity();
    }

    public void setParity(int parity) {
        config.setParity(parity);
    }

    public int getHandshake() {
        return config.getHandshake();
    }

    public void setHandshake(int handshake) {
        config.setHandshake(handshake);
    }

    public int getTimeoutRx() throws IOException {
        return timeoutRx;
    }

    public void setTimeoutRx(int millis) throws IOException {
        timeoutRx = millis;
    }

    public int getTimeoutTx() throws IOException {
        return timeoutTx;
    }

    public void setTimeoutTx(int millis) throws IOException {
        timeoutTx = millis;
    }

    public int getData(byte[] bytes) throws IOException {
        return getData(bytes, 0, bytes.length);
    }

    public int getData(byte[] bytes, int offset, int length) throws IOException {
        Plugged l_plugged = checkOpen();
        int l_count = Math.min(length, l_plugged.fromDevice.available());
        if (l_count <= 0) {
            return 0;
        }
        l_count = l_plugged.fromDevice.read(bytes, offset, l_count);
        readSinceRxBufCheck = true;
        return Math.max(l_count, 0);
    }

    public int getByte() throws IOException {
        byte[] l_byte = new byte[1];
        return getData(l_byte, 0, 1) == 1 ? l_byte[0] & 0xFF : -1;
    }

    public void putData(byte[] bytes) throws IOException {
        putData(bytes, 0, bytes.length);
    }

    public void putData(byte[] bytes, int offset, int length) throws IOException {
        Plugged l_plugged = checkOpen();
        l_plugged.toDevice.write(bytes, offset, length);
        l_plugged.toDevice.flush();
        sendSinceTxBufEmpty = true;
    }

    public void putByte(byte b) throws IOException {
        putData(new byte[] {b}, 0, 1);
    }

    public void putString(String s) throws IOException {
        putData(s.getBytes("ISO-8859-1"));
    }

    public int rxReadyCount() throws IOException {
        return checkOpen().fromDevice.available();
    }

    public int rxFlush() throws IOException {
        InputStream l_in = checkOpen().fromDevice;
        return (int) l_in.skip(l_in.available());
    }

    public boolean rxOverflow() throws IOException {
        checkOpen();
        return false;
    }

    public int txBufCount() throws IOException {
        checkOpen();
        return 0;
    }

    public int txDrain() throws IOException {
        checkOpen();
        return 0;
    }

    public int txFlush() throws IOException {
        checkOpen();
        return 0;
    }

    public boolean readSinceRxBufCheck() {
        return readSinceRxBufCheck;
    }

    public void clearReadSinceRxBufCheck() {
        readSinceRxBufCheck = false;
    }

    public boolean sendSinceTxBufEmpty() {
        return sendSinceTxBufEmpty;
    }

    public void clearSendSinceTxBufEmpty() {
        sendSinceTxBufEmpty = false;
    }

    /**
     * Holds the line in break for the given time.
     */
    public void sendBreak(int millis) throws IOException {
        checkOpen();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("sendBreak interrupted");
        }
    }

    public void setDTR(boolean on) throws IOException {
        checkOpen();
        dtr = on;
    }

    public void setRTS(boolean on) throws IOException {
        checkOpen();
        rts = on;
    }

    public boolean sigCTS() throws IOException {
        checkOpen();
        return false;
    }

    public boolean sigDSR() throws IOException {
        checkOpen();
        return false;
    }

    public boolean sigRing() throws IOException {
        checkOpen();
        return false;
    }

    public boolean sigCD() throws IOException {
        checkOpen();
        return false;
    }

    public boolean sigBreak() throws IOException {
        checkOpen();
        return false;
    }

    public boolean sigFrameErr() throws IOException {
        checkOpen();
        return false;
    }

    public boolean sigOverrun() throws IOException {
        checkOpen();
        return false;
    }

    public boolean sigParityErr() throws IOException {
        checkOpen();
        return false;
    }

    /**
     * The streams of a plugged device and the port that has it open.
     */
    private static final class Plugged {
        private final InputStream fromDevice;
        private final OutputStream toDevice;
        private SerialPortLocal owner;
        private volatile boolean unplugged;

        Plugged(InputStream fromDevice, OutputStream toDevice) {
            this.fromDevice = fromDevice;
            this.toDevice = toDevice;
        }
    }
}
