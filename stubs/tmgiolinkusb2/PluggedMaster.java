/*
 * Stand-in for the USB IO-Link master behind the native library jni_tmgIoLinkUsb2, which cannot be
 * had. The library's stand-in (stubs/native/jni_tmgIoLinkUsb2.c) calls the static method of the
 * same name here for each native method of de.galrivio.iolink.tmg.IoLinkMaster2. A test or program
 * plugs a master in with plug(); until then no box is listed and opening one fails.
 */
package tmgiolinkusb2;

import de.galrivio.iolink.tmg.IfIoLinkMaster2;
import de.galrivio.iolink.tmg.common.DeviceIdentification;
import de.galrivio.iolink.tmg.common.DllInfo;
import de.galrivio.iolink.tmg.v2.Command;
import de.galrivio.iolink.tmg.v2.ErrorCode;
import de.galrivio.iolink.tmg.v2.Info;
import de.galrivio.iolink.tmg.v2.InfoEx;
import de.galrivio.iolink.tmg.v2.MasterInfo;
import de.galrivio.iolink.tmg.v2.ReadEventResult;
import de.galrivio.iolink.tmg.v2.ReadRequestResult;
import de.galrivio.iolink.tmg.v2.ReadResult;
import de.galrivio.iolink.tmg.v2.SensorStatusEx;
import de.galrivio.iolink.tmg.v2.TmgException;
import de.galrivio.iolink.tmg.v2.WriteRequestResult;

import java.util.ArrayList;
import java.util.List;

public final class PluggedMaster {

    private static volatile IfIoLinkMaster2 master;

    private PluggedMaster() {
    }

    /**
     * Plugs a master in; it answers every call from now on.
     */
    public static void plug(IfIoLinkMaster2 ioLinkMaster) {
        master = ioLinkMaster;
    }

    public static void unplug() {
        master = null;
    }

    private static IfIoLinkMaster2 master() throws TmgException {
        IfIoLinkMaster2 l_master = master;
        if (l_master == null) {
            throw new TmgException("No IO-Link master plugged in.", ErrorCode.RETURN_DEVICE_NOT_AVAILABLE.toNative());
        }
        return l_master;
    }

    public static List<DeviceIdentification> getUSBDevices() throws TmgException {
        IfIoLinkMaster2 l_master = master;
        return l_master == null ? new ArrayList<DeviceIdentification>() : l_master.getUSBDevices();
    }

    public static DllInfo getDllInfo() {
        IfIoLinkMaster2 l_master = master;
        return l_master == null ? new DllInfo("jni_tmgIoLinkUsb2 stand-in", "none") : l_master.getDllInfo();
    }

    public static MasterInfo getMasterInfo(int handle) throws TmgException {
        return master().getMasterInfo(handle);
    }

    public static int create(String portName) throws TmgException {
        return master().create(portName);
    }

    public static void setIOLinkMode(int handle, int port) throws TmgException {
        master().setIOLinkMode(handle, port);
    }

    public static Info getMode(int handle, int port) throws TmgException {
        return master().getMode(handle, port);
    }

    public static void setCommand(int handle, int port, Command command) throws TmgException {
        master().setCommand(handle, port, command);
    }

    public static SensorStatusEx getSensorStatus(int handle, int port) throws TmgException {
        return master().getSensorStatus(handle, port);
    }

    public static InfoEx getModeEx(int handle, int port, boolean onlyStatus) throws TmgException {
        return master().getModeEx(handle, port, onlyStatus);
    }

    public static ReadResult readOutputs(int handle, int port, byte[] data) throws TmgException {
        return master().readOutputs(handle, port, data);
    }

    public static ReadResult readInputs(int handle, int port, byte[] data) throws TmgException {
        return master().readInputs(handle, port, data);
    }

    public static void writeOutputs(int handle, int port, byte[] data, int length) throws TmgException {
        master().writeOutputs(handle, port, data, length);
    }

    public static ReadResult transferProcessData(int handle, int port, byte[] procDataOut, int nPdOutSize, byte[] procDataIn)
        throws TmgException {
        return master().transferProcessData(handle, port, procDataOut, nPdOutSize, procDataIn);
    }

    public static ReadRequestResult readReq(int handle, int port, int nAddr, int nSubAddr, byte[] data) throws TmgException {
        return master().readReq(handle, port, nAddr, nSubAddr, data);
    }

    public static WriteRequestResult writeReq(int handle, int port, int nAddr, int nSubAddr, byte[] data, int length)
        throws TmgException {
        return master().writeReq(handle, port, nAddr, nSubAddr, data, length);
    }

    public static ReadEventResult readEvent(int handle) throws TmgException {
        return master().readEvent(handle);
    }

    public static void destroy(int handle) throws TmgException {
        master().destroy(handle);
    }

    /**
     * Transparent mode is not part of {@link IfIoLinkMaster2}, so a plugged master cannot take it.
     */
    public static long enableTransparentMode(int handle, int port, int setCycleTime, boolean isEventReportingEnabled,
        int setMinCycleTime, int setMaxCycleTime, int setInputDataLength, int setOutputDataLength,
        int setInputPDLength, int setOutputPDLength, int setFlags, int setTimeout, byte[] setRequest,
        byte[] setResponse) throws TmgException {
        master();
        throw new TmgException("Transparent mode is not supported by the plugged master.",
            ErrorCode.RETURN_FUNCTION_NOT_IMPLEMENTED.toNative());
    }
}
