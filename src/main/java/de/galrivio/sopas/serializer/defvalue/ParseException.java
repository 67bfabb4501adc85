package de.galrivio.sopas.serializer.defvalue;

/**
 * Thrown when a default value text cannot be parsed for its type.
 */
public class ParseException extends Exception
{
	private static final long serialVersionUID = 1L;

	public ParseException(String message)
	{
		super(message);
	}

	public ParseException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
