package de.galrivio.sopas.communication.sync.order;

import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.communication.sync.napi4.Napi4Message;

/**
 * <code>ReceiveOrder</code> sends nothing; it passes incoming messages of the given types to its
 * listener. With an identifier, only matching messages pass. A one-shot order finishes and
 * unregisters itself after the first message; otherwise it stays until it is unregistered.
 *
 */
final class ReceiveOrder extends OrderBase {

    private Napi4Message.MessageType[] m_types;
    private ItemIdentifier m_identifier;
    private boolean m_oneShot;

    /**
     * Prepares the instance for use.
     * @param msgQueue the message queue to use.
     * @param orderListener the order listener receiving the messages.
     * @param identifier the item, can be <code>null</code> for any.
     * @param oneShot true to finish after the first message.
     * @param types the types of the messages to pass.
     */
    void init(IMessageQueue msgQueue, IOrderListener orderListener, ItemIdentifier identifier, boolean oneShot,
            Napi4Message.MessageType... types) {
        super.init(msgQueue, orderListener);
        m_identifier = identifier;
        m_oneShot = oneShot;
        m_types = types;
        setState(STATE_INITIALIZED);
    }

    /** {@inheritDoc} */
    public synchronized void notifyScheduled() {
        setState(STATE_SCHEDULED);
        getOrderListener().notifyScheduled();
    }

    /** {@inheritDoc} */
    public void notifySent(Napi4Message sent) {
        // nothing is sent by this order
    }

    /** {@inheritDoc} */
    public synchronized void notifyReceived(Napi4Message received) {
        if ((getState() != STATE_SCHEDULED) || !accepts(received)) {
            return;
        }
        if (m_oneShot) {
            getMsgQueue().unregister(this);
            setState(STATE_FINISHED);
        }
        getOrderListener().notifyReceived(received);
        if (m_oneShot) {
            getOrderListener().notifyFinished();
        }
    }

    /** {@inheritDoc} */
    public void notifyError(Napi4Exception cause) {
        // errors of sent messages belong to the orders that sent them
    }

    private boolean accepts(Napi4Message received) {
        for (Napi4Message.MessageType l_type : m_types) {
            if (received.getType() == l_type) {
                return (m_identifier == null) || m_identifier.matches(received.getItemIdentifier());
            }
        }
        return false;
    }
}
