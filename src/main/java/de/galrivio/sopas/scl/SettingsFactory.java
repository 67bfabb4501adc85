/*
 * Converts between string-keyed channel-info maps and typed Settings objects for CoLa over TCP,
 * UDP, RS232 and USB, and for Hiperface and IO-Link connections. createSettings picks a connection
 * variant from COMMSERVER_VARIANT or, failing that, from the internal server name. It then passes
 * the map's string values to the matching builder. createChannelInfo and createLegacyChannelInfo
 * go the other way: they test the Settings with the is...Variant methods, convert it with the
 * matching to...Variant call, and write its values back as strings. The legacy form adds fixed
 * fields and a channel ID built from the address and an optional hub address; private helpers
 * translate dialect, addressing and duplex enums into the names of the communication.cola enums.
 * All methods are static and share only the key constants, so no call order is needed.
 */
package de.galrivio.sopas.scl;

import de.galrivio.hiperface.usbbox.common.UsbBaudRate;
import de.galrivio.iolink.communication.ConnectionId;
import de.galrivio.sopas.communication.cola.AddressingMode;
import de.galrivio.sopas.communication.cola.CoLaDialect;
import de.galrivio.sopas.scl.hiperface.HiperfaceSettings;
import de.galrivio.sopas.scl.iolink.IOLinkSettings;
import de.galrivio.sopas.utils.HubAddress;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SettingsFactory {
    /**
     * Map key for the communication-server name. createSettings reads it only as a fallback when
     * no variant is given, and createLegacyChannelInfo writes it into every map it returns.
     */
    private static final String INTERNAL_NAME = "!InternalCSName";
    /**
     * Server names compared against the INTERNAL_NAME value: CS_HIPERFACE selects the PGT08S
     * variant and CS_IO_LINK the IOLINK variant in the fallback, and the legacy writer stores
     * these same constants for Hiperface and IO-Link maps.
     */
    private static final String CS_HIPERFACE = "CS-Hiperface";
    private static final String CS_IO_LINK = "CS-IO-Link";
    /**
     * Key under which the legacy map stores the channel identifier: buildChannelID text for CoLa,
     * "*" for Hiperface, and the connection ID's legacy string for IO-Link.
     */
    private static final String CHANNEL_ID = "!ChannelID";
    /**
     * Used only to report an unresolvable host in createSettings.
     */
    private static final Logger LOG = Logger.getLogger(SettingsFactory.class.getName());

    /**
     * Builds a Settings object from a channel-info map whose values must be Strings, since each
     * one is cast to String and another type raises ClassCastException. Numeric fields go through
     * Integer.parseInt, so a missing or non-numeric port, timeout or fragment size throws
     * NumberFormatException; only the USB branch fills in defaults. An unknown or missing variant
     * throws IllegalArgumentException, while an unresolvable host name is logged and yields null.
     */
    public static Settings createSettings(Map<String,?> channelInfo) {
        // Lookups run on this copy, so this method leaves the caller's map unchanged; a null
        // channelInfo throws NullPointerException from the HashMap constructor.
        HashMap<String, Object> l_channelMap = new HashMap<String, Object>(channelInfo);
        Settings l_settings;
        String l_variant = (String)l_channelMap.get("COMMSERVER_VARIANT");
        // A null or empty variant falls back to the internal name, and a map with neither a
        // variant nor one of the two known internal names is rejected below. Variant matching
        // further down is case-insensitive, so "tcp" and "TCP" select the same branch.
        if (l_variant == null || l_variant.isEmpty()) {
            //complete fallback if no variant is given by channel_info
            if(CS_IO_LINK.equals(l_channelMap.get(INTERNAL_NAME))) {
                l_variant = "IOLINK";
            } else if (CS_HIPERFACE.equals(l_channelMap.get(INTERNAL_NAME))){
                l_variant = "PGT08S";
            } else {
                throw new IllegalArgumentException("Connection variant missing.");
            }
        }
        // Checked before the try, so a TCP or UDP map without an address fails with
        // IllegalArgumentException. Without this check, InetAddress.getByName(null) would resolve
        // to the loopback address.
        if (("TCP".equalsIgnoreCase(l_variant) || "UDP".equalsIgnoreCase(l_variant)) && l_channelMap.get("IP_ADDRESS") == null) {
            throw new IllegalArgumentException("IP address missing.");
        }
        // The UnknownHostException that InetAddress.getByName throws in the TCP and UDP branches
        // is caught. Parse errors and the IllegalArgumentException for an unknown variant still
        // reach the caller.
        try {
            if ("TCP".equalsIgnoreCase(l_variant)) {
                // Besides the address, TCP needs TCP_PORT and CONNECT_TIMEOUT as integer strings.
                // The dialect is derived from both FRAMING_DIALECT and SERIALIZATION_DIALECT
                // through Util. Addressing mode and byte order are resolved from their strings the
                // same way in every CoLa branch.
                l_settings = new ColaTCPSettings.Builder(InetAddress.getByName((String)l_channelMap.get("IP_ADDRESS")),
                                                         Integer.parseInt((String)l_channelMap.get("TCP_PORT")),
                                                         Util.extractColaDialect((String)l_channelMap.get("FRAMING_DIALECT"), (String)l_channelMap.get("SERIALIZATION_DIALECT")))
                                                        .connectTimeout(Integer.parseInt((String)l_channelMap.get("CONNECT_TIMEOUT")))
                                                        .colaAddressingMode(Util.resolveAddressingMode((String)l_channelMap.get("ADDRESSING_MODE")))
                                                        .byteOrder(Util.resolveByteOrder((String)l_channelMap.get("BYTE_ORDER")))
                                                        .build();
            } else if ("RS232".equalsIgnoreCase(l_variant)) {
                // RS232 takes the port name and four line parameters as strings resolved by Util;
                // it needs no address, but CONNECT_TIMEOUT must still parse as an integer.
                l_settings = new ColaSerialSettings.Builder((String)l_channelMap.get("PORTNAME"),
                                                            Util.resolveBaudrate((String)l_channelMap.get("BAUDRATE")),
                                                            Util.resolveDatabits((String)l_channelMap.get("DATABITS")),
                                                            Util.resolveParity((String)l_channelMap.get("PARITY")),
                                                            Util.resolveStopbits((String)l_channelMap.get("STOPBITS")),
                                                            Util.extractColaDialect((String)l_channelMap.get("FRAMING_DIALECT"), (String)l_channelMap.get("SERIALIZATION_DIALECT")))
                                                           .connectTimeout(Integer.parseInt((String)l_channelMap.get("CONNECT_TIMEOUT")))
                                                            .colaAddressingMode(Util.resolveAddressingMode((String)l_channelMap.get("ADDRESSING_MODE")))
                                                            .byteOrder(Util.resolveByteOrder((String)l_channelMap.get("BYTE_ORDER")))
                                                            .build();
            } else if ("UDP".equalsIgnoreCase(l_variant)) {
                // UDP reads no CONNECT_TIMEOUT; instead UDP_PEERPORT and FRAGMENT_SIZE must both
                // be present and parse as integers.
                l_settings = new ColaUDPSettings.Builder(InetAddress.getByName((String)l_channelMap.get("IP_ADDRESS")),
                                                         Util.extractColaDialect((String)l_channelMap.get("FRAMING_DIALECT"), (String)l_channelMap.get("SERIALIZATION_DIALECT")))
                                                        .port(Integer.parseInt((String)l_channelMap.get("UDP_PEERPORT")))
                                                        .fragmentSize(Integer.parseInt((String)l_channelMap.get("FRAGMENT_SIZE")))
                                                        .colaAddressingMode(Util.resolveAddressingMode((String)l_channelMap.get("ADDRESSING_MODE")))
                                                        .byteOrder(Util.resolveByteOrder((String)l_channelMap.get("BYTE_ORDER")))
                                                        .build();
            } else if ("USB".equalsIgnoreCase(l_variant)) {
                // USB is the only branch with defaults: a missing key gets a default string, which
                // is then parsed like a supplied one. An absent device path becomes "", an absent
                // input timeout -1 and an absent output timeout 10000.
                String l_devicePath = (String) l_channelMap.get("USB_DEVICEPATH");
                if(l_devicePath==null) l_devicePath="";
                // The timeouts go through Long.valueOf, so a supplied non-numeric value still
                // throws NumberFormatException even though a missing one is defaulted.
                String l_inputPipeTransferTimeout = (String) l_channelMap.get("USB_INPUT_PIPE_TRANSFER_TIMEOUT");
                if(l_inputPipeTransferTimeout==null) l_inputPipeTransferTimeout = "-1";
                String l_outputPipeTransferTimeout = (String) l_channelMap.get("USB_OUTPUT_PIPE_TRANSFER_TIMEOUT");
                if(l_outputPipeTransferTimeout==null) l_outputPipeTransferTimeout = "10000";
                String l_inputPipeShortPacketTerminate = (String) l_channelMap.get("USB_INPUT_PIPE_SHORT_PACKET_TERMINATE");
                // Boolean.valueOf gives true only for "true" in any letter case, so the default
                // "FALSE" and any other text, e.g. "yes" or "1", give false.
                if(l_inputPipeShortPacketTerminate==null) l_inputPipeShortPacketTerminate = "FALSE";
                String l_outputPipeShortPacketTerminate = (String) l_channelMap.get("USB_OUTPUT_PIPE_SHORT_PACKET_TERMINATE");
                if(l_outputPipeShortPacketTerminate==null) l_outputPipeShortPacketTerminate = "FALSE";
                // CONNECT_TIMEOUT has no default, so a USB map without it still fails in
                // Integer.parseInt.
                l_settings = new ColaUSBSettings.Builder(Util.extractColaDialect((String)l_channelMap.get("FRAMING_DIALECT"), (String)l_channelMap.get("SERIALIZATION_DIALECT")))
                                                .usbDevicePath(l_devicePath)
                                                .usbInputPipeTransferTimeout(Long.valueOf(l_inputPipeTransferTimeout))
                                                .usbOutputPipeTransferTimeout(Long.valueOf(l_outputPipeTransferTimeout))
                                                .usbInputPipeShortPacketTerminate(Boolean.valueOf(l_inputPipeShortPacketTerminate))
                                                .usbOutputPipeShortPacketTerminate(Boolean.valueOf(l_outputPipeShortPacketTerminate))
                                                .connectTimeout(Integer.parseInt((String)l_channelMap.get("CONNECT_TIMEOUT")))
                                                .colaAddressingMode(Util.resolveAddressingMode((String)l_channelMap.get("ADDRESSING_MODE")))
                                                .byteOrder(Util.resolveByteOrder((String)l_channelMap.get("BYTE_ORDER")))
                                                .build();
            } else if ("IOLINK".equalsIgnoreCase(l_variant)) {
                // ConnectionId parses the box ID string, and only its connection type and
                // connection string reach the builder.
                String l_ioLinkId = (String) l_channelMap.get("CHNLINFO_IOLINK_BOX_ID");
                ConnectionId l_connectionId = ConnectionId.fromChannelIdString(l_ioLinkId);
                l_settings =  new IOLinkSettings.Builder(l_connectionId.getConnectionType(), l_connectionId.getConnectionString()).build();
            } else if ("PGT08S".equalsIgnoreCase(l_variant)) {
                // Reads the numeric "!BaudRate" key that createLegacyChannelInfo writes for
                // Hiperface, not the HIPERFACE_BAUD_RATE enum name. The text is parsed to an int
                // and looked up with UsbBaudRate.fromBaudRate, so a missing key throws
                // NumberFormatException.
                String l_baudRateString = (String) l_channelMap.get("!BaudRate");
                int l_baudRateVal = Integer.parseInt(l_baudRateString);
                UsbBaudRate l_baudRate = UsbBaudRate.fromBaudRate(l_baudRateVal);
                l_settings =  new HiperfaceSettings.Builder().baudRate(l_baudRate).build();
            } else {
                // Any variant string without a branch here, e.g. "USB2", ends in this exception.
                throw new IllegalArgumentException("Connection variant '" + l_variant +"': Not implemented yet.");
            }
        } catch (UnknownHostException e) {
            // Only the exception text is logged, and the result becomes null, so callers must
            // check for null rather than catch.
            LOG.log(Level.SEVERE, e.toString());
            l_settings = null;
        }
        return l_settings;
    }

    /**
     * Writes the short channel-info form, without the legacy extras. For CoLa the dialect's own
     * string goes into both FRAMING_DIALECT and SERIALIZATION_DIALECT. The byte, ODSeries and
     * SerialLink variants throw IllegalArgumentException, and a Settings matching none of the
     * tested variants gives null.
     */
    public static Map<String, ?> createChannelInfo(Settings settings) {
        HashMap<String, Object> l_channelMap = new HashMap<String, Object>();
        // isColaVariant splits the cases first. Within each group the tests run in sequence, and
        // the first one that is true decides the branch.
        if (settings.isColaVariant()) {
            ColaSettings l_colaVariant = settings.toColaVariant();
            if (l_colaVariant.isColaSerialVariant()) {
                ColaSerialSettings l_colaSerialVariant = l_colaVariant.toColaSerialVariant();
                l_channelMap.put("COMMSERVER_VARIANT", "RS232");
                l_channelMap.put("PORTNAME", l_colaSerialVariant.getPortName());
                l_channelMap.put("BAUDRATE", l_colaSerialVariant.getBaudrate().asString());
                l_channelMap.put("DATABITS", l_colaSerialVariant.getDatabits().asString());
                l_channelMap.put("PARITY", l_colaSerialVariant.getParity().asString());
                l_channelMap.put("STOPBITS", l_colaSerialVariant.getStopbits().asString());
                l_channelMap.put("FRAMING_DIALECT", l_colaSerialVariant.getColaDialect().asString());
                // Both dialect keys get the same string; a COLA_B setting, for example, writes
                // COLA_B.asString() twice.
                l_channelMap.put("SERIALIZATION_DIALECT", l_colaSerialVariant.getColaDialect().asString());
                l_channelMap.put("ADDRESSING_MODE", l_colaSerialVariant.getColaAddressingMode().asString());
                l_channelMap.put("BYTE_ORDER", l_colaSerialVariant.getByteOrder().asString());
                l_channelMap.put("CONNECT_TIMEOUT", String.valueOf(l_colaSerialVariant.getConnectTimeout()));
                return l_channelMap;
            } else {
                 if (l_colaVariant.isColaTCPVariant()) {
                     ColaTCPSettings l_colaTCPVariant = l_colaVariant.toColaTCPVariant();
                     l_channelMap.put("COMMSERVER_VARIANT", "TCP");
                     // getHostAddress writes the numeric address text, not a host name, so a
                     // Settings built from a name stores its resolved address.
                     l_channelMap.put("IP_ADDRESS", l_colaTCPVariant.getIpAddress().getHostAddress());
                     l_channelMap.put("TCP_PORT", String.valueOf(l_colaTCPVariant.getPort()));
                     l_channelMap.put("FRAMING_DIALECT", l_colaTCPVariant.getColaDialect().asString());
                     l_channelMap.put("SERIALIZATION_DIALECT", l_colaTCPVariant.getColaDialect().asString());
                     l_channelMap.put("CONNECT_TIMEOUT", String.valueOf(l_colaTCPVariant.getConnectTimeout()));
                     l_channelMap.put("ADDRESSING_MODE", l_colaTCPVariant.getColaAddressingMode().asString());
                     l_channelMap.put("BYTE_ORDER", l_colaTCPVariant.getByteOrder().asString());
                     return l_channelMap;
                } else if (l_colaVariant.isColaUSBVariant()) {
                    ColaUSBSettings l_colaUSBVariant = l_colaVariant.toColaUSBVariant();
                    l_channelMap.put("COMMSERVER_VARIANT", "USB");
                    l_channelMap.put("USB_DEVICEPATH", l_colaUSBVariant.getUSBDevicePath());
                    l_channelMap.put("USB_INPUT_PIPE_TRANSFER_TIMEOUT", String.valueOf(l_colaUSBVariant.getUSBInputPipeTransferTimeout()));
                    l_channelMap.put("USB_OUTPUT_PIPE_TRANSFER_TIMEOUT", String.valueOf(l_colaUSBVariant.getUSBOutputPipeTransferTimeout()));
                    l_channelMap.put("USB_INPUT_PIPE_SHORT_PACKET_TERMINATE", String.valueOf(l_colaUSBVariant.isUSBInputPipeShortPacketTerminate()));
                    l_channelMap.put("USB_OUTPUT_PIPE_SHORT_PACKET_TERMINATE", String.valueOf(l_colaUSBVariant.isUSBOutputPipeShortPacketTerminate()));
                    l_channelMap.put("CONNECT_TIMEOUT", String.valueOf(l_colaUSBVariant.getConnectTimeout()));
                    l_channelMap.put("ADDRESSING_MODE", l_colaUSBVariant.getColaAddressingMode().asString());
                    l_channelMap.put("FRAMING_DIALECT", l_colaUSBVariant.getColaDialect().asString());
                    l_channelMap.put("SERIALIZATION_DIALECT", l_colaUSBVariant.getColaDialect().asString());
                    l_channelMap.put("BYTE_ORDER", l_colaUSBVariant.getByteOrder().asString());
                    return l_channelMap;
                } else if (l_colaVariant.isColaByteVariant()) {
                    // The byte variant throws rather than returning a partial map.
                    throw new IllegalArgumentException("Byte variant not supported. Please implement if needed");
                }
            }
        } else {
            if (settings.isHiperfaceVariant()) {
                // Stores the enum constant's name(); the legacy form also writes the numeric rate
                // under "!BaudRate".
                l_channelMap.put("HIPERFACE_BAUD_RATE",settings.toHiperfaceVariant().getBaudRate().name());
                return l_channelMap;
            } else if (settings.isIOLinkVariant()) {
                // Only the connection string is stored, without the connection type that the
                // legacy form joins to it with "::".
                l_channelMap.put("CHNLINFO_IOLINK_BOX_ID",settings.toIOLinkVariant().getConnectionID().getConnectionString());
                return l_channelMap;
            } else if (settings.isODSeriesVariant()) {
                throw new IllegalArgumentException("ODSeries variant not supported. Please implement if needed");
            } else if (settings.isSerialLinkVariant()) {
                throw new IllegalArgumentException("SerialLink variant not supported. Please implement if needed");
            }
        }
        // Reached when settings matches none of the handled or rejected tests, e.g. isColaVariant
        // is true but none of the four CoLa sub-tests is.
        return null;
    }

    /**
     * Produces the fuller legacy map: the same connection keys plus INTERNAL_NAME, CHANNEL_ID,
     * fixed timeout fields and, except for USB, DisplayInfo. A serialized HubAddress is added when
     * hubAdress is non-null and non-empty. hubAdress may be null; it affects only the hub key and
     * the channel ID text. Enum values are rewritten into communication.cola names by the private
     * helpers, which throw IllegalArgumentException for any value they do not know.
     */
    public static Map<String, ?> createLegacyChannelInfo(Settings settings, List<Integer> hubAdress) {
        HashMap<String, Object> l_channelMap = new HashMap<String, Object>();
        if (settings.isColaVariant()) {
            ColaSettings l_colaVariant = settings.toColaVariant();
            if (l_colaVariant.isColaSerialVariant()) {
                ColaSerialSettings l_colaSerialVariant = l_colaVariant.toColaSerialVariant();
                l_channelMap.put("COMMSERVER_VARIANT", "RS232");
                l_channelMap.put("PORTNAME", l_colaSerialVariant.getPortName());
                l_channelMap.put("BAUDRATE", l_colaSerialVariant.getBaudrate().asString());
                l_channelMap.put("DATABITS", l_colaSerialVariant.getDatabits().asString());
                l_channelMap.put("PARITY", l_colaSerialVariant.getParity().asString());
                l_channelMap.put("STOPBITS", l_colaSerialVariant.getStopbits().asString());
                // Unlike createChannelInfo, the dialect may be split here: COLA_A or COLA_B go to
                // both keys, and any other dialect becomes COLA_B framing with COLA_A
                // serialization.
                insertColaDialect(l_channelMap,l_colaSerialVariant);
                // The ColaAddressingMode string is translated into the AddressingMode name; only
                // BY_INDEX and BY_NAME pass.
                l_channelMap.put("ADDRESSING_MODE", extractColaAddressingModeLegacyString(l_colaSerialVariant.getColaAddressingMode().asString()));
                l_channelMap.put("BYTE_ORDER", l_colaSerialVariant.getByteOrder().asString());
                l_channelMap.put("CONNECT_TIMEOUT", String.valueOf(l_colaSerialVariant.getConnectTimeout()));
                // CHANNEL_ID and DisplayInfo get the same text, built twice by buildChannelID;
                // e.g. port name "COM3" with no hub address gives just "COM3".
                l_channelMap.put(CHANNEL_ID, buildChannelID(l_colaSerialVariant,hubAdress));
                l_channelMap.put(INTERNAL_NAME,"CoLa-CommunicationServer");
                // The hub key is written only for a non-empty list, so an empty list and null give
                // the same map.
                if(hubAdress!=null && !hubAdress.isEmpty()) {
                    l_channelMap.put("HubAddress",HubAddress.create(hubAdress).serialize());
                }
                // Fixed values, the same for every CoLa connection whatever the settings:
                // additional timeout 0, reconnect delay 0, busy timeout 6000.
                l_channelMap.put("ADDITIONAL_TIMEOUT", "0");
                l_channelMap.put("RECONNECT_DELAY", "0");
                l_channelMap.put("BUSY_TIMEOUT", "6000");
                // The duplex mode is matched by its toString() and mapped to the
                // communication.cola DuplexMode name. The serial map gets no "Protocol" key, while
                // TCP and USB do.
                l_channelMap.put("DUPLEX_MODE",extractColaDuplexModeLegacyString(l_colaSerialVariant.getDuplexMode().toString()));
                l_channelMap.put("DisplayInfo",buildChannelID(l_colaSerialVariant,hubAdress));
                return l_channelMap;
            } else {
                if (l_colaVariant.isColaTCPVariant()) {
                    ColaTCPSettings l_colaTCPVariant = l_colaVariant.toColaTCPVariant();
                    l_channelMap.put("COMMSERVER_VARIANT", "TCP");
                    l_channelMap.put("IP_ADDRESS", l_colaTCPVariant.getIpAddress().getHostAddress());
                    l_channelMap.put("TCP_PORT", String.valueOf(l_colaTCPVariant.getPort()));
                    insertColaDialect(l_channelMap,l_colaTCPVariant);
                    l_channelMap.put("CONNECT_TIMEOUT", String.valueOf(l_colaTCPVariant.getConnectTimeout()));
                    l_channelMap.put("ADDRESSING_MODE", extractColaAddressingModeLegacyString(l_colaTCPVariant.getColaAddressingMode().asString()));
                    l_channelMap.put("BYTE_ORDER", l_colaTCPVariant.getByteOrder().asString());
                    l_channelMap.put("DUPLEX_MODE",extractColaDuplexModeLegacyString(l_colaTCPVariant.getDuplexMode().toString()));
                    l_channelMap.put("ADDITIONAL_TIMEOUT", "0");
                    l_channelMap.put("RECONNECT_DELAY", "0");
                    l_channelMap.put(CHANNEL_ID, buildChannelID(l_colaTCPVariant,hubAdress));
                    l_channelMap.put(INTERNAL_NAME, "CS Internet Protocol");
                    l_channelMap.put("BUSY_TIMEOUT", "6000");
                    l_channelMap.put("DisplayInfo",buildChannelID(l_colaTCPVariant,hubAdress));
                    if(hubAdress!=null && !hubAdress.isEmpty()) {
                        l_channelMap.put("HubAddress",HubAddress.create(hubAdress).serialize());
                    }
                    // Protocol holds the legacy name of the whole dialect. A COLA_AB setting
                    // therefore writes COLA_AB's name here, while the two dialect keys hold the
                    // COLA_B and COLA_A names.
                    l_channelMap.put("Protocol",extractColaDialectLegacyString (l_colaTCPVariant.getColaDialect().asString()));
                    return l_channelMap;
                } else if (l_colaVariant.isColaUSBVariant()) {
                    ColaUSBSettings l_colaUSBVariant = l_colaVariant.toColaUSBVariant();
                    l_channelMap.put("COMMSERVER_VARIANT", "USB");
                    l_channelMap.put("USB_DEVICEPATH", l_colaUSBVariant.getUSBDevicePath());
                    l_channelMap.put("USB_INPUT_PIPE_TRANSFER_TIMEOUT", String.valueOf(l_colaUSBVariant.getUSBInputPipeTransferTimeout()));
                    l_channelMap.put("USB_OUTPUT_PIPE_TRANSFER_TIMEOUT", String.valueOf(l_colaUSBVariant.getUSBOutputPipeTransferTimeout()));
                    l_channelMap.put("USB_INPUT_PIPE_SHORT_PACKET_TERMINATE", String.valueOf(l_colaUSBVariant.isUSBInputPipeShortPacketTerminate()));
                    l_channelMap.put("USB_OUTPUT_PIPE_SHORT_PACKET_TERMINATE", String.valueOf(l_colaUSBVariant.isUSBOutputPipeShortPacketTerminate()));
                    l_channelMap.put("CONNECT_TIMEOUT", String.valueOf(l_colaUSBVariant.getConnectTimeout()));
                    l_channelMap.put("ADDRESSING_MODE", extractColaAddressingModeLegacyString(l_colaUSBVariant.getColaAddressingMode().asString()));
                    insertColaDialect(l_channelMap,l_colaUSBVariant);
                    l_channelMap.put("BYTE_ORDER", l_colaUSBVariant.getByteOrder().asString());
                    // The USB map has no DisplayInfo key, so only CHANNEL_ID carries the device
                    // path text.
                    l_channelMap.put(INTERNAL_NAME,"SOPAS USB-CommunicationServer");
                    l_channelMap.put(CHANNEL_ID,buildChannelID(l_colaUSBVariant,hubAdress));
                    l_channelMap.put("ADDITIONAL_TIMEOUT", "0");
                    l_channelMap.put("BUSY_TIMEOUT", "6000");
                    l_channelMap.put("DUPLEX_MODE",extractColaDuplexModeLegacyString(l_colaUSBVariant.getDuplexMode().toString()));
                    l_channelMap.put("RECONNECT_DELAY", "0");
                    l_channelMap.put("Protocol",extractColaDialectLegacyString (l_colaUSBVariant.getColaDialect().asString()));
                    if(hubAdress!=null && !hubAdress.isEmpty()) {
                        l_channelMap.put("HubAddress",HubAddress.create(hubAdress).serialize());
                    }
                    return l_channelMap;
                } else if (l_colaVariant.isColaByteVariant()) {
                    throw new IllegalArgumentException("Byte variant not supported. Please implement if needed");
                }
            }
        } else {
            if (settings.isHiperfaceVariant()) {
                HiperfaceSettings l_hiperfaceVariant = settings.toHiperfaceVariant();
                // Hiperface gets no address-based channel ID: CHANNEL_ID and "!HiperfaceBoxId" are
                // "*", and the descriptive keys below are constants.
                l_channelMap.put("COMMSERVER_VARIANT", "PGT08S");
                l_channelMap.put("HIPERFACE_BAUD_RATE", l_hiperfaceVariant.getBaudRate().name());
                l_channelMap.put(INTERNAL_NAME,CS_HIPERFACE);
                // Numeric baud rate as a decimal string: the key createSettings parses in its
                // PGT08S branch, while HIPERFACE_BAUD_RATE holds the enum name.
                l_channelMap.put("!BaudRate",String.valueOf(l_hiperfaceVariant.getBaudRate().getBaudRate()));
                l_channelMap.put(CHANNEL_ID,"*");
                l_channelMap.put("!HiperfaceBoxId","*");
                l_channelMap.put("CommunicationServerName","PGT-08-S");
                l_channelMap.put("DisplayInfo","Hiperface PGT-08-S");
                l_channelMap.put("Protocol","Hiperface-USB");
                l_channelMap.put("Version","0.1");
                return l_channelMap;
            } else if (settings.isIOLinkVariant()) {
                IOLinkSettings l_ioLinkVariant = settings.toIOLinkVariant();
                ConnectionId l_connectionID = l_ioLinkVariant.getConnectionID();
                l_channelMap.put("COMMSERVER_VARIANT", "IOLINK");
                l_channelMap.put("CHNLINFO_IOLINK_BOX_ID",l_connectionID.getConnectionType()+"::"+l_connectionID.getConnectionString());
                l_channelMap.put(CHANNEL_ID,l_connectionID.toLegacyChannelIdString());
                l_channelMap.put(INTERNAL_NAME,CS_IO_LINK);
                l_channelMap.put("DisplayInfo",l_connectionID.getShortDescription());
                // This second put to the same key replaces the "type::string" value written above,
                // so the returned map holds toLegacyChannelIdString(), the same text as
                // CHANNEL_ID.
                l_channelMap.put("CHNLINFO_IOLINK_BOX_ID",l_connectionID.toLegacyChannelIdString());
                l_channelMap.put("ENABLED", "true");
                l_channelMap.put("Version","0.1");
                return l_channelMap;

            } else if (settings.isODSeriesVariant()) {
                throw new IllegalArgumentException("ODSeries variant not supported. Please implement if needed");
            } else if (settings.isSerialLinkVariant()) {
                throw new IllegalArgumentException("SerialLink variant not supported. Please implement if needed");
            }
        }
        // Reached in the same case as the null return in createChannelInfo: no handled or rejected
        // variant test matched.
        return null;
    }

    /**
     * Writes the two dialect keys using legacy names. COLA_A and COLA_B go into both keys under
     * their own names. Any other dialect, e.g. COLA_AB, is written as COLA_B framing with COLA_A
     * serialization, and that path does not call extractColaDialectLegacyString, so it cannot
     * throw here.
     */
    private static void insertColaDialect(HashMap<String, Object> channelMap, ColaSettings colaSettings){
        if (colaSettings.getColaDialect()==ColaDialect.COLA_A || colaSettings.getColaDialect()==ColaDialect.COLA_B) {
            channelMap.put("FRAMING_DIALECT",extractColaDialectLegacyString(colaSettings.getColaDialect().asString()));
            channelMap.put("SERIALIZATION_DIALECT",extractColaDialectLegacyString(colaSettings.getColaDialect().asString()));
        } else {
            channelMap.put("FRAMING_DIALECT",CoLaDialect.COLA_B.getName());
            channelMap.put("SERIALIZATION_DIALECT",CoLaDialect.COLA_A.getName());
        }
    }

    /**
     * Maps a ColaDialect string to the CoLaDialect name by comparing it with each constant's
     * asString(). Only COLA_A, COLA_B and COLA_AB are accepted; anything else, null included,
     * throws IllegalArgumentException without a message.
     */
    private static String extractColaDialectLegacyString(String dialect) {
        String name;
        if (ColaDialect.COLA_A.asString().equals(dialect)) {
            name = CoLaDialect.COLA_A.getName();
        } else if (ColaDialect.COLA_B.asString().equals(dialect)) {
            name = CoLaDialect.COLA_B.getName();
        } else if (ColaDialect.COLA_AB.asString().equals(dialect)) {
            name = CoLaDialect.COLA_AB.getName();
        } else {
            throw new IllegalArgumentException();
        }
        return name;
    }

    /**
     * Accepts only the BY_INDEX and BY_NAME strings of ColaAddressingMode and returns the matching
     * AddressingMode name; any other string, null included, throws IllegalArgumentException.
     */
    private static String extractColaAddressingModeLegacyString(String mode) {
        String name;
        if (ColaAddressingMode.BY_INDEX.asString().equals(mode)) {
            name = AddressingMode.BY_INDEX.getName();
        } else if (ColaAddressingMode.BY_NAME.asString().equals(mode)) {
            name = AddressingMode.BY_NAME.getName();
        } else {
            throw new IllegalArgumentException();
        }
        return name;
    }

    /**
     * Duplex modes are matched by toString(). The other DuplexMode is fully qualified because the
     * simple name already refers to the type used in the comparisons.
     */
    private static String extractColaDuplexModeLegacyString(String mode) {
        String name;
        if (DuplexMode.FULL_DUPLEX.toString().equals(mode)) {
            name = de.galrivio.sopas.communication.cola.DuplexMode.FULL.getName();
        } else if (DuplexMode.HALF_DUPLEX.toString().equals(mode)) {
            name = de.galrivio.sopas.communication.cola.DuplexMode.HALF.getName();
        } else {
            throw new IllegalArgumentException();
        }
        return name;
    }

    /**
     * Builds the channel ID text: for TCP "TCP:" + numeric host address + ":" + port, for serial
     * the port name, for USB the device path. Each is followed by a space and the serialized
     * HubAddress when hubAddress is non-null and non-empty. A TCP setting on port 2112 without a
     * hub, for example, gives "TCP:" + address + ":2112". The casts depend on the is...Variant
     * test just before each.
     */
    private static String buildChannelID(ColaSettings settings, List<Integer> hubAddress) {
        String channelID = null;
        if(settings.isColaTCPVariant()) {
            if(hubAddress!=null && !hubAddress.isEmpty()) {
                channelID = "TCP:" + ((ColaTCPSettings)settings).getIpAddress().getHostAddress() + ":"
                        + String.valueOf(((ColaTCPSettings)settings).getPort()) + " "+ HubAddress.create(hubAddress).serialize();
            } else {
                channelID = "TCP:" + ((ColaTCPSettings)settings).getIpAddress().getHostAddress() + ":"
                        + String.valueOf(((ColaTCPSettings)settings).getPort());
            }
        } else if(settings.isColaSerialVariant()) {
            if(hubAddress!=null && !hubAddress.isEmpty()) {
                channelID = ((ColaSerialSettings)settings).getPortName() + " " + HubAddress.create(hubAddress).serialize();
            } else {
                channelID = ((ColaSerialSettings)settings).getPortName();
            }
        }
        else if(settings.isColaUSBVariant()) {
            if(hubAddress!=null && !hubAddress.isEmpty()) {
                channelID = ((ColaUSBSettings)settings).getUSBDevicePath() + " " + HubAddress.create(hubAddress).serialize();
            } else {
                channelID = ((ColaUSBSettings)settings).getUSBDevicePath();
            }
        }
        // Null for any CoLa type other than TCP, serial or USB.
        return channelID;
    }
}
