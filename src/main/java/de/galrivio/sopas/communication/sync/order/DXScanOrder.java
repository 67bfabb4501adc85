package de.galrivio.sopas.communication.sync.order;

import de.galrivio.sopas.communication.sync.napi4.Napi4Message;
import de.galrivio.sopas.utils.ByteBuffer;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <code>DXScanOrder</code> will be used to transfer a DX scan request and waits for its response.
 *
 */
final class DXScanOrder extends PingPongOrder {
    private static final Logger LOG = Logger.getLogger(DXScanOrder.class.getName());

    /**
     * Prepares the instance for use.
     * @param msgQueue the message queue to use.
     * @param orderListener the order listener receiving updates about status changes.
     * @param timeout the maximum time in ms to wait for responses.
     * @param interfaceNumber the interface number to use.
     */
    void init(IMessageQueue msgQueue, IOrderListener orderListener, int timeout, ByteBuffer interfaceNumber) {
        super.init(msgQueue, orderListener, timeout);
        // The request has no item identifier, and the interface number buffer is its payload.
        getOutgoingMessage().init(Napi4Message.DIRECTION_OUTGOING, Napi4Message.DX_SCAN_REQUEST, null, interfaceNumber);
    }

    /** {@inheritDoc} */
    @Override
    protected boolean applyFilter(Napi4Message incomingMessage) {
        // ERROR_RESPONSE is accepted whatever its identifier, so any error response that arrives
        // while this order is registered is taken as its answer.
        return (incomingMessage.getType() == Napi4Message.DX_SCAN_RESPONSE)
            || (incomingMessage.getType() == Napi4Message.ERROR_RESPONSE);
    }

    /** {@inheritDoc} */
    @Override
    public void notifyReceived(Napi4Message message) {
        if (LOG.isLoggable(Level.FINE))
            LOG.log(Level.FINE, "[" + this + "] Received: " + message + " [" + (System.currentTimeMillis() - m_startTime) + " ms]");
        if (applyFilter(message)) {
            // Matching messages are forwarded only after the request was sent. In any other state
            // they are logged at FINER and dropped.
            if (getState() == STATE_SENT_REQUEST) {
                ByteBuffer l_bb = new ByteBuffer();
                message.getDataInto(l_bb);
                getOrderListener().notifyReceived(message);
            } else {
                LOG.log(Level.FINER, "Unexpected invocation at state " + getState());
            }
        }
    }
}
