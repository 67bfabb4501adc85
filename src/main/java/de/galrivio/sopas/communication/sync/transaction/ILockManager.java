package de.galrivio.sopas.communication.sync.transaction;

/**
 * Grants exclusive access to a device (or a line shared by several devices).
 */
public interface ILockManager {

    /**
     * Blocks until the lock is free and takes it.
     * @return the token that releases the lock.
     * @throws InterruptedException if the thread is interrupted while waiting.
     */
    Object requestLock() throws InterruptedException;

    /**
     * Releases the lock.
     * @param lock the token returned by {@link #requestLock()}.
     */
    void releaseLock(Object lock);
}
