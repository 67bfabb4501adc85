package de.galrivio.sopas.communication.cola;

/**
 * Base of all telegrams. Each kind answers true to its own is* method and returns itself from its
 * own to* method; the others return false or null.
 */
public abstract class Telegram
{
	public boolean isCola()
	{
		return false;
	}

	public CoLaTelegram toCola()
	{
		return null;
	}

	public boolean isCola2()
	{
		return false;
	}

	public CoLa2Telegram toCola2()
	{
		return null;
	}

	public boolean isSerialLink()
	{
		return false;
	}

	public SerialLinkTelegram toSerialLink()
	{
		return null;
	}

	public boolean isIOLink()
	{
		return false;
	}

	public IOLinkTelegram toIOLink()
	{
		return null;
	}
}
