package de.galrivio.sopas.communication.sync.transaction;

import java.util.List;

/**
 * A transaction: one or more orders run against a device, with their results.
 */
public interface ITransaction {

    /**
     * Runs the transaction; blocks until it is done.
     * @return the results, one per order.
     */
    List<? extends TransactionResult> execute();

    void addTransactionListener(TransactionListener listener);

    void removeTransactionListener(TransactionListener listener);
}
