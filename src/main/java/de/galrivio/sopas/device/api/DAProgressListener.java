/*
 * Callback reporting progress as done out of total, such as the listener given to
 * IDADevice.executeJobs.
 */
package de.galrivio.sopas.device.api;

public interface DAProgressListener {

	void progress(int done, int total);
}
