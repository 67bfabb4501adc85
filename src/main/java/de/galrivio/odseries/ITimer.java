/*
 * Declares an initialize, delayed TimerTask scheduling and terminate lifecycle.
 */
package de.galrivio.odseries;

import java.util.TimerTask;

public interface ITimer {
	public void initialize();
	public void schedule(TimerTask task, long delay);
	public void terminate();
}
