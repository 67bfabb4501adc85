package de.galrivio.sopas.udd.jaxb.adapter.et;

import de.galrivio.sopas.udd.jaxb.cid.Device;

/**
 * A device description built from a CID file, giving access to the JAXB model it was parsed into.
 */
public interface IJaxbDeviceDescription
{
	Device getJaxbDevice();
}
