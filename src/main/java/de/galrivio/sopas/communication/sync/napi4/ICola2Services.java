package de.galrivio.sopas.communication.sync.napi4;

import de.galrivio.sopas.utils.ByteBuffer;

/**
 * The requests of a CoLa 2 device server: sessions and the network services on top of the
 * {@link IColaServices}.
 */
public interface ICola2Services extends IColaServices {

    void openSession() throws Napi4Exception;

    void closeSession() throws Napi4Exception;

    void scanRemote(ByteBuffer interfaceNumber) throws Napi4Exception;

    void scanDX(ByteBuffer interfaceNumber) throws Napi4Exception;

    void findMeRemote(ByteBuffer data) throws Napi4Exception;

    void setNetworkAddresRemote(ByteBuffer data) throws Napi4Exception;

    void joinNetwork(ByteBuffer internalID) throws Napi4Exception;
}
