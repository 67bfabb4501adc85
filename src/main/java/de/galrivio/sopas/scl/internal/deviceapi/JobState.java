package de.galrivio.sopas.scl.internal.deviceapi;

/**
 * Outcome of a device job.
 */
public enum JobState
{
	UNEXECUTED,
	SUCCESS,
	FAILURE
}
