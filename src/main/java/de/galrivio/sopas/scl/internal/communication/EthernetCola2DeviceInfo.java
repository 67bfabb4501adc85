package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.scl.internal.SopasInfo;
import de.galrivio.sopas.utils.RemotePath;

import java.util.List;

/**
 * Device info for a CoLa 2 device reached over Ethernet, read from its scan answer.
 */
class EthernetCola2DeviceInfo extends AbstractCola2DeviceInfo {

    EthernetCola2DeviceInfo(final IDANode dxNode, final List<RemotePath> remotePath, final SopasInfo sopasInfo) {
        super(sopasInfo);
        m_scanResultHelper = new ScanResultHelper(dxNode);
        m_remotePath = remotePath;
    }
}
