package de.galrivio.sopas.communication.sync.order;

import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.communication.sync.napi4.Napi4Message;
import de.galrivio.sopas.communication.sync.napi4.TimeoutException;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <code>PingPongOrder</code> sends one request and waits for its reply. When the queue schedules the
 * order, the request is enqueued; once it is sent, the timeout starts. The first incoming message
 * that passes {@link #applyFilter(Napi4Message)} is passed to the order listener and finishes the
 * order. Without a reply within the timeout the listener gets a {@link TimeoutException}. A
 * finished order unregisters itself from the queue.
 *
 */
abstract class PingPongOrder extends OrderBase {

    private static final Logger LOG = Logger.getLogger(PingPongOrder.class.getName());

    /**
     * The request; its content is set by the subclass' init.
     */
    private final Napi4Message m_outgoingMessage = new Napi4Message();

    /**
     * Time in ms to wait for the reply after sending; 0 or less waits forever.
     */
    private int m_timeout;

    /**
     * True while the last message the queue sent was this order's request.
     */
    private boolean m_lastSentWasOwn;

    /**
     * Time the order was scheduled, for logging.
     */
    protected long m_startTime;

    private final Runnable m_timeoutCallback = new Runnable() {
        @Override
        public void run() {
            onTimeout();
        }
    };

    /**
     * Prepares the instance for use. The subclass then fills the outgoing message.
     * @param msgQueue the message queue to use.
     * @param orderListener the order listener receiving updates about status changes.
     * @param timeout the maximum time in ms to wait for the reply.
     */
    void init(IMessageQueue msgQueue, IOrderListener orderListener, int timeout) {
        super.init(msgQueue, orderListener);
        m_timeout = timeout;
        m_lastSentWasOwn = false;
        m_outgoingMessage.reset();
        setState(STATE_INITIALIZED);
    }

    /**
     * Returns the request of this order.
     * @return the outgoing message.
     */
    protected final Napi4Message getOutgoingMessage() {
        return m_outgoingMessage;
    }

    /**
     * Decides whether an incoming message belongs to this order.
     * @param incomingMessage the received message.
     * @return true if the message is a reply to this order.
     */
    protected abstract boolean applyFilter(Napi4Message incomingMessage);

    /**
     * Tells whether running into the timeout is an error. Orders that collect replies until the
     * timeout return false.
     * @return true by default.
     */
    protected boolean isTimeoutAnError() {
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void notifyScheduled() {
        if (getState() != STATE_INITIALIZED) {
            return;
        }
        setState(STATE_SCHEDULED);
        m_startTime = System.currentTimeMillis();
        getOrderListener().notifyScheduled();
        getMsgQueue().enqueue(m_outgoingMessage);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void notifySent(Napi4Message sent) {
        // The queue tells every registered order about every sent message.
        m_lastSentWasOwn = (getState() == STATE_SCHEDULED) && m_outgoingMessage.equals(sent);
        if (m_lastSentWasOwn) {
            setState(STATE_SENT_REQUEST);
            if (LOG.isLoggable(Level.FINE))
                LOG.log(Level.FINE, "[" + this + "] Sent: " + sent + " [" + (System.currentTimeMillis() - m_startTime) + " ms]");
            getOrderListener().notifySent(sent);
            if (m_timeout > 0) {
                getTimeoutObserver().schedule(m_timeoutCallback, m_timeout);
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void notifyReceived(Napi4Message received) {
        if ((getState() == STATE_SENT_REQUEST) && applyFilter(received)) {
            if (LOG.isLoggable(Level.FINE))
                LOG.log(Level.FINE, "[" + this + "] Received: " + received + " [" + (System.currentTimeMillis() - m_startTime) + " ms]");
            finish();
            getOrderListener().notifyReceived(received);
            getOrderListener().notifyFinished();
        }
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void notifyError(Napi4Exception cause) {
        // The queue tells every registered order about a failed send; it belongs to this order
        // only if its own request was the one just sent.
        if ((getState() == STATE_SENT_REQUEST) && m_lastSentWasOwn) {
            finish();
            getOrderListener().notifyError(cause);
            getOrderListener().notifyFinished();
        }
    }

    private synchronized void onTimeout() {
        if (getState() == STATE_SENT_REQUEST) {
            LOG.log(Level.FINE, "[" + this + "] Timeout after " + m_timeout + " ms");
            getMsgQueue().unregister(this);
            setState(STATE_FINISHED);
            if (isTimeoutAnError()) {
                getOrderListener().notifyError(new TimeoutException());
            }
            getOrderListener().notifyFinished();
        }
    }

    /**
     * Stops the timeout and unregisters this order.
     */
    private void finish() {
        getTimeoutObserver().cancel(m_timeoutCallback);
        getMsgQueue().unregister(this);
        setState(STATE_FINISHED);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + m_outgoingMessage;
    }
}
