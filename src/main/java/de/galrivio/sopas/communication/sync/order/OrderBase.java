package de.galrivio.sopas.communication.sync.order;

import de.galrivio.sopas.utils.timeout.ITimeoutObserver;
import de.galrivio.sopas.utils.timeout.TimeoutObserver;

/**
 * <code>OrderBase</code> is the base class for all orders.
 *
 */
abstract class OrderBase implements IOrder {
    /* --------------------------------------------------- STATES -------------------------------------------------- */

    static final int STATE_NOT_INITIALIZED = 0;
    /**
     * States run in ascending order from initialization to finish. DXScanOrder only forwards
     * responses in STATE_SENT_REQUEST.
     */
    static final int STATE_INITIALIZED = 1;
    static final int STATE_SCHEDULED = 2;
    static final int STATE_SENT_REQUEST = 3;
    static final int STATE_FINISHED = 4;

    /* ----------------------------------------------- MEMBERS ------------------------------------------------ */

    private int m_state = STATE_NOT_INITIALIZED;
    private IMessageQueue m_msgQueue = null;
    private IOrderListener m_orderListener = null;
    /**
     * By default every order shares the observer from TimeoutObserver.getInstance().
     * setTimeoutObserver replaces it for this order only.
     */
    private ITimeoutObserver m_timeoutObserver = TimeoutObserver.getInstance();

    /* ------------------------------------------------- CODE ----------------------------------------------------- */

    /**
     * Prepares the instance for use.
     * @param msgQueue the message queue to use.
     * @param orderListener the order listener to use.
     */
    void init(IMessageQueue msgQueue, IOrderListener orderListener) {
        // init leaves the state and the timeout observer as they were. Only setState changes
        // m_state.
        m_msgQueue = msgQueue;
        m_orderListener = orderListener;
    }

    /* ---------------------------------------------- protected ----------------------------------------------- */

    /**
     * Returns the message queue used by this order.
     * @return the message queue used by this order.
     */
    protected final IMessageQueue getMsgQueue() {
        return m_msgQueue;
    }

    /**
     * Returns the order listener.
     * @return the order listener.
     */
    protected final IOrderListener getOrderListener() {
        return m_orderListener;
    }

    /**
     * Returns the observer watching timeout messages.
     * @return the observer watching timeout messages.
     */
    protected final ITimeoutObserver getTimeoutObserver() {
        return m_timeoutObserver;
    }

    /**
     * Convenience method for setting the timeout observer.
     * @param timeoutObserver observer
     */
    final void setTimeoutObserver(ITimeoutObserver timeoutObserver) {
        m_timeoutObserver = timeoutObserver;
    }

    /**
     * Returns the current state of this order.
     * @return the state ({@link #STATE_INITIALIZED}, {@link #STATE_SCHEDULED}, {@link #STATE_SENT_REQUEST},
     * {@link #STATE_FINISHED}).
     */
    protected final int getState() {
        // A plain field read without synchronization. The value reflects the last setState call.
        return m_state;
    }

    /**
     *  Sets the current state of this order.
     * @param state the state ({@link #STATE_INITIALIZED}, {@link #STATE_SCHEDULED}, {@link #STATE_SENT_REQUEST}, {@link #STATE_FINISHED}).
     */
    final void setState(int state) {
        // Any int is accepted; transitions are not checked here.
        m_state = state;
    }
}
