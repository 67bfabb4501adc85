package de.galrivio.sopas.scl.internal;

import de.galrivio.sopas.utils.HubAddress;

/**
 * Context of a device reached over CoLa A/B, addressed by its hub address.
 */
public interface IColaDeviceContext extends IDeviceContext
{
	@Override
	public HubAddress getHubAddress();
}
