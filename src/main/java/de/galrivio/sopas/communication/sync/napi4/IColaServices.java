package de.galrivio.sopas.communication.sync.napi4;

import de.galrivio.sopas.utils.ByteBuffer;

/**
 * The requests a device server carries out. The answers come back through an {@link INapi4Client}.
 */
public interface IColaServices {

    void readVariableRequest(ItemIdentifier variableIdentifier) throws Napi4Exception;

    void writeVariableRequest(ItemIdentifier variableIdentifier, ByteBuffer data) throws Napi4Exception;

    void methodInvocationRequest(ItemIdentifier methodIdentifier, ByteBuffer data) throws Napi4Exception;

    void terminateMethodRequest(ItemIdentifier methodIdentifier) throws Napi4Exception;

    void setEventStateRequest(ItemIdentifier eventIdentifier, ByteBuffer data) throws Napi4Exception;

    void pollAsyncRequest() throws Napi4Exception;
}
