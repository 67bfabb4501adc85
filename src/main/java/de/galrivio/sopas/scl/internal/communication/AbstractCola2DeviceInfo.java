package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.scl.ICola2DeviceInfo;
import de.galrivio.sopas.scl.IDeviceIdent;
import de.galrivio.sopas.scl.IFirmwareDownloadIdent;
import de.galrivio.sopas.scl.internal.SopasInfo;
import de.galrivio.sopas.utils.RemotePath;

import java.util.Collections;
import java.util.List;

/**
 * Information about a CoLa 2 device: its identity comes from its scan answer, its capabilities
 * from its SopasInfo. Subclasses set the scan answer and the remote path.
 */
abstract class AbstractCola2DeviceInfo implements ICola2DeviceInfo {

    /** Reads the scan answer of the device. */
    protected ScanResultHelper m_scanResultHelper;

    /** The hops to the device; empty or null for the directly connected device. */
    protected List<RemotePath> m_remotePath;

    private final SopasInfo m_sopasInfo;

    AbstractCola2DeviceInfo(final SopasInfo sopasInfo) {
        m_sopasInfo = sopasInfo;
    }

    @Override
    public IDeviceIdent getDeviceIdent() {
        return m_scanResultHelper.getDeviceIdent();
    }

    @Override
    public IFirmwareDownloadIdent getFirmwareDownloadIdent() {
        // The scan answer names no firmware download algorithm.
        return null;
    }

    @Override
    public String getFirmwareVersion() {
        return m_scanResultHelper.getFirmwareVersion();
    }

    @Override
    public String getSerialNumber() {
        return m_scanResultHelper.getSerialNumber();
    }

    @Override
    public IDANode getSopasVersion() {
        // CoLa 2 devices have no SOPASVersion variable.
        return null;
    }

    @Override
    public String getLocationName() {
        return m_scanResultHelper.getLocationName();
    }

    @Override
    public boolean hasSDDUploadSupport() {
        return m_scanResultHelper.hasSDDUploadSupport();
    }

    @Override
    public boolean hasChallengeResponseSupport() {
        return m_scanResultHelper.hasChallengeResponseSupport();
    }

    @Override
    public boolean isSystem() {
        return m_sopasInfo.isSystemCapable();
    }

    @Override
    public boolean isCola2DeviceInfo() {
        return true;
    }

    @Override
    public ICola2DeviceInfo toCola2DeviceInfo() {
        return this;
    }

    @Override
    public boolean hasCidUploadSupport() {
        return m_sopasInfo.isCidUploadProvided();
    }

    @Override
    public boolean hasShortCidUploadSupport() {
        return m_sopasInfo.isShortCidUploadProvided();
    }

    @Override
    public boolean hasPmdUploadSupport() {
        return m_sopasInfo.isPmdUploadProvided();
    }

    @Override
    public boolean hasEventPollingSupport() {
        return m_sopasInfo.isEventPollingSupported();
    }

    @Override
    public SegmentSize getSegmentSize() {
        // As for CoLa A/B devices, the SopasInfo value is the ordinal of the segment size.
        return SegmentSize.values()[m_sopasInfo.getSegmentSize()];
    }

    @Override
    public boolean hasProcIndexSupport() {
        return m_sopasInfo.isProcIndexSupported();
    }

    @Override
    public boolean hasCidChecksumSupport() {
        return m_sopasInfo.isCidChecksumProvided();
    }

    @Override
    public boolean hasCheckPasswordMethodSupport() {
        return m_sopasInfo.isCheckPasswordMethodProvided();
    }

    @Override
    public boolean hasBulkTransferSupport() {
        return m_sopasInfo.isBulkTransferSupported();
    }

    @Override
    public List<Integer> getHubAddress() {
        // CoLa 2 devices are addressed by their remote path; to the hub address scheme every one
        // of them is a root device.
        return Collections.emptyList();
    }

    @Override
    public List<Integer> getSubDevices() {
        return Collections.emptyList();
    }

    @Override
    public HubFunctionality getHubFunctionality() {
        return HubFunctionality.values()[m_sopasInfo.getHubFunctionality()];
    }

    @Override
    public long getAdditionalTimeout() {
        return 0;
    }

    @Override
    public boolean hasHashValueSupport() {
        return m_sopasInfo.isHashValueSupported();
    }

    @Override
    public boolean hasSimultaneousMethodsSupport() {
        return m_sopasInfo.isSimultaneousMethodsSupported();
    }

    @Override
    public String toString() {
        return "DeviceIdent=\"" + getDeviceIdent()
                + "\", SerialNumber=\"" + getSerialNumber()
                + "\", FirmwareVersion=\"" + getFirmwareVersion()
                + "\", LocationName=\"" + getLocationName()
                + "\", RemotePath=" + m_remotePath;
    }
}
