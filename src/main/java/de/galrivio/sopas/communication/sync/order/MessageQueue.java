package de.galrivio.sopas.communication.sync.order;

import de.galrivio.sopas.communication.sync.napi4.ConnectException;
import de.galrivio.sopas.communication.sync.napi4.IMessageListener;
import de.galrivio.sopas.communication.sync.napi4.INapi4Connection;
import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.communication.sync.napi4.Napi4Message;
import de.galrivio.sopas.utils.ListenerSupport;
import de.galrivio.sopas.utils.recycling.RecycleBin;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.collections.UnboundedFifoBuffer;

/**
 * <code>MessageQueue</code> allows for sending messages in a first-in-first-out order. Use one instance of this class
 * to communicate with one device only.
 *
 */
public final class MessageQueue implements IMessageQueue {
    /* ------------------------------------------------- CONSTANTS ------------------------------------------------ */

    private static final int DEFAULT_NUMBER_OF_WORKERS = 1;
    /**
     * These are the values returned by getState. Register refuses orders while the state is
     * STATE_IDLE.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_RUNNING = 1;

    /* ------------------------------------------------ MEMBERS --------------------------------------------------- */

    private static final Logger LOG = Logger.getLogger(MessageQueue.class.getName());
    /**
     * Pool for the copies made in enqueue.
     */
    private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance(3);

    private final OrderList m_orderList = new OrderList();
    /**
     * This single monitor guards m_messageQueue and carries the wait/notify hand-off between
     * enqueue and the workers.
     */
    private Object m_sync = new Object();
    /**
     * The commons-collections buffer is not synchronized, so every access must hold m_sync.
     */
    private final UnboundedFifoBuffer m_messageQueue = new UnboundedFifoBuffer();

    /**
     * Before start, getTimestamp reports the epoch time plus one, e.g. 1000 ms becomes "1001".
     */
    private long m_startTime = -1;  // for logging purposes only.

    private final INapi4Connection m_napi4Connection;
    private final Worker[] m_workers;
    private final MessageListener m_messageListener;

    /* ---------------------------------------------- CONSTRUCTORS ------------------------------------------------ */

    /**
     * Creates a new instance.
     * @param napiConnection the connection used for sending and receiving messages.
     * @param numberOfWorkers the number of threads to process the queue. 1 should be used.
     */
    MessageQueue(INapi4Connection napiConnection, int numberOfWorkers) {
        m_napi4Connection = napiConnection;
        // The slots stay null until start fills them.
        m_workers = new Worker[numberOfWorkers];
        m_messageListener = new MessageListener();
    }

    /**
     * Creates a new <code>MessageQueue</code> instance.
     * @param napiConnection the connection to use when communicating with the device.
     */
    public MessageQueue(INapi4Connection napiConnection) {
        this(napiConnection, DEFAULT_NUMBER_OF_WORKERS);
    }

    /* ------------------------------------------------- IMessageQueue -------------------------------------------- */

    /**
     * Starts the worker threads and begins listening for incoming messages.
     */
    public synchronized void start() {
        LOG.log(Level.FINE, "starting MsgQueue");
        for (int i = 0; i < m_workers.length; i++) {
            // Threads are named from 1, e.g. "SyncComm MsgQueue 1".
            m_workers[i] = new Worker("SyncComm MsgQueue " + (i + 1));
            m_workers[i].start();
        }
        // The listener is attached only after the workers exist, so incoming messages always have
        // a worker to consume them.
        m_napi4Connection.addMessageListener(m_messageListener);
        m_startTime = System.currentTimeMillis();
    }

    /**
     * Stops listening for incoming messages and waits for the worker threads to end.
     */
    public synchronized  void stop() {
        // The listener is detached first so that no further incoming messages are enqueued while
        // workers stop. Messages still queued stay in the buffer and are only logged.
        m_napi4Connection.removeMessageListener(m_messageListener);
        for (int i = 0; i < m_workers.length; i++) {
            try {
                // The interrupt wakes a worker blocked in wait, or makes its next loop check fail.
                m_workers[i].interrupt();
                // If this thread is interrupted while joining, the warning is logged, the slot
                // keeps its thread, and the loop moves on to the next worker.
                m_workers[i].join();
                m_workers[i] = null;
            } catch (InterruptedException e) {
                LOG.log(Level.WARNING, "stop() must not be interrupted.");
            }
        }
        LOG.log(Level.FINE, "stopped MsgQueue. Content: " + m_messageQueue);
    }

    /**
     * Returns the queue's current state.
     * @return {@link #STATE_RUNNING} if the queue is running and {@link #STATE_IDLE} otherwise.
     */
    private synchronized int getState() {
        // The queue counts as running while the worker in slot 0 exists and is alive.
        for (int i = 0; i < 1; i++) {
            if (m_workers[i] != null && m_workers[i].isAlive()) {
                return STATE_RUNNING;
            }
        }
        return STATE_IDLE;
    }

    /** {@inheritDoc} */
    public synchronized void register(IOrder order) throws ConnectException {
        // getState is also synchronized on this queue; the lock is reentrant, so the nested call
        // is fine.
        if (getState() == STATE_IDLE) {
            LOG.log(Level.SEVERE, "Registering order while queue is not running [" + order + "]");
            throw new ConnectException("Registering order while queue is not running");
        }
        // The order joins the list before it is told it is scheduled, so any message processed
        // after that call can reach it.
        m_orderList.addListener(order);
        order.notifyScheduled();
        if (LOG.isLoggable(Level.FINER))
            LOG.log(Level.FINER, "Registering order: " + order + " [" + getTimestamp() + "]");
    }

    /** {@inheritDoc} */
    public void unregister(IOrder order) {
        m_orderList.removeListener(order);
        if (LOG.isLoggable(Level.FINER))
            LOG.log(Level.FINER, "Unregistering order: " + order + " [" + getTimestamp() + "]");
    }

    /** {@inheritDoc} */
    public void enqueue(Napi4Message message) {
        // The caller's message may be returned to a pool as soon as this call ends (see
        // Napi4TranslatorBase), so a pooled copy is queued instead.
        Napi4Message l_copy = (Napi4Message) MessageQueue.RECYCLE_BIN.getObject();
        l_copy.init(message);
        synchronized (m_sync) {
            m_messageQueue.add(l_copy);
            if (LOG.isLoggable(Level.FINER))
                LOG.log(Level.FINER, "enqueued message: " + message + "[" + getTimestamp() + "]");
            // One message wakes one waiting worker.
            m_sync.notify();
        }
    }

    /* -------------------------------------- private ------------------------------------------------ */

    private String getTimestamp() {
        return Long.toString(System.currentTimeMillis() - m_startTime);
    }

    /* ------------------------------------------------- IMessageListener ----------------------------------------- */

    /**
     * Enqueues received messages.
     */
    private final class MessageListener implements IMessageListener {
        /** {@inheritDoc} */
        public void receiveMessage(Napi4Message message) {
            enqueue(message);
        }
    }

    /* ------------------------------------------------ Worker ---------------------------------------------------- */

    /**
     * Processes messages by sending them or calling registered <code>IOrders.notifyReceived(msg)</code>.
     *
     */
    private final class Worker extends Thread {
        /* ------------------------------------------------ CONSTANTS ------------------------------------------- */

        private static final int WAIT_TICK = 500;  // wait interval in ms while the queue is empty.

        /* ------------------------------------------------ CODE ------------------------------------------------ */

        /**
         * Creates a new <code>Worker</code> instance.
         * @param name name of the thread.
         */
        Worker(String name) {
            super(name);
        }

        /** {@inheritDoc} */
        @Override
        public void run() {
            // interrupted() clears the flag, so an interrupt is acted on once here.
            while (!interrupted()) {
                try {
                    final Napi4Message l_message;
                    synchronized (m_sync) {
                        // The loop re-checks after every wakeup, whether timed out, spurious, or
                        // taken by another worker. The 500 ms wait only bounds each sleep.
                        while (m_messageQueue.isEmpty()) {
                            // An interrupt during the wait throws InterruptedException, which ends
                            // the worker below.
                            m_sync.wait(WAIT_TICK);
                        }
                        l_message = (Napi4Message) m_messageQueue.remove();
                    }
                    if (LOG.isLoggable(Level.FINER))
                        LOG.log(Level.FINER, "[" + Thread.currentThread().getName() + "] Processing message: " + l_message
                            + "[" + getTimestamp() + "]");
                    // Processing runs outside m_sync, so enqueue is never blocked by a send or by
                    // order callbacks.
                    process(l_message);
                } catch (InterruptedException e) {
                    LOG.log(Level.FINE, "Worker " + Thread.currentThread().getName() + " interrupted");
                    break;
                } catch (Throwable t) {
                    LOG.log(Level.SEVERE, "Unexpected exception: " + t.getMessage());
                    t.printStackTrace();
                }
            }
        }

        /**
         * Processes the message depending on its direction. Outgoing messages will be sent using the specified
         * <code>INapi4Connection</code>. Incoming messages will propagate to the <code>m_orderList</code>.
         * @param message the message to process.
         */
        private void process(Napi4Message message) {
            // Every registered order sees every incoming message; each one decides through its own
            // filter.
            if (message.getDirection() == Napi4Message.DIRECTION_INCOMING) {
                m_orderList.notifyReceived(message);

            } else if (message.getDirection() == Napi4Message.DIRECTION_OUTGOING) {

                try {
                    // notifySent reaches the orders even when send throws. Only then are they told
                    // about the Napi4Exception.
                    try {
                        m_napi4Connection.send(message);
                    } finally {
                        m_orderList.notifySent(message);
                    }
                } catch (Napi4Exception e) {
                    m_orderList.notifyError(e);
                }
            } else {
                // This exception is caught and logged in run; the message is dropped.
                throw new IllegalArgumentException("Direction not specified: " + message);
            }
        }
    }

    /* ------------------------------------------------ OrderList ------------------------------------------------- */

    /**
     * Supports notifying about order updates.
     *
     */
    private final class OrderList extends ListenerSupport<IOrder> {
        /* -------------------------------------------- CODE --------------------------------------------------- */

        void notifySent(Napi4Message message) {
            // Each sent message goes to every registered order, not only the one that enqueued it.
            Object[] l_orders = getListenerArray();
            for (int i = 0; i < l_orders.length; i++) {
                ((IOrder) l_orders[i]).notifySent(message);
            }
        }

        void notifyReceived(Napi4Message message) {
            Object[] l_orders = getListenerArray();
            for (int i = 0; i < l_orders.length; i++) {
                ((IOrder) l_orders[i]).notifyReceived(message);
            }
        }

        void notifyError(Napi4Exception e) {
            Object[] l_orders = getListenerArray();
            for (int i = 0; i < l_orders.length; i++) {
                ((IOrder) l_orders[i]).notifyError(e);
            }
        }
    }
}
