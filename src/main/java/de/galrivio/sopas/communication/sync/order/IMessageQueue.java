package de.galrivio.sopas.communication.sync.order;

import de.galrivio.sopas.communication.sync.napi4.ConnectException;
import de.galrivio.sopas.communication.sync.napi4.Napi4Message;

/**
 * <code>IMessageQueue</code> is for sending and receiving messages.
 *
 */
public interface IMessageQueue {
    /**
     * Enqueues the message to be processed.
     * @param message the message to send.
     */
    void enqueue(Napi4Message message);

    /**
     * Registers an order's listener (or rather the order itself).
     * @param order the order to register.
     * @throws ConnectException if the queue is not running.
     */
    void register(IOrder order) throws ConnectException;

    /**
     * Unregisters an order listener (or rather the order itself).
     * @param order the order to remove.
     */
    void unregister(IOrder order);
}
