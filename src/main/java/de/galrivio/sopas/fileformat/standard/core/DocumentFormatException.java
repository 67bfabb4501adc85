package de.galrivio.sopas.fileformat.standard.core;

/**
 * Thrown when a document is too short, has a wrong version or a wrong checksum. The message is a
 * text key.
 */
public class DocumentFormatException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * @param message the text key of the failure
	 */
	public DocumentFormatException(final String message)
	{
		super(message);
	}
}
