package de.galrivio.sopas.communication.sync.transaction;

import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.utils.ByteBuffer;

/**
 * Listener for the events of a transaction. All methods do nothing; override the ones needed.
 */
public abstract class TransactionListener {

    /**
     * @param errorResult an error that occurred.
     */
    public void reportError(ErrorResult errorResult) {
    }

    /**
     * @param eventIdentifier the event.
     * @param data the event's data.
     */
    public void receivedEvent(ItemIdentifier eventIdentifier, ByteBuffer data) {
    }

    /**
     * @param steps the number of steps done.
     */
    public void progress(int steps) {
    }
}
