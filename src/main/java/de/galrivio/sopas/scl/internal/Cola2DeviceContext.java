package de.galrivio.sopas.scl.internal;

import de.galrivio.sopas.scl.IConnection;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.IDeviceInfo;
import de.galrivio.sopas.serializer.nodes.INodeFactory;
import de.galrivio.sopas.serializer.nodes.ISerializer;
import de.galrivio.sopas.utils.RemotePath;

import java.util.List;

/**
 * Context of a device reached over CoLa 2: the remote path tells which device of the connection it is.
 */
public final class Cola2DeviceContext extends AbstractDeviceContext implements ICola2DeviceContext
{
	private final List<RemotePath> m_remotePath;

	public Cola2DeviceContext( final IDeviceDescription description, final IDeviceInfo deviceInfo,
			final ISerializer serializer, final IConnection connection, final INodeFactory nodeFactory,
			final List<RemotePath> remotePath, final boolean evaluateConditions, final boolean fireValueChangeOnRead )
	{
		super( description, deviceInfo, serializer, connection, nodeFactory, evaluateConditions, fireValueChangeOnRead );
		m_remotePath = remotePath;
	}

	@Override
	public List<RemotePath> getRemotePath()
	{
		return m_remotePath;
	}

	@Override
	public int getDepth()
	{
		// One hub per hop, so the directly connected device has depth 0.
		return (m_remotePath == null) ? 0 : m_remotePath.size();
	}
}
