package de.galrivio.sopas.communication.sync.transaction;

import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.communication.sync.napi4.Napi4Message;

/**
 * A request that failed, with the cause.
 */
public final class ErrorResult extends TransactionResult {

    private final Napi4Exception m_cause;
    private final Napi4Message.MessageType m_requestType;

    /**
     * @param cause why it failed.
     * @param requestType the type of the request.
     * @param itemIdentifier the item, may be null.
     */
    ErrorResult(final Napi4Exception cause, final Napi4Message.MessageType requestType,
            final ItemIdentifier itemIdentifier) {
        super(TYPE_ERROR, itemIdentifier);
        m_cause = cause;
        m_requestType = requestType;
    }

    /**
     * @return why the request failed.
     */
    public Napi4Exception getCause() {
        return m_cause;
    }

    public Napi4Message.MessageType getRequestType() {
        return m_requestType;
    }

    @Override
    public String toString() {
        return "ErrorResult [" + m_requestType + " ; " + getItemIdentifier() + " ; " + m_cause + "]";
    }
}
