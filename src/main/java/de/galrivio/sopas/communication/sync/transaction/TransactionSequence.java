package de.galrivio.sopas.communication.sync.transaction;

import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.communication.sync.order.IMessageQueue;
import de.galrivio.sopas.communication.sync.order.IOrderFactory;
import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implements a transaction sequence.
 *
 * Objects of this class are responsible for executing operations on the host in a given sequence.
 * The sequence is executed by sequentially calling the
 * {@link de.galrivio.sopas.communication.sync.transaction.ITransactionSequence#beginSequence()},
 * one of the various <code>executeYYYTransaction()</code>, and finally
 * {@link de.galrivio.sopas.communication.sync.transaction.ITransactionSequence#endSequence()}
 * methods in any order and any repetition.<br>
 * Do not call {@link #execute()} to execute the sequence, as this will throw an exception.<br>
 * Do not forget to unregister the various <code>TransactionListener</code>s!
 */

final class TransactionSequence extends TransactionBase implements ITransactionSequence {
    private static final Logger LOG = Logger.getLogger(TransactionSequence.class.getName());
    /**
     * Non-null, checked in the constructor. It is passed on to the write and invoke child
     * transactions.
     */
    private final IAccessModeHelper m_accessModeHelper;
    private final TransactionListener m_listenerProxy = new TransactionListenerProxy();
    /**
     * -1 means not initialized. checkInit rejects only negative values, so a timeout of 0 passes.
     */
    private int m_authenticationTimeout = -1;
    private boolean m_loginRequired = false;
    /**
     * Non-null exactly between beginSequence and endSequence. It enforces that the two calls
     * alternate.
     */
    private Object m_lock = null;

    /**
     * Creates an (untintialized) <code>TransactionSequence</code>.
     * @param orderFactory {@inheritDoc}
     * @param lockManager {@inheritDoc}
     * @param messageQueue {@inheritDoc}
     * @param accessModeHelper access mode credentials
     */
    TransactionSequence(final IOrderFactory orderFactory, final ILockManager lockManager,
            final IMessageQueue messageQueue, final IAccessModeHelper accessModeHelper) {
        super(lockManager, messageQueue, orderFactory);
        Assert.evalAssertion(accessModeHelper != null, "Invalid value for accessModeCredentials");
        m_accessModeHelper = accessModeHelper;
    }

    /**
     * Prepares the transaction for running.
     * Must be called for each executed transaction before each call to {@link #beginSequence()}
     * @param authenticationTimeout Timeout for all sub-transactions, in milliseconds.
     * @param loginRequired Whether the enclosed commands require authentication.
     */
    void initialize(final int authenticationTimeout, final boolean loginRequired) {
        m_authenticationTimeout = authenticationTimeout;
        m_loginRequired = loginRequired;
    }

    /**{@inheritDoc}*/
    public void beginSequence() throws Napi4Exception {
        checkInit();
        if (m_lock != null) {
            throw new IllegalStateException("Lock hasn't been released");
        }
        try {
            // The lock is stored before logging in. If the login throws, m_lock stays set and
            // endSequence must still be called to release it.
            m_lock = getLockManager().requestLock();
            if (m_loginRequired) {
                performLogin(m_accessModeHelper, m_authenticationTimeout);
            }
        } catch (InterruptedException e) {
            LOG.log(Level.FINE, e.toString());
            // Restores the interrupt status. If the lock was obtained, beginSequence then returns
            // normally, possibly without the login having finished.
            Thread.currentThread().interrupt();
            if (m_lock == null) {
                throw new IllegalStateException("Interrupted while waiting for the lock", e);
            }
        }
    }

    /**{@inheritDoc}*/
    public void endSequence() {
        checkInit();
        if (m_lock == null) {
            throw new IllegalStateException("Lock hasn't been aquired before");
        }
        try {
            if (m_loginRequired) {
                // performLogout swallows connect failures itself, so only an interrupt is caught
                // here.
                performLogout(m_authenticationTimeout);
            }
        } catch (InterruptedException e) {
            LOG.log(Level.FINE, e.toString());
            Thread.currentThread().interrupt();
        } finally {
            // the lock is released even if the logout fails
            getLockManager().releaseLock(m_lock);
            // Cleared so the next beginSequence is accepted.
            m_lock = null;
        }
    }

    /**{@inheritDoc}*/
    public List<? extends TransactionResult> executeWriteVariablesTransaction(
            final ItemIdentifier[] variableIdentifiers,
            final ByteBuffer[] data,
            final int timeout) {
        checkInit();
        WriteVariablesTransaction l_transaction =
            new WriteVariablesTransaction(getOrderFactory(), getLockManager(), getMessageQueue(), m_accessModeHelper);
        // The proxy relays the child's events to this sequence's listeners. It is removed in the
        // finally block, even if execute throws.
        l_transaction.addTransactionListener(m_listenerProxy);
        // Passing false for loginRequired and lockRequired is what lets the child run under the
        // lock and login already held by beginSequence.
        l_transaction.initialize(variableIdentifiers, data, timeout, false, false);
        try {
            return l_transaction.execute();
        } finally {
            l_transaction.removeTransactionListener(m_listenerProxy);
        }
    }

    /**{@inheritDoc}*/
    public List<? extends TransactionResult> executeReadVariablesTransaction(
            final ItemIdentifier[] variableIdentifiers,
            final int timeout) {
        checkInit();
        ReadVariablesTransaction l_transaction =
            new ReadVariablesTransaction(getOrderFactory(), getLockManager(), getMessageQueue());
        l_transaction.addTransactionListener(m_listenerProxy);
        l_transaction.initialize(variableIdentifiers, timeout, false);
        try {
            return l_transaction.execute();
        } finally {
            l_transaction.removeTransactionListener(m_listenerProxy);
        }
    }

    /**{@inheritDoc}*/
    public List<? extends TransactionResult> executeInvokeMethodTransaction(
            final ItemIdentifier methodIdentifier,
            final ByteBuffer methodArgs,
            final int responseTimeout,
            final int executionTimeout,
            final boolean enableReportError) {
        checkInit();
        InvokeMethodTransaction l_transaction =
            new InvokeMethodTransaction(getOrderFactory(), getLockManager(), getMessageQueue(), m_accessModeHelper);
        l_transaction.addTransactionListener(m_listenerProxy);
        l_transaction.initialize(methodIdentifier, methodArgs, responseTimeout, executionTimeout, false, false,
                enableReportError);
        try {
            return l_transaction.execute();
        } finally {
            l_transaction.removeTransactionListener(m_listenerProxy);
        }
    }

    /**{@inheritDoc}*/
    public List<? extends TransactionResult> execute() {
        throw new UnsupportedOperationException("TransactionSequences cannot be executed themselves.");
    }

    private void checkInit() {
        // Any negative value, including the initial -1, counts as not initialized.
        if (m_authenticationTimeout < 0) {
            throw new IllegalStateException("The transaction sequence must be initialized first");
        }
    }

    /**
     * Relays all events received from the child transactions to own
     * <code>TransactionListener</code>s.
     */
    private final class TransactionListenerProxy extends TransactionListener {
        /**{@inheritDoc}
         * @see de.galrivio.sopas.communication.sync.transaction.TransactionListener#progress(int)
         */
        public void progress(final int steps) {
            getListenerSupport().progress(steps);
        }

        /**{@inheritDoc}
         * @see de.galrivio.sopas.communication.sync.transaction.TransactionListener
         * #reportError(ErrorResult)
         */
        public void reportError(final ErrorResult errorResult) {
            getListenerSupport().reportError(errorResult);
        }

    }
}
