/*
 * Base of the smartcard failures; it carries either a plain message or a wrapped CardException.
 */
package de.galrivio.sopas.scl.internal.deviceapi.smardcard;

import javax.smartcardio.CardException;

/**
 * Failure of a smartcard operation.
 */
public class SmartcardException extends Exception
{
	private static final long serialVersionUID = 1L;

	public SmartcardException(final String message)
	{
		super(message);
	}

	/**
	 * Reuses the cause's message so it shows without unwrapping.
	 */
	public SmartcardException(final CardException cause)
	{
		super(cause.getMessage(), cause);
	}
}
