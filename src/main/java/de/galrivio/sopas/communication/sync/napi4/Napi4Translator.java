package de.galrivio.sopas.communication.sync.napi4;

import de.galrivio.sopas.utils.ByteBuffer;

/**
 * Translates outgoing NAPI v4 messages into calls of the server's request methods. The server's
 * answers reach the message listeners through {@link #getClient()}.
 */
public class Napi4Translator extends Napi4TranslatorBase {

    /** {@inheritDoc} */
    @Override
    public void send(Napi4Message message) throws Napi4Exception {
        final Napi4Message.MessageType l_type = message.getType();
        if (l_type == Napi4Message.READ_VAR_REQUEST) {
            m_server.readVariableRequest(message.getItemIdentifier());
        } else if (l_type == Napi4Message.WRITE_VAR_REQUEST) {
            m_server.writeVariableRequest(message.getItemIdentifier(), getData(message));
        } else if (l_type == Napi4Message.METHOD_INVOCATION_REQUEST) {
            m_server.methodInvocationRequest(message.getItemIdentifier(), getData(message));
        } else if (l_type == Napi4Message.TERMINATE_METHOD_REQUEST) {
            m_server.terminateMethodRequest(message.getItemIdentifier());
        } else if (l_type == Napi4Message.SET_EVENT_STATE_REQUEST) {
            m_server.setEventStateRequest(message.getItemIdentifier(), getData(message));
        } else if (l_type == Napi4Message.POLL_ASYNC_REQUEST) {
            m_server.pollAsyncRequest();
        } else {
            throw new NotSupportedException("Unsupported message: " + message);
        }
    }

    /**
     * @param message a message.
     * @return a copy of the message's data; the message itself is reused.
     */
    protected static ByteBuffer getData(Napi4Message message) {
        final ByteBuffer l_data = new ByteBuffer();
        message.getDataInto(l_data);
        return l_data;
    }
}
