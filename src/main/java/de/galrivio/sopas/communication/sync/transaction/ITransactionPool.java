/*
 * Declares factory methods that each return a transaction for one kind of device access: variable
 * reads and writes, method calls, event state and event reception, asynchronous polling, interface
 * scans, remote network settings and joining a network. A last method returns a transaction
 * sequence.
 */
package de.galrivio.sopas.communication.sync.transaction;

import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.utils.ByteBuffer;

/**
 * Hands out initialized transactions for one device.
 */
public interface ITransactionPool {

    ITransaction getReadVariablesTransaction(ItemIdentifier[] variableIdentifiers, int timeout);

    ITransaction getWriteVariablesTransaction(ItemIdentifier[] variableIdentifiers, ByteBuffer[] data, int timeout,
            boolean loginRequired);

    ITransaction getInvokeMethodTransaction(ItemIdentifier methodIdentifier, ByteBuffer methodArgs,
            int responseTimeout, int executionTimeout, boolean loginRequired, boolean enableReportError);

    ITransaction getSetEventStateTransaction(ItemIdentifier[] eventIdentifiers, ByteBuffer eventArgs, int timeout);

    /**
     * AsyncPollingTransaction.initialize asserts that timeout and maxLoopCount are above zero and
     * that period is at least zero.
     */
    ITransaction getAsyncPollingTransaction(int timeout, int maxLoopCount, int period);

    ITransaction getReceiveEventTransaction();

    /**
     * DXTransaction.initialize asserts a timeout above zero and takes the interface number
     * unchecked.
     */
    ITransaction getDXTransaction(int timeout, int interfaceNumber);

    ITransaction getRemoteScanTransaction(int timeout, int interfaceNumber);

    ITransaction getRemoteFindMeTransaction(int timeout, int interfaceNumber, byte[] remoteAddress, int duration);

    ITransaction getRemoteSetNetworkAddressTransaction(int timeout, int interfaceNumber, byte[] remoteAddress,
            byte[] newIPAddress, byte[] newSubnetMask, byte[] newGateway, boolean useDHCP);

    ITransaction getJoinNetworkTransaction(ByteBuffer internalID, int timeout);

    ITransactionSequence getTransactionSequence(int authenticationTimeout, boolean loginRequired);
}
