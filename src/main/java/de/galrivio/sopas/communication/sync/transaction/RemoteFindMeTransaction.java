/*
 * Sends one remote find-me order through a CoLa 2 order factory and gathers every answer the order
 * receives. initialize validates and copies the parameters and must precede execute. execute
 * always takes the lock, registers the order under the sync monitor and waits; the inner listener
 * appends each acknowledgement, response or error response to its own list and wakes the waiting
 * thread from notifyFinished, so one run can collect several answers. Results live in the
 * listener, so an instance runs one execute at a time.
 */
package de.galrivio.sopas.communication.sync.transaction;

import de.galrivio.sopas.communication.sync.napi4.ErrorResponseException;
import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.communication.sync.napi4.Napi4Message;
import de.galrivio.sopas.communication.sync.order.ICola2OrderFactory;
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
 * Runs one remote find-me order (a device behind an interface signals itself) under the lock and
 * collects the answers until the order times out.
 */
final class RemoteFindMeTransaction extends TransactionBase {
    private static final Logger LOG = Logger.getLogger(RemoteFindMeTransaction.class.getName());
    private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance(0);

    private final RemoteFindMeOrderListener m_orderListener = new RemoteFindMeOrderListener();
    private int m_timeout = -1;
    private int m_interfaceNumber = -1;
    private byte[] m_remoteAddress;
    private int m_duration;

    RemoteFindMeTransaction(IOrderFactory orderFactory, ILockManager lockManager, IMessageQueue messageQueue) {
        super(lockManager, messageQueue, orderFactory);
        // execute casts the factory to ICola2OrderFactory; this assertion makes a wrong factory
        // fail at construction instead.
        Assert.evalAssertion(orderFactory instanceof ICola2OrderFactory);
    }

    void initialize(int timeout, int interfaceNumber, byte[] remoteAddress, int duration) {
        super.initialize();
        Assert.evalAssertion(timeout > 0, "Invalid timeout");
        // Zero and negative interface numbers are rejected; duration is not checked.
        Assert.evalAssertion(interfaceNumber > 0, "Invalid Interface Number");
        Assert.evalAssertion(remoteAddress != null, "Invalid remote address");
        m_timeout = timeout;
        m_interfaceNumber = interfaceNumber;
        // Cloned so later changes to the caller's array do not change the request.
        m_remoteAddress = remoteAddress.clone();
        m_duration = duration;
    }

    @Override
    public List<TransactionResult> execute() {
        // m_timeout stays -1 until initialize sets a positive value.
        Assert.evalAssertion(m_timeout != -1, "Can't execute non-initialized transaction");
        // Drops answers from any earlier run of this instance.
        m_orderListener.getResults().clear();
        try {
            // Taken unconditionally; an interrupted request goes to the outer catch without a
            // release.
            Object l_lock = getLockManager().requestLock();
            try {
                IOrder l_order = ((ICola2OrderFactory) getOrderFactory()).getRemoteFindMeOrder(getMessageQueue(),
                                                                                             m_orderListener,
                                                                                             m_remoteAddress,
                                                                                             m_interfaceNumber,
                                                                                             m_duration,
                                                                                             m_timeout);
                // Registering while holding the monitor keeps the finish notification from
                // arriving before the wait starts.
                synchronized (getSync()) {
                    getMessageQueue().register(l_order);
                    getSync().safeWait();
                }
            } catch (Napi4Exception e) {
                // Appended after any answers already collected, so partial results survive a
                // failure.
                ErrorResult l_errorResult = new ErrorResult(e, Napi4Message.REMOTE_FIND_ME_REQUEST, null);
                getListenerSupport().reportError(l_errorResult);
                m_orderListener.getResults().add(l_errorResult);
            } finally {
                // Released on success and on failure once the lock was obtained.
                getLockManager().releaseLock(l_lock);
            }
        } catch (InterruptedException e) {
            LOG.log(Level.FINE, e.toString());
            Thread.currentThread().interrupt();
        }
        // A copy, so the next execute clearing the listener's list does not alter the caller's
        // list.
        return new ArrayList<TransactionResult>(m_orderListener.getResults());
    }

    private final class RemoteFindMeOrderListener extends OrderListenerBase {
        private final ArrayList<TransactionResult> m_results = new ArrayList<TransactionResult>();

        protected RemoteFindMeOrderListener() {
            super(getSync());
        }

        @Override
        public void notifyFinished() {
            // Base handling runs first, then the waiting execute is woken.
            super.notifyFinished();
            getSync().safeNotify();
        }

        @Override
        protected boolean isRegularResponse(Napi4Message message) {
            // Both kinds count as answers; an acknowledgement followed by two responses yields
            // three RegularResults.
            return (message.getType() == Napi4Message.REMOTE_FIND_ME_RESPONSE)
                || (message.getType() == Napi4Message.REMOTE_FIND_ME_ACK);
        }

        @Override
        protected void processRegularResponse(Napi4Message message) {
            ByteBuffer l_buf = (ByteBuffer) RECYCLE_BIN.getObject();
            try {
                message.getDataInto(l_buf);
                // RegularResult copies the data, which lets the buffer return to the pool in
                // finally.
                m_results.add(new RegularResult(Napi4Message.REMOTE_FIND_ME_REQUEST, message.getType(),
                                                message.getItemIdentifier(), l_buf));
            } finally {
                RECYCLE_BIN.putObject(l_buf);
            }
        }

        @Override
        protected void processErrorResponse(Napi4Message message) {
            // A device error response is recorded beside other answers instead of ending the
            // collection.
            m_results.add(createErrorResult(new ErrorResponseException(message.getItemIdentifier().getIndex())));
        }

        @Override
        protected ErrorResult createErrorResult(Napi4Exception exception) {
            // No item identifier is attached to find-me results.
            return new ErrorResult(exception, Napi4Message.REMOTE_FIND_ME_REQUEST, null);
        }

        ArrayList<TransactionResult> getResults() {
            return m_results;
        }
    }
}
