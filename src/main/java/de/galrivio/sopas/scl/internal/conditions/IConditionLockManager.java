package de.galrivio.sopas.scl.internal.conditions;

/**
 * Marks the time in which the conditions of a device are evaluated, so the value changes this
 * evaluation causes are not evaluated again.
 */
public interface IConditionLockManager
{
	/**
	 * Takes a lock.
	 *
	 * @return the token to hand to {@link #releaseLock(Object)}.
	 */
	public Object obtainLock();

	/**
	 * Gives back the lock of the given token. Unknown tokens are ignored.
	 */
	public void releaseLock(Object lock);

	/**
	 * @return <code>true</code> while any lock is held.
	 */
	public boolean isLocked();
}
