/*
 * Checks that settings survive conversion to a channel map and back. Serial and TCP CoLa settings
 * go through createChannelInfo and createSettings and must return equal. Hiperface settings take
 * the legacy map, and only their baud rate is compared. IOLink settings parsed from an XML element
 * must match builder-built ones in both equals and hashCode.
 */
package de.galrivio.sopas.scl;

import static org.junit.Assert.assertEquals;

import de.galrivio.hiperface.usbbox.common.UsbBaudRate;
import de.galrivio.iolink.communication.ConnectionType;
import de.galrivio.sopas.scl.hiperface.HiperfaceSettings;
import de.galrivio.sopas.scl.iolink.IOLinkSettings;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;

import org.junit.Test;

/**
 * Settings written to a channel map by their enums' texts are read back to equal settings.
 */
public class SettingsFactoryTest {

    @Test
    public void serialSettingsSurviveTheChannelMap() {
        // Addressing mode and byte order are set beyond the required builder arguments, so the
        // round trip must carry them too.
        final Settings l_settings = new ColaSerialSettings.Builder("COM3", Baudrate._115200, Databits._7, Parity.EVEN,
                Stopbits._2, ColaDialect.COLA_A).colaAddressingMode(ColaAddressingMode.BY_NAME)
                .byteOrder(ByteOrder.LITTLE_ENDIAN).build();

        assertEquals(l_settings, SettingsFactory.createSettings(SettingsFactory.createChannelInfo(l_settings)));
    }

    @Test
    public void tcpSettingsSurviveTheChannelMap() throws Exception {
        final Settings l_settings = new ColaTCPSettings.Builder(InetAddress.getByName("127.0.0.1"), 2112, ColaDialect.COLA_B)
                .colaAddressingMode(ColaAddressingMode.BY_INDEX).build();

        assertEquals(l_settings, SettingsFactory.createSettings(SettingsFactory.createChannelInfo(l_settings)));
    }

    @Test
    public void hiperfaceSettingsSurviveTheLegacyChannelMap() {
        final Settings l_settings = new HiperfaceSettings.Builder().baudRate(UsbBaudRate._115200).build();

        // Only the baud rate is compared, read through toHiperfaceVariant, rather than
        // whole-object equality.
        assertEquals(UsbBaudRate._115200, SettingsFactory.createSettings(SettingsFactory.createLegacyChannelInfo(l_settings, null))
                .toHiperfaceVariant().getBaudRate());
    }

    @Test
    public void ioLinkSettingsReadFromXmlEqualTheBuiltOnes() throws Exception {
        final Settings l_settings = new IOLinkSettings.Builder(ConnectionType.SILINK_BOX, "SL0001").build();
        // The attributes carry the same connection string and type as the builder arguments above.
        final Settings l_read = IOLinkSettings.create(new ByteArrayInputStream(
                "<IOLinkSettings connectionString=\"SL0001\" connectionType=\"SILINK_BOX\"/>".getBytes("UTF-8")));

        assertEquals(l_settings, l_read);
        // Equal settings must also hash alike, as the equals and hashCode contract requires for
        // use in hash-based collections.
        assertEquals(l_settings.hashCode(), l_read.hashCode());
    }
}
