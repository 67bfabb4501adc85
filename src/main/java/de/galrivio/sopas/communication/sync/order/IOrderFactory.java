package de.galrivio.sopas.communication.sync.order;

import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.utils.ByteBuffer;

/**
 * <code>IOrderFactory</code> creates instances of <code>IOrder</code> objects.
 *
 */
public interface IOrderFactory {
    /**
     * Returns an asynchronous-poll order.
     * @param msgQueue the message queue the order is registered at.
     * @param orderListener the order's listener.
     * @param timeout the maximum time to wait for response (ms). <code>timeout < 0</code> means that
     * response is not expected.
     * @return the order.
     */
    IOrder getAsyncPollingOrder(IMessageQueue msgQueue, IOrderListener orderListener, int timeout);

    /**
     * Returns a method-invocation order.
     * @param msgQueue the message queue the order is registered at.
     * @param orderListener the order's listener.
     * @param methodIdentifier the invoked method's identifier.
     * @param data the parameter data of the invocation message.
     * @param resultTimeout the maximum time to wait for the result (ms). <code>timeout < 0</code> means that result is
     * not expected.
     * @return the order.
     */
    IOrder getInvokeMethodOrder(IMessageQueue msgQueue, IOrderListener orderListener,
        ItemIdentifier methodIdentifier, ByteBuffer data, int resultTimeout);

    /**
     * Returns a variable-read order.
     * @param msgQueue the message queue the order is registered at.
     * @param orderListener the order's listener.
     * @param variableIdentifier the order's variable identifier.
     * @param timeout the maximum time to wait for a response (ms) (must be bigger than the response time of the device).
     * @return the order.
     */
    IOrder getReadVariableOrder(IMessageQueue msgQueue, IOrderListener orderListener,
        ItemIdentifier variableIdentifier, int timeout);

    /**
     * Returns a write-variable order.
     * @param msgQueue the message queue the order is registered at.
     * @param orderListener the order's listener.
     * @param variableIdentifier the order's variable identifier.
     * @param data the variable's data.
     * @param timeout the maximum time to wait for a response (ms) (must be bigger than the response time of the device).
     * <code>timeout < 0</code> means that result is not expected.
     * @return the order.
     */
    IOrder getWriteVariableOrder(IMessageQueue msgQueue, IOrderListener orderListener,
        ItemIdentifier variableIdentifier, ByteBuffer data, int timeout);

    /**
     * Returns a terminate-method order.
     * @param msgQueue the message queue the order is registered at.
     * @param orderListener the order's listener.
     * @param methodIdentifier the order's method identifier.
     * @param timeout the maximum time to wait for a response (ms). <code>timeout < 0</code> means that result is not
     * expected.
     * @return the order.
     */
    IOrder getTerminateMethodOrder(IMessageQueue msgQueue, IOrderListener orderListener,
        ItemIdentifier methodIdentifier, int timeout);

    /**
     * Returns a receive-event order.
     * @param msgQueue the message queue the order is registered at.
     * @param orderListener the order's listener.
     * @return the order.
     */
    IOrder getReceiveEventOrder(IMessageQueue msgQueue, IOrderListener orderListener);

    /**
     * Returns a set-event-state order.
     * @param msgQueue the message queue the order is registered at.
     * @param orderListener the order's listener.
     * @param eventIdentifier the order's event identifier.
     * @param data the event's state.
     * @param timeout the maximum time to wait for a response (ms). <code>timeout < 0</code> means that result is not
     * expected.
     * @return the order.
     */
    IOrder getSetEventStateOrder(IMessageQueue msgQueue, IOrderListener orderListener,
        ItemIdentifier eventIdentifier, ByteBuffer data, int timeout);

    /**
     * Returns a receive-method-result order.
     * @param msgQueue the message queue the order is registered at.
     * @param orderListener the order's listener.
     * @param methodIdentifier the order's method identifier.
     * @return the order.
     */
    IOrder getReceiveMethodResultOrder(IMessageQueue msgQueue, IOrderListener orderListener,
        ItemIdentifier methodIdentifier);

    /**
     * Returns a login/logout order.
     * @param msgQueue the message queue the order is registered at.
     * @param orderListener the order's listener.
     * @param methodIdentifier the invoked method's identifier.
     * @param data the parameter data of the invocation message.
     * @param resultTimeout the maximum time to wait for the result (ms). <code>timeout < 0</code> means that result is
     * not expected.
     * @return the order.
     */
    IOrder getLoginLogoutOrder(IMessageQueue msgQueue, IOrderListener orderListener,
        ItemIdentifier methodIdentifier, ByteBuffer data, int resultTimeout);
}
