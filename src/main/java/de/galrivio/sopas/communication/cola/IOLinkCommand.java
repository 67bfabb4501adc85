package de.galrivio.sopas.communication.cola;

/**
 * Commands of an {@link IOLinkTelegram}.
 */
public enum IOLinkCommand
{
	/** read an ISDU */
	READ,
	/** write an ISDU */
	WRITE;
}
