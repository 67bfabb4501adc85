package de.galrivio.sopas.utils.cache;

/**
 * Thrown by an {@link ILifecycleStrategy} that cannot create a cache entry.
 */
public class LifecycleException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message the detail message
	 */
	public LifecycleException(String message) {
		super(message);
	}
}
