package de.galrivio.sopas.scl.connections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import Serialio.SerialPortLocal;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.scl.Baudrate;
import de.galrivio.sopas.scl.ColaAddressingMode;
import de.galrivio.sopas.scl.ColaDialect;
import de.galrivio.sopas.scl.ColaSerialSettings;
import de.galrivio.sopas.scl.ConnectionFactory;
import de.galrivio.sopas.scl.Databits;
import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.IConnection;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.IDeviceInfo;
import de.galrivio.sopas.scl.ISDDReader;
import de.galrivio.sopas.scl.Parity;
import de.galrivio.sopas.scl.Stopbits;
import de.galrivio.sopas.scl.DeviceDescription;
import de.galrivio.sopas.scl.cola2.Cola2CSBSettings;
import de.galrivio.sopas.scl.internal.DeviceIdent;
import de.galrivio.sopas.scl.odseries.ODSeriesSettings;
import de.galrivio.sopas.typesystem.staticimpl.BasicTypeType;
import de.galrivio.sopas.typesystem.staticimpl.UDIntType;
import de.galrivio.sopas.typesystem.staticimpl.VariableType;
import de.galrivio.sopas.scl.seriallink.SerialLinkSettings;
import de.galrivio.sopas.scl.internal.devicedescription.StandardBlockDescription;
import de.galrivio.sopas.serializer.trafo.TransformerFactory;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;

/**
 * Devices on serial ports, opened through {@link ConnectionFactory}: the port is one of the Serialio
 * stand-in, with the device's side of this test behind it.
 */
public class SerialConnectionsTest {

    private static final String PORT = "ttyTEST0";

    private final Pipe m_toDevice = new Pipe();
    private final Pipe m_fromDevice = new Pipe();

    @After
    public void unplug() throws IOException {
        SerialPortLocal.unplug(PORT);
        m_toDevice.in().close();
    }

    private static ConnectionFactory factory() {
        return new ConnectionFactory(new DescriptionProvider() {
            @Override
            public IDeviceDescription getDescription(IDeviceInfo deviceInfo, ISDDReader sddHandler) {
                return StandardBlockDescription.getInstance();
            }
        });
    }

    private static ColaSerialSettings colaBSettings(final String port) {
        return new ColaSerialSettings.Builder(port, Baudrate._115200, Databits._8, Parity.NONE, Stopbits._1,
                ColaDialect.COLA_B).colaAddressingMode(ColaAddressingMode.BY_NAME).build();
    }

    @Test
    public void colaBDeviceIsReadOverSerialPort() throws Exception {
        SerialPortLocal.plug(PORT, m_fromDevice.in(), m_toDevice.out());
        final ValueTable l_values = new ValueTable(StandardBlockDescription.getInstance(),
                new TransformerFactory().createColaBTransformer()).standardBlock("SerialDevice", "V2.1", "20260001");
        final Thread l_device = new Thread(new ColaBDevice(m_toDevice.in(), m_fromDevice.out(), l_values));
        l_device.setDaemon(true);
        l_device.start();

        final IConnection l_connection = factory().createConnection(colaBSettings(PORT), false, false);
        l_connection.connect();
        final IDADevice l_root = l_connection.getRootDevice();
        assertEquals("20260001", l_root.getVariable("SerialNumber").read().getString());
        assertEquals("V2.1", l_root.getVariable("DeviceIdent").read().getChild("Version").getString());

        l_connection.disconnect();
        assertEquals(IConnection.State.OFFLINE, l_connection.getState());
    }

    @Test
    public void cola2DeviceIsReadOverSerialBus() throws Exception {
        SerialPortLocal.plug(PORT, m_fromDevice.in(), m_toDevice.out());
        final ValueTable l_values = new ValueTable(StandardBlockDescription.getInstance(),
                new TransformerFactory().createCola2Transformer()).standardBlock("BusDevice", "V3.0", "20260002")
                .set("SopasInfo.CIDUploadSupported", false);
        final Cola2Device l_cola2 = new Cola2Device("BusDevice", "20260002", l_values);
        final Thread l_device = new Thread(new CsbDevice(m_toDevice.in(), m_fromDevice.out(), 7, l_cola2));
        l_device.setDaemon(true);
        l_device.start();

        final Cola2CSBSettings l_settings = new Cola2CSBSettings.Builder(PORT, Baudrate._38400, Databits._8,
                Parity.NONE, Stopbits._1, 7).colaAddressingMode(ColaAddressingMode.BY_NAME).build();
        final IConnection l_connection = factory().createConnection(l_settings, false, false);
        l_connection.connect();
        final IDADevice l_root = l_connection.getRootDevice();
        assertEquals("BusDevice", l_root.getVariable("DeviceIdent").read().getChild("Name").getString());
        assertEquals("20260002", l_root.getVariable("SerialNumber").read().getString());

        l_connection.disconnect();
        assertEquals(IConnection.State.OFFLINE, l_connection.getState());
    }

    @Test
    public void serialLinkDeviceIsReadByIndex() throws Exception {
        SerialPortLocal.plug(PORT, m_fromDevice.in(), m_toDevice.out());
        final ValueTable l_values = new ValueTable(StandardBlockDescription.getInstance(),
                new TransformerFactory().createSerialLinkTransformer()).standardBlock("LinkDevice", "V1.2", "20260003");
        startDevice(new SerialLinkDevice(m_toDevice.in(), m_fromDevice.out(), l_values));

        final IConnection l_connection = factory().createConnection(new SerialLinkSettings.Builder(PORT,
                Baudrate._9600, Databits._8, Parity.NONE, Stopbits._1).build(), false, false);
        l_connection.connect();
        final IDADevice l_root = l_connection.getRootDevice();
        assertEquals("LinkDevice", l_root.getVariable("DeviceIdent").read().getChild("Name").getString());
        assertEquals("20260003", l_root.getVariable("SerialNumber").read().getString());

        l_connection.disconnect();
        assertEquals(IConnection.State.OFFLINE, l_connection.getState());
    }

    @Test
    public void odSeriesDeviceIsReadByCommand() throws Exception {
        SerialPortLocal.plug(PORT, m_fromDevice.in(), m_toDevice.out());
        final IDeviceDescription l_description = new DeviceDescription.Builder(new DeviceIdent("ODDevice", "1.0"))
                .variable(new VariableType.Builder("GET:DIST", 100,
                        new BasicTypeType.Builder(new UDIntType.Builder().build()).name("GET:DIST").build()).build())
                .build();
        final ValueTable l_values = new ValueTable(l_description, new TransformerFactory().createODTransformer())
                .set("GET:DIST", 1234L);
        startDevice(new ODDevice(m_toDevice.in(), m_fromDevice.out(), l_values));

        final IConnection l_connection = new ConnectionFactory(new DescriptionProvider() {
            @Override
            public IDeviceDescription getDescription(IDeviceInfo deviceInfo, ISDDReader sddHandler) {
                return l_description;
            }
        }).createConnection(new ODSeriesSettings.Builder(PORT, Baudrate._19200, Databits._8, Parity.NONE,
                Stopbits._1).build(), false, false);
        l_connection.connect();
        final IDADevice l_root = l_connection.getRootDevice();
        assertEquals(1234L, l_root.getVariable("GET:DIST").read().getNumber().longValue());

        l_connection.disconnect();
        assertEquals(IConnection.State.OFFLINE, l_connection.getState());
    }

    private static void startDevice(final Runnable device) {
        final Thread l_device = new Thread(device);
        l_device.setDaemon(true);
        l_device.start();
    }

    @Test
    public void portThatIsNotThereFailsTheConnect() throws Exception {
        final IConnection l_connection = factory().createConnection(colaBSettings("ttyMISSING"), false, false);
        try {
            l_connection.connect();
            fail("connect must fail");
        } catch (final IOException expected) {
            assertEquals("Port not found: ttyMISSING", expected.getMessage());
        }
        assertEquals(IConnection.State.OFFLINE, l_connection.getState());
    }
}
