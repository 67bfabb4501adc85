package de.galrivio.sopas.communication.cola;

import java.io.IOException;

/**
 * Thrown when the line is busy and a packet could not be sent in time.
 */
public class ConnectionBusyException extends IOException
{
	private static final long serialVersionUID = 1L;

	/**
	 * @param cause Cause.
	 */
	public ConnectionBusyException( Throwable cause )
	{
		super( cause );
	}
}
