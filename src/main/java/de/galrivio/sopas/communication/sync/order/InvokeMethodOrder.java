package de.galrivio.sopas.communication.sync.order;

import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.napi4.Napi4Message;
import de.galrivio.sopas.utils.ByteBuffer;

/**
 * <code>InvokeMethodOrder</code> will be used to transfer a method invocation to the device and waits for a response.
 * Use of this order gives the guarantee at runtime that only <code>METHOD_INVOCATION_RESPONSE</code> or
 * <code>METHOD_RESULT_REQUEST</code> or <code>TERMINATE_METHOD_RESPONSE</code> messages matching the order identifier
 * or <code>ERROR_RESPONSE</code> messages are accepted.
 *
 */
final class InvokeMethodOrder extends PingPongOrder {
    /**
     * Default is a "normal" order. May be set to <code>true</code> for login/logout orders, since they have their own result identifier.
     */
    public boolean m_loginLogoutVariant;

    /**
     * Prepares the instance for use.
     * @param msgQueue the message queue to use.
     * @param orderListener the order listener receiving updates about status changes.
     * @param methodIdentifier the identifier of the method to invoke.
     * @param data the parameters to use when invoking the method, can be <code>null</code>.
     * @param resultTimeout the maximum time in ms to wait for the result.
     * @param loginLogoutVariant true if the result variant for login/logout order should be used, false for all other orders.
     */
    public void init(IMessageQueue msgQueue, IOrderListener orderListener, ItemIdentifier methodIdentifier, ByteBuffer data, int resultTimeout, boolean loginLogoutVariant) {
        // The base init has already run when a null identifier is rejected below.
        super.init(msgQueue, orderListener, resultTimeout);
        if (methodIdentifier == null) {
            throw new IllegalArgumentException();
        }
        // This flag selects which branch of applyFilter is used for the order's lifetime until the
        // next init.
        m_loginLogoutVariant = loginLogoutVariant;
        getOutgoingMessage().init(Napi4Message.DIRECTION_OUTGOING, Napi4Message.METHOD_INVOCATION_REQUEST, methodIdentifier, data);
    }

    /** {@inheritDoc} */
    @Override
    protected boolean applyFilter(Napi4Message incomingMessage) {
        // Stays false unless a branch below accepts the message.
        boolean l_accepted = false;
        // Accept responses whose identifiers match the invocation, and any error response:
        if (!m_loginLogoutVariant) {
            // Normal variant: the identifier must match and the type must be one of the three
            // method responses. An ERROR_RESPONSE is accepted with any identifier.
            if ((getOutgoingMessage().getItemIdentifier().matches(incomingMessage.getItemIdentifier())
                    && ((incomingMessage.getType() == Napi4Message.METHOD_INVOCATION_RESPONSE)
                    || (incomingMessage.getType() == Napi4Message.METHOD_RESULT_REQUEST)
                    || (incomingMessage.getType() == Napi4Message.TERMINATE_METHOD_RESPONSE)))
                || (incomingMessage.getType() == Napi4Message.ERROR_RESPONSE)) {
                l_accepted = true;
            }
        } else {
            // Login/logout variant: only a matching METHOD_RESULT_REQUEST is accepted, so
            // invocation and terminate responses are ignored. Error responses are still accepted
            // regardless of identifier.
            if ((getOutgoingMessage().getItemIdentifier().matches(incomingMessage.getItemIdentifier())
                    && (incomingMessage.getType() == Napi4Message.METHOD_RESULT_REQUEST))
                || (incomingMessage.getType() == Napi4Message.ERROR_RESPONSE)) {
                l_accepted = true;
            }
        }
        
        return l_accepted;
    }
}
