/*
 * Stand-in for the Serialio serial port library, which no registry serves. Only the members the
 * project calls are here. Ports are not COM ports: a test or program plugs a device in under a
 * port name with SerialPortLocal.plug and gives the streams of the device side; the project then
 * moves its bytes through them.
 */
package Serialio;

import java.io.IOException;

/**
 * A serial port. getData and getByte do not wait: they return what has arrived.
 */
public interface SerialPort {

    void close() throws IOException;

    void configure(SerialConfig serialConfig) throws IOException;

    /** @return the next byte, or -1 if none has arrived. */
    int getByte() throws IOException;

    SerialConfig getConfig();

    /** @return the number of bytes read, 0 if none has arrived. */
    int getData(byte[] bytes, int offset, int length) throws IOException;

    int getData(byte[] bytes) throws IOException;

    int getLibVer() throws IOException;

    String getName();

    int getPortNum();

    int getTimeoutRx() throws IOException;

    int getTimeoutTx() throws IOException;

    boolean isSupported(String feature);

    void putByte(byte b) throws IOException;

    void putData(byte[] bytes, int offset, int length) throws IOException;

    void putData(byte[] bytes) throws IOException;

    void putString(String s) throws IOException;

    /** @return the number of bytes dropped. */
    int rxFlush() throws IOException;

    boolean rxOverflow() throws IOException;

    int rxReadyCount() throws IOException;

    void sendBreak(int millis) throws IOException;

    void setConfig(SerialConfig serialConfig);

    void setDTR(boolean on) throws IOException;

    void setName(String name);

    void setRTS(boolean on) throws IOException;

    void setTimeoutRx(int millis) throws IOException;

    void setTimeoutTx(int millis) throws IOException;

    boolean sigBreak() throws IOException;

    boolean sigCD() throws IOException;

    boolean sigCTS() throws IOException;

    boolean sigDSR() throws IOException;

    boolean sigFrameErr() throws IOException;

    boolean sigOverrun() throws IOException;

    boolean sigParityErr() throws IOException;

    boolean sigRing() throws IOException;

    int txBufCount() throws IOException;

    int txDrain() throws IOException;

    int txFlush() throws IOException;
}
