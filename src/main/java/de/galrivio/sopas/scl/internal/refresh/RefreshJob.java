package de.galrivio.sopas.scl.internal.refresh;

import de.galrivio.sopas.device.api.DAException;

/**
 * Refresh of one item. Subclasses do their work in {@link #start()} and {@link #stop()} and call
 * the super methods, which keep the running flag.
 */
abstract class RefreshJob
{
	private volatile boolean m_running;

	void start() throws DAException
	{
		m_running = true;
	}

	void stop() throws DAException
	{
		m_running = false;
	}

	boolean isRunning()
	{
		return m_running;
	}

	@Override
	public String toString()
	{
		return m_running ? "running" : "stopped";
	}
}
