package de.galrivio.sopas.communication.sync.transaction;

import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.utils.ByteBuffer;

import java.util.List;

/**
 * Runs several transactions under one lock (and one login): {@link #beginSequence()}, any number
 * of <code>executeXXXTransaction()</code> calls, {@link #endSequence()}.
 */
public interface ITransactionSequence extends ITransaction {

    /**
     * Takes the lock and logs in if required.
     * @throws Napi4Exception if the login fails.
     */
    void beginSequence() throws Napi4Exception;

    /**
     * Logs out if required and releases the lock.
     */
    void endSequence();

    List<? extends TransactionResult> executeWriteVariablesTransaction(ItemIdentifier[] variableIdentifiers,
            ByteBuffer[] data, int timeout);

    List<? extends TransactionResult> executeReadVariablesTransaction(ItemIdentifier[] variableIdentifiers,
            int timeout);

    List<? extends TransactionResult> executeInvokeMethodTransaction(ItemIdentifier methodIdentifier,
            ByteBuffer methodArgs, int responseTimeout, int executionTimeout, boolean enableReportError);
}
