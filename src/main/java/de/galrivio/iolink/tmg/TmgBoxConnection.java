/*
 * Drives one IO-Link sensor on port 0 of a TMG box through an IfIoLinkMaster2, and turns its
 * results and TmgExceptions into byte arrays, IoLinkError and IOException. open() obtains a
 * handle, and read(), write(), isDeviceConnected() and the poll loop all pass that handle to the
 * master. close() destroys the handle and resets it to 0, so the handle-using calls belong between
 * open() and close(). setProcessDataEnabled(true) starts a daemon thread that repeatedly calls
 * pollProcessData(), which passes process data, lost connections and events to the current
 * listener. A TmgException in read, write or polling closes the connection before the error is
 * reported.
 */
package de.galrivio.iolink.tmg;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import de.galrivio.iolink.communication.ConnectionId;
import de.galrivio.iolink.communication.ConnectionType;
import de.galrivio.iolink.communication.IIoLinkConnection;
import de.galrivio.iolink.communication.IIoLinkConnectionListener;
import de.galrivio.iolink.communication.IoLinkError;
import de.galrivio.iolink.communication.common.EventInfo;
import de.galrivio.iolink.tmg.v2.Command;
import de.galrivio.iolink.tmg.v2.InfoEx;
import de.galrivio.iolink.tmg.v2.Mode;
import de.galrivio.iolink.tmg.v2.ReadEventResult;
import de.galrivio.iolink.tmg.v2.ReadRequestResult;
import de.galrivio.iolink.tmg.v2.ReadResult;
import de.galrivio.iolink.tmg.v2.SensorStatusEx;
import de.galrivio.iolink.tmg.v2.TmgException;
import de.galrivio.iolink.tmg.v2.WriteRequestResult;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TmgBoxConnection implements IIoLinkConnection {

    private   static final  Logger                      LOG                        = Logger.getLogger(TmgBoxConnection.class.getName());
    private   static final  int                         MAX_OPEN_RETRIES           = 3;
    private   static final  long                        RECONNECT_SLEEP_TICK       = 100;
    private   static final  int                         DEFAULT_PROCESS_DATA_POLL_DELAY = 100;
    /**
     * Every call to the master addresses this port.
     */
    private   static final  int                		    PORT						= 0;

    private    final IfIoLinkMaster2         m_ioLinkmaster;
    private    final  ConnectionId           m_connectionId;
    /**
     * Handle returned by create(); it is 0 when no connection is open, that is after close() or
     * after a failed open().
     */
    private int                         m_handle;
    /**
     * Milliseconds the worker sleeps between polls; 0 or less means it polls again without
     * sleeping.
     */
    private int                         m_processDataPollDelay      =   DEFAULT_PROCESS_DATA_POLL_DELAY;
    private IIoLinkConnectionListener   m_ioLinkConnectionListener;
    /**
     * Non-null exactly while a process data worker exists; isProcessDataEnabled() reads nothing
     * else.
     */
    private Thread                      m_processDataWorker;
    /**
     * Scratch buffer reused by every read(); each call copies out only the valid bytes, so
     * returned arrays do not alias it.
     */
    private final byte[] m_readBuffer;
    /**
     * Number of retries after the first attempt in isDeviceConnected(), which therefore queries up
     * to this value plus one times.
     */
    private int                         m_retryAttempts             =   DEFAULT_RETRY_ATTEMPTS;
    private static final int            DEFAULT_RETRY_ATTEMPTS      =   3;
    /**
     * Filled by readInputs on the worker thread and handed to the listener as is, together with
     * the number of valid bytes.
     */
    private final byte[] m_processDataBuffer;


    /**
     * Builds the master over the given USB objects; both buffers hold 256 bytes and are reused for
     * the life of the connection.
     */
    public TmgBoxConnection(ConnectionId connectionId,UsbManager usbManager, UsbInterface usbInterface,UsbDeviceConnection deviceConnection) {
        m_ioLinkmaster = new IOLinkMaster2(usbManager,usbInterface,deviceConnection);
        m_connectionId = connectionId;
        m_readBuffer = new byte[256];
        m_processDataBuffer = new byte[256];
    }

    /**
     * Connection over the given master, e.g. the native binding on the desktop.
     */
    protected TmgBoxConnection(ConnectionId connectionId, IfIoLinkMaster2 ioLinkMaster) {
        m_ioLinkmaster = ioLinkMaster;
        m_connectionId = connectionId;
        m_readBuffer = new byte[256];
        m_processDataBuffer = new byte[256];
    }


    /**
     * Each name returned by IoLinkMaster2.findTMGBoxes() becomes a TMG_BOX ConnectionId; no names
     * give an empty list.
     */
    public static List<ConnectionId> findConnectionIds() {
        List<ConnectionId> l_connectionIds = new ArrayList<>();
        List<String> l_tmgBoxNames = Arrays.asList(IoLinkMaster2.findTMGBoxes());
        for(String l_comPort : l_tmgBoxNames) {
            l_connectionIds.add(new ConnectionId(ConnectionType.TMG_BOX, l_comPort));
        }
        return l_connectionIds;
    }

    /**
     * Gets the ConnectionId.
     * @return the ConnectionId
     */
    @Override
    public ConnectionId getConnectionId() {
        return m_connectionId;
    }

    @Override
    public void open() throws IOException {
        // Up to MAX_OPEN_RETRIES + 1 = 4 attempts, each with a fresh handle from create().
        int l_retries = 0;
        try{
            while (l_retries <= MAX_OPEN_RETRIES) {
                l_retries++;
                m_handle = m_ioLinkmaster.create(m_connectionId.getConnectionString());
                try {
                    m_ioLinkmaster.setIOLinkMode(m_handle,PORT);
                    InfoEx l_modeEx = m_ioLinkmaster.getModeEx(m_handle,PORT,true);
                    Mode l_actualMode = l_modeEx.getActualMode();
                    // Only pre-operate counts as success: OPERATE is then commanded and the handle
                    // stays open for later calls. Any other mode, e.g. SM_MODE_RESET, falls
                    // through to destroy and retry.
                    if(l_actualMode == Mode.SM_MODE_IOLINK_PREOP) {
                        m_ioLinkmaster.setCommand(m_handle, PORT, Command.OPERATE);
                        return;
                    }
                } catch (TmgException e) {
                    // The half-open handle is destroyed before rethrowing; a failure here is
                    // ignored so that the first error is the one reported.
                    try {
                        m_ioLinkmaster.destroy(m_handle);
                    } catch (TmgException e2) {
                        //Can not destroy, not important, we already have an error
                    }
                    m_handle = 0;
                    // The outer catch wraps this in IOException with no further attempts; a
                    // TmgException from create() itself also lands there, with no handle to
                    // destroy.
                    throw e;
                }
                m_ioLinkmaster.destroy(m_handle);
                m_handle = 0;
            }
            // Reached after all four attempts found a mode other than pre-operate.
            throw new IOException("Sensor did not reach pre-operate mode.");
        } catch (TmgException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void close() throws IOException {
        try {
            // The worker is stopped and joined first, so it no longer polls with the handle that
            // is about to be destroyed.
            setProcessDataEnabled(false);
            m_ioLinkmaster.destroy(m_handle);
            m_handle = 0;
        } catch (TmgException e) {
            throw new IOException(e);
        }
    }

    @Override
    public byte[] read(int index, int subIndex) throws IoLinkError, IOException, InterruptedException {
        try {
            // The master fills the shared m_readBuffer; getBytesRead() tells how much of it is
            // valid.
            ReadRequestResult l_result = m_ioLinkmaster.readReq(m_handle, PORT, index, subIndex, m_readBuffer);
            if(l_result.getErrorCode() != 0) { //0 is success
                String l_msg = MessageFormat.format("Error reading index {0} subindex {1} from device.", index,subIndex);
                // A device-level error keeps the connection open and passes both codes to the
                // caller.
                throw new IoLinkError(l_msg, l_result.getErrorCode(), l_result.getAdditionalCode());
            }
            // A success that delivers zero bytes is treated as an I/O failure, not as an empty
            // result.
            if(l_result.getBytesRead() == 0) {
                throw new IOException("Read 0 bytes.");
            }
            byte[] l_readData = new byte[l_result.getBytesRead()];
            System.arraycopy(m_readBuffer, 0, l_readData, 0, l_result.getBytesRead());

            return l_readData;

        } catch (TmgException e) {
            // A driver failure closes the connection, stopping the worker and destroying the
            // handle, before it is reported; if close() itself fails, that IOException propagates
            // instead.
            close();
            throw new IOException(e);
        }
    }

    @Override
    public void write(int index, int subIndex, byte[] data) throws IoLinkError, IOException, InterruptedException {
        try {
            // The whole array is sent; the handle must come from a successful open().
            WriteRequestResult l_result = m_ioLinkmaster.writeReq(m_handle, PORT, index, subIndex, data, data.length);
            if(l_result.getErrorCode() != 0) { //0 is success
                String l_msg = MessageFormat.format("Error writing index {0} subindex {1} to device.", index,subIndex);
                throw new IoLinkError(l_msg, l_result.getErrorCode(), l_result.getAdditionalCode());
            }

        } catch (TmgException e) {
            // As in read(), a driver failure closes the connection first.
            close();
            throw new IOException(e);
        }
    }

    @Override
    public void checkConnection() throws IOException {
        // This delegates to isDeviceConnected(), so it can block through its retries, about two
        // seconds with the default count.
        if(!isDeviceConnected()) {
            LOG.warning("Sensor was disconnected from Box.");
            throw new IOException("Disconnected!");
        }
    }

    @Override
    public boolean isProcessDataEnabled() {
        return m_processDataWorker != null;
    }

    @Override
    public void setProcessDataEnabled(boolean enabled) {
        // Because the method acts only on a change, repeated enable or disable calls do nothing.
        if(isProcessDataEnabled() != enabled) {
            if(enabled) {
                m_processDataWorker = new Thread("TmgBox-ProcessDataWorker") {
                    @Override
                    public void run() {
                        try {
                            // The loop ends on interrupt: either Thread.interrupted() sees the
                            // flag (and clears it), or sleep() throws.
                            while(!Thread.interrupted()) {
                                pollProcessData();
                                if(m_processDataPollDelay > 0) {
                                    Thread.sleep(m_processDataPollDelay);
                                }
                            }
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                };
                m_processDataWorker.setDaemon(true);        //Make sure we never block the exit of the program
                m_processDataWorker.start();
            } else {
                try {
                    // Interrupting and then joining waits for the current poll to finish, so no
                    // poll overlaps what follows, such as destroy() in close().
                    m_processDataWorker.interrupt();
                    m_processDataWorker.join();
                } catch (InterruptedException e) {
                    // The interrupted join is only logged, and the field is still cleared below.
                    LOG.log(Level.WARNING,"Error joining to worker thread", e);
                }
                m_processDataWorker = null;            //We will never call Join twice on the same thread instance
            }
        }
    }

    @Override
    public int getProcessDataPollDelay() {
        return m_processDataPollDelay;
    }

    @Override
    public void setProcessDataPollDelay(int delayInMillis) {
        // The worker reads this before each sleep, so a change applies from the next poll; there
        // is no range check.
        m_processDataPollDelay = delayInMillis;
    }

    @Override
    public boolean isDeviceConnected() {
        try {
            int l_retryAttempts = 0;
            // With m_retryAttempts at 3, this queries up to 4 times and sleeps 200, 400, 600, then
            // 800 ms after each failed query, about 2 s in all before it returns false.
            while (l_retryAttempts <= m_retryAttempts) {
                l_retryAttempts++;
                LOG.info("Check if sensor is connected to "+m_connectionId+" attempt #"+l_retryAttempts+ " of " + m_retryAttempts);
                InfoEx l_modeEx = m_ioLinkmaster.getModeEx(m_handle, PORT, true);
                SensorStatusEx l_sensorStatusEx = l_modeEx.getSensorStatusEx();
                // Only a known state with the connected bit set ends the loop; an unknown state
                // counts as a failed attempt.
                if(l_sensorStatusEx.isSensorStateKnown()) {
                    if(l_sensorStatusEx.isConnected()) {
                        return l_sensorStatusEx.isConnected();
                    }
                }
                Thread.sleep(RECONNECT_SLEEP_TICK * (l_retryAttempts * 2));
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void setListener(IIoLinkConnectionListener listener) {
        m_ioLinkConnectionListener = listener;
    }

    @Override
    public IIoLinkConnectionListener getListener() {
        return m_ioLinkConnectionListener;
    }

    private void pollProcessData() {
        IIoLinkConnectionListener l_listener = m_ioLinkConnectionListener;
        // Nothing is read from the box while no listener is set.
        if(m_ioLinkConnectionListener != null) {
            try {
                ReadResult l_readResult = m_ioLinkmaster.readInputs(m_handle, PORT, m_processDataBuffer);
                SensorStatusEx l_sensorStatus = l_readResult.getSensorStatus();
                // A lost connection is reported only when the state is known; an unknown state
                // falls through to the process data and event checks.
                if(l_sensorStatus.isSensorStateKnown() && !l_sensorStatus.isConnected()) {
                    LOG.warning("Connection lost.");
                    l_listener.onConnectionLost();
                } else {
                    if(l_sensorStatus.isProcessDataValid()) {
                        // The listener receives the reused buffer plus the valid length, and the
                        // next poll overwrites those bytes.
                        int l_processInLength = l_readResult.getBytesRead();
                        l_listener.onProcessData(m_processDataBuffer, l_processInLength);
                    }
                    boolean l_hasEvents = l_sensorStatus.hasEvents();
                    // Events are drained with one readEvent per event; the status in each result
                    // tells whether more are queued.
                    while (l_hasEvents) {
                        ReadEventResult l_eventResult = m_ioLinkmaster.readEvent(m_handle);
                        // The qualifier is the plain sum of three signed bytes, e.g. mode 2,
                        // instance 4 and type 48 give 54.
                        int l_eventQualifier = l_eventResult.getMode() + l_eventResult.getInstance() + l_eventResult.getType();
                        m_ioLinkConnectionListener.onEvent(new EventInfo(l_eventQualifier, l_eventResult.getEventCode()));
                        l_hasEvents = l_eventResult.getSensorStatusEx().hasEvents();
                    }
                }
            } catch (TmgException e) {
                try {
                    // close() runs on the worker itself; its interrupt flag is set again below so
                    // that the worker ends after the error.
                    close();
                } catch (IOException e2) {
                    //Can not close, not important, we already have an error
                }
                // Inside close(), the worker joins itself. interrupt() has just set the flag, so
                // join throws InterruptedException and that clears it, which is why it is set
                // again here.
                Thread.currentThread().interrupt();
                LOG.log(Level.WARNING, "Error polling process data", e);
            }

        }
    }

    @Override
    public String getBoxVersion() {
        return "42";
    }
}
