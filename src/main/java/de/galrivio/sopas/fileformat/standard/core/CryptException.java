package de.galrivio.sopas.fileformat.standard.core;

/**
 * Thrown when a document cannot be encrypted or decrypted. The message is a text key.
 */
public class CryptException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * @param message the text key of the failure
	 */
	public CryptException(final String message)
	{
		super(message);
	}
}
