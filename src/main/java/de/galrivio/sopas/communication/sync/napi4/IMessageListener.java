package de.galrivio.sopas.communication.sync.napi4;

/**
 * Listener for incoming messages.
 */
public interface IMessageListener {

    /**
     * @param message the message. It is reused after the call returns.
     */
    void receiveMessage(Napi4Message message);
}
