package de.galrivio.sopas.communication.sync.order;

import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.communication.sync.napi4.Napi4Message;

/**
 * <code>IOrderListener</code> receives updates about an order's execution.
 *
 */
public interface IOrderListener {
    /**
     * Will be called when the order was scheduled for execution (after it was registered).
     */
    void notifyScheduled();

    /**
     * Will be called when the order's command was sent successfully.
     * @param sent the sent message.
     */
    void notifySent(Napi4Message sent);

    /**
     * Will be called when a message was received for this order.
     * @param received the received message.
     */
    void notifyReceived(Napi4Message received);

    /**
     * Will be called when some error occured during order execution.
     * @param cause the error.
     */
    void notifyError(Napi4Exception cause);

    /**
     * Will be called when the order finished and is not scheduled anymore.
     */
    void notifyFinished();
}
