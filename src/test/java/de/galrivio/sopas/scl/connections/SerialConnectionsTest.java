/*
 * Each test plugs a serial port in whose two pipes cross over to a device side run on a daemon
 * thread, then opens the connection through ConnectionFactory. The factory's provider hands back a
 * fixed description whatever the device reports. open connects and takes the root device, close
 * disconnects and checks that the state is OFFLINE. After each test the port is unplugged and the
 * device's input is closed, so the device thread's read loop ends.
 */
package de.galrivio.sopas.scl.connections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import Serialio.SerialPortLocal;
import de.galrivio.sopas.communication.sync.napi4.ErrorResponseException;
import de.galrivio.sopas.device.api.DASRTException;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.scl.Baudrate;
import de.galrivio.sopas.scl.ColaAddressingMode;
import de.galrivio.sopas.scl.ColaDialect;
import de.galrivio.sopas.scl.ColaSerialSettings;
import de.galrivio.sopas.scl.ConnectionFactory;
import de.galrivio.sopas.scl.Databits;
import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.DeviceDescription;
import de.galrivio.sopas.scl.IConnection;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.IDeviceInfo;
import de.galrivio.sopas.scl.ISDDReader;
import de.galrivio.sopas.scl.Parity;
import de.galrivio.sopas.scl.Stopbits;
import de.galrivio.sopas.scl.cola2.Cola2CSBSettings;
import de.galrivio.sopas.scl.internal.DeviceIdent;
import de.galrivio.sopas.scl.internal.devicedescription.StandardBlockDescription;
import de.galrivio.sopas.scl.odseries.ODSeriesSettings;
import de.galrivio.sopas.scl.seriallink.SerialLinkSettings;
import de.galrivio.sopas.serializer.trafo.TransformerFactory;
import de.galrivio.sopas.typesystem.staticimpl.BasicTypeType;
import de.galrivio.sopas.typesystem.staticimpl.UDIntType;
import de.galrivio.sopas.typesystem.staticimpl.VariableType;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;

/**
 * Devices on serial ports, opened through {@link ConnectionFactory}: the port is one of the Serialio
 * stand-in, with the device's side of this test behind it. Each test opens the connection, reads
 * or writes through the root device and closes it again.
 */
public class SerialConnectionsTest {

    private static final String PORT = "ttyTEST0";

    /**
     * JUnit builds a new instance for each test, so each test gets fresh pipes and buffers.
     */
    private final Pipe m_toDevice = new Pipe();
    private final Pipe m_fromDevice = new Pipe();

    @After
    public void unplug() throws IOException {
        SerialPortLocal.unplug(PORT);
        // Closing the device's input makes its pending read return -1, so the device thread stops
        // instead of waiting on the pipe.
        m_toDevice.in().close();
    }

    /**
     * Ignores both the device info and the SDD reader: the connection always works with the given
     * description.
     */
    private static ConnectionFactory factory(final IDeviceDescription description) {
        return new ConnectionFactory(new DescriptionProvider() {
            @Override
            public IDeviceDescription getDescription(IDeviceInfo deviceInfo, ISDDReader sddHandler) {
                return description;
            }
        });
    }

    /**
     * Plugs the port in and starts the device's side behind it.
     */
    private void plug(final Runnable device) {
        // The crossing: the port reads what the device writes to m_fromDevice, and the port's
        // writes reach the device through m_toDevice.
        SerialPortLocal.plug(PORT, m_fromDevice.in(), m_toDevice.out());
        final Thread l_device = new Thread(device);
        // Daemon, so a device still blocked in a read cannot keep the JVM alive.
        l_device.setDaemon(true);
        l_device.start();
    }

    /**
     * connect must come before getRootDevice.
     */
    private static IDADevice open(final IConnection connection) throws IOException {
        connection.connect();
        return connection.getRootDevice();
    }

    private static void close(final IConnection connection) throws IOException {
        connection.disconnect();
        assertEquals(IConnection.State.OFFLINE, connection.getState());
    }

    /**
     * CoLa B at 115200 baud, 8 data bits, no parity, 1 stop bit, with variables addressed by name.
     */
    private static ColaSerialSettings colaBSettings(final String port) {
        return new ColaSerialSettings.Builder(port, Baudrate._115200, Databits._8, Parity.NONE, Stopbits._1,
                ColaDialect.COLA_B).colaAddressingMode(ColaAddressingMode.BY_NAME).build();
    }

    @Test
    public void colaBDeviceIsReadOverSerialPort() throws Exception {
        // The device's value table is encoded with the CoLa B transformer, so it answers in the
        // same encoding the connection reads.
        plug(new ColaBDevice(m_toDevice.in(), m_fromDevice.out(), new ValueTable(StandardBlockDescription.getInstance(),
                new TransformerFactory().createColaBTransformer()).standardBlock("SerialDevice", "V2.1", "20260001")));

        final IConnection l_connection = factory(StandardBlockDescription.getInstance()).createConnection(
                colaBSettings(PORT), false, false);
        final IDADevice l_root = open(l_connection);
        assertEquals("20260001", l_root.getVariable("SerialNumber").read().getString());
        assertEquals("V2.1", l_root.getVariable("DeviceIdent").read().getChild("Version").getString());
        close(l_connection);
    }

    /**
     * The timeout ends the test if closing the bus connection deadlocks (its synchronized
     * disconnect joins the worker, which waits for the synchronized isConnected).
     */
    @Test(timeout = 30000)
    public void cola2DeviceIsReadOverSerialBus() throws Exception {
        // The value table holds the standard block plus CIDUploadSupported set to false, encoded
        // for CoLa 2.
        final ValueTable l_values = new ValueTable(StandardBlockDescription.getInstance(),
                new TransformerFactory().createCola2Transformer()).standardBlock("BusDevice", "V3.0", "20260002")
                .set("SopasInfo.CIDUploadSupported", false);
        plug(new CsbDevice(m_toDevice.in(), m_fromDevice.out(), 7, new Cola2Device("BusDevice", "20260002", l_values)));

        // The last builder argument, 7, must match the bus address handed to CsbDevice above.
        final IConnection l_connection = factory(StandardBlockDescription.getInstance()).createConnection(
                new Cola2CSBSettings.Builder(PORT, Baudrate._38400, Databits._8, Parity.NONE, Stopbits._1, 7)
                        .colaAddressingMode(ColaAddressingMode.BY_NAME).build(), false, false);
        final IDADevice l_root = open(l_connection);
        assertEquals("BusDevice", l_root.getVariable("DeviceIdent").read().getChild("Name").getString());
        assertEquals("20260002", l_root.getVariable("SerialNumber").read().getString());
        close(l_connection);
    }

    /**
     * Plugs the SerialLink device in.
     *
     * @return the connection to it, not yet connected.
     */
    private IConnection serialLink(final SerialLinkDevice device) {
        // The device side runs before the connection is created, so connect finds it listening.
        plug(device);
        return factory(StandardBlockDescription.getInstance()).createConnection(
                new SerialLinkSettings.Builder(PORT, Baudrate._9600, Databits._8, Parity.NONE, Stopbits._1).build(),
                false, false);
    }

    /**
     * @return a SerialLink device holding the standard block but no LocationName.
     */
    private SerialLinkDevice serialLinkDevice() throws Exception {
        // Each call builds its own value table with the SerialLink transformer.
        return new SerialLinkDevice(m_toDevice.in(), m_fromDevice.out(), new ValueTable(StandardBlockDescription.getInstance(),
                new TransformerFactory().createSerialLinkTransformer()).standardBlock("LinkDevice", "V1.2", "20260003"));
    }

    @Test
    public void serialLinkDeviceIsReadByIndex() throws Exception {
        final IConnection l_connection = serialLink(serialLinkDevice());
        final IDADevice l_root = open(l_connection);
        assertEquals("LinkDevice", l_root.getVariable("DeviceIdent").read().getChild("Name").getString());
        assertEquals("20260003", l_root.getVariable("SerialNumber").read().getString());
        close(l_connection);
    }

    /**
     * Each byte of a written value goes as two hex digits, one of 0x80 or more too: 40000 is
     * 0x00009C40.
     */
    @Test
    public void serialLinkDeviceIsWrittenByIndex() throws Exception {
        final SerialLinkDevice l_device = serialLinkDevice();
        final IConnection l_connection = serialLink(l_device);
        final IDAVariable l_timeout = open(l_connection).getVariable("AdditionalTimeout");
        final IDANode l_value = l_timeout.createValue();
        l_value.setNumber(40000L);
        l_timeout.write(l_value);
        // The recorded request is two hex digits of command, two of index, then the value: 40000
        // gives the eight digits 00009C40.
        assertEquals("300800009C40", l_device.m_request);
        close(l_connection);
    }

    @Test
    public void serialLinkUnknownIndexIsAnErrorResponse() throws Exception {
        final IConnection l_connection = serialLink(serialLinkDevice());
        try {
            // LocationName is not in the device's table, so the device answers with U_IDX and the
            // read must throw.
            open(l_connection).getVariable("LocationName").read();
            fail("read must fail");
        } catch (final DASRTException expected) {
            // The error response travels as the cause of the DASRTException, and its error index
            // must be 255.
            assertEquals(255, ((ErrorResponseException) expected.getCause()).getErrorIndex());
        }
        close(l_connection);
    }

    /**
     * A write reply without its status digits is dropped; the answers after it are still read.
     */
    @Test(timeout = 30000)
    public void serialLinkReplyTooShortIsDropped() throws Exception {
        final SerialLinkDevice l_device = serialLinkDevice();
        // Set before plug, so this frame is sent ahead of every answer from the first request on,
        // including the reads made while connecting.
        l_device.m_stray = new byte[] {2, '3', '1', '0', '8', 3};
        final IConnection l_connection = serialLink(l_device);
        assertEquals("20260003", open(l_connection).getVariable("SerialNumber").read().getString());
        close(l_connection);
    }

    @Test
    public void serialLinkThatWasNeverConnectedCloses() throws Exception {
        // Disconnect without a prior connect must still leave the state OFFLINE.
        close(factory(StandardBlockDescription.getInstance()).createConnection(
                new SerialLinkSettings.Builder(PORT, Baudrate._9600, Databits._8, Parity.NONE, Stopbits._1).build(),
                false, false));
    }

    @Test
    public void odSeriesDeviceIsReadByCommand() throws Exception {
        // A description with just one variable and no standard block; ODDevice joins the two
        // command words with ':', so the variable name must take the form "GET:DIST".
        final IDeviceDescription l_description = new DeviceDescription.Builder(new DeviceIdent("ODDevice", "1.0"))
                .variable(new VariableType.Builder("GET:DIST", 100,
                        new BasicTypeType.Builder(new UDIntType.Builder().build()).name("GET:DIST").build()).build())
                .build();
        // The device answers a read of GET:DIST with 1234, encoded by the OD transformer.
        plug(new ODDevice(m_toDevice.in(), m_fromDevice.out(),
                new ValueTable(l_description, new TransformerFactory().createODTransformer()).set("GET:DIST", 1234L)));

        final IConnection l_connection = factory(l_description).createConnection(
                new ODSeriesSettings.Builder(PORT, Baudrate._19200, Databits._8, Parity.NONE, Stopbits._1).build(),
                false, false);
        final IDADevice l_root = open(l_connection);
        assertEquals(1234L, l_root.getVariable("GET:DIST").read().getNumber().longValue());
        close(l_connection);
    }

    @Test
    public void portThatIsNotThereFailsTheConnect() throws Exception {
        // ttyMISSING is never plugged in, so opening the port fails.
        final IConnection l_connection = factory(StandardBlockDescription.getInstance()).createConnection(
                colaBSettings("ttyMISSING"), false, false);
        try {
            l_connection.connect();
            fail("connect must fail");
        } catch (final IOException expected) {
            // the port is not there
        }
        // A failed connect must leave the connection OFFLINE, not half open.
        assertEquals(IConnection.State.OFFLINE, l_connection.getState());
    }
}
