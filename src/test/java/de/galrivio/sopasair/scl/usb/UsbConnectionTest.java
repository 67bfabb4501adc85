package de.galrivio.sopasair.scl.usb;

import static de.galrivio.sopasair.AppTestSupport.assertError;
import static de.galrivio.sopasair.AppTestSupport.assertOk;
import static de.galrivio.sopasair.AppTestSupport.call;
import static de.galrivio.sopasair.AppTestSupport.freePort;
import static de.galrivio.sopasair.AppTestSupport.startApp;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;

import de.galrivio.iolink.tmg.IOLinkMaster2;
import de.galrivio.iolink.tmg.v2.TmgException;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopasair.AppTestSupport;
import de.galrivio.sopasair.scl.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.apache.cordova.CordovaPlugin;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.ColaDeviceServer;
import standin.StandinDevice;

/**
 * A device opened over USB from the app's start: SCLPlugin's "usb:" path to an IO-Link sensor
 * behind the USB IO-Link master, its "usb_cola2:" path to a CoLa 2 device, and the answer without
 * a USB device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBulkUsbDeviceConnection.class)
public class UsbConnectionTest {

    /** An IO-Link sensor's description: its parameter 0x40 as a SOPAS variable. */
    private static final String IOLINK_CID = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<Device><StandardsInfo><DeviceInfo Name=\"IOLinkSensor\" Version=\"V1.0\"/></StandardsInfo>"
            + "<IFD><CID><Block Name=\"Main\"><Group Name=\"Parameters\">"
            + "<Variable Name=\"Setpoint\" SVIdx=\"0x10040\"><BasicType><UInt/></BasicType></Variable>"
            + "</Group></Block></CID></IFD></Device>";

    private static final String COLA2_CID = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<Device><StandardsInfo><DeviceInfo Name=\"Cola2Sensor\" Version=\"V1.0\"/></StandardsInfo>"
            + "<IFD><CID><Block Name=\"Main\"><Group Name=\"Parameters\">"
            + "<Variable Name=\"Speed\" SVIdx=\"0x10\"><BasicType><UInt DefaultValue=\"100\"/></BasicType></Variable>"
            + "</Group></Block></CID></IFD></Device>";

    @After
    public void freshProcess() {
        // The application singleton outlives a test; the next one starts as a process that has seen no USB device.
        Application.getInstance().setUSBSupported(false);
        ShadowBulkUsbDeviceConnection.plug(null);
    }

    @Test
    public void usbOpensIOLinkSensorBehindTheMaster() throws Exception {
        // A product name longer than one 64-byte transfer comes in two.
        TmgMasterStandin master = new TmgMasterStandin(26, 0x123456,
                "IO-Link distance sensor with an analog and two switching outputs");
        master.setParameter(0x40, new byte[] {0x00, 0x64});
        ShadowBulkUsbDeviceConnection.plug(master);
        UsbDevice device = attachUsbDevice(false);
        startApp();
        // The app asked for the permission; the user grants it and the system answers.
        assertFalse(Application.getInstance().isUSBSupported());
        android.app.Application app = RuntimeEnvironment.getApplication();
        app.getSystemService(UsbManager.class).grantPermission(device);
        Application.getInstance().getPermissionIntent().send(app, 0, new Intent()
                .putExtra(UsbManager.EXTRA_DEVICE, device)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Application.getInstance().isUSBSupported());

        CordovaPlugin scl = startDevice("usb:tmg", installMsdd("iolink.msdd", IOLINK_CID));
        assertOk(call(scl, "openConnection", "usb:tmg", "iolink.msdd"));
        assertEquals(100, assertOk(call(scl, "read", "Setpoint")).getInt("Setpoint"));

        assertOk(call(scl, "write", "Setpoint", new JSONObject("{\"Setpoint\": 250}")));
        assertArrayEquals(new byte[] {0x00, (byte) 0xFA}, master.getParameter(0x40));
        assertEquals(250, assertOk(call(scl, "read", "Setpoint")).getInt("Setpoint"));

        assertOk(call(scl, "closeConnection"));
        assertError("Connection closed", call(scl, "read", "Setpoint"));
    }

    @Test
    public void usbCola2OpensCola2Device() throws Exception {
        IDeviceDescription cid = StandinDevice.readCID(writeCid(COLA2_CID), false);
        ColaDeviceServer server = new ColaDeviceServer(cid, new Properties());
        int port = freePort();
        server.start(0, port);
        Cola2UsbRelay relay = new Cola2UsbRelay(port);
        try {
            ShadowBulkUsbDeviceConnection.plug(relay);
            attachUsbDevice(true);
            startApp();

            CordovaPlugin scl = startDevice("usb_cola2:", installMsdd("cola2.msdd", COLA2_CID));
            assertOk(call(scl, "openConnection", "usb_cola2:", "cola2.msdd"));
            assertEquals(100, assertOk(call(scl, "read", "Speed")).getInt("Speed"));

            assertOk(call(scl, "write", "Speed", new JSONObject("{\"Speed\": 250}")));
            ByteBuffer kept = server.getDevice().read("Speed").m_data;
            assertEquals(250, (kept.getByteAt(0) & 0xff) << 8 | kept.getByteAt(1) & 0xff);
            assertEquals(250, assertOk(call(scl, "read", "Speed")).getInt("Speed"));

            assertOk(call(scl, "closeConnection"));
        } finally {
            relay.close();
            server.stop();
        }
    }

    @Test
    public void usbCola2FailsWhenTheDeviceTakesNoTransfer() throws Exception {
        // No device side is plugged in: every bulk transfer fails.
        attachUsbDevice(true);
        startApp();

        CordovaPlugin scl = startDevice("usb_cola2:", installMsdd("cola2.msdd", COLA2_CID));
        assertError("USB bulk write failed", call(scl, "openConnection", "usb_cola2:", "cola2.msdd"));
    }

    @Test
    public void usbCola2FailsWhenTheDeviceNeverAnswers() throws Exception {
        // The device takes every transfer from the host but sends nothing back.
        ShadowBulkUsbDeviceConnection.plug(new UsbDeviceSide() {
            @Override
            protected void received(byte[] data) {
            }
        });
        attachUsbDevice(true);
        startApp();

        CordovaPlugin scl = startDevice("usb_cola2:", installMsdd("cola2.msdd", COLA2_CID));
        assertError("USB bulk read timed out", call(scl, "openConnection", "usb_cola2:", "cola2.msdd"));
    }

    @Test(expected = TmgException.class)
    public void masterInfoFailsWhenTheMasterTakesNoTransfer() throws Exception {
        // No device side is plugged in: every bulk transfer fails.
        UsbDevice device = attachUsbDevice(true);
        UsbManager usbManager = RuntimeEnvironment.getApplication().getSystemService(UsbManager.class);
        new IOLinkMaster2(usbManager, device.getInterface(0), usbManager.openDevice(device)).getMasterInfo(0);
    }

    @Test
    public void withoutUsbDeviceBothPathsAreRefused() throws Exception {
        startApp();
        assertFalse(Application.getInstance().isUSBSupported());
        String msdd = installMsdd("iolink.msdd", IOLINK_CID);

        for (String address : new String[] {"usb:tmg", "usb_cola2:"}) {
            CordovaPlugin scl = startDevice(address, msdd);
            assertError("Connection type not supported", call(scl, "openConnection", address, msdd));
            // The refusal closes the plugin for every later call.
            assertError("Connection closed", call(scl, "read", "Setpoint"));
        }
    }

    /**
     * Attaches a USB device with one interface of a bulk OUT and a bulk IN endpoint.
     *
     * @param permitted whether the user has already let the app use it
     */
    public static UsbDevice attachUsbDevice(boolean permitted) {
        UsbInterface usbInterface = new UsbInterface(0, 0, "bulk", UsbConstants.USB_CLASS_VENDOR_SPEC, 0, 0);
        usbInterface.setEndpoints(new Parcelable[] {
                new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "bulk", 0, 50);
        configuration.setInterfaces(new Parcelable[] {usbInterface});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1234, 0x5678,
                UsbConstants.USB_CLASS_VENDOR_SPEC, 0, 0, "maker", "usb device", "1.0",
                new UsbConfiguration[] {configuration}, "1", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "1";
                    }
                });
        UsbManager usbManager = RuntimeEnvironment.getApplication().getSystemService(UsbManager.class);
        shadowOf(usbManager).addOrUpdateUsbDevice(device, permitted);
        return device;
    }

    /**
     * Opens the device page as a favourite does (extras "address" and "msdd") and gives its
     * SCLPlugin. The page binds the BLE service, which the system would give it.
     */
    private static CordovaPlugin startDevice(String address, String msdd) {
        return AppTestSupport.plugin(AppTestSupport.openScreen(AppTestSupport.screenIntent(address, msdd)).get(), "SCLPlugin");
    }

    /**
     * Installs a device description package as the msdd manager keeps it: a zip in
     * filesDir/sopas with identifier.json naming the CID, which is stored encrypted.
     */
    private static String installMsdd(String name, String cid) throws Exception {
        AppTestSupport.writeMsdd(name, "{\"cid\": \"device.cid.xml\"}", "device.cid.xml", cid.getBytes(StandardCharsets.UTF_8),
                false);
        return name;
    }

    private static File writeCid(String cid) throws Exception {
        File file = File.createTempFile("device", ".cid.xml");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(cid.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }
}
