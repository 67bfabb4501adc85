package de.galrivio.sopas.utils;

/**
 * Implementation of an SafeSync object. Use this class only to sync threads and never use wait() and notify(), use
 * instead safeWait() and safeNotify().
 * 
 * There is an internal tick to avoid deadlocks: safeWait() waits tick by tick until safeNotify() has been called
 * during one of the ticks.
 */
public final class SafeSync
{

	private static final int WAIT_TICK = 100;
	private final Object m_sync;
	private volatile boolean m_notified;

	/**
	 * Ctor
	 */
	public SafeSync() {
		m_sync = this;
		m_notified = false;
	}

	/**
	 * Waits until being notified.
	 * 
	 * @throws InterruptedException
	 */
	public void safeWait() throws InterruptedException {
		synchronized (m_sync) {
			while (!m_notified) {
				m_sync.wait(WAIT_TICK);
			}
			m_notified = false;
		}
	}

	/**
	 * Signals the waiting thread to wake up.
	 */
	public void safeNotify() {
		synchronized (m_sync) {
			m_notified = true;
			m_sync.notify();
		}
	}

	/**
	 * Waits until being notified or a timeout expires.
	 * 
	 * @param timeout
	 *            The max time in milliseconds to wait.
	 * @throws InterruptedException
	 */
	public void safeWait(long timeout) throws InterruptedException {
		synchronized (m_sync) {
			m_notified = false;
			m_sync.wait(timeout);
		}
	}
}
