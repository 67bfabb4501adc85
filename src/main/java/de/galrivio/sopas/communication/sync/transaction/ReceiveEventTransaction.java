/*
 * Forwards events the device sends to the transaction's listeners until the executing thread is
 * interrupted. execute registers one receive-event order, waits on the sync monitor in a loop that
 * checks only the thread's interrupt flag, and unregisters the order on the way out. Events arrive
 * through the inner listener, which copies each message's data into a pooled buffer and hands it
 * on; its other callbacks do nothing. No lock is requested.
 */
package de.galrivio.sopas.communication.sync.transaction;

import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.communication.sync.napi4.Napi4Message;
import de.galrivio.sopas.communication.sync.order.IMessageQueue;
import de.galrivio.sopas.communication.sync.order.IOrder;
import de.galrivio.sopas.communication.sync.order.IOrderFactory;
import de.galrivio.sopas.communication.sync.order.IOrderListener;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.recycling.RecycleBin;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Receives the events the device sends and passes each to
 * {@link TransactionListener#receivedEvent}, until the executing thread is interrupted. It sends
 * nothing, so it takes no lock.
 */
final class ReceiveEventTransaction extends TransactionBase {
    private static final Logger LOG = Logger.getLogger(ReceiveEventTransaction.class.getName());
    private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance(0);

    private final IOrderListener m_orderListener = new ReceiveEventOrderListener();

    ReceiveEventTransaction(final IOrderFactory orderFactory, final ILockManager lockManager,
                            final IMessageQueue messageQueue) {
        super(lockManager, messageQueue, orderFactory);
    }

    /**
     * Blocks until the thread is interrupted or the queue stops.
     * @return an error result if the queue is not running, else nothing.
     */
    public List<? extends TransactionResult> execute() {
        final List<TransactionResult> l_results = new ArrayList<TransactionResult>();
        final IOrder l_order = getOrderFactory().getReceiveEventOrder(getMessageQueue(), m_orderListener);
        try {
            getMessageQueue().register(l_order);
            try {
                synchronized (getSync()) {
                    // Any return from safeWait while the interrupt flag is clear just waits again;
                    // only an interrupt ends the loop.
                    while (!Thread.currentThread().isInterrupted()) {
                        getSync().safeWait();
                    }
                }
            } finally {
                // Unregistering in finally removes the order however the wait ends.
                getMessageQueue().unregister(l_order);
            }
        } catch (Napi4Exception e) {
            // No item identifier applies, so the error result carries null.
            final ErrorResult l_errorResult = new ErrorResult(e, Napi4Message.SET_EVENT_REQUEST, null);
            getListenerSupport().reportError(l_errorResult);
            l_results.add(l_errorResult);
        } catch (InterruptedException e) {
            LOG.log(Level.FINE, e.toString());
            // Restores the interrupt flag so the caller still sees the interruption.
            Thread.currentThread().interrupt();
        }
        return l_results;
    }

    private final class ReceiveEventOrderListener implements IOrderListener {

        public void notifyScheduled() {
        }

        public void notifySent(final Napi4Message sent) {
        }

        public void notifyReceived(final Napi4Message received) {
            // The buffer goes back to the pool once listeners return, so a listener must copy any
            // data it keeps.
            final ByteBuffer l_buf = (ByteBuffer) RECYCLE_BIN.getObject();
            try {
                received.getDataInto(l_buf);
                getListenerSupport().receivedEvent(received.getItemIdentifier(), l_buf);
            } finally {
                RECYCLE_BIN.putObject(l_buf);
            }
        }

        /**
         * Order errors are dropped; only a Napi4Exception from register reaches the caller.
         */
        public void notifyError(final Napi4Exception cause) {
        }

        public void notifyFinished() {
        }
    }
}
