/*
 * Sets up a CoLa connection over TCP. createConnectInfo adds the host address, port, connect
 * timeout and, if a timeout provider is present, a busy timeout to the inherited entries.
 * createPacketConnection hands a ConnectInfo to the injected factory, and the display text is
 * address and port joined by a comma.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.communication.cola.ConnectInfo;
import de.galrivio.sopas.communication.cola.ConnectionFactory;
import de.galrivio.sopas.communication.cola.IConnectionFactory;
import de.galrivio.sopas.communication.cola.IPacketConnection;
import de.galrivio.sopas.scl.ColaTCPSettings;
import de.galrivio.sopas.scl.DescriptionProvider;

import java.util.HashMap;

public final class ColaTCPConnection extends ColaConnection<ColaTCPSettings> {

    /**
     * Fallback value passed to getMaximumTransferDuration for BUSY_TIMEOUT.
     */
    private static final int DEFAULT_BUSY_TIMEOUT = 6000;

    public ColaTCPConnection(final ColaTCPSettings settings, final DescriptionProvider descriptionProvider, final boolean evaluateConditions, final boolean fireValueChange) {
        this(settings, descriptionProvider, new ConnectionFactory(), evaluateConditions, fireValueChange);
    }
    
    /**
     * Package-private, so only code in this package can inject its own factory.
     */
    ColaTCPConnection(final ColaTCPSettings settings, final DescriptionProvider descriptionProvider, final IConnectionFactory connectionFactory, final boolean evaluateConditions, final boolean fireValueChange) {
        super(settings, descriptionProvider, connectionFactory, evaluateConditions, fireValueChange);
    }

    @Override
    protected ConnectInfo createConnectInfo() {
        HashMap<String, Object> l_ret = new HashMap<String, Object>(super.createConnectInfo());
        l_ret.put("COMMSERVER_VARIANT", "TCP");
        // getHostAddress gives the textual IP literal, not a host name.
        l_ret.put("IP_ADDRESS", getSettings().getIpAddress().getHostAddress());
        l_ret.put("TCP_PORT", Integer.toString(getSettings().getPort()));
        l_ret.put("CONNECT_TIMEOUT", Integer.toString(getSettings().getConnectTimeout()));

        // Without a timeout provider, BUSY_TIMEOUT is omitted.
        if (m_timeoutProvider != null) {
            l_ret.put("BUSY_TIMEOUT", String.valueOf(m_timeoutProvider.getMaximumTransferDuration(DEFAULT_BUSY_TIMEOUT)));
        }

        return new ConnectInfo(l_ret);
    }

    @Override
    protected final IPacketConnection createPacketConnection(ConnectInfo connectInfo) {
        return getConnectionFactory().createPacketConnection(connectInfo);
    }

    @Override
    protected String createDisplayInfo() {
        // Builds the connect info twice to read the address and the port.
        return createConnectInfo().get("IP_ADDRESS") + "," + createConnectInfo().get("TCP_PORT");
    }

}
