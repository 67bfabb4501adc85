/*
 * This subtype lets callers catch a blocked card apart from other smartcard failures.
 */
package de.galrivio.sopas.scl.internal.deviceapi.smardcard;

/**
 * The smartcard is blocked.
 */
public class CardBlockedException extends SmartcardException
{
	private static final long serialVersionUID = 1L;

	public CardBlockedException(final String message)
	{
		super(message);
	}
}
