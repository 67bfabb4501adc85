package de.galrivio.sopas.scl.internal.deviceapi.smardcard;

/**
 * The smartcard needs its PIN verified first.
 */
public class NeedPINVerificationException extends SmartcardException
{
	private static final long serialVersionUID = 1L;

	public NeedPINVerificationException(final String message)
	{
		super(message);
	}
}
