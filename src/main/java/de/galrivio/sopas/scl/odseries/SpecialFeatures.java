/*
 * Forwards every INapi4Server request, and the initialize and terminate calls of IODNapiServer,
 * unchanged to the single BankSwitch given at construction. It adds no state or logic of its own.
 * Calls reach the bank switch in the order the caller makes them and on the caller's thread. Any
 * Napi4Exception the bank switch throws goes straight to the caller, because nothing here catches
 * it.
 */
package de.galrivio.sopas.scl.odseries;

import de.galrivio.odseries.ResponseWorker;
import de.galrivio.sopas.communication.cola.IPacketConnection;
import de.galrivio.sopas.communication.sync.napi4.INapi4Client;
import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.utils.ByteBuffer;

/**
 * Outermost NAPI server of an OD series connection. It serves the device through the bank switch,
 * which handles the variables kept on banks; this layer passes every request on.
 */
public final class SpecialFeatures implements IODNapiServer {

    /**
     * The only collaborator: it is set once and never replaced, so every call on this instance
     * goes to the same bank switch.
     */
    private final BankSwitch m_bankSwitch;

    public SpecialFeatures(final BankSwitch bankSwitch) {
        m_bankSwitch = bankSwitch;
    }

    @Override
    public void initialize(final INapi4Client client, final IPacketConnection packetConnection, final ResponseWorker responseWorker) {
        m_bankSwitch.initialize(client, packetConnection, responseWorker);
    }

    @Override
    public void terminate() {
        m_bankSwitch.terminate();
    }

    @Override
    public void readVariableRequest(final ItemIdentifier variableIdentifier) throws Napi4Exception {
        // The request methods return void, so no answer comes back through this layer; any answer
        // must reach the client passed to initialize.
        m_bankSwitch.readVariableRequest(variableIdentifier);
    }

    @Override
    public void writeVariableRequest(final ItemIdentifier variableIdentifier, final ByteBuffer data) throws Napi4Exception {
        m_bankSwitch.writeVariableRequest(variableIdentifier, data);
    }

    @Override
    public void methodInvocationRequest(final ItemIdentifier methodIdentifier, final ByteBuffer data) throws Napi4Exception {
        m_bankSwitch.methodInvocationRequest(methodIdentifier, data);
    }

    @Override
    public void terminateMethodRequest(final ItemIdentifier methodIdentifier) throws Napi4Exception {
        m_bankSwitch.terminateMethodRequest(methodIdentifier);
    }

    @Override
    public void setEventStateRequest(final ItemIdentifier eventIdentifier, final ByteBuffer data) throws Napi4Exception {
        m_bankSwitch.setEventStateRequest(eventIdentifier, data);
    }

    @Override
    public void pollAsyncRequest() throws Napi4Exception {
        m_bankSwitch.pollAsyncRequest();
    }
}
