package de.galrivio.sopas.communication.sync.order;

import de.galrivio.sopas.communication.sync.napi4.Napi4Message;
import de.galrivio.sopas.utils.ByteBuffer;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <code>MultiResponseOrder</code> sends one request to the network behind an interface and passes
 * every acknowledgement and response to the listener until the timeout ends the order. An
 * <code>ERROR_RESPONSE</code> ends it at once.
 *
 */
final class MultiResponseOrder extends PingPongOrder {

    private static final Logger LOG = Logger.getLogger(MultiResponseOrder.class.getName());

    private Napi4Message.MessageType m_ackType;
    private Napi4Message.MessageType m_responseType;

    /**
     * Prepares the instance for use.
     * @param msgQueue the message queue to use.
     * @param orderListener the order listener receiving updates about status changes.
     * @param timeout the time in ms to collect replies.
     * @param requestType the type of the request.
     * @param data the request's data.
     * @param ackType the type of the acknowledgement.
     * @param responseType the type of the responses.
     */
    void init(IMessageQueue msgQueue, IOrderListener orderListener, int timeout, Napi4Message.MessageType requestType,
            ByteBuffer data, Napi4Message.MessageType ackType, Napi4Message.MessageType responseType) {
        super.init(msgQueue, orderListener, timeout);
        m_ackType = ackType;
        m_responseType = responseType;
        getOutgoingMessage().init(Napi4Message.DIRECTION_OUTGOING, requestType, null, data);
    }

    /** {@inheritDoc} */
    @Override
    protected boolean applyFilter(Napi4Message incomingMessage) {
        return (incomingMessage.getType() == m_ackType) || (incomingMessage.getType() == m_responseType)
            || (incomingMessage.getType() == Napi4Message.ERROR_RESPONSE);
    }

    /** {@inheritDoc} */
    @Override
    protected boolean isTimeoutAnError() {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void notifyReceived(Napi4Message message) {
        if (message.getType() == Napi4Message.ERROR_RESPONSE) {
            super.notifyReceived(message);
        } else if ((getState() == STATE_SENT_REQUEST) && applyFilter(message)) {
            if (LOG.isLoggable(Level.FINE))
                LOG.log(Level.FINE, "[" + this + "] Received: " + message + " [" + (System.currentTimeMillis() - m_startTime) + " ms]");
            getOrderListener().notifyReceived(message);
        }
    }
}
