/*
 * Callbacks a device server makes as messages come from the device, one method per kind of
 * incoming message. Methods about an item get its ItemIdentifier, and those with a payload get it
 * as a ByteBuffer. reportCommunicationError is the only one for transport faults rather than
 * device messages.
 */
package de.galrivio.sopas.communication.sync.napi4;

import de.galrivio.sopas.utils.ByteBuffer;

/**
 * Receives what a device server gets from the device.
 */
public interface INapi4Client {

    void errorResponse(int errorCode);

    void readVariableResponse(ItemIdentifier variableIdentifier, ByteBuffer data);

    void writeVariableResponse(ItemIdentifier variableIdentifier);

    void methodInvocationResponse(ItemIdentifier methodIdentifier);

    void methodResultRequest(ItemIdentifier methodIdentifier, ByteBuffer data);

    void terminateMethodResponse(ItemIdentifier methodIdentifier);

    void setEventRequest(ItemIdentifier eventIdentifier, ByteBuffer data);

    void setEventStateResponse(ItemIdentifier eventIdentifier, ByteBuffer data);

    void pollAsyncNegativeResponse();

    /**
     * Each remote network service has a data-less acknowledgement callback and a response callback
     * that carries data.
     */
    void remoteScanResponse(ByteBuffer data);

    void remoteScanAck();

    void remoteFindMeResponse(ByteBuffer data);

    void remoteFindMeAck();

    void remoteSetNetworkAddressResponse(ByteBuffer data);

    void remoteSetNetworkAddressAck();

    void joinNetworkResponse(ByteBuffer data);

    void deviceInfoResponse(ByteBuffer data);

    /**
     * @param message what went wrong.
     * @param cause the cause, may be null.
     */
    void reportCommunicationError(String message, Throwable cause);
}
