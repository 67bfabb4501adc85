package de.galrivio.sopas.scl.odseries;

import de.galrivio.odseries.ResponseWorker;
import de.galrivio.sopas.communication.cola.IPacketConnection;
import de.galrivio.sopas.communication.sync.napi4.INapi4Client;
import de.galrivio.sopas.communication.sync.napi4.INapi4Server;

/**
 * NAPI server of an OD series device: serves the requests over the packet connection of the device
 * between {@link #initialize} and {@link #terminate()}.
 */
public interface IODNapiServer extends INapi4Server {

    /**
     * Starts serving.
     *
     * @param client receives the answers
     * @param packetConnection the connected line to the device
     * @param responseWorker the thread that hands the answers to the client
     */
    void initialize(INapi4Client client, IPacketConnection packetConnection, ResponseWorker responseWorker);

    /**
     * Stops serving.
     */
    void terminate();
}
