package de.galrivio.sopas.scl.connections;

import static org.junit.Assert.assertEquals;

import Serialio.SerialPortLocal;
import com.ftdichip.ftd2xx.Device;
import com.ftdichip.ftd2xx.DeviceDescriptor;
import com.ftdichip.ftd2xx.DeviceType;
import com.ftdichip.ftd2xx.Service;
import de.galrivio.iolink.communication.ConnectionType;
import de.galrivio.iolink.communication.silink.driver.D2xxIdentifier;
import de.galrivio.iolink.communication.silink.driver.DriverFactory;
import de.galrivio.iolink.communication.silink.driver.IDriver;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.scl.ConnectionFactory;
import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.DeviceDescription;
import de.galrivio.sopas.scl.IConnection;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.IDeviceInfo;
import de.galrivio.sopas.scl.ISDDReader;
import de.galrivio.sopas.scl.internal.DeviceIdent;
import de.galrivio.sopas.scl.iolink.IOLinkSettings;
import de.galrivio.sopas.typesystem.staticimpl.BasicTypeType;
import de.galrivio.sopas.typesystem.staticimpl.UIntType;
import de.galrivio.sopas.typesystem.staticimpl.VariableType;

import java.lang.reflect.Field;

import javax.comm.CommPort;
import javax.comm.CommPortIdentifier;
import javax.comm.CommPortOwnershipListener;

import org.junit.After;
import org.junit.Test;

import tmgiolinkusb2.PluggedMaster;

/**
 * IO-Link devices behind a master, opened through {@link ConnectionFactory}: the SiLink box on the
 * FTDI stand-in and the desktop USB master through the stand-in of its native library (both load
 * native libraries: run with -Djava.library.path naming the stand-in libraries of stubs/native). The device holds its product name, serial number and a value at index 0x40.
 */
public class IoLinkConnectionsTest {

    /** Variables of the description above 0xFFFF are IO-Link indices in their low 16 bits. */
    private static final int IOLINK_INDEX = 0x10000;

    private static final IDeviceDescription DESCRIPTION = new DeviceDescription.Builder(new DeviceIdent("Sensor", "1.0"))
            .standardBlock()
            .variable(new VariableType.Builder("Distance", IOLINK_INDEX | 0x40,
                    new BasicTypeType.Builder(new UIntType.Builder().build()).name("Distance").build()).build())
            .build();

    private static IoLinkSensor sensor() {
        return new IoLinkSensor(26, 0x8001).parameter(0x12, "DistanceSensor").parameter(0x15, "20260007")
                .parameter(0x40, new byte[] {0x12, 0x34});
    }

    private static ConnectionFactory factory() {
        return new ConnectionFactory(new DescriptionProvider() {
            @Override
            public IDeviceDescription getDescription(IDeviceInfo deviceInfo, ISDDReader sddHandler) {
                return DESCRIPTION;
            }
        });
    }

    @After
    public void unplug() {
        PluggedMaster.unplug();
    }

    private static void readDistance(final IConnection connection) throws Exception {
        connection.connect();
        final IDADevice l_root = connection.getRootDevice();
        assertEquals("DistanceSensor", l_root.getVariable("DeviceIdent").read().getChild("Name").getString());
        assertEquals(0x1234, l_root.getVariable("Distance").read().getNumber().intValue());
        connection.disconnect();
        assertEquals(IConnection.State.OFFLINE, connection.getState());
    }

    @Test
    public void parameterIsReadThroughTheSiLinkBox() throws Exception {
        final Pipe l_toBox = new Pipe();
        final Pipe l_fromBox = new Pipe();
        final Device l_box = Service.plug(DeviceType.FT_DEVICE_232R, new DeviceDescriptor("SL0001",
                boxDescriptor("IOLBOX_DESCRIPTION"), boxDescriptor("IOLBOX_MANUFACTURER")), l_fromBox.in(), l_toBox.out());
        final Thread l_thread = new Thread(new SiLinkBox(l_toBox.in(), l_fromBox.out(), sensor()));
        l_thread.setDaemon(true);
        l_thread.start();
        try {
            readDistance(factory().createConnection(new IOLinkSettings.Builder(ConnectionType.SILINK_BOX, "SL0001").build(),
                    false, false));
        } finally {
            Service.unplug(l_box);
            l_toBox.in().close();
        }
    }

    /**
     * The SiLink box on a comm port: the port is plugged in before javax.comm first lists the ports
     * (it takes them from Serialio once, when it is first used). One IO-Link transaction reads the
     * low octet of the vendor ID from the direct parameter page (read, page channel, address 8).
     */
    @Test
    public void directParameterIsReadThroughTheSiLinkBoxOnACommPort() throws Exception {
        final Pipe l_toBox = new Pipe();
        final Pipe l_fromBox = new Pipe();
        SerialPortLocal.plug("ttySILINK", l_fromBox.in(), l_toBox.out());
        final Thread l_thread = new Thread(new SiLinkBox(l_toBox.in(), l_fromBox.out(), sensor()));
        l_thread.setDaemon(true);
        l_thread.start();
        final IDriver l_driver = DriverFactory.getInstance().getSiLinkDriver(
                CommPortIdentifier.getPortIdentifier("ttySILINK"));
        try {
            l_driver.open();
            final byte[] l_response = new byte[2];
            l_driver.ioLinkTransaction(1, new byte[] {(byte) 0xA8, 0}, l_response);
            assertEquals(26, l_response[0]);
        } finally {
            l_driver.close();
            SerialPortLocal.unplug("ttySILINK");
            l_toBox.in().close();
        }
    }

    /**
     * A second open of an owned comm port asks the owner, whose listener closes the port from its
     * own thread; the open then gets the port. The port is plugged in as above.
     */
    @Test(timeout = 10000)
    public void ownedCommPortIsHandedOverWhenTheOwnerClosesIt() throws Exception {
        SerialPortLocal.plug("ttySILINK", new Pipe().in(), new Pipe().out());
        final CommPortIdentifier l_identifier = CommPortIdentifier.getPortIdentifier("ttySILINK");
        final CommPort l_owned = l_identifier.open("owner", 200);
        final CommPortOwnershipListener l_owner = new CommPortOwnershipListener() {
            @Override
            public void ownershipChange(int type) {
                if (type == PORT_OWNERSHIP_REQUESTED) {
                    new Thread() {
                        @Override
                        public void run() {
                            l_owned.close();
                        }
                    }.start();
                }
            }
        };
        l_identifier.addPortOwnershipListener(l_owner);
        try {
            l_identifier.open("second", 2000).close();
        } finally {
            l_identifier.removePortOwnershipListener(l_owner);
            SerialPortLocal.unplug("ttySILINK");
        }
    }

    /**
     * The descriptor strings a SiLink box is recognised by, as the identifier holds them.
     */
    private static String boxDescriptor(final String constant) throws Exception {
        final Field l_field = D2xxIdentifier.class.getDeclaredField(constant);
        l_field.setAccessible(true);
        return (String) l_field.get(null);
    }

    @Test
    public void parameterIsReadThroughTheDesktopMaster() throws Exception {
        PluggedMaster.plug(new IoLinkMasterSide("COM7", sensor()));
        readDistance(factory().createConnection(new IOLinkSettings.Builder(ConnectionType.TMG_BOX, "COM7").build(), false, false));
    }
}
