/*
 * Describes a CoLa A/B transport that runs over a USB device path. createConnectInfo adds the USB
 * entries to those of ColaConnection, which already hold the dialects, the addressing mode and the
 * byte order. ColaConnection.connect then passes the result to createPacketConnection and stacks
 * its telegram connection on the packet connection this returns. createDisplayInfo supplies the
 * text that ColaConnection writes into its log and warning messages.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.communication.cola.ConnectInfo;
import de.galrivio.sopas.communication.cola.ConnectionFactory;
import de.galrivio.sopas.communication.cola.IConnectionFactory;
import de.galrivio.sopas.communication.cola.IPacketConnection;
import de.galrivio.sopas.scl.ColaUSBSettings;
import de.galrivio.sopas.scl.DescriptionProvider;

import java.util.HashMap;

/**
 * CoLa A/B connection over a USB device path.
 */
public final class ColaUSBConnection extends ColaConnection<ColaUSBSettings> {

    /**
     * Uses a new default ConnectionFactory; the package-private constructor takes the factory as a
     * parameter instead.
     */
    public ColaUSBConnection(final ColaUSBSettings settings, final DescriptionProvider descriptionProvider, final boolean evaluateConditions, final boolean fireValueChange) {
        this(settings, descriptionProvider, new ConnectionFactory(), evaluateConditions, fireValueChange);
    }

    ColaUSBConnection(final ColaUSBSettings settings, final DescriptionProvider descriptionProvider, final IConnectionFactory connectionFactory, final boolean evaluateConditions, final boolean fireValueChange) {
        super(settings, descriptionProvider, connectionFactory, evaluateConditions, fireValueChange);
    }

    @Override
    protected ConnectInfo createConnectInfo() {
        // Copies the entries of ColaConnection first; a key set below replaces the base value of
        // that key.
        final HashMap<String, Object> l_ret = new HashMap<String, Object>(super.createConnectInfo());
        l_ret.put("COMMSERVER_VARIANT", "USB");
        l_ret.put("USB_DEVICEPATH", getSettings().getUSBDevicePath());
        // Timeouts become decimal strings and the short-packet flags become "true" or "false",
        // e.g. 500 becomes "500".
        l_ret.put("USB_INPUT_PIPE_TRANSFER_TIMEOUT", String.valueOf(getSettings().getUSBInputPipeTransferTimeout()));
        l_ret.put("USB_OUTPUT_PIPE_TRANSFER_TIMEOUT", String.valueOf(getSettings().getUSBOutputPipeTransferTimeout()));
        l_ret.put("USB_INPUT_PIPE_SHORT_PACKET_TERMINATE", String.valueOf(getSettings().isUSBInputPipeShortPacketTerminate()));
        l_ret.put("USB_OUTPUT_PIPE_SHORT_PACKET_TERMINATE", String.valueOf(getSettings().isUSBOutputPipeShortPacketTerminate()));
        l_ret.put("CONNECT_TIMEOUT", String.valueOf(getSettings().getConnectTimeout()));
        return new ConnectInfo(l_ret);
    }

    @Override
    protected IPacketConnection createPacketConnection(final ConnectInfo connectInfo) {
        // ColaConnection.connect calls this with the info of createConnectInfo and then connects
        // the telegram connection on top of the result.
        return getConnectionFactory().createPacketConnection(connectInfo);
    }

    @Override
    protected String createDisplayInfo() {
        // The device path alone identifies this transport in the log messages of ColaConnection.
        return getSettings().getUSBDevicePath();
    }
}
