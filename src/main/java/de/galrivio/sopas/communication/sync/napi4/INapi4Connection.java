package de.galrivio.sopas.communication.sync.napi4;

/**
 * A connection that sends and receives NAPI v4 messages.
 */
public interface INapi4Connection {

    void addMessageListener(IMessageListener messageListener);

    void removeMessageListener(IMessageListener messageListener);

    void addErrorListener(IErrorListener errorListener);

    void removeErrorListener(IErrorListener errorListener);

    /**
     * Sends the given (outgoing) message.
     * @param message the message.
     * @throws Napi4Exception if the message could not be sent.
     */
    void send(Napi4Message message) throws Napi4Exception;
}
