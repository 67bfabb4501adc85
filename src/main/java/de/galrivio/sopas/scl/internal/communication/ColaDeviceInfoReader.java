/*
 * Reads a device's identification and capability variables through an IDADevice and assembles them
 * into an IDeviceInfo with a builder. All three public readers follow the same chain. DeviceIdent
 * is read first, and its Version child decides whether the device runs a program. If it does,
 * SOPASVersion, serial number and firmware version follow, and the version triple gates a read of
 * the SopasInfo structure, which in turn gates the location name, firmware download ident,
 * sub-device addresses and an extra timeout. The readers differ in what locates the device (a hub
 * address or a remote path list), in the builder type and in how a no-program device is handled.
 * uploadSopasInfo turns the SopasInfo node into a SopasInfo object used by all three, and device
 * access errors leave each reader as IOException.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAInvalidPathException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.scl.IDeviceInfo;
import de.galrivio.sopas.scl.IFirmwareDownloadIdent;
import de.galrivio.sopas.scl.internal.DeviceIdent;
import de.galrivio.sopas.scl.internal.FirmwareDownloadIdent;
import de.galrivio.sopas.scl.internal.ScanDataInfo;
import de.galrivio.sopas.scl.internal.SopasInfo;
import de.galrivio.sopas.utils.HubAddress;
import de.galrivio.sopas.utils.RemotePath;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Keeps no per-device state beyond constants: every reader creates a new builder per call, so
 * results never mix between calls or devices.
 */
public class ColaDeviceInfoReader {
    /**
     * Names of top-level device variables passed to getVariable; protected so subclasses can use
     * them, while the package-private names below stay inside this package.
     */
    protected static final String FIRMWAREVERSION = "FirmwareVersion";
    protected static final String LOCATIONNAME = "LocationName";
    protected static final String DEVICEIDENT = "DeviceIdent";
    protected static final String SOPASVERSION = "SOPASVersion";
    protected static final String SERIAL_NUMBER = "SerialNumber";
    /**
     * Top-level variables read only on some paths: SopasInfo when the version triple qualifies,
     * and one of the three sub-device variables, chosen by the hubFunctionality label.
     */
    static final String SOPASINFO = "SopasInfo";
    static final String SUBDEVICES_EXT = "SubDevicesExt";
    static final String SUBDEVICES = "SubDevices";
    static final String SUBDEVICES_MAX = "SubDevicesMax";

    /**
     * Child names inside the DeviceIdent structure; a Version equal to "No Program" in any letter
     * case marks a device without a program.
     */
    protected static final String DEVICEIDENT_NAME = "Name";
    protected static final String DEVICEIDENT_VERSION = "Version";
    protected static final String DEVICEIDENT_VERSION_NO_PROGRAM = "No Program";

    /**
     * Child names of the SOPASVersion structure; their numbers form the version, release and build
     * triple that gates every later SopasInfo-based read.
     */
    protected static final String SOPASVERSION_VERSION = "Version";
    protected static final String SOPASVERSION_RELEASE = "Release";
    protected static final String SOPASVERSION_BUILD = "Build";

    /**
     * Child names inside the SopasInfo node read by uploadSopasInfo. The three subDevices strings
     * are labels of the hubFunctionality choice, compared by the readers to pick a sub-device
     * layout. FirmwareDownloadAlgorithm and AdditionalTimeout, by contrast, are passed to
     * getVariable as top-level variables.
     */
    static final String SOPASINFO_SIMULTANEOUS_METHOD_SUPPORT = "SimultaneousMethodsSupport";
    static final String SOPASINFO_CIDUPLOAD = "CIDUploadSupported";
    static final String SOPASINFO_PMD_UPLOAD = "PMDUploadSupported";
    static final String SOPASINFO_SHORT_CIDUPLOAD = "ShortUDDUploadSupported";
    static final String SOPASINFO_LOCATIONNAME_EXISTS = "LocationNameExists";
    static final String SOPASINFO_SEGMENTSIZE = "SegmentSize";
    static final String SOPASINFO_SUPPORTS_EVENT_POLLING = "SupportsEventPolling";
    static final String SOPASINFO_HAS_PROCINDEX = "hasProcIndex";
    static final String SOPASINFO_CIDCHECKSUM_PROVIDED = "CIDChecksumProvided";
    static final String SOPASINFO_CHECKPASSWORD_PROVIDED = "CheckPasswordProvided";
    static final String SOPASINFO_HUB_FUNCTIONALITY = "hubFunctionality";
    static final String SOPASINFO_HUB_FUNCTIONALITY_SUBDEVICES_WITH_MAXADDR = "subDevicesWithMaxAddr";
    static final String SOPASINFO_HUB_FUNCTIONALITY_SUBDEVICES_WITH_DETAILS = "subDevicesWithDetails";
    static final String SOPASINFO_HUB_FUNCTIONALITY_SUBDEVICES_EXTENDED = "subDevicesExtended";
    static final String SOPASINFO_JAR_UPLOAD_SUPPORTED = "JarUploadSupported";
    static final String SOPASINFO_HAS_FIRMWARE_DOWNLOAD_ALGORITHM = "hasFirmwareDownloadAlgorithm";
    static final String SOPASINFO_FIRMWAREDOWNLOADALGORITHM = "FirmwareDownloadAlgorithm";
    static final String SOPASINFO_FIRMWAREDOWNLOADALGORITHM_NAME = "Name";
    static final String SOPASINFO_FIRMWAREDOWNLOADALGORITHM_VERSION = "Version";
    static final String SOPASINFO_HASH_VALUE_SUPPORT = "HashValueSupport";
    static final String SOPASINFO_HAS_ADDITIONAL_TIMEOUT = "HasAdditionalTimeout";
    static final String SOPASINFO_ADDITIONAL_TIMEOUT = "AdditionalTimeout";
    /**
     * Child names inside each SubDevices array element and inside the SubDevicesMax structure;
     * bVisible is looked up in both.
     */
    static final String SUBDEVICES_ENABLED = "bEnabled";
    static final String SUBDEVICES_VISIBLE = "bVisible";
    static final String SUBDEVICES_ADDRESS = "uiAddress";
    static final String SUBDEVICES_MAX_ADDRESS = "usiMaxAddress";
    /**
     * Path within SubDevicesExt: its Addresses array holds elements with a usiSubAddress and an
     * xProperties structure whose bVisible decides whether the address is taken.
     */
    static final String SUBDEVICES_EXT_ADDRESSES = "Addresses";
    static final String SUBDEVICES_EXT_USISUBADDRESS = "usiSubAddress";
    static final String SUBDEVICES_EXT_XPROPERTIES = "xProperties";
    static final String SUBDEVICES_EXT_BVISIBLE = "bVisible";
    static final String SOPASINFO_BULKTRANSFER_SUPPORTED = "BulkTransferSupported";
    static final String SOPASINFO_IS_SYSTEM_CAPABLE = "isSystemCapable";

    /**
     * Reads a device located by a hub address. For a device with a program, each gate decides
     * which further variables are read, and fields whose gate fails are simply never set. A
     * no-program device gets the ident, the hub address and, when the read returns a node, the
     * firmware download ident.
     */
    public IDeviceInfo readDeviceInfo(IDADevice device, HubAddress hubAddress) throws IOException {
        try {
            DeviceInfo.Builder l_builder = new DeviceInfo.Builder();
            // DeviceIdent is read before anything else because isNoProgramDevice inspects its
            // Version child, and that answer decides whether the remaining variables are read at
            // all.
            IDANode l_deviceIdent = device.getVariable(DEVICEIDENT).read();
            l_builder.deviceIdent(new DeviceIdent(l_deviceIdent.getChild(DEVICEIDENT_NAME).getString(),
                                                  l_deviceIdent.getChild(DEVICEIDENT_VERSION).getString()));

            // Without a hub address the device is addressed as root.
            l_builder.hubAddress(hubAddress == null ? HubAddress.ROOT_ADDRESS : hubAddress);

            if (!isNoProgramDevice(l_deviceIdent)) {
                // The raw SOPASVersion node is handed to the builder as is; the same node also
                // supplies the triple below, so the variable is read only once.
                IDANode l_idanodeSopasVersion = device.getVariable(SOPASVERSION).read();
                l_builder.sopasVersion(l_idanodeSopasVersion);

                IDANode l_serialNumber = device.getVariable(SERIAL_NUMBER).read();
                l_builder.serialNumber(l_serialNumber.getString());

                IDANode l_firmwareVersion = device.getVariable(FIRMWAREVERSION).read();
                l_builder.firmwareVersion(l_firmwareVersion.getString());

                // Version and release are narrowed to short and build to int before the
                // ScanDataInfo checks; shortValue keeps only the low 16 bits of a larger number.
                short l_svVersion =
                                  l_idanodeSopasVersion.getChild(SOPASVERSION_VERSION).getNumber().shortValue();
                short l_svRelease =
                                  l_idanodeSopasVersion.getChild(SOPASVERSION_RELEASE).getNumber().shortValue();
                int l_svBuild =
                              l_idanodeSopasVersion.getChild(SOPASVERSION_BUILD).getNumber().intValue();

                // Every read inside this block depends on SopasInfo: when hasSopasInfo rejects the
                // triple, the builder holds only ident, hub address, SOPAS version node, serial
                // number and firmware version.
                if (ScanDataInfo.hasSopasInfo(l_svVersion, l_svRelease, l_svBuild)) {
                    IDANode l_sopasInfo = device.getVariable(SOPASINFO).read();
                    // uploadSopasInfo must run before the following checks, because the location
                    // name, download ident and timeout gates all take its result.
                    SopasInfo l_uploadedSopasInfo = uploadSopasInfo(l_sopasInfo);
                    l_builder.sopasInfo(l_uploadedSopasInfo);

                    if (ScanDataInfo.hasLocationName(l_svVersion, l_svRelease, l_svBuild,
                                                     l_uploadedSopasInfo)) {
                        IDANode l_locationName = device.getVariable(LOCATIONNAME).read();
                        l_builder.locationName(l_locationName.getString());
                    }

                    // Read only when the uploaded SopasInfo says a download algorithm is provided;
                    // its Name and Version children become the FirmwareDownloadIdent.
                    if (ScanDataInfo.isFirmwareDownloadIdentProvided(l_uploadedSopasInfo)) {
                        IDANode l_idaNodeDownloadAlgorithm =
                                                           device.getVariable(SOPASINFO_FIRMWAREDOWNLOADALGORITHM).read();
                        String l_fwName =
                                        l_idaNodeDownloadAlgorithm.getChild(SOPASINFO_FIRMWAREDOWNLOADALGORITHM_NAME).getString();
                        String l_fwVersion =
                                           l_idaNodeDownloadAlgorithm.getChild(SOPASINFO_FIRMWAREDOWNLOADALGORITHM_VERSION).getString();
                        IFirmwareDownloadIdent l_firmwareDownloadIdent =
                                                                       new FirmwareDownloadIdent(l_fwName,
                                                                                                 l_fwVersion);
                        l_builder.firmwareDownloadIdent(l_firmwareDownloadIdent);
                    }

                    // Sub-device discovery runs only when checkVersion passes for 2, 10, 0. The
                    // label of the hubFunctionality choice, not the numeric value stored in
                    // SopasInfo, picks one of three layouts, and a label matching none of them
                    // adds no sub-devices.
                    if (ScanDataInfo.checkVersion(l_svVersion, l_svRelease, l_svBuild, 2, 10, 0)) {
                        String l_subDevices =
                                            l_sopasInfo.getChild(SOPASINFO_HUB_FUNCTIONALITY).getChoice().getLabel();

                        if (SOPASINFO_HUB_FUNCTIONALITY_SUBDEVICES_WITH_DETAILS.equals(l_subDevices)) {
                            IDANode l_array = device.getVariable(SUBDEVICES).read();
                            // Array elements are children named by their index as a decimal
                            // string, "0" up to length minus one; an empty array adds no
                            // sub-devices.
                            for (int i = 0; i < l_array.getArrayLength(); i++) {
                                IDANode l_arrayElement = l_array.getChild(Integer.toString(i));
                                // Both flags must be true: an element that is enabled but not
                                // visible, or visible but disabled, is skipped and its uiAddress
                                // is never read.
                                if (l_arrayElement.getChild(SUBDEVICES_ENABLED).getBoolean() &&
                                    l_arrayElement.getChild(SUBDEVICES_VISIBLE).getBoolean()) {
                                    l_builder.subDevice(l_arrayElement.getChild(SUBDEVICES_ADDRESS).getNumber().intValue());
                                }
                            }
                        } else if (SOPASINFO_HUB_FUNCTIONALITY_SUBDEVICES_WITH_MAXADDR.equals(l_subDevices)) {
                            IDANode l_maxElement = device.getVariable(SUBDEVICES_MAX).read();
                            // The number's low eight bits are read as an unsigned value, 0 to 255,
                            // before it bounds the loop below.
                            int l_maxAddress = l_maxElement.getChild(SUBDEVICES_MAX_ADDRESS).getNumber()
                                    .byteValue() & 0xFF;

                            // One visible flag covers the whole range. The bound is inclusive, so
                            // a max address of 3 adds the four addresses 0, 1, 2 and 3, and a max
                            // of 0 still adds address 0.
                            if (l_maxElement.getChild(SUBDEVICES_VISIBLE).getBoolean()) {
                                for (int l_address = 0; l_address <= l_maxAddress; l_address++) {
                                    l_builder.subDevice(l_address);
                                }
                            }
                        } else if (SOPASINFO_HUB_FUNCTIONALITY_SUBDEVICES_EXTENDED.equals(l_subDevices)) {
                            // Only the Addresses child of SubDevicesExt is used; this layout has
                            // no enabled flag, and each element's visibility sits one level down
                            // in xProperties.
                            IDANode l_array =
                                            device.getVariable(SUBDEVICES_EXT).read().getChild(SUBDEVICES_EXT_ADDRESSES);
                            for (int i = 0; i < l_array.getArrayLength(); i++) {
                                IDANode l_arrayElement = l_array.getChild(Integer.toString(i));
                                if (l_arrayElement.getChild(SUBDEVICES_EXT_XPROPERTIES)
                                            .getChild(SUBDEVICES_EXT_BVISIBLE).getBoolean()) {
                                    l_builder.subDevice(l_arrayElement.getChild(SUBDEVICES_EXT_USISUBADDRESS)
                                            .getNumber().intValue());
                                }
                            }
                        }
                    }

                    // The timeout is a separate top-level variable read as a long, and only when
                    // isAdditionalTimeoutProvided accepts the triple together with the uploaded
                    // SopasInfo.
                    if (ScanDataInfo.isAdditionalTimeoutProvided(l_svVersion, l_svRelease, l_svBuild,
                                                                 l_uploadedSopasInfo)) {
                        long l_additionalTimeout = device.getVariable(SOPASINFO_ADDITIONAL_TIMEOUT)
                                                         .read()
                                                         .getNumber()
                                                         .longValue();
                        l_builder.additionalTimeout(l_additionalTimeout);
                    }
                }
            } else {
                // A no-program device skips SOPASVersion and SopasInfo entirely; the download
                // algorithm is read here without any capability check.
                IDANode l_read = device.getVariable(SOPASINFO_FIRMWAREDOWNLOADALGORITHM).read();

                // A null read returns at once, with only the ident and hub address set on the
                // builder.
                if (l_read == null) {
                    return l_builder.build();
                }

                String l_fwName = l_read.getChild(SOPASINFO_FIRMWAREDOWNLOADALGORITHM_NAME).getString();
                String l_fwVersion = l_read.getChild(SOPASINFO_FIRMWAREDOWNLOADALGORITHM_VERSION).getString();
                IFirmwareDownloadIdent l_firmwareDownloadIdent = new FirmwareDownloadIdent(l_fwName, l_fwVersion);
                l_builder.firmwareDownloadIdent(l_firmwareDownloadIdent);
            }

            // Reached by both branches; on the program path each gate that failed simply left its
            // field unset.
            return l_builder.build();
        } catch (DAException e) {
            // Any DAException from a variable read or child lookup, including the first
            // DeviceIdent read, becomes an IOException that carries the original as its cause.
            throw new IOException("Can't read standard item", e);
        }
    }

    /**
     * Same chain as the hub address reader, except that the device is located by a remote path
     * list and a no-program device gets no further reads. In that case the builder receives only
     * the ident and the remote path.
     */
    public IDeviceInfo readDeviceInfo(IDADevice device, List<RemotePath> remotePath) throws IOException {
        try {
            DeviceInfo.Builder l_builder = new DeviceInfo.Builder();
            IDANode l_deviceIdent = device.getVariable(DEVICEIDENT).read();
            l_builder.deviceIdent(new DeviceIdent(l_deviceIdent.getChild(DEVICEIDENT_NAME).getString(),
                                                  l_deviceIdent.getChild(DEVICEIDENT_VERSION).getString()));

            // A null list becomes an empty one, so the builder always receives a list; a given
            // list is passed on as is.
            l_builder.remotePath(remotePath == null ? Collections.emptyList() : remotePath);

            // No else branch follows, so a no-program device goes straight to build without
            // reading the download algorithm.
            if (!isNoProgramDevice(l_deviceIdent)) {
                IDANode l_idanodeSopasVersion = device.getVariable(SOPASVERSION).read();
                l_builder.sopasVersion(l_idanodeSopasVersion);

                IDANode l_serialNumber = device.getVariable(SERIAL_NUMBER).read();
                l_builder.serialNumber(l_serialNumber.getString());

                IDANode l_firmwareVersion = device.getVariable(FIRMWAREVERSION).read();
                l_builder.firmwareVersion(l_firmwareVersion.getString());

                // As in the hub address reader, version and release are narrowed to short and
                // build to int for the ScanDataInfo checks.
                short l_svVersion =
                                  l_idanodeSopasVersion.getChild(SOPASVERSION_VERSION).getNumber().shortValue();
                short l_svRelease =
                                  l_idanodeSopasVersion.getChild(SOPASVERSION_RELEASE).getNumber().shortValue();
                int l_svBuild =
                              l_idanodeSopasVersion.getChild(SOPASVERSION_BUILD).getNumber().intValue();

                // Same gating order as the hub address reader: the SOPAS version triple first,
                // then the uploaded SopasInfo for location name, download ident and timeout.
                if (ScanDataInfo.hasSopasInfo(l_svVersion, l_svRelease, l_svBuild)) {
                    IDANode l_sopasInfo = device.getVariable(SOPASINFO).read();
                    SopasInfo l_uploadedSopasInfo = uploadSopasInfo(l_sopasInfo);
                    l_builder.sopasInfo(l_uploadedSopasInfo);

                    if (ScanDataInfo.hasLocationName(l_svVersion, l_svRelease, l_svBuild,
                                                     l_uploadedSopasInfo)) {
                        IDANode l_locationName = device.getVariable(LOCATIONNAME).read();
                        l_builder.locationName(l_locationName.getString());
                    }

                    if (ScanDataInfo.isFirmwareDownloadIdentProvided(l_uploadedSopasInfo)) {
                        IDANode l_idaNodeDownloadAlgorithm =
                                                           device.getVariable(SOPASINFO_FIRMWAREDOWNLOADALGORITHM).read();
                        String l_fwName =
                                        l_idaNodeDownloadAlgorithm.getChild(SOPASINFO_FIRMWAREDOWNLOADALGORITHM_NAME).getString();
                        String l_fwVersion =
                                           l_idaNodeDownloadAlgorithm.getChild(SOPASINFO_FIRMWAREDOWNLOADALGORITHM_VERSION).getString();
                        IFirmwareDownloadIdent l_firmwareDownloadIdent =
                                                                       new FirmwareDownloadIdent(l_fwName,
                                                                                                 l_fwVersion);
                        l_builder.firmwareDownloadIdent(l_firmwareDownloadIdent);
                    }

                    // The hubFunctionality label chooses the sub-device layout, and only after
                    // checkVersion passes for 2, 10, 0.
                    if (ScanDataInfo.checkVersion(l_svVersion, l_svRelease, l_svBuild, 2, 10, 0)) {
                        String l_subDevices =
                                            l_sopasInfo.getChild(SOPASINFO_HUB_FUNCTIONALITY).getChoice().getLabel();

                        if (SOPASINFO_HUB_FUNCTIONALITY_SUBDEVICES_WITH_DETAILS.equals(l_subDevices)) {
                            IDANode l_array = device.getVariable(SUBDEVICES).read();
                            // Index-named children again: "0", "1" and so on, with enabled and
                            // visible both required.
                            for (int i = 0; i < l_array.getArrayLength(); i++) {
                                IDANode l_arrayElement = l_array.getChild(Integer.toString(i));
                                if (l_arrayElement.getChild(SUBDEVICES_ENABLED).getBoolean() &&
                                    l_arrayElement.getChild(SUBDEVICES_VISIBLE).getBoolean()) {
                                    l_builder.subDevice(l_arrayElement.getChild(SUBDEVICES_ADDRESS).getNumber().intValue());
                                }
                            }
                        } else if (SOPASINFO_HUB_FUNCTIONALITY_SUBDEVICES_WITH_MAXADDR.equals(l_subDevices)) {
                            IDANode l_maxElement = device.getVariable(SUBDEVICES_MAX).read();
                            // Masking with 0xFF maps the byte to 0 to 255. A reported 255 becomes
                            // byte -1 and then 255 again, so the loop adds 256 addresses; a
                            // reported 300 keeps only its low byte, 44.
                            int l_maxAddress = l_maxElement.getChild(SUBDEVICES_MAX_ADDRESS).getNumber()
                                    .byteValue() & 0xFF;

                            if (l_maxElement.getChild(SUBDEVICES_VISIBLE).getBoolean()) {
                                for (int l_address = 0; l_address <= l_maxAddress; l_address++) {
                                    l_builder.subDevice(l_address);
                                }
                            }
                        } else if (SOPASINFO_HUB_FUNCTIONALITY_SUBDEVICES_EXTENDED.equals(l_subDevices)) {
                            IDANode l_array =
                                            device.getVariable(SUBDEVICES_EXT).read().getChild(SUBDEVICES_EXT_ADDRESSES);
                            // Here visibility alone decides inclusion, read from the
                            // xProperties.bVisible child of each element.
                            for (int i = 0; i < l_array.getArrayLength(); i++) {
                                IDANode l_arrayElement = l_array.getChild(Integer.toString(i));
                                if (l_arrayElement.getChild(SUBDEVICES_EXT_XPROPERTIES)
                                            .getChild(SUBDEVICES_EXT_BVISIBLE).getBoolean()) {
                                    l_builder.subDevice(l_arrayElement.getChild(SUBDEVICES_EXT_USISUBADDRESS)
                                            .getNumber().intValue());
                                }
                            }
                        }
                    }

                    if (ScanDataInfo.isAdditionalTimeoutProvided(l_svVersion, l_svRelease, l_svBuild,
                                                                 l_uploadedSopasInfo)) {
                        // The timeout comes from its own variable, not from the SopasInfo node
                        // that was already read.
                        long l_additionalTimeout = device.getVariable(SOPASINFO_ADDITIONAL_TIMEOUT)
                                                         .read()
                                                         .getNumber()
                                                         .longValue();
                        l_builder.additionalTimeout(l_additionalTimeout);
                    }
                }
            }

            // Unlike the other two readers, this one sets no hub address; the builder gets the
            // remote path instead.
            return l_builder.build();
        } catch (DAException e) {
            // Same wrapping as the hub address reader: one IOException type, with the device error
            // kept as its cause.
            throw new IOException("Can't read standard item", e);
        }
    }


    /**
     * Checks if the passed device info represents a no program device.
     *
     * @param deviceIdent the DeviceIdent.
     * @return true, if it is a no program device.
     * @throws DAException
     */
    protected boolean isNoProgramDevice(IDANode deviceIdent) throws DAException {
        // The comparison ignores case, so "NO PROGRAM" and "no program" both count, while "No
        // Program 2" or a value with trailing spaces does not; a null string yields false.
        return DEVICEIDENT_VERSION_NO_PROGRAM.equalsIgnoreCase(deviceIdent.getChild(DEVICEIDENT_VERSION)
                                                                          .getString());
    }

    /**
     * Uploads the sopas info section.
     *
     * @param sopasInfo the corresponding IDANode.
     * @return the SopasInfo object
     * @throws DAInvalidTypeException
     * @throws DAInvalidPathException
     */
    static SopasInfo uploadSopasInfo(IDANode sopasInfo) throws DAInvalidTypeException, DAInvalidPathException {
        // isSystemCapable is optional: it starts false and keeps that value when the child lookup
        // throws DAInvalidPathException, so a SopasInfo node without that child still loads. A
        // DAInvalidTypeException from getBoolean is not caught and still propagates.
        boolean l_isSystemCapable = false;
        try {
            IDANode l_isSystemCapableNode = sopasInfo.getChild(SOPASINFO_IS_SYSTEM_CAPABLE);
            l_isSystemCapable = l_isSystemCapableNode.getBoolean();
        } catch (DAInvalidPathException e) {
            // Do nothing
        }
        // Only the isSystemCapable lookup is guarded, so a failed lookup on any other child leaves
        // this method. The seventeen arguments are positional and their order must match
        // SopasInfo's constructor. SegmentSize and hubFunctionality store the choice's value,
        // while the readers compare the hubFunctionality label.
        SopasInfo l_sopasInfo = new SopasInfo(sopasInfo.getChild(SOPASINFO_CIDUPLOAD).getBoolean(),
                                              sopasInfo.getChild(SOPASINFO_SHORT_CIDUPLOAD).getBoolean(),
                                              sopasInfo.getChild(SOPASINFO_PMD_UPLOAD).getBoolean(),
                                              sopasInfo.getChild(SOPASINFO_LOCATIONNAME_EXISTS).getBoolean(),
                                              sopasInfo.getChild(SOPASINFO_SEGMENTSIZE).getChoice().getValue(),
                                              sopasInfo.getChild(SOPASINFO_SUPPORTS_EVENT_POLLING).getBoolean(),
                                              sopasInfo.getChild(SOPASINFO_HAS_PROCINDEX).getBoolean(),
                                              sopasInfo.getChild(SOPASINFO_CIDCHECKSUM_PROVIDED).getBoolean(),
                                              sopasInfo.getChild(SOPASINFO_CHECKPASSWORD_PROVIDED).getBoolean(),
                                              sopasInfo.getChild(SOPASINFO_HUB_FUNCTIONALITY)
                                                       .getChoice()
                                                       .getValue(),
                                              sopasInfo.getChild(SOPASINFO_JAR_UPLOAD_SUPPORTED).getBoolean(),
                                              sopasInfo.getChild(SOPASINFO_HAS_FIRMWARE_DOWNLOAD_ALGORITHM)
                                                       .getBoolean(),
                                              sopasInfo.getChild(SOPASINFO_SIMULTANEOUS_METHOD_SUPPORT)
                                                       .getBoolean(),
                                              sopasInfo.getChild(SOPASINFO_HASH_VALUE_SUPPORT).getBoolean(),
                                              sopasInfo.getChild(SOPASINFO_HAS_ADDITIONAL_TIMEOUT).getBoolean(),
                                              sopasInfo.getChild(SOPASINFO_BULKTRANSFER_SUPPORTED).getBoolean(),
                                              l_isSystemCapable);


        // The result depends only on the node passed in; no device read happens here, so the
        // caller must read the SopasInfo variable first.
        return l_sopasInfo;
    }

    /**
     * Same chain as the hub address reader, including the download algorithm read for a no-program
     * device, but it fills an IOLinkDeviceInfo builder and also records the caller's box version.
     * That version is set on both successful returns, and a null value is passed on unchanged.
     */
    public IDeviceInfo readIOLinkDeviceInfo(IDADevice device, HubAddress hubAddress, String boxVersion) throws IOException {
        try {
            IOLinkDeviceInfo.Builder l_builder = new IOLinkDeviceInfo.Builder();
            // As in the other readers, DeviceIdent comes first because its Version decides which
            // path follows.
            IDANode l_deviceIdent = device.getVariable(DEVICEIDENT).read();
            l_builder.deviceIdent(new DeviceIdent(l_deviceIdent.getChild(DEVICEIDENT_NAME).getString(),
                    l_deviceIdent.getChild(DEVICEIDENT_VERSION).getString()));

            // Without a hub address the device is addressed as root.
            l_builder.hubAddress(hubAddress == null ? HubAddress.ROOT_ADDRESS : hubAddress);

            if (!isNoProgramDevice(l_deviceIdent)) {
                IDANode l_idanodeSopasVersion = device.getVariable(SOPASVERSION).read();
                l_builder.sopasVersion(l_idanodeSopasVersion);

                // Serial number and firmware version are each read as a single string variable, in
                // the same order as in the other readers.
                IDANode l_serialNumber = device.getVariable(SERIAL_NUMBER).read();
                l_builder.serialNumber(l_serialNumber.getString());

                IDANode l_firmwareVersion = device.getVariable(FIRMWAREVERSION).read();
                l_builder.firmwareVersion(l_firmwareVersion.getString());

                // Triple narrowed as in the other readers: short for version and release, int for
                // build.
                short l_svVersion =
                        l_idanodeSopasVersion.getChild(SOPASVERSION_VERSION).getNumber().shortValue();
                short l_svRelease =
                        l_idanodeSopasVersion.getChild(SOPASVERSION_RELEASE).getNumber().shortValue();
                int l_svBuild =
                        l_idanodeSopasVersion.getChild(SOPASVERSION_BUILD).getNumber().intValue();

                // SopasInfo is read and uploaded only when hasSopasInfo accepts the triple;
                // location name, download ident and timeout all wait on it.
                if (ScanDataInfo.hasSopasInfo(l_svVersion, l_svRelease, l_svBuild)) {
                    IDANode l_sopasInfo = device.getVariable(SOPASINFO).read();
                    SopasInfo l_uploadedSopasInfo = uploadSopasInfo(l_sopasInfo);
                    l_builder.sopasInfo(l_uploadedSopasInfo);

                    if (ScanDataInfo.hasLocationName(l_svVersion, l_svRelease, l_svBuild,
                            l_uploadedSopasInfo)) {
                        IDANode l_locationName = device.getVariable(LOCATIONNAME).read();
                        l_builder.locationName(l_locationName.getString());
                    }

                    // Read only when the uploaded SopasInfo says a download algorithm is provided;
                    // its Name and Version children form the ident.
                    if (ScanDataInfo.isFirmwareDownloadIdentProvided(l_uploadedSopasInfo)) {
                        IDANode l_idaNodeDownloadAlgorithm =
                                device.getVariable(SOPASINFO_FIRMWAREDOWNLOADALGORITHM).read();
                        String l_fwName =
                                l_idaNodeDownloadAlgorithm.getChild(SOPASINFO_FIRMWAREDOWNLOADALGORITHM_NAME).getString();
                        String l_fwVersion =
                                l_idaNodeDownloadAlgorithm.getChild(SOPASINFO_FIRMWAREDOWNLOADALGORITHM_VERSION).getString();
                        IFirmwareDownloadIdent l_firmwareDownloadIdent =
                                new FirmwareDownloadIdent(l_fwName,
                                        l_fwVersion);
                        l_builder.firmwareDownloadIdent(l_firmwareDownloadIdent);
                    }

                    // The hubFunctionality label selects among the three layouts once checkVersion
                    // passes for 2, 10, 0; any other label adds nothing.
                    if (ScanDataInfo.checkVersion(l_svVersion, l_svRelease, l_svBuild, 2, 10, 0)) {
                        String l_subDevices =
                                l_sopasInfo.getChild(SOPASINFO_HUB_FUNCTIONALITY).getChoice().getLabel();

                        if (SOPASINFO_HUB_FUNCTIONALITY_SUBDEVICES_WITH_DETAILS.equals(l_subDevices)) {
                            IDANode l_array = device.getVariable(SUBDEVICES).read();
                            for (int i = 0; i < l_array.getArrayLength(); i++) {
                                IDANode l_arrayElement = l_array.getChild(Integer.toString(i));
                                if (l_arrayElement.getChild(SUBDEVICES_ENABLED).getBoolean() &&
                                        l_arrayElement.getChild(SUBDEVICES_VISIBLE).getBoolean()) {
                                    l_builder.subDevice(l_arrayElement.getChild(SUBDEVICES_ADDRESS).getNumber().intValue());
                                }
                            }
                        } else if (SOPASINFO_HUB_FUNCTIONALITY_SUBDEVICES_WITH_MAXADDR.equals(l_subDevices)) {
                            IDANode l_maxElement = device.getVariable(SUBDEVICES_MAX).read();
                            // Same low-byte masking as the other readers; a reported 256 has low
                            // byte 0 and so adds only address 0.
                            int l_maxAddress = l_maxElement.getChild(SUBDEVICES_MAX_ADDRESS).getNumber()
                                    .byteValue() & 0xFF;

                            if (l_maxElement.getChild(SUBDEVICES_VISIBLE).getBoolean()) {
                                for (int l_address = 0; l_address <= l_maxAddress; l_address++) {
                                    l_builder.subDevice(l_address);
                                }
                            }
                        } else if (SOPASINFO_HUB_FUNCTIONALITY_SUBDEVICES_EXTENDED.equals(l_subDevices)) {
                            IDANode l_array =
                                    device.getVariable(SUBDEVICES_EXT).read().getChild(SUBDEVICES_EXT_ADDRESSES);
                            // Visibility comes from each element's xProperties.bVisible; the
                            // address is taken from usiSubAddress.
                            for (int i = 0; i < l_array.getArrayLength(); i++) {
                                IDANode l_arrayElement = l_array.getChild(Integer.toString(i));
                                if (l_arrayElement.getChild(SUBDEVICES_EXT_XPROPERTIES)
                                        .getChild(SUBDEVICES_EXT_BVISIBLE).getBoolean()) {
                                    l_builder.subDevice(l_arrayElement.getChild(SUBDEVICES_EXT_USISUBADDRESS)
                                            .getNumber().intValue());
                                }
                            }
                        }
                    }

                    if (ScanDataInfo.isAdditionalTimeoutProvided(l_svVersion, l_svRelease, l_svBuild,
                            l_uploadedSopasInfo)) {
                        // Read as a long from its own top-level variable, gated by
                        // isAdditionalTimeoutProvided with the uploaded SopasInfo.
                        long l_additionalTimeout = device.getVariable(SOPASINFO_ADDITIONAL_TIMEOUT)
                                .read()
                                .getNumber()
                                .longValue();
                        l_builder.additionalTimeout(l_additionalTimeout);
                    }
                }
            } else {
                // As in the hub address reader, a no-program device reads the download algorithm
                // without checking any capability flag.
                IDANode l_read = device.getVariable(SOPASINFO_FIRMWAREDOWNLOADALGORITHM).read();

                // A null read ends here with only the ident, hub address and box version set.
                if (l_read == null) {
                    l_builder.boxVersion(boxVersion);
                    return l_builder.build();
                }

                String l_fwName = l_read.getChild(SOPASINFO_FIRMWAREDOWNLOADALGORITHM_NAME).getString();
                String l_fwVersion = l_read.getChild(SOPASINFO_FIRMWAREDOWNLOADALGORITHM_VERSION).getString();
                IFirmwareDownloadIdent l_firmwareDownloadIdent = new FirmwareDownloadIdent(l_fwName, l_fwVersion);
                l_builder.firmwareDownloadIdent(l_firmwareDownloadIdent);
            }
            // The early return for a no-program device without a download algorithm sets the box
            // version itself.
            l_builder.boxVersion(boxVersion);
            // The result carries whatever the branches set, plus the box version set just above.
            return l_builder.build();
        } catch (DAException e) {
            // Any DAException on the way, including from uploadSopasInfo's lookups, surfaces as an
            // IOException with the device error as its cause.
            throw new IOException("Can't read standard item", e);
        }
    }

}
