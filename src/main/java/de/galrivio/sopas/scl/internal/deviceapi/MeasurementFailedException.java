package de.galrivio.sopas.scl.internal.deviceapi;

/**
 * Thrown when the transfer rate of a connection could not be measured.
 */
public class MeasurementFailedException extends Exception
{
	private static final long serialVersionUID = 1L;

	public MeasurementFailedException()
	{
		super();
	}
}
