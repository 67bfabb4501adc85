package de.galrivio.sopas.scl.odseries;

import de.galrivio.odseries.IODProtocolListener;
import de.galrivio.sopas.communication.cola.IPacketConnection;

import java.io.IOException;

/**
 * Speaks the command protocol of OD series devices over a packet connection and reports the
 * answers to a listener.
 */
public interface IODProtocolMachine {

    void initialize(IPacketConnection connection, IODProtocolListener odListener);

    void terminate();

    /**
     * Sends the command; its answer goes to the listener.
     *
     * @throws IOException on I/O failure.
     */
    void sendCommand(Command command) throws IOException;
}
