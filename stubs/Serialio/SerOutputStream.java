/*
 * Stand-in for the Serialio serial port library, which no registry serves. Only the members the
 * project calls are here. Ports are not COM ports: a test or program plugs a device in under a
 * port name with SerialPortLocal.plug and gives the streams of the device side; the project then
 * moves its bytes through them.
 */
package Serialio;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes to a port.
 */
public class SerOutputStream extends OutputStream {

    private final SerialPort port;

    public SerOutputStream(SerialPort port) throws IOException {
        this.port = port;
    }

    @Override
    public void write(int b) throws IOException {
        port.putByte((byte) b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        port.putData(b, off, len);
    }
}
