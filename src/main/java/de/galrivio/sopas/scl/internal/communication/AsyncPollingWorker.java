/*
 * Runs one asynchronous polling transaction per background thread and restarts it when the
 * connection observer asks for that after an error. start() always stops the current thread before
 * it creates a new one. stop() detaches the current thread under the object lock, then interrupts
 * and joins it. The m_worker field is guarded by this object's monitor and marks which thread is
 * current. A transaction's error listener only restarts polling while its own thread is still the
 * current one, so a stopped worker cannot bring itself back.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.communication.sync.transaction.ErrorResult;
import de.galrivio.sopas.communication.sync.transaction.ITransaction;
import de.galrivio.sopas.communication.sync.transaction.ITransactionPool;
import de.galrivio.sopas.communication.sync.transaction.TransactionListener;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.scl.ConnectionObserver;
import de.galrivio.sopas.scl.internal.IColaDeviceContext;
import de.galrivio.sopas.scl.internal.IDeviceContext;
import de.galrivio.sopas.scl.internal.Util;
import de.galrivio.sopas.scl.internal.deviceapi.AbstractDeviceImpl;

import java.util.Collections;
import java.util.List;

/**
 * A worker for the asynchronous polling.
 */
final class AsyncPollingWorker {
    private static final int DEFAULT_TIMEOUT = 2000;
    private static final int MAX_LOOP_COUNT = 9999;

    private final int m_period;
    private final IDADevice m_device;
    private final IDeviceContext m_context;
    private final ConnectionObserver m_observer;
    private Worker m_worker;

    AsyncPollingWorker(int period, IDADevice device, IDeviceContext context) {
        m_period = period;
        m_device = device;
        m_context = context;
        m_observer = m_context.getConnectionObserver();
        m_worker = null;
    }

    /** Creates and starts a new worker, stopping a previously started one first. */
    void start() {
        // stop() runs before the lock is taken because it joins the old thread, and that thread's
        // error listener may need this same monitor to restart.
        stop();

        synchronized (this) {
            m_worker = new Worker();
            m_worker.start();
        }
    }

    /** Stops the activated worker, if a previous {@link #start()} has been called. */
    void stop() {
        final Worker l_worker;
        synchronized (this) {
            // Clearing the field before interrupting makes the listener's identity check fail, so
            // a thread that is being stopped does not start a replacement.
            l_worker = m_worker;
            m_worker = null;
        }
        if (l_worker != null) {
            try {
                // Interrupting and joining happen outside the synchronized block. Joining while
                // holding the monitor could deadlock with a listener that is waiting to enter it
                // on the joined thread.
                l_worker.interrupt();
                l_worker.join();
            } catch (InterruptedException e) {
                // Restores the caller's interrupt flag so it can see the interruption. m_worker has
                // already been cleared.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** A worker encapsulating an asynchronous polling transaction. */
    private final class Worker extends Thread {
        Worker() {
            super(AsyncPollingWorker.class.getName());
        }

        @Override
        public void run() {
            final ITransactionPool l_transactionPool = m_context.getTransactionPool();
            // Without a transaction pool the thread ends at once and no polling takes place.
            if (l_transactionPool != null) {
                final int l_timeout;
                // The provider may pick a timeout per device and receives DEFAULT_TIMEOUT as its
                // fallback; DEFAULT_TIMEOUT is also used when there is no provider at all.
                if (m_context.getTimeoutProvider() != null) {
                    l_timeout = m_context.getTimeoutProvider().getAsyncPollingTimeout(m_device, DEFAULT_TIMEOUT);
                } else {
                    l_timeout = DEFAULT_TIMEOUT;
                }
                ITransaction l_transaction = l_transactionPool.getAsyncPollingTransaction(l_timeout, MAX_LOOP_COUNT,
                        m_period);
                // Errors are only passed on when an observer exists; without one no listener is
                // added and polling is never restarted.
                if (m_observer != null) {
                    l_transaction.addTransactionListener(new TransactionListener() {
                        @Override
                        public void reportError(ErrorResult errorResult) {
                            if (!(m_device instanceof AbstractDeviceImpl)) {
                                throw new IllegalArgumentException(
                                        "The device must be either a DeviceImpl or a Cola2DeviceImpl");
                            }
                            // The context is cast to IColaDeviceContext to read the hub address,
                            // which is turned into a list of integers for the observer.
                            List<Integer> l_hubAddress = Util.fromHubAddress(((IColaDeviceContext) m_context)
                                    .getHubAddress());
                            Throwable l_cause = errorResult.getCause();
                            // The observer decides whether polling restarts. A true result starts
                            // a fresh worker unless this worker has been stopped meanwhile.
                            if (m_observer.reportAsyncPollingDisabled(l_hubAddress, Collections
                                    .singletonList(new DAException(l_cause)))) {
                                synchronized (AsyncPollingWorker.this) {
                                    // Restarts only if this thread is still the current worker.
                                    // The old thread is interrupted, and a new one with a fresh
                                    // transaction takes its place in m_worker.
                                    if (m_worker == Worker.this) {
                                        interrupt();
                                        m_worker = new Worker();
                                        m_worker.start();
                                    }
                                }
                            }
                        }
                    });
                }
                // run() returns, and the thread ends, once execute() returns.
                l_transaction.execute();
            }
        }
    }
}
