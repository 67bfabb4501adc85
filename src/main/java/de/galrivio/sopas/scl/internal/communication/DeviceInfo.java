/*
 * Holds the identity and capability data a device reported over its connection. It is filled in
 * through the nested Builder, which writes the private fields directly and is disabled once
 * build() hands out the instance. Plain getters return the stored values, and the capability
 * queries delegate to the ISopasInfo, answering false (or null for the enum-valued ones) when none
 * was set. Hub address and sub-device list are exposed only as read-only lists, and toString
 * gathers every value into one line of text.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.scl.ICola2DeviceInfo;
import de.galrivio.sopas.scl.IDeviceIdent;
import de.galrivio.sopas.scl.IDeviceInfo;
import de.galrivio.sopas.scl.IFirmwareDownloadIdent;
import de.galrivio.sopas.scl.internal.ISopasInfo;
import de.galrivio.sopas.utils.HubAddress;
import de.galrivio.sopas.utils.RemotePath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class DeviceInfo implements IDeviceInfo {
    /** Device ident received over connection */
    private IDeviceIdent m_deviceIdent;

    /** Sopas version node received over connection */
    private IDANode m_sopasVersion;

    /** SopasInfo received over connection */
    private ISopasInfo m_sopasInfo;

    /** Serial number of device */
    private String m_serialNumber = null;

    /** Hub address of device */
    private List<Integer> m_hubAddress = null;

    /**
     * Instances come from Builder, which either creates one itself or fills one passed in; until
     * then fields are null or zero and the sub-device list is empty.
     */
    protected DeviceInfo() {
    }

    @Override
    public IDeviceIdent getDeviceIdent() {
        return m_deviceIdent;
    }

    @Override
    public IDANode getSopasVersion() {
        return m_sopasVersion;
    }

    /**
     * Not part of the interface; every capability check below and toString read through it, and it
     * stays null until Builder.sopasInfo is called.
     */
    public ISopasInfo getSopasInfo() {
        return m_sopasInfo;
    }

    @Override
    public String getFirmwareVersion() {
        return m_firmwareVersion;
    }

    @Override
    public String getLocationName() {
        return m_locationName;
    }

    @Override
    public long getAdditionalTimeout() {
        return m_additionalTimeout;
    }

    @Override
    public String getSerialNumber() {
        return m_serialNumber;
    }

    @Override
    public List<Integer> getHubAddress() {
        // Returns the read-only list built by Builder.hubAddress, or null if that setter was never
        // called.
        return m_hubAddress;
    }

    /** all sub-Devices available behind that device (e.g. RFHxx).
     * The list is not modifiable, because it is just data received from the device.
     * Any modification must be done on device level */
    @Override
    public List<Integer> getSubDevices() {
        // Builds a new read-only view of the internal list on each call, so addresses added later
        // through Builder.subDevice still show up in it; never null, and empty when no sub-device
        // was added.
        return Collections.unmodifiableList(m_subDevices);
    }

    @Override
    public boolean hasCidUploadSupport() {
        // Pattern shared by the boolean capability checks: a missing SopasInfo means the feature
        // counts as unsupported, so the method answers false instead of throwing.
        ISopasInfo l_sopasInfo = getSopasInfo();
        return l_sopasInfo == null ? false : l_sopasInfo.isCidUploadProvided();
    }

    @Override
    public boolean hasShortCidUploadSupport() {
        ISopasInfo l_sopasInfo = getSopasInfo();
        return l_sopasInfo == null ? false : l_sopasInfo.isShortCidUploadProvided();
    }

    @Override
    public boolean hasEventPollingSupport() {
        ISopasInfo l_sopasInfo = getSopasInfo();
        return l_sopasInfo == null ? false : l_sopasInfo.isEventPollingSupported();
    }

    @Override
    public boolean hasProcIndexSupport() {
        ISopasInfo l_sopasInfo = getSopasInfo();
        return l_sopasInfo == null ? false : l_sopasInfo.isProcIndexSupported();
    }

    @Override
    public IFirmwareDownloadIdent getFirmwareDownloadIdent() {
        return m_firmwareDownloadIdent;
    }

    @Override
    public boolean hasCheckPasswordMethodSupport() {
        ISopasInfo l_sopasInfo = getSopasInfo();
        return l_sopasInfo == null ? false : l_sopasInfo.isCheckPasswordMethodProvided();
    }

    @Override
    public SegmentSize getSegmentSize() {
        ISopasInfo l_sopasInfo = getSopasInfo();
        // The device's integer segment size is used as an index into the enum's declared
        // constants, e.g. 0 picks the first constant; the result is null without SopasInfo, and a
        // value past the last constant throws ArrayIndexOutOfBoundsException.
        return l_sopasInfo == null ? null : SegmentSize.values()[getSopasInfo().getSegmentSize()];
    }

    @Override
    public HubFunctionality getHubFunctionality() {
        ISopasInfo l_sopasInfo = getSopasInfo();
        // Same index-to-constant mapping as getSegmentSize, applied to the hub functionality
        // value.
        return l_sopasInfo == null ? null : HubFunctionality.values()[getSopasInfo().getHubFunctionality()];
    }

    @Override
    public boolean hasSimultaneousMethodsSupport() {
        ISopasInfo l_sopasInfo = getSopasInfo();
        return l_sopasInfo == null ? false : l_sopasInfo.isSimultaneousMethodsSupported();
    }

    @Override
    public boolean hasHashValueSupport() {
        ISopasInfo l_sopasInfo = getSopasInfo();
        return l_sopasInfo == null ? false : l_sopasInfo.isHashValueSupported();
    }

    @Override
    public boolean hasSDDUploadSupport() {
        ISopasInfo l_sopasInfo = getSopasInfo();
        // Reports the jar-upload flag of SopasInfo as SDD upload support.
        return l_sopasInfo == null ? false : l_sopasInfo.isJarUploadProvided();
    }

    @Override
    public boolean hasPmdUploadSupport() {
        ISopasInfo l_sopasInfo = getSopasInfo();
        return l_sopasInfo == null ? false : l_sopasInfo.isPmdUploadProvided();
    }

    @Override
    public boolean hasBulkTransferSupport() {
        ISopasInfo l_sopasInfo = getSopasInfo();
        return l_sopasInfo == null ? false : l_sopasInfo.isBulkTransferSupported();
    }

    @Override
    public boolean hasCidChecksumSupport() {
        ISopasInfo l_sopasInfo = getSopasInfo();
        return l_sopasInfo == null ? false : l_sopasInfo.isCidChecksumProvided();
    }

    @Override
    public boolean isSystem() {
        // Same false-when-absent rule, though SopasInfo is fetched twice here instead of held in a
        // local.
        return getSopasInfo() == null ? false : getSopasInfo().isSystemCapable();
    }

    @Override
    public String toString() {
        // The parentheses around the ternary limit the null check to the SopasInfo fields: without
        // SopasInfo the text shows SopasInfo="null" and then continues with the remaining fields.
        // Those SopasInfo fields are read from it directly, while the tail of the string uses the
        // null-safe has... methods.
        return "DeviceIdent=\"" + getDeviceIdent()
                + "\", SopasVersion.version=\"" + getSopasVersion()
                + (getSopasInfo() == null ? "\", SopasInfo=\"null" : "\", SopasInfo.CIDUploadSupported=\"" + getSopasInfo().isCidUploadProvided()
                + "\", SopasInfo.ShortUDDUploadSupported=\"" + getSopasInfo().isShortCidUploadProvided()
                + "\", SopasInfo.PMDUploadSupported=\"" + getSopasInfo().isPmdUploadProvided()
                + "\", SopasInfo.LocationNameExists=\"" + getSopasInfo().isLocationNameSupported()
                + "\", SopasInfo.SegmentSize=\"" + getSopasInfo().getSegmentSize()
                + "\", SopasInfo.SupportsEventPolling=\"" + getSopasInfo().isEventPollingSupported()
                + "\", SopasInfo.hasProcIndex=\"" + getSopasInfo().isProcIndexSupported()
                + "\", SopasInfo.CIDChecksumProvided=\"" + getSopasInfo().isCidChecksumProvided()
                + "\", SopasInfo.CheckPasswordProvided=\"" + getSopasInfo().isCheckPasswordMethodProvided()
                + "\", SopasInfo.hubFunctionality=\"" + getSopasInfo().getHubFunctionality()
                + "\", SopasInfo.JarUploadSupported=\"" + getSopasInfo().isJarUploadProvided()
                + "\", SopasInfo.hasFirmwareDownloadAlgorithm=\"" + getSopasInfo().isFirmwareDownloadIdentProvided()
                + "\", SopasInfo.SimultaneousMethodsSupport=\"" + getSopasInfo().isSimultaneousMethodsSupported()
                + "\", SopasInfo.HashValueSupport=\"" + getSopasInfo().isHashValueSupported()
                + "\", SopasInfo.HasAdditionalTimeout=\"" + getSopasInfo().isAdditionalTimeoutProvided()
                + "\", SopasInfo.BulkTransferSupported=\"" + getSopasInfo().isBulkTransferSupported())
                + "\", FirmwareVersion=\"" + getFirmwareVersion()
                + "\", SerialNumber=\"" + getSerialNumber()
                + "\", LocationName=\"" + getLocationName()
                + "\", SDD upload support=" + hasSDDUploadSupport()
                + ", HubAddress=" + getHubAddress()
                + ", SubDevices={" + getSubDevices() + "}"
                + ", EventPollingSupport=" + hasEventPollingSupport() + "AdditionalTimeout=" + getAdditionalTimeout()
                + ", FirmwareDownloadIdent=" + getFirmwareDownloadIdent()
                + ", ";
    }

    @Override
    public boolean isCola2DeviceInfo() {
        // This class is the non-Cola2 variant: it reports false here and toCola2DeviceInfo returns
        // null, so callers check this flag before converting.
        return false;
    }

    @Override
    public ICola2DeviceInfo toCola2DeviceInfo() {
        return null;
    }

    /**
     * Writes straight into one DeviceInfo's private fields, and each setter returns the builder
     * for chaining; after build() hands out the instance, every setter fails through checkState
     * with IllegalStateException.
     */
    static class Builder {
        protected DeviceInfo m_ret;

        /**
         * Wraps an existing instance, so the setters change that object in place rather than a
         * copy.
         */
        Builder(DeviceInfo di) {
            m_ret = di;
        }

        Builder() {
            m_ret = new DeviceInfo();
        }

        Builder deviceIdent(IDeviceIdent deviceIdent) {
            checkState();
            m_ret.m_deviceIdent = deviceIdent;
            return this;
        }

        Builder sopasVersion(IDANode sopasVersion) {
            checkState();
            m_ret.m_sopasVersion = sopasVersion;
            return this;
        }

        Builder firmwareVersion(String firmwareVersion) {
            checkState();
            m_ret.m_firmwareVersion = firmwareVersion;
            return this;
        }

        Builder serialNumber(String serialNumber) {
            checkState();
            m_ret.m_serialNumber = serialNumber;
            return this;
        }

        Builder locationName(String locationName) {
            checkState();
            m_ret.m_locationName = locationName;
            return this;
        }

        Builder additionalTimeout(long additionalTimeout) {
            checkState();
            m_ret.m_additionalTimeout = additionalTimeout;
            return this;
        }

        Builder firmwareDownloadIdent(IFirmwareDownloadIdent firmwareDownloadIdent) {
            checkState();
            m_ret.m_firmwareDownloadIdent = firmwareDownloadIdent;
            return this;
        }

        Builder hubAddress(HubAddress hubAddress) {
            checkState();
            ArrayList<Integer> l_list = new ArrayList<Integer>();
            // Boxes each sub-address into a fresh list, which is stored read-only;
            // getSubAddresses() is called again on every pass, and a null hubAddress throws
            // NullPointerException.
            for (int i = 0; i < hubAddress.getSubAddresses().length; i++) {
                l_list.add(Integer.valueOf(hubAddress.getSubAddresses()[i]));
            }
            m_ret.m_hubAddress = Collections.unmodifiableList(l_list);
            return this;
        }

        Builder remotePath(List<RemotePath> remotePath) {
            checkState();
            // Stored as a read-only wrapper over the caller's list; a null argument makes
            // Collections.unmodifiableList throw NullPointerException.
            m_ret.m_remotePath = Collections.unmodifiableList(remotePath);
            return this;
        }

        Builder subDevice(int subDeviceAddress) {
            checkState();
            // Appends to the internal list, so repeated calls add up in call order and duplicates
            // are kept.
            m_ret.m_subDevices.add(subDeviceAddress);
            return this;
        }

        Builder sopasInfo(ISopasInfo sopasInfo) {
            checkState();
            m_ret.m_sopasInfo = sopasInfo;
            return this;
        }

        protected void checkState() {
            // m_ret is null only after build(), so this check keeps a built DeviceInfo from being
            // changed through the same builder.
            if (m_ret == null) {
                throw new IllegalStateException();
            }
        }

        DeviceInfo build() {
            try {
                // The finally block clears m_ret after the return value is taken, so the instance
                // is handed out once; a second build() returns null rather than throwing, because
                // build does not call checkState.
                return m_ret;
            } finally {
                m_ret = null;
            }
        }
    }

    /***** package visible / private *****/

    /** all sub-Devices available behind that device (e.g. RFHxx). private, because only accessible through getSubDevices() */
    private final ArrayList<Integer> m_subDevices = new ArrayList<Integer>();

    /** firmware or firmware+runtime version when available */
    private String m_firmwareVersion = null;

    /** location name of device aka "Name" aka "Location" ... */
    private String m_locationName = null;

    /** additional timeout time sent by the device */
    private long m_additionalTimeout = 0;

    /** Remote path to RFH for devices connected via CDI */
    public List<RemotePath> m_remotePath;

    /** firmware download ident for devices which understand that */
    private IFirmwareDownloadIdent m_firmwareDownloadIdent = null;

}
