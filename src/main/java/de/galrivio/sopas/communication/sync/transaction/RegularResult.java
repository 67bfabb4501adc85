package de.galrivio.sopas.communication.sync.transaction;

import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.napi4.Napi4Message;
import de.galrivio.sopas.utils.ByteBuffer;

/**
 * The regular answer to a request, with its data.
 */
public final class RegularResult extends TransactionResult {

    private final Napi4Message.MessageType m_requestType;
    private final Napi4Message.MessageType m_responseType;
    private final ByteBuffer m_data = new ByteBuffer();

    /**
     * @param requestType the type of the request.
     * @param responseType the type of the answer.
     * @param itemIdentifier the item, may be null.
     * @param data the answer's data, may be null; it is copied.
     */
    RegularResult(final Napi4Message.MessageType requestType, final Napi4Message.MessageType responseType,
            final ItemIdentifier itemIdentifier, final ByteBuffer data) {
        super(TYPE_REGULAR, itemIdentifier);
        m_requestType = requestType;
        m_responseType = responseType;
        if (data != null) {
            m_data.append(data);
        }
    }

    /**
     * Copies the data into the given buffer, after clearing it.
     * @param dst the buffer.
     */
    public void getDataInto(final ByteBuffer dst) {
        dst.reset();
        dst.append(m_data);
    }

    public Napi4Message.MessageType getRequestType() {
        return m_requestType;
    }

    public Napi4Message.MessageType getResponseType() {
        return m_responseType;
    }

    @Override
    public String toString() {
        return "RegularResult [" + m_requestType + " -> " + m_responseType + " ; " + getItemIdentifier() + " ; " + m_data + "]";
    }
}
