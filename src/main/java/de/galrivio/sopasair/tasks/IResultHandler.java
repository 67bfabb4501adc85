package de.galrivio.sopasair.tasks;

/**
 * Callback for the result of executing a background task.
 */
public interface IResultHandler {
	public void processResult(Object result);
}
