/*
 * Stand-in for the Serialio serial port library, which no registry serves. Only the members the
 * project calls are here. Ports are not COM ports: a test or program plugs a device in under a
 * port name with SerialPortLocal.plug and gives the streams of the device side; the project then
 * moves its bytes through them.
 */
package Serialio;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads from a port. A read waits, napping between polls, until the receive threshold is reached
 * (with framing on: until any byte has arrived) or the receive timeout has passed; a timeout of 0
 * waits without limit. With framing on, a read ends after the framing character. A read that
 * times out returns 0 bytes; a read on a closed stream returns -1, available() on it fails.
 */
public class SerInputStream extends InputStream {

    private final SerialPort port;
    private int rcvThreshold = 1;
    private int rcvTimeout;
    private int rcvFrameChar = -1;
    private int napTime = 5;
    private boolean nativeBlock;
    private volatile boolean closed;

    public SerInputStream(SerialPort port) throws IOException {
        this.port = port;
    }

    public int getRcvThreshold() {
        return rcvThreshold;
    }

    public void setRcvThreshold(int rcvThreshold) {
        this.rcvThreshold = rcvThreshold;
    }

    public int getRcvTimeout() {
        return rcvTimeout;
    }

    public void setRcvTimeout(int rcvTimeout) {
        this.rcvTimeout = rcvTimeout;
    }

    public int getRcvFrameChar() {
        return rcvFrameChar;
    }

    public void setRcvFrameChar(int rcvFrameChar) {
        this.rcvFrameChar = rcvFrameChar;
    }

    /**
     * @param napTime milliseconds to sleep between two polls of the port.
     */
    public void setNapTime(int napTime) {
        this.napTime = napTime;
    }

    /**
     * The stand-in always waits by polling; the flag is kept for the caller.
     */
    public void setNativeBlock(boolean nativeBlock) {
        this.nativeBlock = nativeBlock;
    }

    /**
     * @throws IOException if the stream is closed.
     */
    @Override
    public int available() throws IOException {
        if (closed) {
            throw new IOException("Stream closed");
        }
        return port.rxReadyCount();
    }

    @Override
    public int read() throws IOException {
        byte[] b = new byte[1];
        return read(b, 0, 1) == 1 ? b[0] & 0xFF : -1;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        int wanted = Math.min(Math.max(rcvThreshold, 1), len);
        long end = System.currentTimeMillis() + rcvTimeout;
        int ready;
        while (true) {
            if (closed) {
                return -1;
            }
            ready = port.rxReadyCount();
            if (ready >= wanted || (ready > 0 && rcvFrameChar != -1)
                || (rcvTimeout > 0 && System.currentTimeMillis() >= end)) {
                break;
            }
            try {
                Thread.sleep(Math.max(napTime, 1));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException("read interrupted");
            }
        }
        if (rcvFrameChar == -1) {
            return port.getData(b, off, Math.min(len, ready));
        }
        int count = 0;
        while (count < len) {
            int c = port.getByte();
            if (c == -1) {
                break;
            }
            b[off + count++] = (byte) c;
            if (c == (rcvFrameChar & 0xFF)) {
                break;
            }
        }
        return count;
    }

    @Override
    public void close() throws IOException {
        closed = true;
    }
}
