/*
 * Sends one request that sets a remote device's network settings and blocks until it ends.
 * initialize checks and stores the target's 6-byte address, the interface number, the new IPv4
 * address, mask and gateway, the DHCP flag and a positive timeout. execute passes these to the
 * Cola2 order factory, registers the order under the lock manager's lock and waits on the shared
 * sync object until the inner listener's notifyFinished wakes it. Results come from two places:
 * the listener's list of responses, acknowledgements and error replies, and the base listener's
 * single result, which is appended only when it is a new ErrorResult.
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

final class  RemoteSetNetworkAddressTransaction extends TransactionBase {

    private static final Logger	LOG            = Logger.getLogger(RemoteSetNetworkAddressTransaction.class.getName());

    /**
     * ByteBuffer pool; each buffer taken in processRegularResponse is returned in its finally
     * block.
     */
    private static final RecycleBin  RECYCLE_BIN    = RecycleBin.getInstance(0);

    private final RemoteSetNetworkAddressOrderListener m_orderListener = new RemoteSetNetworkAddressOrderListener();

    private int m_interfaceNumber = -1;
    /**
     * Stored by reference from initialize, as are the three address arrays below, so later changes
     * to the caller's arrays reach the next order built in execute.
     */
    private byte[] m_remoteAddress = null;
    /**
     * -1 until initialize stores a positive value; isInitialized tests only this field.
     */
    private int m_timeout = -1;
    private byte[] m_newIPAddress;
    private byte[] m_newSubnetMask;
    private byte[] m_newGateway;
    private boolean m_isDHCPEnabled;


    RemoteSetNetworkAddressTransaction(IOrderFactory orderFactory, ILockManager lockManager, IMessageQueue messageQueue) {
        super(lockManager, messageQueue, orderFactory);

        // The cast in execute needs an ICola2OrderFactory; this assertion rejects any other
        // factory when the transaction is built.
        Assert.evalAssertion(orderFactory instanceof ICola2OrderFactory);
    }


    void initialize(byte[] remoteAddress,
                    int interfaceNumber,
                    byte[] newIPAddress,
                    byte[] newSubnetMask,
                    byte[] newGateway,
                    boolean isUsingDHCP,
                    int timeout) {

        if (LOG.isLoggable(Level.FINER)) {
            LOG.log(Level.FINER, "Initializing:  remoteAddress = " + remoteAddress + " newIP = " + newIPAddress);
        }

        Assert.evalAssertion(timeout > 0, "Invalid timeout");
        Assert.evalAssertion(interfaceNumber > 0, "Invalid Interface Number");
        // MAC address: 6 bytes; IPv4 addresses and mask: 4 bytes
        Assert.evalAssertion(remoteAddress.length == 6, "Invalid remote address");
        Assert.evalAssertion(newIPAddress.length == 4, "Invalid new IP address");
        Assert.evalAssertion(newSubnetMask.length == 4, "Invalid subnet mask");
        Assert.evalAssertion(newGateway.length == 4, "Invalid Gateway address");
        m_remoteAddress = remoteAddress;
        m_interfaceNumber = interfaceNumber;
        m_timeout = timeout;
        m_newIPAddress = newIPAddress;
        m_newSubnetMask = newSubnetMask;
        m_newGateway = newGateway;
        m_isDHCPEnabled = isUsingDHCP;
    }


    @Override
    public List<TransactionResult> execute() {
        Assert.evalAssertion(isInitialized(), "Can't execute non-initialized transaction");
        // Remains null when a Napi4Exception is caught or the thread is interrupted.
        ArrayList<TransactionResult> l_result = null;

        try {
            Object l_lock = getLockManager().requestLock();
            try {
                long l_timestamp = 0L;

                getListenerSupport().progress(0);

                IOrder l_order = ((ICola2OrderFactory)getOrderFactory()).getRemoteSetNetworkAddressOrder(getMessageQueue(),
                                                                                                         m_orderListener,
                                                                                                         m_remoteAddress,
                                                                                                         m_interfaceNumber,
                                                                                                         m_newIPAddress,
                                                                                                         m_newSubnetMask,
                                                                                                         m_newGateway,
                                                                                                         m_isDHCPEnabled,
                                                                                                         m_timeout);

                try {
                    TransactionResult l_previousResult;
                    synchronized (getSync()) {
                        if (LOG.isLoggable(Level.FINE)) {
                            l_timestamp = System.currentTimeMillis();
                        }

                        m_orderListener.getResults().clear();
                        // Captured before the order is registered, so the comparison after the
                        // wait can tell an error the base listener sets in this run from one left
                        // by an earlier run. Example: an earlier run left error E1; if this run
                        // sets E2, E2 differs from E1 and is appended; if nothing new is set,
                        // getResult still returns E1, which is skipped.
                        l_previousResult = m_orderListener.getResult();
                        getMessageQueue().register(l_order);
                        // notifyFinished calls safeNotify on this same sync object, which ends the
                        // wait once the order is finished.
                        getSync().safeWait();
                    }

                    // A copy of the listener's list, which is cleared before each execution, so
                    // it holds only the results of this execution.
                    l_result = new ArrayList<TransactionResult>(m_orderListener.getResults());
                    // This listener never calls setResult, so this single result can only come
                    // from the base listener. It is appended to the list only when it is an
                    // ErrorResult set during this execution.
                    TransactionResult l_result2 = m_orderListener.getResult();
                    if(l_result2 != null && l_result2 != l_previousResult && l_result2 instanceof ErrorResult)
                    {
                        l_result.add(l_result2);
                    }
                    else if (LOG.isLoggable(Level.FINE)) {
                        // Logged only when no new error result was appended; the duration uses
                        // l_timestamp, which is set only when FINE logging was enabled before the
                        // wait.
                        LOG.log(Level.FINE, "Processed RemoteSetNetworkAddress. Result: " + l_result + " [Duration = " + (System.currentTimeMillis() - l_timestamp) + " ms]");
                    }
                }
                catch (Napi4Exception e) {
                    ErrorResult l_errorResult = new ErrorResult(e, Napi4Message.REMOTE_SET_NETWORK_ADDRESS_REQUEST, null);
                    // Reported to the transaction listeners only; l_result stays null.
                    getListenerSupport().reportError(l_errorResult);

                }
            }
            finally {
                getLockManager().releaseLock(l_lock);
            }
        }
        catch (InterruptedException e) {
            LOG.log(Level.FINE, e.toString());
            // Restores the interrupt flag for callers; when the interruption came from safeWait,
            // the finally above has already released the lock.
            Thread.currentThread().interrupt();
        }

        return l_result;
    }


    final RemoteSetNetworkAddressOrderListener getOrderListener() {
        return m_orderListener;
    }


    final boolean isInitialized() {
        return m_timeout != -1;
    }


    /**
     * Unlike the base listener's single result, m_results can hold several entries per execution,
     * in arrival order; execute clears it under the sync monitor before each order.
     */
    private final class  RemoteSetNetworkAddressOrderListener extends OrderListenerBase {
        private final ArrayList<TransactionResult> m_results = new ArrayList<TransactionResult>();


        protected RemoteSetNetworkAddressOrderListener() {
            super(getSync());
        }


        @Override
        public void notifyFinished() {
            super.notifyFinished();
            getSync().safeNotify();

        }


        @Override
        protected boolean isRegularResponse(Napi4Message message) {
            return (message.getType() == Napi4Message.REMOTE_SET_NETWORK_ADDRESS_RESPONSE) ||
                   (message.getType() == Napi4Message.REMOTE_SET_NETWORK_ADDRESS_ACK);
        }


        @Override
        protected void processRegularResponse(Napi4Message message) {
            ByteBuffer l_buf = (ByteBuffer)RECYCLE_BIN.getObject();

            try {
                message.getDataInto(l_buf);
                // Regular results carry REMOTE_SET_NETWORK_ADDRESS_RESPONSE as their request type,
                // while error results from createErrorResult and execute carry
                // REMOTE_SET_NETWORK_ADDRESS_REQUEST.
                m_results.add(new RegularResult(Napi4Message.REMOTE_SET_NETWORK_ADDRESS_RESPONSE, message.getType(), message.getItemIdentifier(), l_buf));
            }
            finally {
                // Returns the buffer to the pool even when reading the data or building the result
                // throws.
                RECYCLE_BIN.putObject(l_buf);
            }
        }


        @Override
        protected void processErrorResponse(Napi4Message message) {
            // Error replies are listed with the index of the message's item identifier, alongside
            // any regular results.
            m_results.add(createErrorResult(new ErrorResponseException(message.getItemIdentifier().getIndex())));
        }


        @Override
        protected ErrorResult createErrorResult(Napi4Exception exception) {
            return new ErrorResult(exception, Napi4Message.REMOTE_SET_NETWORK_ADDRESS_REQUEST, null);
        }


        public ArrayList<TransactionResult> getResults() {
            return m_results;
        }
    }

}
