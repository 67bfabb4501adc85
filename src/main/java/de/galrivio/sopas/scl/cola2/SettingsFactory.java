/*
 * Turns a map of property values from a device description into TCP, serial or USB Cola 2
 * settings, chosen by the COMMSERVER_VARIANT key. Each value is cast to String and parsed into a
 * typed builder argument, with serial-line and byte-order names resolved through Util. Parse
 * failures surface as IllegalArgumentException or its NumberFormatException subclass. A host name
 * that cannot be resolved is logged, and the method returns null.
 */
package de.galrivio.sopas.scl.cola2;

import de.galrivio.sopas.scl.Settings;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Factory that produces settings out of simple key/value pairs.
 */
public class SettingsFactory {

    private static final Logger LOG = Logger.getLogger(SettingsFactory.class.getName());

    /**
     * Creates a settings object out of simple key/value
     * pairs. The key "COMMSERVER_VARIANT" selects the TCP, RS232
     * or USB variant.
     *
     * @param channelInfo Properties of the connection defined in the
     * device description bundle.
     * @return The settings instance to open an specific SOPAS
     * connection, or {@code null} if the IP address could not be
     * resolved.
     * @throws IllegalArgumentException In case a required parameter
     * could not be resolved.
     */
    public static Settings createSettings(Map<String, ?> channelInfo) {

        Settings l_ret;

        // Copied into a HashMap so lookups work the same for any map passed in. Each value is
        // later cast to String, so a value of another type throws ClassCastException.
        HashMap<String, Object> l_channelMap = new HashMap<>(channelInfo);

        String l_variant = (String)l_channelMap.get("COMMSERVER_VARIANT");
        if (l_variant == null || l_variant.isEmpty()) {
            throw new IllegalArgumentException("Connection variant missing.");
        }

        try {

            // Variant names match regardless of case, so "tcp" or "Usb" select their branches.
            if ("TCP".equalsIgnoreCase(l_variant)) {
                if (l_channelMap.get("IP_ADDRESS") == null) {
                    throw new IllegalArgumentException("IP address missing.");
                }
                // The port and connect timeout go through Integer.parseInt, so a missing TCP_PORT
                // or CONNECT_TIMEOUT throws NumberFormatException. SSL_ENABLED is true only for
                // "true" in any case, and getByName can throw UnknownHostException when the
                // address does not resolve.
                l_ret = new Cola2TCPSettings.Builder(InetAddress.getByName((String)l_channelMap.get("IP_ADDRESS")), Integer.parseInt((String)l_channelMap.get("TCP_PORT")))
                        .connectTimeout(Integer.parseInt((String)l_channelMap.get("CONNECT_TIMEOUT")))
                        .sslEnabled(Boolean.parseBoolean((String)l_channelMap.get("SSL_ENABLED")))
                        .byteOrder(Util.resolveByteOrder((String)l_channelMap.get("BYTE_ORDER")))
                        .build();
            } else if ("RS232".equalsIgnoreCase(l_variant)) {
                l_ret = new Cola2SerialSettings.Builder((String)l_channelMap.get("PORTNAME"), Util.resolveBaudrate((String)l_channelMap.get("BAUDRATE")), Util.resolveDatabits((String)l_channelMap.get("DATABITS")), Util.resolveParity((String)l_channelMap.get("PARITY")), Util.resolveStopbits((String)l_channelMap.get("STOPBITS")))
                        .connectTimeout(Integer.parseInt((String)l_channelMap.get("CONNECT_TIMEOUT")))
                        .byteOrder(Util.resolveByteOrder((String)l_channelMap.get("BYTE_ORDER")))
                        .build();
            } else if ("USB".equalsIgnoreCase(l_variant)) {
                // Long.valueOf throws NumberFormatException for a missing pipe timeout, while
                // Boolean.valueOf turns a missing flag into false. A missing USB_DEVICEPATH hands
                // null to the builder.
                l_ret = new Cola2USBSettings.Builder()
                        .usbDevicePath((String)l_channelMap.get("USB_DEVICEPATH"))
                        .usbInputPipeTransferTimeout(Long.valueOf((String)l_channelMap.get("USB_INPUT_PIPE_TRANSFER_TIMEOUT")))
                        .usbOutputPipeTransferTimeout(Long.valueOf((String)l_channelMap.get("USB_OUTPUT_PIPE_TRANSFER_TIMEOUT")))
                        .usbInputPipeShortPacketTerminate(Boolean.valueOf((String)l_channelMap.get("USB_INPUT_PIPE_SHORT_PACKET_TERMINATE")))
                        .usbOutputPipeShortPacketTerminate(Boolean.valueOf((String)l_channelMap.get("USB_OUTPUT_PIPE_SHORT_PACKET_TERMINATE")))
                        .connectTimeout(Integer.parseInt((String)l_channelMap.get("CONNECT_TIMEOUT")))
                        .byteOrder(Util.resolveByteOrder((String)l_channelMap.get("BYTE_ORDER")))
                        .build();
            } else {
                // Any other non-empty variant name, for example "ETH", ends here.
                throw new IllegalArgumentException("Connection variant '" + l_variant + "': Not implemented yet.");
            }

        } catch (UnknownHostException e) {
            // Only the TCP branch can reach this point. The failure is logged at SEVERE level, and
            // null is returned in place of an exception, as the method contract states.
            LOG.log(Level.SEVERE, e.toString());
            l_ret = null;
        }

        return l_ret;

    }

}
