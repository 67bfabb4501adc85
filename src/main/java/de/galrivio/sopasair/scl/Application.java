/*
 * Process-wide singleton holding connection state for a sensor reached over BLE or USB, and
 * bridging CoLa-2 telegrams to SX packets. Outgoing bytes go from the GenericByteConnection's
 * sender to SXProtocol, which splits them into packets. sendNewSXPacket numbers each packet,
 * registers it for retransmission and writes it through the BleApi. Incoming BLE bytes reach the
 * ResponseHandler and build up in m_rawData until a whole CoLa-2 telegram is there, which goes to
 * byteConnection.receive. The BleApi and SXProtocol must be set before anything is sent, as the
 * send path uses them directly.
 */
package de.galrivio.sopasair.scl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import de.galrivio.sopas.communication.cola.CoLaUtil;
import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopasair.OperationState;
import de.galrivio.sopasair.bleapi.BleApi;
import de.galrivio.sopasair.bleapi.ResponseHandler;
import de.galrivio.sopasair.favourites.DeviceAdapter;
import de.galrivio.sopasair.scl.conn.GenericByteConnection;
import de.galrivio.sopasair.scl.conn.GenericByteSender;
import de.galrivio.sopasair.sxprotocol.SXPacket;
import de.galrivio.sopasair.sxprotocol.SXProtocol;

import java.io.File;
import java.util.List;

public class Application {

    // mode and bluetooth stuff
    private ConnectionMode m_connectionMode;

    public enum ConnectionMode {
        BLUETOOTH, WLAN, SIMULATED, BLE;
    };

    public ConnectionMode getConnectionMode() {
        return m_connectionMode;
    }

    public void setConnectionMode(ConnectionMode connectionMode) {
        m_connectionMode = connectionMode;
    }

    // USB stuff
    private UsbManager usbManager;
    private UsbInterface usbInterface;
    private UsbDeviceConnection deviceConnection;
    private PendingIntent permissionIntent;

    // BLE stuff
    private BleApi bleApi;
    private boolean retransmissionTimerRun;
    /**
     * Outgoing sequence numbers start at 1 and cycle through 1 to 31, as advanced in
     * sendNewSXPacket.
     */
    private byte sequenceNumberSent = 1;
    /**
     * 1 * 1024 * 1024 = 1048576 bytes; telegrams whose framing plus announced user data exceed
     * this are rejected by findCola2Packet.
     */
    private static final int MAX_FRAME_LENGTH_BLE = 1 * 1024 * 1024; // 1 MB

    // SXProtocol
    private SXProtocol sxProtocol;

    // App code status variables
    private boolean initialScanDone = false;
    private boolean showingScanResults = true;
    private List<DeviceAdapter> lastScanResult;
    private boolean isUSBSupported = false;

    // Android related stuff
    private File filesDir;

    // COLA communication

    private ByteBuffer m_rawData = new ByteBuffer(MAX_FRAME_LENGTH_BLE);
    private final GenericByteConnection byteConnection;
    private final ResponseHandler responseHandler;

    private static final String LOG_TAG = Application.class.getSimpleName();

    /**
     * Created eagerly at class load; the constructor is protected, so callers normally go through
     * getInstance.
     */
    protected static final Application INSTANCE = new Application();

    public static Application getInstance() {
        return INSTANCE;
    }

    protected Application() {
        // WLAN is the mode until setConnectionMode is called with another value.
        setConnectionMode(ConnectionMode.WLAN);

        byteConnection = new GenericByteConnection();

        // prepare sending of byte packets
        byteConnection.setByteSender(new GenericByteSender() {
            public void send(final ByteBuffer packet) {
                // The buffered bytes are copied into an array so SXProtocol can cut them into SX
                // packets, which are then sent in order.
                byte[] data = new byte[packet.getSize()];
                packet.copyInto(data, 0, 0, packet.getSize());

                List<SXPacket> packetsToSend = SXProtocol.createSXPacketsFromPayLoad(data);
                // send this data
                sendPackets(packetsToSend);
            }
        });

        // COLA 2 handler
        responseHandler = new ResponseHandler() {
            public void received(final byte[] data) {
                // Each notification is appended, because one telegram may arrive spread over
                // several notifications.
                m_rawData.append(data);
                // Nothing is parsed until at least COLA_2_FRAMING_LENGTH bytes are buffered,
                // enough to read the start field and the length.
                if (m_rawData.getSize() >= CoLaUtil.COLA_2_FRAMING_LENGTH) { // guarantees
                                                                             // enough
                                                                             // data to be
                                                                             // able to
                                                                             // check
                                                                             // STX and
                                                                             // Length
                    if (!startsWithValidHeader(m_rawData)) {
                        // A buffer that does not begin with the start field is dropped whole,
                        // including any valid bytes after the bad ones; parsing resumes only when
                        // later data starts with the start field.
                        m_rawData = new ByteBuffer();
                        return; // skip invalid data (partially)
                    }

                    // Null means the announced length is not yet fully buffered (m_rawData is kept
                    // for the next call) or the length was invalid (m_rawData was emptied).
                    final ByteBuffer telegram = findCola2Packet(m_rawData);
                    if (telegram != null) {
                        byteConnection.receive(telegram);
                        // Bytes that followed the telegram in the same buffer are kept for the
                        // next telegram.
                        final int remaining = m_rawData.getSize() - telegram.getSize();
                        final ByteBuffer rest = new ByteBuffer();
                        if (remaining > 0) {
                            // Example: with 30 bytes buffered and a 22-byte telegram, the 8 bytes
                            // from offset 22 move into the new buffer; they are looked at only on
                            // the next received call.
                            rest.append(m_rawData, telegram.getSize(), remaining);
                        }
                        m_rawData = rest;
                    }
                }

            }

            private boolean startsWithValidHeader(final ByteBuffer buffer) {
                boolean valid = false;
                // The assertion requires the buffer to hold at least the start field before it is
                // compared byte by byte.
                Assert.evalAssertion(buffer.getSize() >= CoLaUtil.START_FIELD.length);
                byte[] header = new byte[CoLaUtil.START_FIELD.length];
                buffer.copyInto(header, 0, 0, CoLaUtil.START_FIELD.length);

                for (int i = 0; i < CoLaUtil.START_FIELD.length; i++) {
                    // The first byte that differs from CoLa.START_FIELD ends the check with false.
                    if (header[i] != CoLaUtil.START_FIELD[i]) {
                        return valid;
                    }
                }

                valid = true;
                return valid;
            }

            private ByteBuffer findCola2Packet(ByteBuffer rawData) {
                ByteBuffer result = null;
                // Each pass ends at the break, so the loop body runs at most once and acts as a
                // single check.
                while (rawData.getSize() >= CoLaUtil.COLA_2_FRAMING_LENGTH) {
                    // we should have enough data to check the header and length

                    ByteBuffer header = new ByteBuffer();
                    ByteBuffer userData = new ByteBuffer();

                    header.append(rawData, 0, CoLaUtil.COLA_2_TELEGRAM_HEADER.length);
                    // The length field is the header bytes after the start field, read as an
                    // unsigned CoLa-B number counting user data only; if it reads 10, the telegram
                    // spans COLA_2_FRAMING_LENGTH + 10 bytes.
                    int userDataLength = CoLaUtil.parseColaBUnsigned(header, CoLaUtil.START_FIELD.length,
                            CoLaUtil.COLA_2_TELEGRAM_HEADER.length - CoLaUtil.START_FIELD.length);

                    final int telegramLength = CoLaUtil.COLA_2_FRAMING_LENGTH + userDataLength;
                    // Lengths above the 1 MB limit or below the bare framing length (a negative
                    // user data length) make the whole buffer be cleared, and null is returned.
                    if (telegramLength > MAX_FRAME_LENGTH_BLE || telegramLength < CoLaUtil.COLA_2_FRAMING_LENGTH) {
                        // invalid header found
                        // remove invalid frame
                        rawData.reset();
                    }

                    else if (telegramLength <= rawData.getSize()) {
                        // the whole telegram is in
                        userData.append(rawData, CoLaUtil.COLA_2_TELEGRAM_HEADER.length, userDataLength);

                        // The returned telegram is the header followed by exactly userDataLength
                        // bytes of user data.
                        result = new ByteBuffer();
                        result.append(header);
                        result.append(userData);

                        Log.i("SXCom", "CoLa-2 packet: " + result);
                    }
                    // otherwise wait until all is in
                    break;
                }

                return result;
            }

        };
    }

    // Getters & Setters
    public PendingIntent getPermissionIntent() {
        return permissionIntent;
    }

    public void setPermissionIntent(final PendingIntent permissionIntent) {
        this.permissionIntent = permissionIntent;
    }

    public UsbManager getUsbManager() {
        return usbManager;
    }

    public void setUsbManager(final UsbManager usbManager) {
        this.usbManager = usbManager;
    }

    public UsbInterface getUsbInterface() {
        return usbInterface;
    }

    public void setUsbInterface(final UsbInterface usbInterface) {
        this.usbInterface = usbInterface;
    }

    public UsbDeviceConnection getDeviceConnection() {
        return deviceConnection;
    }

    public void setDeviceConnection(final UsbDeviceConnection deviceConnection) {
        this.deviceConnection = deviceConnection;
    }

    public void claimUsbInterface() {
        // Needs setDeviceConnection and setUsbInterface to have been called; force=true lets
        // Android detach a kernel driver bound to the interface.
        deviceConnection.claimInterface(usbInterface, true);
    }

    public void releaseUsbInterface() {
        if (deviceConnection != null && usbInterface != null) {
            deviceConnection.releaseInterface(usbInterface);
        }
    }

    public void requestUsbPermission(final UsbDevice device) {
        // Android delivers the user's answer through permissionIntent, so setPermissionIntent must
        // come first.
        usbManager.requestPermission(device, permissionIntent);
    }

    public File getFilesDir() {
        return filesDir;
    }

    public void setFilesDir(final File filesDir) {
        this.filesDir = filesDir;
    }

    public boolean isInitialScanDone() {
        return initialScanDone;
    }

    public void setInitialScanDone(final boolean initialScanDone) {
        this.initialScanDone = initialScanDone;
    }

    public boolean isUSBSupported() {
        return isUSBSupported;
    }

    public void setUSBSupported(boolean USBSupported) {
        isUSBSupported = USBSupported;
    }

    public BleApi getBleApi() {
        return bleApi;
    }

    public void setBleApi(BleApi bleApi) {
        this.bleApi = bleApi;
    }

    public byte getSequenceNumberSent() {
        return sequenceNumberSent;
    }

    public void setSequenceNumberSent(byte sequenceNumberSent) {
        this.sequenceNumberSent = sequenceNumberSent;
    }

    public boolean isRetransmissionTimerRun() {
        return retransmissionTimerRun;
    }

    public void setRetransmissionTimerRun(boolean retransmissionTimerRun) {
        this.retransmissionTimerRun = retransmissionTimerRun;
    }

    public SXProtocol getSxProtocol() {
        return sxProtocol;
    }

    public void setSxProtocol(SXProtocol sxProtocol) {
        this.sxProtocol = sxProtocol;
    }

    /**
     * Sends the given SX packets one after another and computes the
     * throughput of the transmission.
     * 
     * @param packetsToSend
     *            the packets to send
     */
    public void sendPackets(List<SXPacket> packetsToSend) {
        long numberOfSentBytes = 0L;
        long txStart = System.nanoTime();
        // Packets go out in list order, each getting its own sequence number in sendNewSXPacket.
        for (SXPacket packetToSend : packetsToSend) {
            sendNewSXPacket(packetToSend);
            numberOfSentBytes += packetToSend.getLength();
        }
        if (0 != numberOfSentBytes && 0 != txStart) {
            long durationInNanos = (System.nanoTime() - txStart);
            long throughput = (long) (numberOfSentBytes / (durationInNanos / 1000000000.0));
        }
    }

    /**
     * Synchronized so that reading, advancing and registering the sequence number cannot
     * interleave between two sending threads.
     */
    public synchronized void sendNewSXPacket(SXPacket packet) {
        packet.setSequenceNumber(getSequenceNumberSent());
        Log.d("SXPacket", "Sending SX packet with sequence number : " + packet.getSequenceNumber());
        Log.d("SXPacket", packet.toString());
        // The counter wraps after 31: 5 becomes 6, and 31 % 31 + 1 gives 1, so 0 is never used.
        setSequenceNumberSent((byte) ((getSequenceNumberSent() % 31) + 1));
        // The packet is registered with SXProtocol before transmission, so it can be returned by
        // getRetransmissionPackets even if txData fails.
        getInstance().getSxProtocol().registerSentPacket(packet);
        sendSXPacket(packet);
    }

    public void sendSXPacket(SXPacket sxPacket) {
        // A failed BLE write is only logged; the packet stays registered and nothing is thrown to
        // the caller.
        if (OperationState.SUCCESS == getInstance().getBleApi().txData(sxPacket.toByteArray())) {
            if (false == getInstance().isRetransmissionTimerRun()) {
            }
        } else {
            logError("sendSXPacket() - send data to sensor failed");
        }
    }

    public void resendSXPackets(int acknowledgeNumber) {
        // SXProtocol picks the packets for acknowledgeNumber; they are sent again with their
        // original sequence numbers and are not registered a second time.
        List<SXPacket> packetsToResend = sxProtocol.getRetransmissionPackets(acknowledgeNumber);
        for (SXPacket sxPacket : packetsToResend) {
            sendSXPacket(sxPacket);
        }
    }

    /**
     * Logs an error
     * 
     * @param log
     *            the string to log
     */
    private void logError(final String log) {
        Log.e(LOG_TAG, log);
    }

    /**
     * Logs an debug statement
     * 
     * @param log
     *            the string to log
     */
    private void logDebug(final String log) {
        Log.d(LOG_TAG, log);
    }

    public ResponseHandler getResponseHandler() {
        return responseHandler;
    }

    // return here the byte connection to the mobile device.
    public GenericByteConnection getByteConnection() {
        return byteConnection;
    }

    /**
     * Restarts the app by scheduling its launch activity about 100 ms ahead with AlarmManager and
     * then ending the process with System.exit(0); a null context, package manager or launch
     * intent is only logged.
     */
    public static void doRestart(Context c) {
        try {
            // check if the context is given
            if (c != null) {
                // fetch the packagemanager so we can get the default launch
                // activity
                PackageManager pm = c.getPackageManager();
                // check if we got the PackageManager
                if (pm != null) {
                    // create the intent with the default start activity for
                    // your
                    // application
                    Intent launchIntent = pm.getLaunchIntentForPackage(c.getPackageName());
                    if (launchIntent != null) {
                        // FLAG_ACTIVITY_CLEAR_TOP brings the launch activity up with any
                        // activities above it in the task removed.
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // create a pending intent so the application is
                        // restarted
                        // after System.exit(0) was called. We use an
                        // AlarmManager
                        // to call this intent in 100ms
                        int pendingIntentId = 223344;
                        // FLAG_CANCEL_CURRENT cancels an earlier pending intent with the same
                        // request code before creating this one.
                        PendingIntent pendingIntent = PendingIntent.getActivity(c, pendingIntentId, launchIntent,
                                PendingIntent.FLAG_CANCEL_CURRENT);
                        AlarmManager mgr = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
                        // An RTC alarm fires at wall-clock time and does not wake a sleeping
                        // device.
                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
                        // kill the application
                        System.exit(0);
                    } else {
                        Log.e("Application", "Was not able to restart application, mStartActivity null");
                    }
                } else {
                    Log.e("Application", "Was not able to restart application, PM null");
                }
            } else {
                Log.e("Application", "Was not able to restart application, Context null");
            }
        } catch (Exception ex) {
            // Any exception is logged and swallowed, so the caller keeps running without a
            // restart.
            Log.e("Application", "Was not able to restart application");
        }
    }
}
