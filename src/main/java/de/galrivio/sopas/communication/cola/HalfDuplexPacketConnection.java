/*
 * Serializes traffic over a full duplex IPacketConnection so that each send waits for an answer
 * before the next one can go out. sendPacket retries briefly while the delegate is disconnected.
 * sendPacket0 runs under this object's monitor: it attaches a one-shot listener, sends, and blocks
 * on a private lock until a reply arrives or m_timeout ms pass. Replies are copied and queued to
 * the Worker thread, which wakes the sender and then passes the packet to this connection's
 * listeners. connect starts the Worker and disconnect stops it, so a send without a prior connect
 * ends in an IOException.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.SafeSync;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.collections.UnboundedFifoBuffer;

/**
 * Half duplex packet connection.
 * Decorates a full duplex connection.
 * <p>
 * Guaranties strict sequence of send-then-receive and no packets are sent on the wire without having received the last packet.
 */
final class HalfDuplexPacketConnection extends PacketConnectionBase {

    /**
     * Two connection checks, 50 ms apart, are made before giving up.
     */
    private static final int LOOP_CNT_MAX = 2;
    private static final int RECREATION_TIME = 50;
    private static final String DISCONNCTED = "Disconncted.";
    private static final Logger LOG =
        Logger.getLogger(HalfDuplexPacketConnection.class.getName());

    private final ErrorListener m_errorListener = new ErrorListener();
    private final IPacketConnection m_delegate;

    private final int m_timeout;

    private Worker m_worker;

    /**
     * Constructor.
     * @param delegate Decorated full duplex connection.
     * @param timeout Time to wait for an answer after sending a packet.
     */
    public HalfDuplexPacketConnection(final IPacketConnection delegate, final int timeout) {
        super();
        m_delegate = delegate;
        m_timeout = timeout;
        m_worker = null;
    }

    @Override
    public void sendPacket(final ByteBuffer packet) throws IOException {

        LOG.log(Level.FINER, "Entering send() for packet: " + packet);

        int l_loopCnt = 0;

        try {
            // If the delegate stays disconnected, there are two checks and two 50 ms sleeps, then
            // an IOException. An interrupt seen at the top of the loop ends the retries with the
            // same IOException.
            while (l_loopCnt < LOOP_CNT_MAX) {
                if (Thread.interrupted())
                    break;

                // Checking and sending under one monitor keeps other threads from sending between
                // this check and the end of the reply wait.
                synchronized (this) {
                    if (isConnected()) {
                        sendPacket0(packet);
                        return;
                    }
                }

                ++l_loopCnt;
                Thread.sleep(RECREATION_TIME);

            }

            throw new IOException(DISCONNCTED);

        }
        catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            // The interrupt flag is restored and the cause kept, so callers get an
            // InterruptedIOException.
            throw (IOException) new InterruptedIOException(e.getMessage()).initCause(e);
        }
    }

    @edu.umd.cs.findbugs.annotations.SuppressWarnings("SWL_SLEEP_WITH_LOCK_HELD")
    private synchronized void sendPacket0(final ByteBuffer packet)
            throws IOException, InterruptedException {
        final Object l_sync = new Object();

        final PacketConnectionListener l_incomingPacketListener = new PacketConnectionListener() {

            @Override
            public void receivingPacket(final ByteBuffer receivedPacket) {
                LOG.log(Level.FINER, "Received packet: " + receivedPacket);

                // Copied because the listeners receive it later on the worker thread, after this
                // callback has returned.
                final ByteBuffer l_incomingPacket = new ByteBuffer().append(receivedPacket);
                m_worker.enqueue(new Runnable() {

                    @Override
                    public void run() {
                        // Wakes the sender before the packet is passed up; taking l_sync here
                        // waits until the sender has entered wait.
                        synchronized (l_sync) {
                            l_sync.notify();
                        }

                        getConnectionListenerSupport().receivingPacket(l_incomingPacket);
                        LOG.log(Level.FINER, "Pushed up packet: " + l_incomingPacket);
                    }
                });
            }
        };

        try {
            // Attached before sending so that a fast reply is seen; the finally block removes it
            // even when the send fails.
            m_delegate.addPacketConnectionListener(l_incomingPacketListener);
            if (null == m_worker)
                throw new IOException(DISCONNCTED);

            synchronized (l_sync) {
                // Sending while holding l_sync means the worker cannot notify before wait starts,
                // so an early reply is not lost.
                m_delegate.sendPacket(packet);
                LOG.log(Level.FINE, "Sent packet: " + packet);

                // Returns on a reply or after m_timeout ms, and the caller cannot tell which; a
                // timeout raises no error. A timeout of 0 waits without limit, as Object.wait
                // does.
                l_sync.wait(m_timeout);
                // Holding both locks 50 ms longer lets the worker deliver queued replies before
                // the listener is removed and another send can start.
                Thread.sleep(RECREATION_TIME); //Give some time for cleaning up!
            }

        }
        finally {
            m_delegate.removePacketConnectionListener(l_incomingPacketListener);
        }
    }

    @Override
    public void connect() throws IOException {
        synchronized (this) {
            m_delegate.connect();
            m_delegate.addErrorListener(m_errorListener);
            // A repeated connect keeps the running worker instead of starting a second one.
            if (null == m_worker) {
                m_worker = new Worker();
                m_worker.start();
            }
        }
    }

    @edu.umd.cs.findbugs.annotations.SuppressWarnings("SWL_SLEEP_WITH_LOCK_HELD")
    @Override
    public void disconnect() throws IOException {
        synchronized (this) {
            try {
                // Queued replies get 50 ms to be delivered before the worker is interrupted.
                Thread.sleep(RECREATION_TIME); //Give some time for cleaning up!

                if (null != m_worker) {
                    m_worker.interrupt();

                    // If this thread is interrupted during the join, the finally block still
                    // clears the worker and disconnects the delegate.
                    m_worker.join();
                }
            }
            catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            finally {
                m_worker = null;
                m_delegate.removeErrorListener(m_errorListener);
                m_delegate.disconnect();
            }
        }
    }

    @Override
    public boolean isConnected() {
        return m_delegate.isConnected();
    }

    Worker getWorker() {
        return m_worker;
    }

    /**
     * Listener for errors that occur in underlying packet connection.
     */
    private final class ErrorListener implements IErrorListener {
        
        @Override
        public void onError(final String error, final Throwable t) {
            getErrorListenerSupport().onError(error, t);
        }
    }

    static final class Worker extends Thread {

        /**
         * FIFO of pending delivery tasks, guarded by m_sync.
         */
        private final UnboundedFifoBuffer m_queue = new UnboundedFifoBuffer();
        private final SafeSync m_sync = new SafeSync();

        public Worker() {
            super(Worker.class.getName());
        }

        public void enqueue(final Runnable runnable) {
            // Adding and notifying under the lock used by the wait loop means a task cannot arrive
            // between the empty check and the wait.
            synchronized (m_sync) {
                m_queue.add(runnable);
                m_sync.safeNotify();
            }
        }

        @Override
        public void run() {
            while (!isInterrupted()) {
                try {
                    Runnable l_runnable;

                    synchronized (m_sync) {
                        // Keeps waiting when woken while the queue is still empty.
                        while (m_queue.isEmpty()) {
                            m_sync.safeWait();
                        }

                        l_runnable = (Runnable) m_queue.remove();
                    }

                    // A task that throws is printed by the catch below and the loop goes on, so
                    // one listener's exception does not stop later deliveries.
                    l_runnable.run();
                }
                catch (InterruptedException e) {
                    // The interrupt from disconnect restores the flag and leaves the loop.
                    Thread.currentThread().interrupt();
                    break;
                }
                catch (Exception ex) {
                    //Be very robust here as the thread should only die when wanted!
                    ex.printStackTrace();
                }
            }
        }
    }
}
