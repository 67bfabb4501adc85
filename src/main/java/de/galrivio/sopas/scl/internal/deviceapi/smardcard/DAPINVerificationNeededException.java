package de.galrivio.sopas.scl.internal.deviceapi.smardcard;

import de.galrivio.sopas.device.api.DAException;

/**
 * Thrown by a smartcard login when the PIN of the card must be verified first.
 */
public class DAPINVerificationNeededException extends DAException
{
	private static final long serialVersionUID = 1L;

	public DAPINVerificationNeededException(final NeedPINVerificationException cause)
	{
		super(cause);
	}
}
