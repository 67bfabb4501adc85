package de.galrivio.sopas.scl;

import ae.javax.xml.bind.annotation.adapters.XmlAdapter;

import java.net.InetAddress;

/**
 * Maps an {@link InetAddress} to its numeric text in XML and back.
 */
public final class InetAddressXmlAdapter extends XmlAdapter<String, InetAddress>
{
	@Override
	public InetAddress unmarshal(final String value) throws Exception
	{
		return InetAddress.getByName(value);
	}

	@Override
	public String marshal(final InetAddress value)
	{
		return value.getHostAddress();
	}
}
