package de.galrivio.sopas.scl.connections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ftdichip.ftd2xx.Device;
import com.ftdichip.ftd2xx.Service;
import de.galrivio.hiperface.usbbox.common.UsbBaudRate;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.scl.ConnectionFactory;
import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.DeviceDescription;
import de.galrivio.sopas.scl.IConnection;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.IDeviceInfo;
import de.galrivio.sopas.scl.ISDDReader;
import de.galrivio.sopas.scl.hiperface.HiperfaceSettings;
import de.galrivio.sopas.scl.internal.DeviceIdent;
import de.galrivio.sopas.typesystem.staticimpl.BasicTypeType;
import de.galrivio.sopas.typesystem.staticimpl.BooleanType;
import de.galrivio.sopas.typesystem.staticimpl.StringType;
import de.galrivio.sopas.typesystem.staticimpl.StructType;
import de.galrivio.sopas.typesystem.staticimpl.UDIntType;
import de.galrivio.sopas.typesystem.staticimpl.UIntType;
import de.galrivio.sopas.typesystem.staticimpl.USIntType;
import de.galrivio.sopas.typesystem.staticimpl.VariableType;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

/**
 * The boxes on USB (FTDI chips), opened through {@link ConnectionFactory}: the devices are those of
 * the FTDI stand-in, with the box's side of this test behind them.
 */
public class UsbBoxConnectionsTest {

    @After
    public void unplug() throws Exception {
        for (final Device l_device : Service.listDevices()) {
            Service.unplug(l_device);
        }
    }

    private static ConnectionFactory factory(final IDeviceDescription description) {
        return new ConnectionFactory(new DescriptionProvider() {
            @Override
            public IDeviceDescription getDescription(IDeviceInfo deviceInfo, ISDDReader sddHandler) {
                return description;
            }
        });
    }

    @Test
    public void encoderValuesAreReadAndWrittenThroughTheProgrammingBox() throws Exception {
        // a DFS2x type: 16 characters, then its 2-character suffix, then the part number
        final byte[] l_eeprom = new byte[256];
        System.arraycopy(("DFS25A-S4PAC0000" + "01" + "1234567").getBytes(StandardCharsets.US_ASCII), 0, l_eeprom, 0xB0, 25);
        new EncoderBox(l_eeprom, "V6\u00002026-01-05\u000012345678", 4711L).plug();
        final IDeviceDescription l_description = new DeviceDescription.Builder(new DeviceIdent("Encoder", "1.0"))
                .standardBlock()
                .variable(new VariableType.Builder("IclyValue", 12,
                        new BasicTypeType.Builder(new UDIntType.Builder().build()).name("IclyValue").build()).build())
                .variable(new VariableType.Builder("PartNumber", 20,
                        new BasicTypeType.Builder(new StringType.Builder(16).fixedLength(false).build()).name("PartNumber").build()).build())
                .variable(new VariableType.Builder("ElectricalInterface", 31,
                        new BasicTypeType.Builder(new USIntType.Builder().build()).name("ElectricalInterface").build()).build())
                .build();

        final IConnection l_connection = factory(l_description).createConnection(
                new HiperfaceSettings.Builder().baudRate(UsbBaudRate._9600).build(), false, false);
        l_connection.connect();
        final IDADevice l_root = l_connection.getRootDevice();
        assertEquals("DFS25A-S4PAC000001", l_root.getVariable("DeviceIdent").read().getChild("Name").getString());
        assertEquals(4711L, l_root.getVariable("IclyValue").read().getNumber().longValue());
        assertEquals("1234567", l_root.getVariable("PartNumber").read().getString());

        // HTL push-pull: bit 0 of the encoder data at 0x42, their checksum (XOR of 0x42..0x47) at 0x48
        final IDANode l_interface = l_root.getVariable("ElectricalInterface").read();
        l_interface.setNumber(Short.valueOf((short) 1));
        l_root.getVariable("ElectricalInterface").write(l_interface);
        assertArrayEquals(new byte[] {0x01, 0, 0, 0, 0, 0, 0x01}, Arrays.copyOfRange(l_eeprom, 0x42, 0x49));
        assertEquals(1, l_root.getVariable("ElectricalInterface").read().getNumber().intValue());

        l_connection.disconnect();
        assertEquals(IConnection.State.OFFLINE, l_connection.getState());
    }

    @Test
    public void anElectricalZeroPulseWidthIsWrittenToTheEncoder() throws Exception {
        final byte[] l_eeprom = new byte[256];
        System.arraycopy(("DFS25A-S4PAC0000" + "01" + "1234567").getBytes(StandardCharsets.US_ASCII), 0, l_eeprom, 0xB0, 25);
        new EncoderBox(l_eeprom, "V6\u00002026-01-05\u000012345678", 4711L).plug();
        final IDeviceDescription l_description = new DeviceDescription.Builder(new DeviceIdent("Encoder", "1.0"))
                .standardBlock()
                .variable(new VariableType.Builder("ZeroPulseWidth", 33, new StructType.Builder()
                        .element(new BasicTypeType.Builder(new BooleanType.Builder().build()).name("electrical").build())
                        .element(new BasicTypeType.Builder(new UIntType.Builder().build()).name("width").build())
                        .name("ZeroPulseWidth").build()).build())
                .build();
        final IConnection l_connection = factory(l_description).createConnection(
                new HiperfaceSettings.Builder().baudRate(UsbBaudRate._9600).build(), false, false);
        l_connection.connect();

        // firmware V6: the electrical width goes to the two lowest bits of the encoder data at 0x44
        final IDANode l_width = l_connection.getRootDevice().getVariable("ZeroPulseWidth").read();
        l_width.getChild("electrical").setBoolean(true);
        l_width.getChild("width").setNumber(2);
        l_connection.getRootDevice().getVariable("ZeroPulseWidth").write(l_width);
        assertEquals(2, l_eeprom[0x44] & 0x03);
        l_connection.disconnect();
    }
}
