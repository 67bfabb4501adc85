package de.galrivio.sopas.device.api;

/**
 * A job for IDADevice.executeJobs.
 */
public interface IDAJob {

	/**
	 * @return the result, or null while the job is not executed
	 */
	IDAJobResult getResult();
}
