package de.galrivio.sopas.scl.internal.deviceapi.smardcard;

/**
 * A smartcard was found, but it holds none of the expected applets.
 */
public class NoSICKSmartcardException extends SmartcardException
{
	private static final long serialVersionUID = 1L;

	public NoSICKSmartcardException(final String message)
	{
		super(message);
	}
}
