/*
 * Connects the COLA2 layer to a byte connection taken from the settings instead of opening its own
 * transport. The packet connection created here forwards connect, disconnect, state queries and
 * sent packets to that byte connection. A listener registered on connect passes each received
 * packet to the base class's connection listener support.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.communication.cola.ConnectInfo;
import de.galrivio.sopas.communication.cola.ConnectionFactory;
import de.galrivio.sopas.communication.cola.IConnectionFactory;
import de.galrivio.sopas.communication.cola.IPacketConnection;
import de.galrivio.sopas.communication.cola.PacketConnectionBase;
import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.IByteConnectionListener;
import de.galrivio.sopas.scl.cola2.Cola2ByteSettings;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;
import java.util.HashMap;

/**
 * A connection to the device supporting the Byte-Interface.
 */
public final class Cola2ByteConnection extends Cola2Connection<Cola2ByteSettings> {

    /**
     * Constructor.
     *
     * @param settings the connection settings
     * @param descriptionProvider the description provider
     * @param evaluateConditions whether conditions are evaluated
     * @param fireValueChange whether value change events are fired
     */
    public Cola2ByteConnection(Cola2ByteSettings settings, DescriptionProvider descriptionProvider,
                               boolean evaluateConditions, boolean fireValueChange) {
        this(settings, descriptionProvider, new ConnectionFactory(), evaluateConditions, fireValueChange);
    }

    /**
     * Package-visible so that a different connection factory can be passed in; the public
     * constructor uses a new ConnectionFactory.
     */
    Cola2ByteConnection(Cola2ByteSettings settings, DescriptionProvider descriptionProvider,
                        IConnectionFactory connectionFactory, boolean evaluateConditions, boolean fireValueChange) {
        super(settings, descriptionProvider, connectionFactory, evaluateConditions, fireValueChange);
    }

    @Override
    protected ConnectInfo createConnectInfo() {
        // The base entries are copied into a new map, so the put below replaces any
        // COMMSERVER_VARIANT value from the base class without changing the base map.
        HashMap<String, Object> l_ret = new HashMap<String, Object>(super.createConnectInfo());
        l_ret.put("COMMSERVER_VARIANT", "TCP");
        return new ConnectInfo(l_ret);
    }

    @Override
    protected IPacketConnection createPacketConnection(ConnectInfo connectInfo) {
        // Neither connectInfo nor the connection factory is used; each call returns a new wrapper
        // with its own listener.
        return new PacketConnection();
    }

    private final class PacketConnection extends PacketConnectionBase {
        private final ByteConnectionListener m_byteConnectionListener = new ByteConnectionListener();

        @Override
        public void connect() throws IOException {
            // The byte connection is fetched from the settings on every call, so each operation
            // uses whatever object the settings hold at that moment.
            Cola2ByteConnection.this.getSettings().getByteConnection().connect(m_byteConnectionListener);
        }

        @Override
        public void disconnect() throws IOException {
            Cola2ByteConnection.this.getSettings().getByteConnection().disconnect();
        }

        @Override
        public boolean isConnected() {
            return Cola2ByteConnection.this.getSettings().getByteConnection().isConnected();
        }

        @Override
        public void sendPacket(ByteBuffer packet) throws IOException {
            Cola2ByteConnection.this.getSettings().getByteConnection().send(packet);
        }

        private final class ByteConnectionListener implements IByteConnectionListener {
            @Override
            public void receive(ByteBuffer packet) {
                // Each packet delivered by the byte connection is handed on unchanged to the
                // listeners of this packet connection.
                PacketConnection.this.getConnectionListenerSupport().receivingPacket(packet);
            }
        }
    }
}
