package de.galrivio.sopas.scl.internal;

import de.galrivio.sopas.scl.IConnection;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.IDeviceInfo;
import de.galrivio.sopas.serializer.nodes.INodeFactory;
import de.galrivio.sopas.serializer.nodes.ISerializer;
import de.galrivio.sopas.utils.HubAddress;

/**
 * Context of a device reached over CoLa A/B: the hub address tells which device of the connection it is.
 */
public final class ColaDeviceContext extends AbstractDeviceContext implements IColaDeviceContext
{
	private final HubAddress m_hubAddress;

	public ColaDeviceContext( final IDeviceDescription description, final IDeviceInfo deviceInfo,
			final ISerializer serializer, final IConnection connection, final INodeFactory nodeFactory,
			final HubAddress hubAddress, final boolean evaluateConditions, final boolean fireValueChangeOnRead )
	{
		super( description, deviceInfo, serializer, connection, nodeFactory, evaluateConditions, fireValueChangeOnRead );
		m_hubAddress = hubAddress;
	}

	@Override
	public HubAddress getHubAddress()
	{
		return m_hubAddress;
	}

	@Override
	public int getDepth()
	{
		// One hub per sub address, so the root device has depth 0.
		return m_hubAddress.getSubAddresses().length;
	}
}
