package de.galrivio.sopas.communication.sync.order;

import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.communication.sync.napi4.Napi4Message;

/**
 * <code>IOrder</code> represents a command to be sent to the device. Orders are queued and processed in the order they
 * were received.
 *
 */
public interface IOrder {
    /**
     * Tells this order that it could successfully send its command message.
     * @param sent the sent message.
     */
    void notifySent(Napi4Message sent);

    /**
     * Tells this order that a message was received.
     * @param received the received message.
     */
    void notifyReceived(Napi4Message received);

    /**
     * Tells this order that it is about to be processed.
     */
    void notifyScheduled();

    /**
     * Tells this order that the processing caused an error.
     * @param cause the error.
     */
    void notifyError(Napi4Exception cause);
}
