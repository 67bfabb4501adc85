package de.galrivio.sopas.communication.sync.transaction;

import de.galrivio.sopas.communication.sync.napi4.ConnectException;
import de.galrivio.sopas.communication.sync.napi4.ErrorResponseException;
import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.communication.sync.napi4.Napi4Message;
import de.galrivio.sopas.communication.sync.napi4.ProtocolException;
import de.galrivio.sopas.communication.sync.napi4.TimeoutException;
import de.galrivio.sopas.communication.sync.order.IMessageQueue;
import de.galrivio.sopas.communication.sync.order.IOrder;
import de.galrivio.sopas.communication.sync.order.IOrderFactory;
import de.galrivio.sopas.communication.sync.order.IOrderListener;
import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.recycling.RecycleBin;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A transaction object for writing of NAPI variables.
 * Note this class is stateful.
 */
final class WriteVariablesTransaction extends TransactionBase {
    private static final Logger LOG = Logger.getLogger(WriteVariablesTransaction.class.getName());
    private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance(0);
    private ItemIdentifier m_currentVariableIdentifier;
    private final WriteVariableOrderListener m_orderListener = new WriteVariableOrderListener();
    private final ArrayList<TransactionResult> m_results = new ArrayList<TransactionResult>();
    /**
     * Starts empty so the release loop in the first initialize has nothing to return to the pool.
     */
    private ItemIdentifier[] m_variableIdentifiers = new ItemIdentifier[0];
    private ByteBuffer[] m_data = new ByteBuffer[0];
    /**
     * -1 marks the transaction as not initialized. initialize requires a timeout above 0.
     */
    private int m_timeout = -1;
    private boolean m_loginRequired = false;
    private boolean m_lockRequired = true;
    private final IAccessModeHelper m_accessModeHelper;

    /**
     * Creates a <code>WriteVariablesTransaction</code>.
     * @param orderFactory the order factory to get orders from.
     * @param lockManager the instance that handles the state, if the message queue is currently in execution mode.
     * @param messageQueue the Napi4Message queue to use for the transaction.
     * @param accessModeHelper the instance that handles the Napi4Client authentication procedure.
     */
    WriteVariablesTransaction(final IOrderFactory orderFactory, final ILockManager lockManager,
                              final IMessageQueue messageQueue, final IAccessModeHelper accessModeHelper) {

        super(lockManager, messageQueue, orderFactory);
        Assert.evalAssertion(accessModeHelper != null, "Invalid value for accessModeCredentials");
        m_accessModeHelper = accessModeHelper;
    }

    /**
     * Prepares the transaction for running.
     * Must be called for each executed transaction before each call to {@link #execute()}
     * @param varIndices The variables to be written.
     * @param data The data to be sent. Must be the same length as <code>varIndices</code>.
     * @param timeout The timeout to apply to the whole transaction in milliseconds.
     * @param loginRequired Whether login is required.
     * @param lockRequired Whether the message queue should be put in lock mode.
     */
    void initialize(final ItemIdentifier[] varIndices, final ByteBuffer[] data, final int timeout,
            final boolean loginRequired, final boolean lockRequired) {
        super.initialize();
        // At least one variable is required, and no identifier may be null.
        Assert.evalAssertion((varIndices.length > 0), "Invalid number of variable indices");
        for (int i = varIndices.length - 1; i >= 0; --i) {
            Assert.evalAssertion(varIndices[i] != null, "Invalid variable index");
        }

        // The array is copied, so later changes to the caller's array do not affect this
        // transaction. The identifiers themselves are shared.
        m_variableIdentifiers = new ItemIdentifier[varIndices.length];
        System.arraycopy(varIndices, 0, m_variableIdentifiers, 0, varIndices.length);

        Assert.evalAssertion(m_variableIdentifiers.length == data.length,
                            "Different number of varIndices and data buffers");
        int i;
        // Buffers from the previous initialize go back to the pool before new ones are taken. That
        // is the only place they are released.
        for (i = 0; i < m_data.length; ++i) {
            RECYCLE_BIN.putObject(m_data[i]);
            m_data[i] = null;
        }
        m_data = new ByteBuffer[data.length];
        for (i = 0; i < data.length; ++i) {
            // Each payload is copied into a pooled buffer, so the caller's buffers are not kept.
            m_data[i] = (ByteBuffer) RECYCLE_BIN.getObject();
            m_data[i].append(data[i]);
        }

        Assert.evalAssertion((timeout > 0), "Invalid timeout");
        m_timeout = timeout;
        m_loginRequired = loginRequired;
        m_lockRequired = lockRequired;
        // No variable is current until execute starts its loop.
        setCurrentVariableIdentifier(null);
    }

    /**
     * Executes the transaction.
     * Note that the returned list does not necessarily say much about the status of the host after the transaction
     * has executed.
     * Any part of the transaction may have already taken an effect (e .g. if a timeout occurred).<br>
     * @return The status of the sent messages in a list of <code>TransactionResult</code> objects.
     */
    public List<? extends TransactionResult> execute() {
        Assert.evalAssertion(isInitialized(), "Can't execute non-initialized transaction");
        // Cleared on every run. The copy returned at the end keeps earlier results unchanged.
        m_results.clear();

        try {
            Object lock = null;
            // lock stays null when no lock is required, and it is released only in that same case.
            if (m_lockRequired) {
                lock = getLockManager().requestLock();
            }
            try {
                try {
                    if (m_loginRequired) {
                        performLogin(m_accessModeHelper, m_timeout);
                    }
                    for (int i = 0; i < m_variableIdentifiers.length; ++i) {
                        // Reports the zero-based index before each write. For three variables the
                        // listeners see 0, 1 and 2.
                        getListenerSupport().progress(i);
                        // Set before the order is registered, so the error results built by the
                        // listener and by the catch below name the variable being written.
                        setCurrentVariableIdentifier(m_variableIdentifiers[i]);
                        IOrder l_order = getOrderFactory().getWriteVariableOrder(getMessageQueue(), m_orderListener,
                                                                                 m_variableIdentifiers[i], m_data[i],
                                                                                 m_timeout);
                        // Registering and waiting share the listener's monitor, so a fast response
                        // cannot be missed.
                        synchronized (getSync()) {
                            getMessageQueue().register(l_order);
                            getSync().safeWait();
                        }

                        @SuppressWarnings("synthetic-access")
                        TransactionResult l_result = m_orderListener.getResult();
                        // Protocol, connect and timeout failures end the loop: they are recorded
                        // once by the catch below, and the remaining variables are not written.
                        // Any other error result is reported and the loop moves on.
                        checkForException(ProtocolException.class, l_result);
                        checkForException(ConnectException.class, l_result);
                        checkForException(TimeoutException.class, l_result);
                        if ((l_result != null) && (l_result.getType() == TransactionResult.TYPE_ERROR)) {
                            getListenerSupport().reportError((ErrorResult) l_result);
                        }
                        m_results.add(l_result);
                    }
                } catch (Napi4Exception e) {
                    // A failed login also lands here, with a null identifier because no variable
                    // is current yet.
                    ErrorResult l_errorResult = new ErrorResult(e, Napi4Message.WRITE_VAR_REQUEST,
                                                                getCurrentVariableIdentifier());
                    getListenerSupport().reportError(l_errorResult);
                    m_results.add(l_errorResult);
                } finally {
                    // Logout runs after the writes even when one fails. An interrupt during logout
                    // still reaches the outer finally, so the lock is released.
                    setCurrentVariableIdentifier(null);
                    if (m_loginRequired) {
                        performLogout(m_timeout);
                    }
                }
            } finally {
                if (m_lockRequired) {
                    getLockManager().releaseLock(lock);
                }
            }
        } catch (InterruptedException e) {
            LOG.log(Level.FINE, e.toString());
            // Restores the interrupt status. The results collected so far are still returned.
            Thread.currentThread().interrupt();
        }
        return new ArrayList<TransactionResult>(m_results);
    }

    /**
     * Gets the order listener for the transaction's write variable order.
     * @return The order listener for the transaction's write variable order.
     */
    final IOrderListener getWriteVariableOrderListener() {
        return m_orderListener;
    }

    private final boolean isInitialized() {
        // Exactly -1 means uninitialized, because initialize accepts only positive timeouts.
        return m_timeout != -1;
    }

    private final ItemIdentifier getCurrentVariableIdentifier() {
        return m_currentVariableIdentifier;
    }

    private final void setCurrentVariableIdentifier(final ItemIdentifier identifier) {
        m_currentVariableIdentifier = identifier;
    }

    /**
     * An inner class, so it can use the outer getSync() monitor and the current variable
     * identifier.
     */
    private final class WriteVariableOrderListener extends TransactionBase.OrderListenerBase {
        /**
         * Creates a new WriteVariableOrderListener.
         */
        @SuppressWarnings("synthetic-access")
        protected WriteVariableOrderListener() {
            super(getSync());
        }

        /**{@inheritDoc}*/
        protected boolean isRegularResponse(final Napi4Message received) {
            // Any WRITE_VAR_RESPONSE counts. Its identifier is not compared with the current
            // variable.
            return (received.getType() == Napi4Message.WRITE_VAR_RESPONSE);
        }

        /**{@inheritDoc}*/
        @SuppressWarnings("synthetic-access")
        protected void processRegularResponse(final Napi4Message received) {
            // The result takes its item identifier from the response, not from the request.
            setResult(new RegularResult(Napi4Message.WRITE_VAR_REQUEST, received.getType(),
                                                 received.getItemIdentifier(), null));
        }

        /**{@inheritDoc}*/
        protected void processErrorResponse(final Napi4Message received) {
            setResult(createErrorResult(new ErrorResponseException(received.getItemIdentifier().getIndex())));
        }

        /**{@inheritDoc}*/
        @SuppressWarnings("synthetic-access")
        protected ErrorResult createErrorResult(final Napi4Exception cause) {
            // Outside the write loop the current identifier is null, so the error result carries
            // null.
            return new ErrorResult(cause, Napi4Message.WRITE_VAR_REQUEST, getCurrentVariableIdentifier());
        }
    }
}
