package de.galrivio.iolink.communication.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.galrivio.iolink.communication.ConnectionId;
import de.galrivio.iolink.communication.IIoLinkConnection;
import de.galrivio.iolink.communication.IIoLinkConnectionListener;
import de.galrivio.iolink.communication.IoLinkError;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LoginTest {

    /** Version 1: ET level 4 unlocks device level 3 with a password; ET level 2 needs no password. */
    private static final String CONFIG_V1 = "<Config Version=\"1\"><Levels>"
        + "<Level ETLevel=\"4\" DeviceLevel=\"3\" Hash=\"-1\" Password=\"secret\"/>"
        + "<Level ETLevel=\"2\" DeviceLevel=\"0\" Hash=\"22\" Password=\"\"/>"
        + "<Level ETLevel=\"9\" DeviceLevel=\"3\" Hash=\"5\" Password=\"x\"/>"
        + "</Levels></Config>";

    /** A sensor that remembers the writes and answers index 203 with its level. */
    private static final class Sensor implements IIoLinkConnection {
        final List<String> writes = new ArrayList<String>();
        byte[] lastHashRecord;
        byte level;

        @Override
        public byte[] read(int index, int subIndex) throws IoLinkError {
            if (index != 203) {
                throw new IoLinkError("no such index", (byte) 0x80, (byte) 0x11);
            }
            return new byte[] {level};
        }

        @Override
        public void write(int index, int subIndex, byte[] data) {
            if (index == 202) {
                lastHashRecord = data;
            }
            writes.add(index + ":" + new String(data, StandardCharsets.UTF_8));
        }

        @Override public ConnectionId getConnectionId() { return null; }
        @Override public void open() { }
        @Override public void close() { }
        @Override public void checkConnection() { }
        @Override public boolean isProcessDataEnabled() { return false; }
        @Override public void setProcessDataEnabled(boolean enabled) { }
        @Override public int getProcessDataPollDelay() { return 0; }
        @Override public void setProcessDataPollDelay(int delayInMillis) { }
        @Override public boolean isDeviceConnected() { return true; }
        @Override public void setListener(IIoLinkConnectionListener listener) { }
        @Override public IIoLinkConnectionListener getListener() { return null; }
        @Override public String getBoxVersion() { return null; }
    }

    @Test
    public void configuredLevelsCheckTheHashAndSendThePasswordOfTheDeviceLevel() {
        Sensor l_sensor = new Sensor();
        Login l_login = new Login(l_sensor);
        l_login.configure(CONFIG_V1);

        // the hash is compared on its low 32 bits: -1 in the file matches 0xFFFFFFFF
        assertTrue(l_login.setAccessMode((byte) 4, 0xFFFFFFFFL));
        assertEquals("[203:secret]", l_sensor.writes.toString());

        // a wrong hash and a level missing from the file (9 is no valid ET level) are refused
        // without a write
        assertFalse(l_login.setAccessMode((byte) 4, 0x12345678L));
        assertFalse(l_login.setAccessMode((byte) 9, 5L));
        // device level 0 needs no password
        assertTrue(l_login.setAccessMode((byte) 2, 22L));
        assertEquals(1, l_sensor.writes.size());
    }

    @Test
    public void version1KeepsTheEtLevelOnlyWhileTheDeviceReportsItsLevel() {
        Sensor l_sensor = new Sensor();
        Login l_login = new Login(l_sensor);
        l_login.configure(CONFIG_V1);
        assertTrue(l_login.setAccessMode((byte) 4, 0xFFFFFFFFL));

        l_sensor.level = 3;
        assertEquals(4, l_login.getAccessMode());
        // the device fell back to another level: the ET level is dropped
        l_sensor.level = 1;
        assertEquals(0, l_login.getAccessMode());
    }

    @Test
    public void withoutConfigurationTheHashAndLevelGoToIndex202() {
        Sensor l_sensor = new Sensor();
        Login l_login = new Login(l_sensor);

        assertTrue(l_login.setAccessMode((byte) 6, 0xAABBCCDDL));
        assertArrayEquals(new byte[] {0, 0, 0, 6, (byte) 0xAA, (byte) 0xBB, (byte) 0xCC, (byte) 0xDD},
            l_sensor.lastHashRecord);
        // without configuration the level is the one the device reports
        l_sensor.level = 6;
        assertEquals(6, l_login.getAccessMode());
    }
}
