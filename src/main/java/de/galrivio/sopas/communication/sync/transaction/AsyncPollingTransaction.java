/*
 * Runs an endless polling loop for asynchronous device data, stopped only by thread interruption
 * or an error. Each round takes the device lock. For each poll it gets a fresh order from the
 * factory, registers it on the message queue and waits on the shared sync object while the inner
 * listener turns the reply into a result. Event replies go to the listeners as they arrive, and a
 * poll answered with the nothing response ends the round early. The lock is then released and the
 * thread sleeps for the period before the next round.
 */
package de.galrivio.sopas.communication.sync.transaction;

import de.galrivio.sopas.communication.sync.napi4.ErrorResponseException;
import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.communication.sync.napi4.Napi4Message;
import de.galrivio.sopas.communication.sync.order.IMessageQueue;
import de.galrivio.sopas.communication.sync.order.IOrder;
import de.galrivio.sopas.communication.sync.order.IOrderFactory;
import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.recycling.RecycleBin;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Polls the device for asynchronous data until the thread is interrupted. Each round takes the
 * lock and polls until the device has nothing more (at most maxLoopCount times), then sleeps for
 * the period. Data received is passed to {@link TransactionListener#receivedEvent}. An error
 * is reported and ends the transaction.
 */
final class AsyncPollingTransaction extends TransactionBase {
    private static final Logger LOG = Logger.getLogger(AsyncPollingTransaction.class.getName());
    private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance(0);

    private final AsyncPollingOrderListener m_orderListener = new AsyncPollingOrderListener();
    /**
     * -1 marks an uninitialized instance, because initialize only accepts timeouts above zero;
     * execute asserts that the value was changed.
     */
    private int m_timeout = -1;
    private int m_maxLoopCount;
    private int m_period;

    AsyncPollingTransaction(final IOrderFactory orderFactory, final ILockManager lockManager,
                            final IMessageQueue messageQueue) {
        super(lockManager, messageQueue, orderFactory);
    }

    /**
     * @param timeout the time in ms to wait for each poll's answer.
     * @param maxLoopCount the maximum number of polls per round.
     * @param period the time in ms between rounds.
     */
    void initialize(final int timeout, final int maxLoopCount, final int period) {
        super.initialize();
        Assert.evalAssertion(timeout > 0, "Invalid timeout");
        Assert.evalAssertion(maxLoopCount > 0, "Invalid loop count");
        Assert.evalAssertion(period >= 0, "Invalid period");
        m_timeout = timeout;
        m_maxLoopCount = maxLoopCount;
        m_period = period;
    }

    /** {@inheritDoc} */
    public List<? extends TransactionResult> execute() {
        Assert.evalAssertion(m_timeout != -1, "Can't execute non-initialized transaction");
        // Only ever receives one entry, the error that ends the loop; after an interruption the
        // list comes back empty.
        final List<TransactionResult> l_results = new ArrayList<TransactionResult>();
        try {
            while (!Thread.currentThread().isInterrupted()) {
                Object l_lock = getLockManager().requestLock();
                try {
                    boolean l_moreData = true;
                    // Bounds a round: with maxLoopCount 3, three event replies in a row end the
                    // round after three polls, while a nothing response on the second poll ends it
                    // after two.
                    for (int i = 0; l_moreData && (i < m_maxLoopCount); i++) {
                        IOrder l_order = getOrderFactory().getAsyncPollingOrder(getMessageQueue(), m_orderListener,
                                                                                m_timeout);
                        // The monitor is held from registering until the wait begins, so a
                        // listener that takes the same monitor to record the reply cannot do so
                        // before this thread is waiting.
                        synchronized (getSync()) {
                            getMessageQueue().register(l_order);
                            getSync().safeWait();
                        }
                        TransactionResult l_result = m_orderListener.getResult();
                        if (l_result.getType() == TransactionResult.TYPE_ERROR) {
                            getListenerSupport().reportError((ErrorResult) l_result);
                            l_results.add(l_result);
                            return l_results;
                        }
                        // Any result that is not an error is read as a RegularResult, and its
                        // response type decides whether to poll again.
                        l_moreData = ((RegularResult) l_result).getResponseType() != Napi4Message.POLL_ASYNC_NOTHING_RESPONSE;
                    }
                } catch (Napi4Exception e) {
                    ErrorResult l_errorResult = new ErrorResult(e, Napi4Message.POLL_ASYNC_REQUEST, null);
                    getListenerSupport().reportError(l_errorResult);
                    l_results.add(l_errorResult);
                    return l_results;
                } finally {
                    // Runs on every exit from the round, including both error returns, so the lock
                    // is not kept while sleeping or after returning.
                    getLockManager().releaseLock(l_lock);
                }
                // Sleeping outside the lock leaves the device to other lock holders between
                // rounds; a period of 0 goes straight on to the next round.
                Thread.sleep(m_period);
            }
        } catch (InterruptedException e) {
            LOG.log(Level.FINE, e.toString());
            // Restores the interrupt flag that the exception cleared, so the caller still sees the
            // interruption.
            Thread.currentThread().interrupt();
        }
        return l_results;
    }

    private final class AsyncPollingOrderListener extends TransactionBase.OrderListenerBase {

        protected AsyncPollingOrderListener() {
            super(getSync());
        }

        /**{@inheritDoc}*/
        protected boolean isRegularResponse(final Napi4Message received) {
            // A poll is answered either with the nothing response or with an event message, so
            // both count as regular replies.
            return (received.getType() == Napi4Message.POLL_ASYNC_NOTHING_RESPONSE)
                || (received.getType() == Napi4Message.SET_EVENT_REQUEST);
        }

        /**{@inheritDoc}*/
        protected void processRegularResponse(final Napi4Message received) {
            // The pooled buffer goes back to the bin in the finally block even if copying the data
            // or notifying the listener throws.
            ByteBuffer l_buf = (ByteBuffer) RECYCLE_BIN.getObject();
            try {
                received.getDataInto(l_buf);
                if (received.getType() == Napi4Message.SET_EVENT_REQUEST) {
                    getListenerSupport().receivedEvent(received.getItemIdentifier(), l_buf);
                }
                setResult(new RegularResult(Napi4Message.POLL_ASYNC_REQUEST, received.getType(),
                                            received.getItemIdentifier(), null));
            } finally {
                RECYCLE_BIN.putObject(l_buf);
            }
        }

        /**{@inheritDoc}*/
        protected void processErrorResponse(final Napi4Message received) {
            // The index of the error response's item identifier becomes the exception's argument.
            setResult(createErrorResult(new ErrorResponseException(received.getItemIdentifier().getIndex())));
        }

        /**{@inheritDoc}*/
        protected ErrorResult createErrorResult(final Napi4Exception cause) {
            return new ErrorResult(cause, Napi4Message.POLL_ASYNC_REQUEST, null);
        }
    }
}
