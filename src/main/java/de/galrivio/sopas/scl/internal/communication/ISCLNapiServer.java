package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.communication.cola.ITelegramConnection;
import de.galrivio.sopas.communication.sync.napi4.IColaServices;
import de.galrivio.sopas.communication.sync.napi4.INapi4Client;

import java.io.IOException;

/**
 * NAPI server of the devices reached over CoLa A/B or CoLa 2: it sends the requests of the device
 * over a telegram connection and reports the answers to the client.
 */
public interface ISCLNapiServer extends IColaServices
{
    /**
     * Starts serving.
     *
     * @param slaveConnection the telegram connection to the device
     * @param client receives the answers
     */
    public void connect(ITelegramConnection slaveConnection, INapi4Client client) throws IOException;

    /**
     * Stops serving; requests fail afterwards.
     */
    public void disconnect();
}
