/*
 * Builds the connect info that a CoLa 2 connection needs to reach a device over TCP, and hands it
 * to the connection factory to create the packet connection. createConnectInfo starts from the
 * entries of Cola2Connection and adds the TCP endpoint, the connect timeout and the SSL flag, all
 * as strings.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.communication.cola.ConnectInfo;
import de.galrivio.sopas.communication.cola.ConnectionFactory;
import de.galrivio.sopas.communication.cola.IConnectionFactory;
import de.galrivio.sopas.communication.cola.IPacketConnection;
import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.cola2.Cola2TCPSettings;

import java.util.HashMap;

/**
 * CoLa 2 connection over TCP, optionally secured by SSL.
 */
public final class Cola2TCPConnection extends Cola2Connection<Cola2TCPSettings> {

    /**
     * Uses a new default ConnectionFactory; the package-private constructor takes any factory
     * instead.
     */
    public Cola2TCPConnection(final Cola2TCPSettings settings, final DescriptionProvider descriptionProvider, final boolean evaluateConditions, final boolean fireValueChange) {
        this(settings, descriptionProvider, new ConnectionFactory(), evaluateConditions, fireValueChange);
    }

    Cola2TCPConnection(final Cola2TCPSettings settings, final DescriptionProvider descriptionProvider, final IConnectionFactory connectionFactory, final boolean evaluateConditions, final boolean fireValueChange) {
        super(settings, descriptionProvider, connectionFactory, evaluateConditions, fireValueChange);
    }

    @Override
    protected ConnectInfo createConnectInfo() {
        // Copies the base entries first, so a put below replaces any base entry with the same key.
        final HashMap<String, Object> l_ret = new HashMap<String, Object>(super.createConnectInfo());
        l_ret.put("COMMSERVER_VARIANT", "TCP");
        l_ret.put("IP_ADDRESS", getSettings().getIpAddress().getHostAddress());
        // Numbers go in as decimal strings, e.g. port 2112 becomes "2112".
        l_ret.put("TCP_PORT", Integer.toString(getSettings().getPort()));
        l_ret.put("CONNECT_TIMEOUT", Integer.toString(getSettings().getConnectTimeout()));
        l_ret.put("SSL_ENABLED", Boolean.toString(getSettings().isSSLEnabled()));
        return new ConnectInfo(l_ret);
    }

    @Override
    protected IPacketConnection createPacketConnection(final ConnectInfo connectInfo) {
        // The factory chooses the transport from the entries of connectInfo, such as
        // COMMSERVER_VARIANT.
        return getConnectionFactory().createPacketConnection(connectInfo);
    }
}
