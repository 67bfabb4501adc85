/*
 * Runs ColaScan and AutoIP over UDP against a ScanAnswerer on a loopback port that the system
 * properties sopasair.scanAddress and sopasair.scanPort point the scan at. Each test gets a fresh
 * answerer holding two device identities. Stopping the answerer mid-test shows how the calls
 * behave when no device replies. Setup sets both properties before any test builds a scan, and
 * teardown clears them so later tests do not inherit them.
 */
package de.galrivio.sopasair.scl.devicescan.colascan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import de.galrivio.sopasair.scl.devicescan.autoip.AutoIP;
import de.galrivio.sopasair.scl.devicescan.autoip.ISensor;
import de.galrivio.sopasair.scl.devicescan.colascan.filter.impl.AcceptAnythingFilter;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.ScanAnswerer;

/**
 * The CoLa scan and its IP configuration against the scan answerer on this machine, which the
 * settings sopasair.scanAddress and sopasair.scanPort point the scan at.
 */
public class ColaScanNetworkTest {

    private ScanAnswerer answerer;

    private static Properties identity(String mac, String type, String address) {
        Properties identity = new Properties();
        identity.setProperty("MACAddr", mac);
        identity.setProperty("DeviceType", type);
        identity.setProperty("IPAddress", address);
        identity.setProperty("IPMask", "255.255.255.0");
        identity.setProperty("HasDHCPClient", "TRUE");
        return identity;
    }

    @Before
    public void startAnswerer() throws Exception {
        // Binding port 0 lets the system choose a free UDP port; the socket is closed at once so
        // the answerer can bind that same port.
        DatagramSocket free = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        int port = free.getLocalPort();
        free.close();
        answerer = new ScanAnswerer(Arrays.asList(identity("00:06:77:01:00:01", "ScanSensorA", "127.0.0.2"),
                identity("00:06:77:01:00:02", "ScanSensorB", "127.0.0.3")));
        answerer.start(InetAddress.getLoopbackAddress(), port);
        System.setProperty("sopasair.scanAddress", "127.0.0.1");
        System.setProperty("sopasair.scanPort", Integer.toString(port));
    }

    @After
    public void stopAnswerer() {
        answerer.stop();
        System.clearProperty("sopasair.scanAddress");
        System.clearProperty("sopasair.scanPort");
    }

    @Test
    public void scanFindsTheDevicesAndConfiguresOne() throws Exception {
        ColaScan scan = new ColaScan();
        // Results are keyed by MacAddress, so the lookups build one from the same colon-separated
        // text the answerer was given.
        Map<MacAddress, IAutoIPResult> found = scan.searchSensors(new AcceptAnythingFilter()).getAutoIPResults();
        assertEquals(2, found.size());
        IAutoIPResult sensor = found.get(new MacAddress("00:06:77:01:00:01"));
        assertEquals("ScanSensorA", sensor.getName());
        assertEquals("127.0.0.2", sensor.getSensorProperties().getProperty("IPAddress"));

        IPConfigResult result = scan.setManualConfiguration(sensor, InetAddress.getByName("127.0.0.4"),
                InetAddress.getByName("255.0.0.0"), null);
        assertNotNull(result);
        assertEquals(0, result.getErrorCode());

        // the device answers the next scan with its new configuration, DHCP switched off
        Properties now = scan.searchSensors(new AcceptAnythingFilter()).getAutoIPResults()
                .get(new MacAddress("00:06:77:01:00:01")).getSensorProperties();
        assertEquals("127.0.0.4", now.getProperty("IPAddress"));
        assertEquals("255.0.0.0", now.getProperty("IPMask"));
        assertEquals("FALSE", now.getProperty("DHCPClientEnabled"));

        // a device that no longer answers
        answerer.stop();
        // The answerer no longer replies, so this call returns a result carrying
        // NO_RESPONSE_ERRORCODE instead of throwing.
        result = scan.setManualConfiguration(sensor, InetAddress.getByName("127.0.0.5"),
                InetAddress.getByName("255.0.0.0"), null);
        assertEquals(IPConfigResult.NO_RESPONSE_ERRORCODE, result.getErrorCode());
    }

    @Test
    public void dhcpConfigurationWithoutReplyThrows() throws Exception {
        // AutoIP keys its results by MAC text and takes its own AcceptAnythingFilter class, not
        // the colascan one.
        AutoIP autoIP = new AutoIP();
        ISensor sensor = autoIP.searchSensors(new de.galrivio.sopasair.scl.devicescan.autoip.AcceptAnythingFilter())
                .get("00:06:77:01:00:01");
        // The first DHCP call is made while the answerer runs and must complete; only the repeat
        // after stop is expected to throw IOException.
        autoIP.setDHCPConfiguration(sensor);
        answerer.stop();
        assertThrows(IOException.class, () -> autoIP.setDHCPConfiguration(sensor));
    }
}
