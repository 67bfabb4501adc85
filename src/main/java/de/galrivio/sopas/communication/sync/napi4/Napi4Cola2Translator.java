/*
 * Routes outgoing CoLa 2 messages by type, compared by identity, to the matching ICola2Services
 * request, with the message data copied out first. Types it does not know go to Napi4Translator.
 * The server is checked for CoLa 2 support on each such message, so a plain server still handles
 * the base requests.
 */
package de.galrivio.sopas.communication.sync.napi4;

/**
 * Translator for CoLa 2 servers: sessions and network services go to the {@link ICola2Services},
 * everything else as in {@link Napi4Translator}.
 */
public final class Napi4Cola2Translator extends Napi4Translator {

    /** {@inheritDoc} */
    @Override
    public void send(Napi4Message message) throws Napi4Exception {
        final Napi4Message.MessageType l_type = message.getType();
        // A session request has no data, so none is copied for it.
        if (l_type == Napi4Message.SESSION_OPEN_REQUEST) {
            getCola2Server().openSession();
        } else if (l_type == Napi4Message.SESSION_CLOSE_REQUEST) {
            getCola2Server().closeSession();
        } else if (l_type == Napi4Message.REMOTE_SCAN_REQUEST) {
            getCola2Server().scanRemote(getData(message));
        } else if (l_type == Napi4Message.DX_SCAN_REQUEST) {
            getCola2Server().scanDX(getData(message));
        } else if (l_type == Napi4Message.REMOTE_FIND_ME_REQUEST) {
            getCola2Server().findMeRemote(getData(message));
        } else if (l_type == Napi4Message.REMOTE_SET_NETWORK_ADDRESS_REQUEST) {
            getCola2Server().setNetworkAddresRemote(getData(message));
        } else if (l_type == Napi4Message.JOIN_NETWORK_REQUEST) {
            getCola2Server().joinNetwork(getData(message));
        } else {
            // Napi4Translator throws NotSupportedException for types neither class handles.
            super.send(message);
        }
    }

    /**
     * A null m_server fails the instanceof test too, so it also gives NotSupportedException rather
     * than a NullPointerException.
     */
    private ICola2Services getCola2Server() throws NotSupportedException {
        if (!(m_server instanceof ICola2Services)) {
            throw new NotSupportedException("Server has no CoLa 2 services: " + m_server);
        }
        return (ICola2Services) m_server;
    }
}
