/*
 * Stand-in for the FTDI D2XX Java wrapper (com.ftdichip.ftd2xx), which no registry serves. Only the
 * members the project calls are here. Devices are not USB hardware: a test or program plugs one in
 * with Service.plug and gives the streams of the device side; the project then moves its bytes
 * through them.
 */
package com.ftdichip.ftd2xx;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A plugged device. Bytes written go to the device side's stream; bytes read come from it. A read
 * waits up to the read timeout for the first byte and returns 0 if none came.
 */
public class Device {

    private static final int POLL_MILLIS = 2;

    private final DeviceType type;
    private final DeviceDescriptor descriptor;
    private final InputStream fromDevice;
    private final OutputStream toDevice;
    private boolean open;
    private boolean unplugged;
    private int readTimeout;
    int baudRate;
    DataBits dataBits;
    StopBits stopBits;
    Parity parity;
    FlowControl flowControl;
    int bitBangMask;
    BitBangMode bitBangMode;
    int latencyTimer;
    int writeTimeout;

    Device(DeviceType type, DeviceDescriptor descriptor, InputStream fromDevice, OutputStream toDevice) {
        this.type = type;
        this.descriptor = descriptor;
        this.fromDevice = fromDevice;
        this.toDevice = toDevice;
    }

    public DeviceType getType() {
        return type;
    }

    /**
     * @throws FTD2xxException if the device has a blank EEPROM.
     */
    public DeviceDescriptor getDeviceDescriptor() throws FTD2xxException {
        if (descriptor == null) {
            throw new FTD2xxException("The EEPROM of the device is blank.");
        }
        return descriptor;
    }

    public EEPROM getEEPROM() {
        return new EEPROM(this);
    }

    public synchronized void open() throws FTD2xxException {
        if (unplugged) {
            throw new FTD2xxException("Device not found.");
        }
        if (open) {
            throw new FTD2xxException("Device is already open.");
        }
        open = true;
    }

    public synchronized void close() throws FTD2xxException {
        checkOpen();
        open = false;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    synchronized void unplugged() {
        unplugged = true;
        open = false;
    }

    synchronized void checkOpen() throws FTD2xxException {
        if (!open) {
            throw new FTD2xxException("Device is not open.");
        }
    }

    public Port getPort() throws FTD2xxException {
        checkOpen();
        return new Port(this);
    }

    public void setReadTimeout(int millis) throws FTD2xxException {
        checkOpen();
        readTimeout = millis;
    }

    public void setWriteTimeout(int millis) throws FTD2xxException {
        checkOpen();
        writeTimeout = millis;
    }

    public void setLatencyTimer(int millis) throws FTD2xxException {
        checkOpen();
        latencyTimer = millis;
    }

    public void setBitBangMode(int mask, BitBangMode mode) throws FTD2xxException {
        checkOpen();
        bitBangMask = mask;
        bitBangMode = mode;
    }

    public void write(byte[] data) throws FTD2xxException {
        write(data, 0, data.length);
    }

    public void write(byte[] data, int offset, int length) throws FTD2xxException {
        checkOpen();
        try {
            toDevice.write(data, offset, length);
            toDevice.flush();
        } catch (IOException e) {
            throw new FTD2xxException("Write failed: " + e.getMessage());
        }
    }

    /**
     * @return the number of bytes read, 0 if none came within the read timeout.
     */
    public int read(byte[] data, int offset, int length) throws FTD2xxException {
        checkOpen();
        if (length == 0) {
            return 0;
        }
        try {
            long end = System.currentTimeMillis() + readTimeout;
            int available = fromDevice.available();
            while (available == 0 && System.currentTimeMillis() < end) {
                Thread.sleep(POLL_MILLIS);
                available = fromDevice.available();
            }
            if (available == 0) {
                return 0;
            }
            return fromDevice.read(data, offset, Math.min(length, available));
        } catch (IOException e) {
            throw new FTD2xxException("Read failed: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new FTD2xxException("Read interrupted.");
        }
    }

    public void purgeReceiveBuffer() throws FTD2xxException {
        checkOpen();
        try {
            fromDevice.skip(fromDevice.available());
        } catch (IOException e) {
            throw new FTD2xxException("Purge failed: " + e.getMessage());
        }
    }

    /**
     * Written bytes go to the device side at once, so there is nothing left to purge.
     */
    public void purgeTransmitBuffer() throws FTD2xxException {
        checkOpen();
    }

    public InputStream getInputStream() throws FTD2xxException {
        checkOpen();
        return new InputStream() {
            @Override
            public int read() throws IOException {
                byte[] one = new byte[1];
                return Device.this.read(one, 0, 1) == 1 ? one[0] & 0xFF : -1;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                return Device.this.read(b, off, len);
            }

            @Override
            public int available() throws IOException {
                checkOpen();
                return fromDevice.available();
            }
        };
    }

    public OutputStream getOutputStream() throws FTD2xxException {
        checkOpen();
        return new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                Device.this.write(new byte[] {(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                Device.this.write(b, off, len);
            }
        };
    }
}
