/*
 * Runs a remote scan as one blocking request. execute takes the lock manager's lock, gets a remote
 * scan order from the Cola2 order factory, registers it with the message queue and waits on the
 * shared sync object until the inner listener's notifyFinished wakes it. The listener appends
 * every scan response, acknowledgement and error reply to its own list, which execute clears
 * before registering and copies after the wait. initialize must set a positive timeout and
 * interface number first, and execute asserts this.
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

final class  RemoteScanTransaction extends TransactionBase {

    private static final Logger	LOG            = Logger.getLogger(RemoteScanTransaction.class.getName());

    /**
     * Pool of ByteBuffer objects; processRegularResponse borrows one per message and puts it back
     * in a finally block.
     */
    private static final RecycleBin  RECYCLE_BIN    = RecycleBin.getInstance(0);

    private final RemoteScanOrderListener m_orderListener = new RemoteScanOrderListener();

    /**
     * -1 marks an uninitialized transaction; initialize asserts a positive value, so isInitialized
     * can test this field alone.
     */
    private int m_timeout = -1;
    private int m_interfaceNumber = -1;


    RemoteScanTransaction(IOrderFactory orderFactory, ILockManager lockManager, IMessageQueue messageQueue) {
        super(lockManager, messageQueue, orderFactory);

        // execute casts the factory to ICola2OrderFactory, so any other factory type is rejected
        // here rather than at the first execute.
        Assert.evalAssertion(orderFactory instanceof ICola2OrderFactory);
    }


    void initialize(int timeout,
                    int interfaceNumber) {
        if (LOG.isLoggable(Level.FINER)) {
            LOG.log(Level.FINER, "Initializing:  timeout = " + timeout);
        }

        Assert.evalAssertion(timeout > 0, "Invalid timeout");
        Assert.evalAssertion(interfaceNumber > 0, "Invalid Interface Number");
        m_interfaceNumber = interfaceNumber;
        m_timeout = timeout;
    }


    @Override
    public List<TransactionResult> execute() {
        Assert.evalAssertion(isInitialized(), "Can't execute non-initialized transaction");
        // Stays null when a Napi4Exception is caught or the thread is interrupted, so in those
        // cases callers get null, not an empty list.
        ArrayList<TransactionResult> l_result = null;

        try {
            Object l_lock = getLockManager().requestLock();
            try {
                long l_timestamp = 0L;

                getListenerSupport().progress(0);

                IOrder l_order = ((ICola2OrderFactory)getOrderFactory()).getRemoteScanOrder(getMessageQueue(),
                                                                                            m_orderListener,
                                                                                            m_timeout,
                                                                                            m_interfaceNumber);

                try {
                    // The list is cleared and the order registered under the same getSync()
                    // monitor that safeWait then waits on, and the listener's notifyFinished calls
                    // safeNotify on that object to end the wait.
                    synchronized (getSync()) {
                        if (LOG.isLoggable(Level.FINE)) {
                            l_timestamp = System.currentTimeMillis();
                        }

                        m_orderListener.getResults().clear();
                        getMessageQueue().register(l_order);
                        getSync().safeWait();
                    }

                    // A copy of the listener's list, which is cleared before each execution, so
                    // it holds only the results of this execution.
                    l_result = new ArrayList<TransactionResult>(m_orderListener.getResults());
                    if (LOG.isLoggable(Level.FINE)) {
                        LOG.log(Level.FINE, "Processed Remote Scan. Result: " + l_result + " [Duration = " + (System.currentTimeMillis() - l_timestamp) + " ms]");
                    }
                }
                catch (Napi4Exception e) {
                    // The error goes only to the transaction listeners; nothing is added to the
                    // result, so execute returns null.
                    ErrorResult l_errorResult = new ErrorResult(e, Napi4Message.REMOTE_SCAN_REQUEST, null);
                    getListenerSupport().reportError(l_errorResult);

                }
            }
            finally {
                getLockManager().releaseLock(l_lock);
            }
        }
        catch (InterruptedException e) {
            LOG.log(Level.FINE, e.toString());
            // Restores the interrupt flag so callers still see the interruption; if safeWait
            // threw, the finally has already released the lock and l_result is still null.
            Thread.currentThread().interrupt();
        }

        return l_result;
    }


    final RemoteScanOrderListener getOrderListener() {
        return m_orderListener;
    }


    final boolean isInitialized() {
        return m_timeout != -1;
    }


    /**
     * Keeps a list rather than a single result, so one execution can yield several entries,
     * appended in the order the responses arrive.
     */
    private final class  RemoteScanOrderListener extends OrderListenerBase {
        private final ArrayList<TransactionResult> m_results = new ArrayList<TransactionResult>();


        protected RemoteScanOrderListener() {
            super(getSync());
        }


        @Override
        public void notifyFinished() {
            // Base handling runs first, and only then is the thread waiting in execute on the
            // shared sync object woken.
            super.notifyFinished();
            getSync().safeNotify();

        }


        @Override
        protected boolean isRegularResponse(Napi4Message message) {
            return (message.getType() == Napi4Message.REMOTE_SCAN_RESPONSE) || (message.getType() == Napi4Message.REMOTE_SCAN_ACK);
        }


        @Override
        protected void processRegularResponse(Napi4Message message) {
            ByteBuffer l_buf = (ByteBuffer)RECYCLE_BIN.getObject();

            try {
                message.getDataInto(l_buf);
                // Recorded as REMOTE_SCAN_REQUEST; message.getType() still tells a response from
                // an acknowledgement.
                m_results.add(new RegularResult(Napi4Message.REMOTE_SCAN_REQUEST, message.getType(), message.getItemIdentifier(), l_buf));
            }
            finally {
                RECYCLE_BIN.putObject(l_buf);
            }
        }


        @Override
        protected void processErrorResponse(Napi4Message message) {
            // Error replies become ErrorResults carrying the index from the message's item
            // identifier, and they go into the same list as regular results.
            m_results.add(createErrorResult(new ErrorResponseException(message.getItemIdentifier().getIndex())));
        }


        @Override
        protected ErrorResult createErrorResult(Napi4Exception exception) {
            return new ErrorResult(exception, Napi4Message.REMOTE_SCAN_REQUEST, null);
        }


        public ArrayList<TransactionResult> getResults() {
            return m_results;
        }
    }
}
