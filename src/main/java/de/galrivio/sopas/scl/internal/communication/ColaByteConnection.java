/*
 * Runs a CoLa connection over a byte connection supplied in ColaByteSettings instead of opening a
 * port itself. createPacketConnection returns an inner PacketConnection that forwards connect,
 * disconnect, isConnected and sendPacket to that byte connection. Its listener passes each
 * received buffer to the connection listener support. The factory given to the constructor goes to
 * the superclass, but this createPacketConnection does not use it.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.communication.cola.ConnectInfo;
import de.galrivio.sopas.communication.cola.ConnectionFactory;
import de.galrivio.sopas.communication.cola.IConnectionFactory;
import de.galrivio.sopas.communication.cola.IPacketConnection;
import de.galrivio.sopas.communication.cola.PacketConnectionBase;
import de.galrivio.sopas.scl.ColaByteSettings;
import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.IByteConnectionListener;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;
import java.util.HashMap;

public final class ColaByteConnection extends ColaConnection<ColaByteSettings> {

    // $ Construction

    public ColaByteConnection(
            ColaByteSettings settings,
            DescriptionProvider descriptionProvider,
            boolean evaluateConditions,
            boolean fireValueChange) {
        this(settings, descriptionProvider, new ConnectionFactory(), evaluateConditions, fireValueChange);
    }

    /**
     * Package-private, so only this package can inject a factory.
     */
    ColaByteConnection(
            ColaByteSettings settings,
            DescriptionProvider descriptionProvider,
            IConnectionFactory connectionFactory,
            boolean evaluateConditions,
            boolean fireValueChange) {
        super(settings, descriptionProvider, connectionFactory, evaluateConditions, fireValueChange);
    }

    // $ ColaConnection

    @Override
    protected ConnectInfo createConnectInfo() {
        HashMap<String, Object> l_ret = new HashMap<String, Object>(super.createConnectInfo());
        // Replaces any COMMSERVER_VARIANT from the superclass info with "TCP".
        l_ret.put("COMMSERVER_VARIANT", "TCP");
        return new ConnectInfo(l_ret);
    }

    @Override
    protected IPacketConnection createPacketConnection(ConnectInfo connectInfo) {
        // The connect info is ignored; each call makes a new wrapper, but all wrappers act on the
        // same byte connection from the settings.
        return new PacketConnection();
    }

    @Override
    protected String createDisplayInfo() {
        return new StringBuilder("ByteConnection").toString();
    }

    // $$ PacketConnection

    private final class PacketConnection extends PacketConnectionBase {

        // $ implements PacketConnectionBase

        @Override
        public void connect() throws IOException {
            // Passes the listener on connect, so received data only reaches the listener support
            // after this call.
            getSettings().getByteConnection().connect(m_byteConnectionListener);
        }

        @Override
        public void disconnect() throws IOException {
            getSettings().getByteConnection().disconnect();
        }

        @Override
        public boolean isConnected() {
            return getSettings().getByteConnection().isConnected();
        }

        @Override
        public void sendPacket(ByteBuffer packet) throws IOException {
            getSettings().getByteConnection().send(packet);
        }

        // $ private fields

        private final ByteConnectionListener m_byteConnectionListener = new ByteConnectionListener();

        // $$ ByteConnectionListener

        private final class ByteConnectionListener implements IByteConnectionListener {

            // $ implements IByteConnectionListener

            @Override
            public void receive(ByteBuffer packet) {
                // Received buffers are handed on unchanged.
                getConnectionListenerSupport().receivingPacket(packet);
            }

        }

    }

}
