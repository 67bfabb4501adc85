package de.galrivio.sopas.utils;

/**
 * Checks conditions the code relies on. A condition that does not hold ends the current operation
 * with an unchecked {@link AssertException}.
 */
public final class Assert {

	private Assert() {
	}

	/**
	 * @param assertion the condition that must hold
	 * @throws AssertException if <code>assertion</code> is <code>false</code>
	 */
	public static void evalAssertion(boolean assertion) {
		if (!assertion) {
			throw new AssertException("Assertion failed");
		}
	}

	/**
	 * @param assertion the condition that must hold
	 * @param message the message of the exception thrown if the condition does not hold
	 * @throws AssertException if <code>assertion</code> is <code>false</code>
	 */
	public static void evalAssertion(boolean assertion, String message) {
		if (!assertion) {
			throw new AssertException(message);
		}
	}
}
