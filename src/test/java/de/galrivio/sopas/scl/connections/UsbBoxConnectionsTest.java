package de.galrivio.sopas.scl.connections;

import static org.junit.Assert.assertEquals;

import com.ftdichip.ftd2xx.Device;
import com.ftdichip.ftd2xx.Service;
import de.galrivio.hiperface.usbbox.common.UsbBaudRate;
import de.galrivio.sopas.device.api.IDADevice;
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
import de.galrivio.sopas.typesystem.staticimpl.UDIntType;
import de.galrivio.sopas.typesystem.staticimpl.VariableType;

import java.nio.charset.StandardCharsets;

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
    public void encoderValueIsReadThroughTheProgrammingBox() throws Exception {
        final byte[] l_eeprom = new byte[256];
        System.arraycopy("ENC40-XY".getBytes(StandardCharsets.US_ASCII), 0, l_eeprom, 0xB0, 8);
        new EncoderBox(l_eeprom, "V7\u00002026-01-05\u000012345678", 4711L).plug();
        final IDeviceDescription l_description = new DeviceDescription.Builder(new DeviceIdent("Encoder", "1.0"))
                .standardBlock()
                .variable(new VariableType.Builder("IclyValue", 12,
                        new BasicTypeType.Builder(new UDIntType.Builder().build()).name("IclyValue").build()).build())
                .build();

        final IConnection l_connection = factory(l_description).createConnection(
                new HiperfaceSettings.Builder().baudRate(UsbBaudRate._9600).build(), false, false);
        l_connection.connect();
        final IDADevice l_root = l_connection.getRootDevice();
        assertEquals("ENC40-XY", l_root.getVariable("DeviceIdent").read().getChild("Name").getString());
        assertEquals(4711L, l_root.getVariable("IclyValue").read().getNumber().longValue());

        l_connection.disconnect();
        assertEquals(IConnection.State.OFFLINE, l_connection.getState());
    }
}
