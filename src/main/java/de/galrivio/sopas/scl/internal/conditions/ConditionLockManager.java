package de.galrivio.sopas.scl.internal.conditions;

import java.util.HashSet;
import java.util.Set;

/**
 * Lock manager of one device context. Locks never block: they are counted, each by its own token.
 */
public final class ConditionLockManager implements IConditionLockManager
{
	private final Set<Object> m_locks = new HashSet<Object>();

	@Override
	public synchronized Object obtainLock()
	{
		final Object l_lock = new Object();
		m_locks.add(l_lock);
		return l_lock;
	}

	@Override
	public synchronized void releaseLock(final Object lock)
	{
		m_locks.remove(lock);
	}

	@Override
	public synchronized boolean isLocked()
	{
		return !m_locks.isEmpty();
	}
}
