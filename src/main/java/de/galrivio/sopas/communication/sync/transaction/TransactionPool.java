/*
 * Builds a new transaction on every call for one device, passing the device's shared order
 * factory, lock manager and message queue to its constructor and then calling its initialize with
 * the caller's arguments, so each returned object is ready to execute. Nothing is cached or
 * reused; since the transactions keep per-run state, separate instances keep concurrent callers
 * from sharing results. The shared lock manager serializes the transactions that request a lock.
 */
package de.galrivio.sopas.communication.sync.transaction;

import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.order.IMessageQueue;
import de.galrivio.sopas.communication.sync.order.IOrderFactory;
import de.galrivio.sopas.utils.ByteBuffer;

/**
 * Hands out new, initialized transactions for one device. All of them share the device's order
 * factory, lock manager, message queue and access mode helper.
 */
public final class TransactionPool implements ITransactionPool {

    private final IOrderFactory m_orderFactory;
    private final ILockManager m_lockManager;
    private final IMessageQueue m_messageQueue;
    /**
     * Passed only to the write, invoke-method and sequence transactions.
     */
    private final IAccessModeHelper m_accessModeHelper;

    /**
     * @param orderFactory the order factory; the CoLa 2 transactions need an ICola2OrderFactory.
     * @param lockManager the lock manager.
     * @param messageQueue the device's message queue.
     * @param accessModeHelper the login helper.
     */
    public TransactionPool(final IOrderFactory orderFactory, final ILockManager lockManager,
            final IMessageQueue messageQueue, final IAccessModeHelper accessModeHelper) {
        // References are stored as given, without null checks.
        m_orderFactory = orderFactory;
        m_lockManager = lockManager;
        m_messageQueue = messageQueue;
        m_accessModeHelper = accessModeHelper;
    }

    /** {@inheritDoc} */
    public ITransaction getReadVariablesTransaction(final ItemIdentifier[] variableIdentifiers, final int timeout) {
        final ReadVariablesTransaction l_ret = new ReadVariablesTransaction(m_orderFactory, m_lockManager, m_messageQueue);
        // true makes the read transaction request and release the lock itself.
        l_ret.initialize(variableIdentifiers, timeout, true);
        return l_ret;
    }

    /** {@inheritDoc} */
    public ITransaction getWriteVariablesTransaction(final ItemIdentifier[] variableIdentifiers, final ByteBuffer[] data,
            final int timeout, final boolean loginRequired) {
        final WriteVariablesTransaction l_ret =
            new WriteVariablesTransaction(m_orderFactory, m_lockManager, m_messageQueue, m_accessModeHelper);
        l_ret.initialize(variableIdentifiers, data, timeout, loginRequired, true);
        return l_ret;
    }

    /** {@inheritDoc} */
    public ITransaction getInvokeMethodTransaction(final ItemIdentifier methodIdentifier, final ByteBuffer methodArgs,
            final int responseTimeout, final int executionTimeout, final boolean loginRequired,
            final boolean enableReportError) {
        final InvokeMethodTransaction l_ret =
            new InvokeMethodTransaction(m_orderFactory, m_lockManager, m_messageQueue, m_accessModeHelper);
        l_ret.initialize(methodIdentifier, methodArgs, responseTimeout, executionTimeout, loginRequired, true,
                enableReportError);
        return l_ret;
    }

    /** {@inheritDoc} */
    public ITransaction getSetEventStateTransaction(final ItemIdentifier[] eventIdentifiers, final ByteBuffer eventArgs,
            final int timeout) {
        final SetEventStateTransaction l_ret = new SetEventStateTransaction(m_orderFactory, m_lockManager, m_messageQueue);
        l_ret.initialize(eventIdentifiers, eventArgs, timeout);
        return l_ret;
    }

    /** {@inheritDoc} */
    public ITransaction getAsyncPollingTransaction(final int timeout, final int maxLoopCount, final int period) {
        final AsyncPollingTransaction l_ret = new AsyncPollingTransaction(m_orderFactory, m_lockManager, m_messageQueue);
        l_ret.initialize(timeout, maxLoopCount, period);
        return l_ret;
    }

    /** {@inheritDoc} */
    public ITransaction getReceiveEventTransaction() {
        // No initialize step: this transaction takes no parameters and runs until its thread is
        // interrupted.
        return new ReceiveEventTransaction(m_orderFactory, m_lockManager, m_messageQueue);
    }

    /** {@inheritDoc} */
    public ITransaction getDXTransaction(final int timeout, final int interfaceNumber) {
        final DXTransaction l_ret = new DXTransaction(m_orderFactory, m_lockManager, m_messageQueue);
        l_ret.initialize(timeout, interfaceNumber);
        return l_ret;
    }

    /** {@inheritDoc} */
    public ITransaction getRemoteScanTransaction(final int timeout, final int interfaceNumber) {
        final RemoteScanTransaction l_ret = new RemoteScanTransaction(m_orderFactory, m_lockManager, m_messageQueue);
        l_ret.initialize(timeout, interfaceNumber);
        return l_ret;
    }

    /** {@inheritDoc} */
    public ITransaction getRemoteFindMeTransaction(final int timeout, final int interfaceNumber,
            final byte[] remoteAddress, final int duration) {
        final RemoteFindMeTransaction l_ret = new RemoteFindMeTransaction(m_orderFactory, m_lockManager, m_messageQueue);
        // Its constructor asserts a CoLa 2 order factory and initialize asserts a positive timeout
        // and interface number and a non-null address, so bad arguments fail here rather than at
        // execute.
        l_ret.initialize(timeout, interfaceNumber, remoteAddress, duration);
        return l_ret;
    }

    /** {@inheritDoc} */
    public ITransaction getRemoteSetNetworkAddressTransaction(final int timeout, final int interfaceNumber,
            final byte[] remoteAddress, final byte[] newIPAddress, final byte[] newSubnetMask, final byte[] newGateway,
            final boolean useDHCP) {
        final RemoteSetNetworkAddressTransaction l_ret =
            new RemoteSetNetworkAddressTransaction(m_orderFactory, m_lockManager, m_messageQueue);
        // initialize takes its arguments in a different order from this method: remote address
        // first, timeout last.
        l_ret.initialize(remoteAddress, interfaceNumber, newIPAddress, newSubnetMask, newGateway, useDHCP, timeout);
        return l_ret;
    }

    /** {@inheritDoc} */
    public ITransaction getJoinNetworkTransaction(final ByteBuffer internalID, final int timeout) {
        final JoinNetworkTransaction l_ret = new JoinNetworkTransaction(m_orderFactory, m_lockManager, m_messageQueue);
        // Timeout and internal ID are swapped relative to this method's parameters.
        l_ret.initialize(timeout, internalID);
        return l_ret;
    }

    /** {@inheritDoc} */
    public ITransactionSequence getTransactionSequence(final int authenticationTimeout, final boolean loginRequired) {
        final TransactionSequence l_ret =
            new TransactionSequence(m_orderFactory, m_lockManager, m_messageQueue, m_accessModeHelper);
        // The caller then brackets its calls with beginSequence and endSequence.
        l_ret.initialize(authenticationTimeout, loginRequired);
        return l_ret;
    }
}
