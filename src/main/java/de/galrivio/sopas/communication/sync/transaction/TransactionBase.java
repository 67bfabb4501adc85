package de.galrivio.sopas.communication.sync.transaction;

import de.galrivio.sopas.communication.sync.napi4.AccessModeException;
import de.galrivio.sopas.communication.sync.napi4.ConnectException;
import de.galrivio.sopas.communication.sync.napi4.ErrorResponseException;
import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.communication.sync.napi4.Napi4Message;
import de.galrivio.sopas.communication.sync.napi4.ProtocolException;
import de.galrivio.sopas.communication.sync.order.IMessageQueue;
import de.galrivio.sopas.communication.sync.order.IOrder;
import de.galrivio.sopas.communication.sync.order.IOrderFactory;
import de.galrivio.sopas.communication.sync.order.IOrderListener;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.ListenerSupport;
import de.galrivio.sopas.utils.SafeSync;
import de.galrivio.sopas.utils.recycling.RecycleBin;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A common base class for all classes representing a transaction.
 */
abstract class TransactionBase implements ITransaction {
    private static final Logger LOG = Logger.getLogger(TransactionBase.class.getName());
    /**
     * Shared pool of ByteBuffers. Every buffer taken here is handed back in a finally block, so it
     * returns to the pool even when registering or evaluating throws.
     */
    private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance(0);
    static final ItemIdentifier MTH_SETACCESSMODE = ItemIdentifier.createInstance(0, "SetAccessMode");
    static final ItemIdentifier MTH_RUN = ItemIdentifier.createInstance(2, "Run");
    /**
     * One shared instance answers every successful login. It holds no per-call data, only the
     * request and response types and MTH_SETACCESSMODE.
     */
    @SuppressWarnings("synthetic-access")
    private static final RegularResult REGULAR_LOGIN_RESULT = new RegularResult(
            Napi4Message.METHOD_INVOCATION_REQUEST, Napi4Message.METHOD_INVOCATION_RESPONSE, MTH_SETACCESSMODE, null);
    @SuppressWarnings("synthetic-access")
    private static final RegularResult REGULAR_LOGOUT_RESULT = new RegularResult(Napi4Message.METHOD_INVOCATION_REQUEST,
            Napi4Message.METHOD_INVOCATION_RESPONSE, MTH_RUN, null);
    /**
     * The one monitor used by the login and logout listeners and, through getSync(), by subclass
     * listeners. Each waiter registers its order and waits while holding it.
     */
    private final SafeSync m_sync = new SafeSync();
    @SuppressWarnings("synthetic-access")
    private final SetAccessModeOrderListener m_setAccessModeOrderListener = new SetAccessModeOrderListener(m_sync);
    @SuppressWarnings("synthetic-access")
    private final RunOrderListener m_runOrderListener = new RunOrderListener(m_sync);
    /**
     * Non-null only while performLogin runs. SetAccessModeOrderListener reads it when the response
     * arrives, so it must be set before the order is registered.
     */
    private IAccessModeHelper m_accessModeHelper = null;
    @SuppressWarnings("synthetic-access")
    private final TransactionListenerSupport m_listenerSupport = new TransactionListenerSupport();

    private final ILockManager m_lockManager;
    private final IMessageQueue m_msgQueue;
    private final IOrderFactory m_orderFactory;

    /**
     * @param lockManager
     * @param msgQueue
     * @param orderFactory the order factory to get a new Order from.
     */
    TransactionBase(final ILockManager lockManager, final IMessageQueue msgQueue,
            final IOrderFactory orderFactory) {
        m_lockManager = lockManager;
        m_msgQueue = msgQueue;
        m_orderFactory = orderFactory;
    }

    /**{@inheritDoc}*/
    protected void initialize() {
        m_accessModeHelper = null;
    }

    /**{@inheritDoc}*/
    public final void addTransactionListener(final TransactionListener listener) {
        m_listenerSupport.addListener(listener);
    }

    /**{@inheritDoc}*/
    public final void removeTransactionListener(final TransactionListener listener) {
        m_listenerSupport.removeListener(listener);
    }

    /**
     * Gets the lock manager.
     *
     * @return The lock manager to use.
     */
    protected final ILockManager getLockManager() {
        return m_lockManager;
    }

    /**
     * Gets the message queue.
     *
     * @return The message queue to use to send messages.
     */
    protected final IMessageQueue getMessageQueue() {
        return m_msgQueue;
    }

    /**
     * Gets the order factory.
     *
     * @return The order factory to use to get new order objects.
     */
    protected final IOrderFactory getOrderFactory() {
        return m_orderFactory;
    }

    /**
     * Performs the authentication with the server.
     * @param accessModeHelper the object to use for handling the Napi4Client authentication procedure.
     * @param timeout the timeout for receiving the answer
     * @throws Napi4Exception error logging in
     * @throws InterruptedException  the current thread was interrupted
     */
    protected void performLogin(final IAccessModeHelper accessModeHelper, final int timeout)
                        throws InterruptedException, Napi4Exception {
        // Assigned before the order is registered, because the response handler dereferences it.
        m_accessModeHelper = accessModeHelper;
        // Borrowed from the pool and returned in the finally block below, even if registering
        // throws.
        ByteBuffer l_loginArguments = (ByteBuffer) RECYCLE_BIN.getObject();
        try {
            accessModeHelper.getLoginArgumentsInto(l_loginArguments);
            IOrder l_order = getOrderFactory().getLoginLogoutOrder(getMessageQueue(),
                                                                   m_setAccessModeOrderListener,
                                                                   MTH_SETACCESSMODE,
                                                                   l_loginArguments,
                                                                   timeout);
            // Registering inside the monitor means a fast response cannot notify before the wait
            // starts. setResult must take the same monitor, so it blocks until safeWait releases
            // it.
            synchronized (m_sync) {
                m_setAccessModeOrderListener.setResult(null);
                getMessageQueue().register(l_order);
                // Waits until the listener holds a result for this order.
                do {
                    m_sync.safeWait();
                } while (m_setAccessModeOrderListener.getResult() == null);
            }
        } finally {
            RECYCLE_BIN.putObject(l_loginArguments);
        }

        // Every ErrorResult cause is a Napi4Exception, so any error result is rethrown here as its
        // cause.
        if (m_setAccessModeOrderListener.getResult() != null) {
            checkForException(Napi4Exception.class, m_setAccessModeOrderListener.getResult());
        }

        // Cleared only on the success path.
        m_accessModeHelper = null;
    }

    /**
     * Logs a user off from the server.
     * @param timeout The timeout to pass on to the login order.
     * @throws InterruptedException 
     */
    protected void performLogout(final int timeout) throws InterruptedException {
        // Run is sent with no arguments.
        IOrder l_order = getOrderFactory().getLoginLogoutOrder(getMessageQueue(), 
                                                               m_runOrderListener, 
                                                               MTH_RUN, 
                                                               null, 
                                                               timeout);
        synchronized (m_sync) {
            try {
                m_runOrderListener.setResult(null);
                getMessageQueue().register(l_order);
                // Waits until the listener holds a result. The loop guards against wakeups that
                // arrive before one is set.
                do {
                    m_sync.safeWait();
                } while (m_runOrderListener.getResult() == null);
            } catch (ConnectException e) {
                LOG.log(Level.FINE, "Logout failed: " + e);
            }
        }
    }

    /**
     * Checks if result contains exception of type klazz and throws underlying exception.
     * @param klazz the exception type to look for.
     * @param result the transaction result to look in.
     * @throws Napi4Exception underlying exception
     */
    protected final void checkForException(final Class<? extends Exception> klazz, final TransactionResult result)
                        throws Napi4Exception {
        // result must be non-null. Regular results always pass, and an error result throws only
        // when its cause is klazz or a subclass of it.
        if (result.getType() == TransactionResult.TYPE_ERROR) {
            Napi4Exception l_ex = ((ErrorResult) result).getCause();
            // isAssignableFrom also matches subclasses of klazz, so Napi4Exception matches every
            // cause.
            if (klazz.isAssignableFrom(l_ex.getClass())) {
                throw l_ex;
            }
        }
    }

    /**
     * Gets the local synchronization object.
     * @return the synchronization instance
     */
    protected final SafeSync getSync() {
        return m_sync;
    }

    /**
     * Gets the listener support.
     * @return the local TransactionListenerSupport
     */
    protected final TransactionListenerSupport getListenerSupport() {
        return m_listenerSupport;
    }

    /**
     * Gets the order listener for the SetAccessMode method.
     * @return The order listener for the SetAccessMode method.
     */
    final IOrderListener getSetAccessModeOrderListener() {
        return m_setAccessModeOrderListener;
    }

    /**
     * Gets the order listener for the Run method. 
     * @return The order listener.
     */
    final IOrderListener getRunOrderListener() {
        return m_runOrderListener;
    }

    /**
     * This class provides a TransactionListenerSupport implementation which
     * can notify TransactionListeners.<br>
     * To fire an Event of a special TransactionListener the getListenerArray() method has to be called.
     * Its return is used to loop through the listeners and call the method(s) of interest.
     */
    protected final class TransactionListenerSupport extends ListenerSupport<TransactionListener> {
        /**{@inheritDoc}
         * @see de.galrivio.sopas.communication.sync.transaction.TransactionListener#reportError(ErrorResult)
         */
        @SuppressWarnings("synthetic-access")
        protected void reportError(final ErrorResult errorResult) {
            // Listeners are called in array order. An exception thrown by one listener skips the
            // ones after it.
            for (int i = 0; i < getListenerArray().length; i++) {
                ((TransactionListener) getListenerArray()[i]).reportError(errorResult);
            }
        }

        /**{@inheritDoc}
         * @see de.galrivio.sopas.communication.sync.transaction.TransactionListener#receivedEvent(
         * de.galrivio.sopas.communication.sync.napi4.ItemIdentifier,de.galrivio.sopas.utils.ByteBuffer)
         */
        @SuppressWarnings("synthetic-access")
        protected void receivedEvent(final ItemIdentifier eventIdentifier, final ByteBuffer data) {
            for (int i = 0; i < getListenerArray().length; i++) {
                ((TransactionListener) getListenerArray()[i]).receivedEvent(eventIdentifier, data);
            }
        }

        /**{@inheritDoc}
         * @see de.galrivio.sopas.communication.sync.transaction.TransactionListener#progress(int)
         */
        @SuppressWarnings("synthetic-access")
        protected void progress(final int steps) {
            for (int i = 0; i < getListenerArray().length; i++) {
                ((TransactionListener) getListenerArray()[i]).progress(steps);
            }
        }
    }

    /**
     * An implementation of an IOrderListener that handles the normal lifecycle of an Order using the
     * template method pattern.
     */
    protected abstract static class OrderListenerBase implements IOrderListener {
        /**
         * Written only under m_sync by setResult, and cleared before each login or logout order
         * is registered.
         */
        private TransactionResult m_result = null;
        private final SafeSync m_sync;

        /**
         * Creates a new OrderListenerBase.
         * @param sync The synchronization object to use.
         */
        protected OrderListenerBase(final SafeSync sync) {
            m_sync = sync;
        }

        /**{@inheritDoc}*/
        public void notifyScheduled() {
        }

        /**{@inheritDoc}*/
        public void notifyFinished() {
            if (LOG.isLoggable(Level.FINE)) {
                LOG.log(Level.FINE, "Finished: " + this);
            }
        }

        /**{@inheritDoc}*/
        public void notifySent(final Napi4Message message) {
            if (LOG.isLoggable(Level.FINE)) {
                LOG.log(Level.FINE, "Sent: " + message);
            }
        }

        /**{@inheritDoc}*/
        public void notifyReceived(final Napi4Message message) {
            if (LOG.isLoggable(Level.FINE)) {
                LOG.log(Level.FINE, "Received: " + message);
            }
            // A regular response is tested first, then an error response. Any other message
            // becomes a ProtocolException error result, so every received message sets a result
            // and wakes the waiter.
            if (isRegularResponse(message)) {
                processRegularResponse(message);
            } else if (message.getType() == Napi4Message.ERROR_RESPONSE) {
                processErrorResponse(message);
            } else {
                setResult(createErrorResult(new ProtocolException("Unexpected response: " + message)));
            }
        }

        /**{@inheritDoc}*/
        public void notifyError(final Napi4Exception e) {
            if (LOG.isLoggable(Level.FINE)) {
                LOG.log(Level.FINE, "Error: " + e);
            }
            // Order failures are turned into error results rather than thrown, and they wake the
            // waiting thread in the same way.
            setResult(createErrorResult(e));
        }

        /**
         * Returns true if received is a valid regular response. Subclasses override this method.
         * @param received the received message.
         * @return true if the message was valid, otherwise false.
         */
        protected abstract boolean isRegularResponse(final Napi4Message received);

        /**
         * Called if isRegularResponse returned true.
         * @param received the received message.
         */
        protected abstract void processRegularResponse(final Napi4Message received);

        /**
         * Called if a Napi4ErrorResponse was received.
         * @param received the received message.
         */
        protected abstract void processErrorResponse(final Napi4Message received);


        /**
         * Creates an ErrorResult object typical for the situation implemented by this transaction object.
         * @param cause the Napi4Exception that was the cause of the error.
         * @return An ErrorResult object to indicate the error.
         */
        protected abstract ErrorResult createErrorResult(final Napi4Exception cause);

        /**
         * Returns the result object. The result object will be non-<code>null</code> after the
         * processing of the order finished.
         * @return the result object of the processing of the order -- non-<code>null</code> when
         * the processing finished.
         */
        protected final TransactionResult getResult() {
            return m_result;
        }

        /**
         * Sets the result and notifies waiting threads.
         * @param result the result
         */
        protected final void setResult(final TransactionResult result) {
            // Notifying requires holding the monitor. Setting the result under it also pairs with
            // the waiter that registers and waits under the same monitor.
            synchronized (m_sync) {
                m_result = result;
                m_sync.safeNotify();
            }
        }
    }

    /**
     * Static, because it needs no outer state. SetAccessModeOrderListener is an inner class
     * because it reads the outer m_accessModeHelper.
     */
    private static final class RunOrderListener extends OrderListenerBase {
        /**
         * Creates a new RunOrderListener.
         * @param sync The synchronization object to use.
         */
        protected RunOrderListener(final SafeSync sync) {
            super(sync);
        }

        /**{@inheritDoc}*/
        protected boolean isRegularResponse(final Napi4Message received) {
            // Only a METHOD_RESULT_REQUEST whose identifier matches MTH_RUN counts as regular.
            return (received.getType() == Napi4Message.METHOD_RESULT_REQUEST)
                        && (MTH_RUN.matches(received.getItemIdentifier()));
        }

        /**{@inheritDoc}*/
        @SuppressWarnings("synthetic-access")
        protected void processRegularResponse(final Napi4Message received) {
            setResult(REGULAR_LOGOUT_RESULT);
        }

        /**{@inheritDoc}*/
        protected void processErrorResponse(final Napi4Message received) {
            // The index of the received item identifier is passed to the exception.
            setResult(createErrorResult(new ErrorResponseException(received.getItemIdentifier().getIndex())));
        }

        /**{@inheritDoc}*/
        @SuppressWarnings("synthetic-access")
        protected ErrorResult createErrorResult(final Napi4Exception cause) {
            return new ErrorResult(cause, Napi4Message.METHOD_INVOCATION_REQUEST, MTH_RUN);
        }

    }

    private final class SetAccessModeOrderListener extends TransactionBase.OrderListenerBase {
        /**
         * Creates a new SetAccessModeOrderListener.
         * @param sync The synchronization object to use.
         */
        protected SetAccessModeOrderListener(final SafeSync sync) {
            super(sync);
        }

        /**{@inheritDoc}*/
        protected boolean isRegularResponse(final Napi4Message received) {
            return (received.getType() == Napi4Message.METHOD_RESULT_REQUEST)
                        && (MTH_SETACCESSMODE.matches(received.getItemIdentifier()));
        }

        /**{@inheritDoc}*/
        @SuppressWarnings("synthetic-access")
        protected void processRegularResponse(final Napi4Message received) {
            // The pooled buffer is returned in the finally block even if the evaluation throws.
            ByteBuffer l_buf = (ByteBuffer) RECYCLE_BIN.getObject();
            try {
                received.getDataInto(l_buf);
                // Relies on performLogin having set the helper. A response handled while it is
                // null fails with a NullPointerException.
                if (!TransactionBase.this.m_accessModeHelper.evaluateLoginResult(l_buf)) {
                    // A rejected login becomes an error result, which performLogin rethrows as an
                    // AccessModeException.
                    setResult(createErrorResult(new AccessModeException()));
                } else {
                    setResult(REGULAR_LOGIN_RESULT);
                }
            } finally {
                RECYCLE_BIN.putObject(l_buf);
            }
        }

        /**{@inheritDoc}*/
        protected void processErrorResponse(final Napi4Message received) {
            setResult(createErrorResult(new ErrorResponseException(received.getItemIdentifier().getIndex())));
        }

        /**{@inheritDoc}*/
        @SuppressWarnings("synthetic-access")
        protected ErrorResult createErrorResult(final Napi4Exception cause) {
            return new ErrorResult(cause, Napi4Message.METHOD_INVOCATION_REQUEST, MTH_SETACCESSMODE);
        }

    }
}
