package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.communication.sync.napi4.IColaServices;
import de.galrivio.sopas.communication.sync.napi4.INapi4Client;
import de.galrivio.sopas.scl.IConnection;

/**
 * NAPI server of the devices reached over a SerialLink connection: it sends the requests of the
 * device and reports the answers to the client.
 */
public interface ISerialLinkNapiServer extends IColaServices
{
    /**
     * Starts serving.
     *
     * @param slaveConnection the SerialLink connection
     * @param client receives the answers
     */
    public void connect(IConnection slaveConnection, INapi4Client client);

    /**
     * Stops serving; requests fail afterwards.
     */
    public void disconnect();
}
