/*
 * Plays the USB IO-Link master library for one device on one port. create binds the single handle
 * to the configured port name, and every handle call first passes through check. The port mode
 * moves from reset to IO-Link pre-operate through setIOLinkMode, then to operate through
 * setCommand, and destroy resets it. Read requests are answered from IoLinkSensor.read. The
 * methods that touch the handle or the mode are synchronized on this instance; the discovery
 * methods need no handle, and the five output, process data, write and event methods always throw.
 */
package de.galrivio.sopas.scl.connections;

import de.galrivio.iolink.tmg.IfIoLinkMaster2;
import de.galrivio.iolink.tmg.common.BaudRate;
import de.galrivio.iolink.tmg.common.DeviceIdentification;
import de.galrivio.iolink.tmg.common.DllInfo;
import de.galrivio.iolink.tmg.v2.Command;
import de.galrivio.iolink.tmg.v2.ErrorCode;
import de.galrivio.iolink.tmg.v2.Info;
import de.galrivio.iolink.tmg.v2.InfoEx;
import de.galrivio.iolink.tmg.v2.MasterInfo;
import de.galrivio.iolink.tmg.v2.Mode;
import de.galrivio.iolink.tmg.v2.ReadEventResult;
import de.galrivio.iolink.tmg.v2.ReadRequestResult;
import de.galrivio.iolink.tmg.v2.ReadResult;
import de.galrivio.iolink.tmg.v2.SensorStatusEx;
import de.galrivio.iolink.tmg.v2.TmgException;
import de.galrivio.iolink.tmg.v2.WriteRequestResult;

import java.util.Collections;
import java.util.List;

/**
 * The USB IO-Link master on its port name with one device on its port: a handle is created for the
 * port name, the port goes to pre-operate in IO-Link mode and to operate on command; read requests
 * are served from the device's parameters.
 */
class IoLinkMasterSide implements IfIoLinkMaster2 {

    /**
     * The only handle create ever returns; a second create on the same port returns the same
     * value, and one destroy then invalidates it for both callers.
     */
    private static final int HANDLE = 1;
    /** Sensor state known, connected. */
    private static final int CONNECTED = 0x81;

    private final String m_portName;
    private final IoLinkSensor m_sensor;
    /**
     * Starts at reset; only setIOLinkMode, setCommand and destroy change it, and getMode,
     * getModeEx report it as is.
     */
    private Mode m_mode = Mode.SM_MODE_RESET;
    /**
     * Set by create and cleared by destroy; check refuses every handle call while it is false.
     */
    private boolean m_created;

    IoLinkMasterSide(final String portName, final IoLinkSensor sensor) {
        m_portName = portName;
        m_sensor = sensor;
    }

    /**
     * Throws the not-available error before any state is read, e.g. getMode(1, 0) after
     * destroy(1), or any call with handle 2.
     */
    private void check(final int handle) throws TmgException {
        if (!m_created || handle != HANDLE) {
            throw new TmgException("Invalid handle " + handle, ErrorCode.RETURN_DEVICE_NOT_AVAILABLE.toNative());
        }
    }

    @Override
    public synchronized int create(final String portName) throws TmgException {
        // Exact, case-sensitive match: with the master on "COM7", create("com7") throws and
        // m_created stays false.
        if (!m_portName.equals(portName)) {
            throw new TmgException("No master on " + portName, ErrorCode.RETURN_DEVICE_NOT_AVAILABLE.toNative());
        }
        m_created = true;
        return HANDLE;
    }

    @Override
    public synchronized void destroy(final int handle) throws TmgException {
        // Goes through check, so a second destroy of the same handle throws.
        check(handle);
        m_created = false;
        m_mode = Mode.SM_MODE_RESET;
    }

    @Override
    public synchronized MasterInfo getMasterInfo(final int handle) throws TmgException {
        check(handle);
        // Fixed answer, not taken from the sensor.
        return new MasterInfo("V2.1.0", (byte) 2, (byte) 1, (byte) 0, (byte) 1, (byte) 1, (byte) 0);
    }

    @Override
    public synchronized void setIOLinkMode(final int handle, final int port) throws TmgException {
        // The port argument is ignored, and a port already in operate drops back to pre-operate.
        check(handle);
        m_mode = Mode.SM_MODE_IOLINK_PREOP;
    }

    @Override
    public synchronized void setCommand(final int handle, final int port, final Command command) throws TmgException {
        check(handle);
        // OPERATE only takes effect from pre-operate: from reset it is silently ignored, so
        // setIOLinkMode must come first; every other command leaves the mode as it is.
        if (command == Command.OPERATE && m_mode == Mode.SM_MODE_IOLINK_PREOP) {
            m_mode = Mode.SM_MODE_IOLINK_OPERATE;
        }
    }

    @Override
    public synchronized InfoEx getModeEx(final int handle, final int port, final boolean onlyStatus) throws TmgException {
        check(handle);
        // Reports the current mode with an empty byte array and a fixed 38400 baud rate.
        return new InfoEx("2.1", new byte[0], m_mode, new SensorStatusEx(CONNECTED), BaudRate._38400);
    }

    @Override
    public synchronized Info getMode(final int handle, final int port) throws TmgException {
        check(handle);
        return new Info(m_mode);
    }

    @Override
    public synchronized SensorStatusEx getSensorStatus(final int handle, final int port) throws TmgException {
        check(handle);
        return new SensorStatusEx(CONNECTED);
    }

    @Override
    public synchronized ReadRequestResult readReq(final int handle, final int port, final int index, final int subIndex,
            final byte[] data) throws TmgException {
        check(handle);
        // subIndex is ignored; index 0 or 1 yields a 16-byte half of the direct parameter page.
        final byte[] l_value = m_sensor.read(index);
        if (l_value == null) {
            // An index the sensor does not hold yields length 0 with the sensor's error and
            // additional codes.
            return new ReadRequestResult(0, IoLinkSensor.ERROR, IoLinkSensor.INDEX_NOT_AVAILABLE);
        }
        // data must have room for the whole value, otherwise System.arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(l_value, 0, data, 0, l_value.length);
        // For index 0x40 the sensor holds {0x12, 0x34}, so the result reports length 2 and both
        // codes 0.
        return new ReadRequestResult(l_value.length, (byte) 0, (byte) 0);
    }

    @Override
    public synchronized ReadResult readInputs(final int handle, final int port, final byte[] data) throws TmgException {
        check(handle);
        // No process data: length 0, with the connected state.
        return new ReadResult(0, CONNECTED);
    }

    /**
     * No handle and no lock: the port name can be found before create.
     */
    @Override
    public String[] findTMGBoxes() {
        return new String[] {m_portName};
    }

    @Override
    public List<DeviceIdentification> getUSBDevices() {
        // The port name fills both the first and the last field.
        return Collections.singletonList(new DeviceIdentification(m_portName, "IO-Link master", m_portName));
    }

    @Override
    public DllInfo getDllInfo() {
        return new DllInfo("IO-Link master of the test", "1.0");
    }

    @Override
    public ReadResult readOutputs(final int handle, final int port, final byte[] data) throws TmgException {
        throw new TmgException("Not used by the test", ErrorCode.RETURN_FUNCTION_NOT_IMPLEMENTED.toNative());
    }

    @Override
    public void writeOutputs(final int handle, final int port, final byte[] data, final int length) throws TmgException {
        throw new TmgException("Not used by the test", ErrorCode.RETURN_FUNCTION_NOT_IMPLEMENTED.toNative());
    }

    @Override
    public ReadResult transferProcessData(final int handle, final int port, final byte[] procDataOut, final int pdOutSize,
            final byte[] procDataIn) throws TmgException {
        throw new TmgException("Not used by the test", ErrorCode.RETURN_FUNCTION_NOT_IMPLEMENTED.toNative());
    }

    @Override
    public WriteRequestResult writeReq(final int handle, final int port, final int index, final int subIndex,
            final byte[] data, final int length) throws TmgException {
        throw new TmgException("Not used by the test", ErrorCode.RETURN_FUNCTION_NOT_IMPLEMENTED.toNative());
    }

    @Override
    public ReadEventResult readEvent(final int handle) throws TmgException {
        throw new TmgException("Not used by the test", ErrorCode.RETURN_FUNCTION_NOT_IMPLEMENTED.toNative());
    }
}
