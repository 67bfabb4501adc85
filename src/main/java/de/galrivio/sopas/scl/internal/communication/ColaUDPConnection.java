/*
 * Sets up a CoLa connection over UDP. createConnectInfo adds the peer address, peer port, a fixed
 * unicast mode and the fragment size to the inherited entries; unlike the TCP and serial variants,
 * it adds no busy timeout. createPacketConnection hands a ConnectInfo to the injected factory.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.communication.cola.ConnectInfo;
import de.galrivio.sopas.communication.cola.ConnectionFactory;
import de.galrivio.sopas.communication.cola.IConnectionFactory;
import de.galrivio.sopas.communication.cola.IPacketConnection;
import de.galrivio.sopas.scl.ColaUDPSettings;
import de.galrivio.sopas.scl.DescriptionProvider;

import java.util.HashMap;

public final class ColaUDPConnection extends ColaConnection<ColaUDPSettings> {

    public ColaUDPConnection(final ColaUDPSettings settings, final DescriptionProvider descriptionProvider, final boolean evaluateConditions, final boolean fireValueChange) {
        this(settings, descriptionProvider, new ConnectionFactory(), evaluateConditions, fireValueChange);
    }
    
    /**
     * Package-private, so only code in this package can inject its own factory.
     */
    ColaUDPConnection(final ColaUDPSettings settings, final DescriptionProvider descriptionProvider, final IConnectionFactory connectionFactory, final boolean evaluateConditions, final boolean fireValueChange) {
        super(settings, descriptionProvider, connectionFactory, evaluateConditions, fireValueChange);
    }

    @Override
    protected ConnectInfo createConnectInfo() {
        HashMap<String, Object> l_ret = new HashMap<String, Object>(super.createConnectInfo());
        l_ret.put("COMMSERVER_VARIANT", "UDP");
        l_ret.put("IP_ADDRESS", getSettings().getIpAddress().getHostAddress());
        l_ret.put("UDP_PEERPORT", Integer.toString(getSettings().getPort()));
        // The mode is always Unicast, whatever the settings hold.
        l_ret.put("UDP_MODE", "Unicast");
        // The fragment size comes from the settings and is passed on as decimal text.
        l_ret.put("FRAGMENT_SIZE", Integer.toString(getSettings().getFragmentSize()));
        return new ConnectInfo(l_ret);
    }

    @Override
    protected final IPacketConnection createPacketConnection(ConnectInfo connectInfo) {
        return getConnectionFactory().createPacketConnection(connectInfo);
    }

    @Override
    protected String createDisplayInfo() {
        // Display text is the IP literal followed by " UDP"; the port is not shown.
        return createConnectInfo().get("IP_ADDRESS")  + " UDP";
    }

}
