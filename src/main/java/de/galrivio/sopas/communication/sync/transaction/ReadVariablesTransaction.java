/*
 * Reads a list of device variables one at a time, each through its own read order on the shared
 * message queue, optionally under the lock manager's lock. initialize must run before execute: it
 * copies the identifiers and stores the timeout and lock flag. For each variable, execute builds
 * an order bound to one reused listener, registers it while holding the sync monitor, waits, then
 * checks the result the listener stored and appends it. Results and the current identifier are
 * instance fields, so an instance can run only one execute at a time.
 */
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
import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.recycling.RecycleBin;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A transaction object for reading of NAPI variables, one after another.
 * Note this class is stateful.
 */
final class ReadVariablesTransaction extends TransactionBase {
    private static final Logger LOG = Logger.getLogger(ReadVariablesTransaction.class.getName());
    /**
     * Pool of reusable ByteBuffers, borrowed only while a response is decoded.
     */
    private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance(0);

    /**
     * Identifier of the read in progress, used to label error results; null before and after the
     * loop in execute.
     */
    private ItemIdentifier m_currentVariableIdentifier;
    /**
     * A single listener serves every read; its result is fetched after each wait.
     */
    private final ReadVariableOrderListener m_orderListener = new ReadVariableOrderListener();
    private final ArrayList<TransactionResult> m_results = new ArrayList<TransactionResult>();
    /**
     * Empty until initialize, which requires at least one identifier.
     */
    private ItemIdentifier[] m_variableIdentifiers = new ItemIdentifier[0];
    /**
     * -1 marks the transaction as not initialized.
     */
    private int m_timeout = -1;
    /**
     * When false, execute neither requests nor releases the lock.
     */
    private boolean m_lockRequired = true;

    /**
     * Creates a <code>ReadVariablesTransaction</code>.
     * @param orderFactory the order factory to get orders from.
     * @param lockManager the lock manager.
     * @param messageQueue the Napi4Message queue to use for the transaction.
     */
    ReadVariablesTransaction(final IOrderFactory orderFactory, final ILockManager lockManager,
                             final IMessageQueue messageQueue) {
        super(lockManager, messageQueue, orderFactory);
    }

    /**
     * Prepares the transaction for running.
     * @param varIndices The variables to be read.
     * @param timeout The timeout for each read in milliseconds.
     * @param lockRequired Whether the lock must be taken.
     */
    void initialize(final ItemIdentifier[] varIndices, final int timeout, final boolean lockRequired) {
        super.initialize();
        // An empty array fails this assertion; a null array throws on the length access.
        Assert.evalAssertion((varIndices.length > 0), "Invalid number of variable indices");
        for (int i = varIndices.length - 1; i >= 0; --i) {
            Assert.evalAssertion(varIndices[i] != null, "Invalid variable index");
        }
        m_variableIdentifiers = new ItemIdentifier[varIndices.length];
        // The copy keeps later changes to the caller's array out of the transaction; the
        // identifiers themselves are shared.
        System.arraycopy(varIndices, 0, m_variableIdentifiers, 0, varIndices.length);
        // A positive timeout also moves m_timeout off -1, which is what isInitialized tests.
        Assert.evalAssertion((timeout > 0), "Invalid timeout");
        m_timeout = timeout;
        m_lockRequired = lockRequired;
        setCurrentVariableIdentifier(null);
    }

    /**
     * Executes the transaction.
     * @return one <code>TransactionResult</code> per variable read; a protocol, connect or timeout
     * error ends the transaction.
     */
    public List<? extends TransactionResult> execute() {
        Assert.evalAssertion(isInitialized(), "Can't execute non-initialized transaction");
        // Without clearing, a second execute would return the first run's results too.
        m_results.clear();
        try {
            Object lock = null;
            // The lock is taken before the inner try, so an interrupted request reaches the outer
            // catch and never calls releaseLock for a lock it does not hold.
            if (m_lockRequired) {
                lock = getLockManager().requestLock();
            }
            try {
                for (int i = 0; i < m_variableIdentifiers.length; ++i) {
                    // Progress is the index before each read: 0 for the first variable, length - 1
                    // for the last.
                    getListenerSupport().progress(i);
                    // Set before the order exists so that createErrorResult in the listener labels
                    // errors with this variable.
                    setCurrentVariableIdentifier(m_variableIdentifiers[i]);
                    IOrder l_order = getOrderFactory().getReadVariableOrder(getMessageQueue(), m_orderListener,
                                                                            m_variableIdentifiers[i], m_timeout);
                    // Registering while holding the sync monitor keeps a notification from the
                    // order from slipping in before the wait begins.
                    synchronized (getSync()) {
                        getMessageQueue().register(l_order);
                        getSync().safeWait();
                    }
                    TransactionResult l_result = m_orderListener.getResult();
                    checkForException(ProtocolException.class, l_result);
                    checkForException(ConnectException.class, l_result);
                    checkForException(TimeoutException.class, l_result);
                    // Other error results, such as a device error response, are reported, kept,
                    // and the loop goes on with the next variable.
                    if ((l_result != null) && (l_result.getType() == TransactionResult.TYPE_ERROR)) {
                        getListenerSupport().reportError((ErrorResult) l_result);
                    }
                    // One entry per completed read, in identifier order.
                    m_results.add(l_result);
                }
            } catch (Napi4Exception e) {
                // Results gathered so far are kept, so with three variables and a timeout on the
                // second the list is the first result followed by this error.
                ErrorResult l_errorResult = new ErrorResult(e, Napi4Message.READ_VAR_REQUEST,
                                                            getCurrentVariableIdentifier());
                getListenerSupport().reportError(l_errorResult);
                m_results.add(l_errorResult);
            } finally {
                // Runs on success and failure, so the lock is always given back once taken.
                setCurrentVariableIdentifier(null);
                if (m_lockRequired) {
                    getLockManager().releaseLock(lock);
                }
            }
        } catch (InterruptedException e) {
            LOG.log(Level.FINE, e.toString());
            // Restores the interrupt flag; after an interrupted lock request nothing was read and
            // the cleared list is returned.
            Thread.currentThread().interrupt();
        }
        // A copy, so clearing m_results on the next execute does not alter what the caller holds.
        return new ArrayList<TransactionResult>(m_results);
    }

    private final boolean isInitialized() {
        return m_timeout != -1;
    }

    private final ItemIdentifier getCurrentVariableIdentifier() {
        return m_currentVariableIdentifier;
    }

    private final void setCurrentVariableIdentifier(final ItemIdentifier identifier) {
        m_currentVariableIdentifier = identifier;
    }

    private final class ReadVariableOrderListener extends TransactionBase.OrderListenerBase {

        protected ReadVariableOrderListener() {
            super(getSync());
        }

        /**{@inheritDoc}*/
        protected boolean isRegularResponse(final Napi4Message received) {
            return (received.getType() == Napi4Message.READ_VAR_RESPONSE);
        }

        /**{@inheritDoc}*/
        protected void processRegularResponse(final Napi4Message received) {
            ByteBuffer l_buf = (ByteBuffer) RECYCLE_BIN.getObject();
            try {
                received.getDataInto(l_buf);
                setResult(new RegularResult(Napi4Message.READ_VAR_REQUEST, received.getType(),
                                            received.getItemIdentifier(), l_buf));
            } finally {
                RECYCLE_BIN.putObject(l_buf);
            }
        }

        /**{@inheritDoc}*/
        protected void processErrorResponse(final Napi4Message received) {
            // An error response becomes an ErrorResponseException carrying the item's index;
            // execute reports it without ending the loop.
            setResult(createErrorResult(new ErrorResponseException(received.getItemIdentifier().getIndex())));
        }

        /**{@inheritDoc}*/
        protected ErrorResult createErrorResult(final Napi4Exception cause) {
            // Relies on the current identifier being set before the order is created.
            return new ErrorResult(cause, Napi4Message.READ_VAR_REQUEST, getCurrentVariableIdentifier());
        }
    }
}
