/*
 * Adapts the static native TMG master binding, IoLinkMaster2, to the IfIoLinkMaster2 interface so
 * the shared TMG connection logic in the superclass can run on the desktop. The constructor hands
 * a NativeMaster to the superclass and keeps the box version the caller has already read. Every
 * NativeMaster method passes its arguments unchanged to the static method of the same name and
 * returns its result. A TmgException raised by the binding reaches the superclass unchanged. The
 * only state this class adds is the box version.
 */
package de.galrivio.iolink.communication;

import de.galrivio.iolink.tmg.IfIoLinkMaster2;
import de.galrivio.iolink.tmg.IoLinkMaster2;
import de.galrivio.iolink.tmg.common.DeviceIdentification;
import de.galrivio.iolink.tmg.common.DllInfo;
import de.galrivio.iolink.tmg.v2.Command;
import de.galrivio.iolink.tmg.v2.Info;
import de.galrivio.iolink.tmg.v2.InfoEx;
import de.galrivio.iolink.tmg.v2.MasterInfo;
import de.galrivio.iolink.tmg.v2.ReadEventResult;
import de.galrivio.iolink.tmg.v2.ReadRequestResult;
import de.galrivio.iolink.tmg.v2.ReadResult;
import de.galrivio.iolink.tmg.v2.SensorStatusEx;
import de.galrivio.iolink.tmg.v2.TmgException;
import de.galrivio.iolink.tmg.v2.WriteRequestResult;

import java.util.List;

/**
 * Connection to a sensor on a TMG box through the native driver of the desktop
 * ({@link IoLinkMaster2}). The connection logic is the one of
 * {@link de.galrivio.iolink.tmg.TmgBoxConnection}, which reaches the box through Android USB host;
 * {@link #findConnectionIds()} is inherited from it.
 */
public class TmgBoxConnection extends de.galrivio.iolink.tmg.TmgBoxConnection
{
    /**
     * Set once in the constructor and never read from the box again.
     */
    private final String m_boxVersion;

    /**
     * @param connectionId id of type TMG_BOX; the connection string is the port name of the box.
     * @param boxVersion   version of the box, as read by the caller.
     * @param info         master info of the box, as read by the caller.
     */
    public TmgBoxConnection(ConnectionId connectionId, String boxVersion, MasterInfo info)
    {
        // NativeMaster holds no state, so each connection gets its own instance and all native
        // calls go through the static binding.
        super(connectionId, new NativeMaster());
        m_boxVersion = boxVersion;
    }

    /**
     * Returns the caller-supplied string without contacting the box, so it stays the same for the
     * life of this connection.
     */
    @Override
    public String getBoxVersion()
    {
        return m_boxVersion;
    }

    /**
     * The static native binding seen as an {@link IfIoLinkMaster2}.
     */
    private static final class NativeMaster implements IfIoLinkMaster2
    {
        /**
         * Unlike most methods here, this one declares no TmgException.
         */
        @Override
        public String[] findTMGBoxes()
        {
            return IoLinkMaster2.findTMGBoxes();
        }

        @Override
        public List<DeviceIdentification> getUSBDevices() throws TmgException
        {
            return IoLinkMaster2.getUSBDevices();
        }

        @Override
        public MasterInfo getMasterInfo(int handle) throws TmgException
        {
            return IoLinkMaster2.getMasterInfo(handle);
        }

        @Override
        public DllInfo getDllInfo()
        {
            return IoLinkMaster2.getDllInfo();
        }

        /**
         * The port name comes from the connection id; the returned int is handed back unchanged.
         */
        @Override
        public int create(String portName) throws TmgException
        {
            return IoLinkMaster2.create(portName);
        }

        @Override
        public void setIOLinkMode(int handle, int port) throws TmgException
        {
            IoLinkMaster2.setIOLinkMode(handle, port);
        }

        @Override
        public Info getMode(int handle, int port) throws TmgException
        {
            return IoLinkMaster2.getMode(handle, port);
        }

        @Override
        public void setCommand(int handle, int port, Command command) throws TmgException
        {
            IoLinkMaster2.setCommand(handle, port, command);
        }

        @Override
        public SensorStatusEx getSensorStatus(int handle, int port) throws TmgException
        {
            return IoLinkMaster2.getSensorStatus(handle, port);
        }

        @Override
        public InfoEx getModeEx(int handle, int port, boolean onlyStatus) throws TmgException
        {
            return IoLinkMaster2.getModeEx(handle, port, onlyStatus);
        }

        /**
         * The binding fills the caller's data buffer; ReadResult tells how many bytes were copied
         * and carries the sensor status word.
         */
        @Override
        public ReadResult readOutputs(int handle, int port, byte[] data) throws TmgException
        {
            return IoLinkMaster2.readOutputs(handle, port, data);
        }

        @Override
        public ReadResult readInputs(int handle, int port, byte[] data) throws TmgException
        {
            return IoLinkMaster2.readInputs(handle, port, data);
        }

        /**
         * Only the first length bytes of data are meant to be sent.
         */
        @Override
        public void writeOutputs(int handle, int port, byte[] data, int length) throws TmgException
        {
            IoLinkMaster2.writeOutputs(handle, port, data, length);
        }

        /**
         * Sends nPdOutSize bytes of procDataOut and fills procDataIn in one call; the ReadResult
         * counts the bytes placed in procDataIn.
         */
        @Override
        public ReadResult transferProcessData(int hDevice, int port, byte[] procDataOut, int nPdOutSize, byte[] procDataIn)
                throws TmgException
        {
            return IoLinkMaster2.transferProcessData(hDevice, port, procDataOut, nPdOutSize, procDataIn);
        }

        /**
         * The sensor's answer goes into data; an error code of 0 in the result means success,
         * otherwise the bytes-read count is not the answer.
         */
        @Override
        public ReadRequestResult readReq(int hDevice, int port, int nAddr, int nSubAddr, byte[] data) throws TmgException
        {
            return IoLinkMaster2.readReq(hDevice, port, nAddr, nSubAddr, data);
        }

        @Override
        public WriteRequestResult writeReq(int hDevice, int port, int nAddr, int nSubAddr, byte[] data, int length)
                throws TmgException
        {
            return IoLinkMaster2.writeReq(hDevice, port, nAddr, nSubAddr, data, length);
        }

        /**
         * Events are read per device, so unlike the other calls no port is passed.
         */
        @Override
        public ReadEventResult readEvent(int hDevice) throws TmgException
        {
            return IoLinkMaster2.readEvent(hDevice);
        }

        /**
         * Called with the same handle as the other calls.
         */
        @Override
        public void destroy(int hDevice) throws TmgException
        {
            IoLinkMaster2.destroy(hDevice);
        }
    }
}
