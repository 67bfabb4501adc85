package de.galrivio.sopas.communication.sync.order;

import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.napi4.Napi4Message;
import de.galrivio.sopas.utils.ByteBuffer;

/**
 * <code>RequestOrder</code> sends one request and accepts the first reply of one of the given
 * types, or an <code>ERROR_RESPONSE</code>. With an item identifier in the request, the reply must
 * match it.
 *
 */
final class RequestOrder extends PingPongOrder {

    private Napi4Message.MessageType[] m_responseTypes;

    /**
     * Prepares the instance for use.
     * @param msgQueue the message queue to use.
     * @param orderListener the order listener receiving updates about status changes.
     * @param timeout the maximum time in ms to wait for the reply.
     * @param requestType the type of the request.
     * @param identifier the item addressed, can be <code>null</code>.
     * @param data the request's data, can be <code>null</code>.
     * @param responseTypes the types of the accepted replies.
     */
    void init(IMessageQueue msgQueue, IOrderListener orderListener, int timeout, Napi4Message.MessageType requestType,
            ItemIdentifier identifier, ByteBuffer data, Napi4Message.MessageType... responseTypes) {
        super.init(msgQueue, orderListener, timeout);
        m_responseTypes = responseTypes;
        getOutgoingMessage().init(Napi4Message.DIRECTION_OUTGOING, requestType, identifier, data);
    }

    /** {@inheritDoc} */
    @Override
    protected boolean applyFilter(Napi4Message incomingMessage) {
        if (incomingMessage.getType() == Napi4Message.ERROR_RESPONSE) {
            return true;
        }
        for (Napi4Message.MessageType l_type : m_responseTypes) {
            if (incomingMessage.getType() == l_type) {
                final ItemIdentifier l_identifier = getOutgoingMessage().getItemIdentifier();
                return (l_identifier == null) || l_identifier.matches(incomingMessage.getItemIdentifier());
            }
        }
        return false;
    }
}
