package de.galrivio.sopas.utils;

/**
 * Thrown by {@link Assert} when a checked condition does not hold. It is unchecked, so it passes
 * through methods that declare other exceptions only.
 */
public class AssertException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message describes the condition that failed
	 */
	public AssertException(String message) {
		super(message);
	}
}
