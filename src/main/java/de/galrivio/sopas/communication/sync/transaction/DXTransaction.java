/*
 * Performs one DX scan of an interface number. It takes the device lock, gets a scan order from
 * the factory cast to the Cola2 factory, registers the order on the message queue and waits on the
 * shared sync object. The inner listener wakes the waiting thread when the order finishes. The
 * thread then unregisters the order and reads the recorded result, turning a missing result into a
 * timeout error. Error results are reported to listeners after the lock is released, and the
 * single result comes back as a one-element list.
 */
package de.galrivio.sopas.communication.sync.transaction;

import de.galrivio.sopas.communication.sync.napi4.ErrorResponseException;
import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.communication.sync.napi4.Napi4Message;
import de.galrivio.sopas.communication.sync.napi4.TimeoutException;
import de.galrivio.sopas.communication.sync.order.ICola2OrderFactory;
import de.galrivio.sopas.communication.sync.order.IMessageQueue;
import de.galrivio.sopas.communication.sync.order.IOrder;
import de.galrivio.sopas.communication.sync.order.IOrderFactory;
import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.recycling.RecycleBin;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs one DX scan (device information of an interface) under the lock and returns the first
 * answer, or an error result.
 */
final class DXTransaction extends TransactionBase {
    private static final Logger LOG = Logger.getLogger(DXTransaction.class.getName());
    private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance(0);

    private final DXOrderListener m_orderListener = new DXOrderListener();
    /**
     * -1 marks an uninitialized instance; initialize asserts a timeout above zero, and execute
     * asserts that it was set.
     */
    private int m_timeout = -1;
    private int m_interfaceNumber = -1;

    DXTransaction(IOrderFactory orderFactory, ILockManager lockManager, IMessageQueue messageQueue) {
        super(lockManager, messageQueue, orderFactory);
        // execute casts the factory to ICola2OrderFactory to get the scan order, so construction
        // asserts that type up front.
        Assert.evalAssertion(orderFactory instanceof ICola2OrderFactory);
    }

    void initialize(int timeout, int interfaceNumber) {
        super.initialize();
        Assert.evalAssertion(timeout > 0, "Invalid timeout");
        m_timeout = timeout;
        m_interfaceNumber = interfaceNumber;
    }

    @Override
    public List<TransactionResult> execute() {
        Assert.evalAssertion(m_timeout != -1, "Can't execute non-initialized transaction");
        TransactionResult l_result = null;
        try {
            Object l_lock = getLockManager().requestLock();
            try {
                IOrder l_order = ((ICola2OrderFactory) getOrderFactory()).getDXScanOrder(getMessageQueue(),
                                                                                       m_orderListener,
                                                                                       m_timeout,
                                                                                       m_interfaceNumber);
                synchronized (getSync()) {
                    getMessageQueue().register(l_order);
                    getSync().safeWait();
                    // The order may still collect answers; only the first one counts.
                    getMessageQueue().unregister(l_order);
                    l_result = m_orderListener.getResult();
                }
                // If the wait ends without the listener having recorded a result, the outcome
                // becomes a TimeoutException error result.
                if (l_result == null) {
                    l_result = m_orderListener.createErrorResult(new TimeoutException());
                }
            } catch (Napi4Exception e) {
                l_result = m_orderListener.createErrorResult(e);
            } finally {
                getLockManager().releaseLock(l_lock);
            }
            // Reporting happens after the lock is released, so listeners run without the device
            // lock being held.
            if (l_result.getType() == TransactionResult.TYPE_ERROR) {
                getListenerSupport().reportError((ErrorResult) l_result);
            }
        } catch (InterruptedException e) {
            LOG.log(Level.FINE, e.toString());
            Thread.currentThread().interrupt();
        }
        // An interruption before any result is set leaves l_result null and gives an empty list;
        // otherwise the list holds exactly one result.
        return l_result != null ? Collections.singletonList(l_result) : Collections.<TransactionResult>emptyList();
    }

    private final class DXOrderListener extends OrderListenerBase {

        protected DXOrderListener() {
            super(getSync());
        }

        @Override
        public void notifyFinished() {
            super.notifyFinished();
            // Wakes the thread waiting in execute once the base class has handled the finish.
            getSync().safeNotify();
        }

        @Override
        protected boolean isRegularResponse(Napi4Message message) {
            return message.getType() == Napi4Message.DX_SCAN_RESPONSE;
        }

        @Override
        protected void processRegularResponse(Napi4Message message) {
            ByteBuffer l_buf = (ByteBuffer) RECYCLE_BIN.getObject();
            try {
                message.getDataInto(l_buf);
                // Builds the result from the scan request type, the response type, no item
                // identifier and the buffer holding the answer's data.
                setResult(new RegularResult(Napi4Message.DX_SCAN_REQUEST, message.getType(), null, l_buf));
            } finally {
                RECYCLE_BIN.putObject(l_buf);
            }
        }

        @Override
        protected void processErrorResponse(Napi4Message message) {
            // The index of the error response's item identifier becomes the exception's argument.
            setResult(createErrorResult(new ErrorResponseException(message.getItemIdentifier().getIndex())));
        }

        @Override
        protected ErrorResult createErrorResult(Napi4Exception exception) {
            return new ErrorResult(exception, Napi4Message.DX_SCAN_REQUEST, null);
        }
    }
}
