package de.galrivio.sopas.scl.internal.refresh;

/**
 * Runs tasks periodically.
 */
interface ITimer
{
	/**
	 * Runs <code>task</code> now and then every <code>period</code> milliseconds; a period of 0 runs
	 * it once.
	 */
	public void schedule(Runnable task, long period);

	/**
	 * Stops running <code>task</code>.
	 */
	public void cancel(Runnable task);
}
