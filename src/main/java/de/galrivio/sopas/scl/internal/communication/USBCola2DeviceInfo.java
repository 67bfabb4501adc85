/*
 * Exposes the USB pipe settings of a scanned Cola2 device. The constructor wraps the scan result
 * node in a ScanResultHelper, and each pipe getter reads its value through that helper. The class
 * also identifies itself as an ICola2USBDeviceInfo, so callers can test for and obtain the USB
 * view.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.scl.ICola2USBDeviceInfo;
import de.galrivio.sopas.scl.internal.SopasInfo;
import de.galrivio.sopas.utils.RemotePath;

import java.util.List;

class USBCola2DeviceInfo extends AbstractCola2DeviceInfo implements ICola2USBDeviceInfo
{

    USBCola2DeviceInfo( IDANode dxNode,
                        List<RemotePath> remotePath,
                        SopasInfo sopasInfo )
    {
        super(sopasInfo);
        // m_scanResultHelper and m_remotePath are inherited fields. They are assigned only after
        // super(sopasInfo) returns, so the superclass constructor cannot see them.
        m_scanResultHelper = new ScanResultHelper(dxNode);
        m_remotePath = remotePath;
    }


    //====================
    // IMPLEMENTS ICola2USBDeviceInfo
    //
    public boolean isInputPipeShortPacketTerminateEnabled()
    {
        return m_scanResultHelper.isInputPipeShortPacketTerminateEnabled();
    }

    public boolean isOutputPipeShortPacketTerminateEnabled()
    {
        return m_scanResultHelper.isOutputPipeShortPacketTerminateEnabled();
    }

    public long getInputPipeTransferTimeout()
    {
        return m_scanResultHelper.getInputPipeTransferTimeout();
    }

    public long getOutputPipeTransferTimeout()
    {
        return m_scanResultHelper.getOutputPipeTransferTimeout();
    }
    //..........................................................................


    //==================
    // IMPLEMENTS ICola2USBDeviceInfo
    //
    public boolean isCola2USBDeviceInfo()
    {
        // A caller can test with this method and then use toCola2USBDeviceInfo to get the USB
        // interface without casting.
        return true;
    }
    //..........................................................................


    //==================
    // IMPLEMENTS ICola2USBDeviceInfo
    //
    public ICola2USBDeviceInfo toCola2USBDeviceInfo()
    {
        // Returns this same object, not a copy.
        return this;
    }
    //..........................................................................


}
