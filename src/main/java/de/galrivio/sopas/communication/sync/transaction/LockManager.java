package de.galrivio.sopas.communication.sync.transaction;

/**
 * An exclusive lock handed out as a token. Only the current token releases it; releasing with
 * another object fails.
 */
public final class LockManager implements ILockManager {

    private Object m_token = null;

    /** {@inheritDoc} */
    public synchronized Object requestLock() throws InterruptedException {
        while (m_token != null) {
            wait();
        }
        m_token = new Object();
        return m_token;
    }

    /** {@inheritDoc} */
    public synchronized void releaseLock(final Object lock) {
        if ((lock == null) || (lock != m_token)) {
            throw new IllegalArgumentException("Not the current lock: " + lock);
        }
        m_token = null;
        notifyAll();
    }
}
