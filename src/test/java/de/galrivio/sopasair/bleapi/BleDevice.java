package de.galrivio.sopasair.bleapi;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import de.galrivio.sopas.communication.cola.CoLaUtil;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopasair.sxprotocol.SXPacket;
import de.galrivio.sopasair.sxprotocol.SXProtocol;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice.BluetoothGattConnectionInterceptor;
import org.robolectric.shadows.ShadowBluetoothGattServer;

import standin.ColaDeviceServer;

/**
 * Stand-in for a device reached over Bluetooth LE, for tests under Robolectric's Bluetooth shadows.
 * It advertises under its address, takes the app's GATT connection after {@link #LINK_DELAY_MS} and
 * offers the SX profile with the tx data characteristic the app enables notifications on. The CoLa 2
 * telegrams the app sends in SX packets (notified by the app's GATT server, which reach it through
 * {@link GattServerShadow}) go to a {@link ColaDeviceServer} on this machine, which answers them from
 * the description and identity it is given; each answer goes back as SX packets notified on tx data.
 */
public final class BleDevice {

    /** How long the link takes to come up once the app asks for it, in milliseconds. */
    private static final long LINK_DELAY_MS = 200;

    private static final Map<String, BleDevice> DEVICES = new ConcurrentHashMap<>();

    private final BluetoothDevice device;
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic txData;
    private final ColaDeviceServer server;
    private final Socket socket;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ByteArrayOutputStream request = new ByteArrayOutputStream();
    private byte sequenceNumber = 1;
    /** The app's client while the link is up. */
    private volatile BluetoothGatt gatt;

    public BleDevice(String address, IDeviceDescription cid, Properties identity) throws IOException {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(cid.getDeviceIdent().getName());
        service = new BluetoothGattService(BleApi.UUID_SXPROFILE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        txData = new BluetoothGattCharacteristic(BleApi.UUID_TXDATA_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        txData.addDescriptor(new BluetoothGattDescriptor(BleApi.UUID_CLIENT_CHAR_CONFIG_DESCRIPTOR,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(txData);

        server = new ColaDeviceServer(cid, identity);
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        server.start(0, port);
        socket = new Socket("127.0.0.1", port);
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                answer();
            }
        }, "ble-device-" + address);
        reader.setDaemon(true);
        reader.start();

        shadowOf(device).setGattConnectionInterceptor(new BluetoothGattConnectionInterceptor() {
            @Override
            public void onNewGattConnection(final BluetoothGatt client) {
                shadowOf(client).addDiscoverableService(service);
                shadowOf(client).allowCharacteristicNotification(txData);
                main.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gatt = client;
                        shadowOf(client).notifyConnection(device.getAddress());
                    }
                }, LINK_DELAY_MS);
            }
        });
        DEVICES.put(address, this);
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /** Lets a scan find the device from now on. */
    public void advertise() {
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
                .addScanResult(new ScanResult(device, null, -50, SystemClock.elapsedRealtimeNanos()));
    }

    /** Whether the app turned on the notifications of tx data. */
    public boolean isNotifying() {
        return Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
                txData.getDescriptor(BleApi.UUID_CLIENT_CHAR_CONFIG_DESCRIPTOR).getValue());
    }

    /** The link breaks down (the device is switched off or out of range); call on the main thread. */
    public void loseLink() {
        BluetoothGatt client = gatt;
        gatt = null;
        shadowOf(client).notifyDisconnection(device.getAddress());
    }

    public void stop() throws IOException {
        DEVICES.remove(device.getAddress());
        socket.close();
        server.stop();
    }

    /** A notification of the app's GATT server: SX packets of the app's telegrams on tx data. */
    private boolean notified(BluetoothGattCharacteristic characteristic) {
        if (gatt == null) {
            return false;
        }
        if (!BleApi.UUID_TXDATA_CHARACTERISTIC.equals(characteristic.getUuid())) {
            return true;
        }
        SXPacket packet = new SXPacket(characteristic.getValue());
        if (packet.isPureAck()) {
            return true;
        }
        try {
            synchronized (request) {
                request.write(packet.getPayload());
                if (packet.isLastPacket()) {
                    notify(new SXPacket(new byte[] {(byte) 0xE0, (byte) packet.getSequenceNumber(), 0}));
                    OutputStream out = socket.getOutputStream();
                    out.write(request.toByteArray());
                    out.flush();
                    request.reset();
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Sends the CoLa 2 answers of the server to the app, each split into SX packets. */
    private void answer() {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                byte[] header = new byte[CoLaUtil.COLA_2_FRAMING_LENGTH];
                in.readFully(header);
                int length = ((header[4] & 0xff) << 24) | ((header[5] & 0xff) << 16) | ((header[6] & 0xff) << 8)
                        | (header[7] & 0xff);
                byte[] frame = Arrays.copyOf(header, header.length + length);
                in.readFully(frame, header.length, length);
                for (SXPacket packet : SXProtocol.createSXPacketsFromPayLoad(frame)) {
                    notify(packet);
                }
            }
        } catch (IOException e) {
            // the device was stopped
        }
    }

    /** Notifies one SX packet on tx data, as the device's stack does on its own thread. */
    private synchronized void notify(SXPacket packet) {
        packet.setSequenceNumber(sequenceNumber);
        sequenceNumber = (byte) (sequenceNumber % 31 + 1);
        final byte[] value = packet.toByteArray();
        main.post(new Runnable() {
            @Override
            public void run() {
                BluetoothGatt client = gatt;
                if (client != null && isNotifying()) {
                    txData.setValue(value);
                    shadowOf(client).getGattCallback().onCharacteristicChanged(client, txData, value);
                }
            }
        });
    }

    /**
     * The app's GATT server: its notifications reach the device they are sent to, while the link is
     * up.
     */
    @Implements(BluetoothGattServer.class)
    public static class GattServerShadow extends ShadowBluetoothGattServer {
        @Implementation
        protected boolean notifyCharacteristicChanged(BluetoothDevice device, BluetoothGattCharacteristic characteristic,
                boolean confirm) {
            BleDevice bleDevice = DEVICES.get(device.getAddress());
            return bleDevice != null && bleDevice.notified(characteristic);
        }
    }
}
