package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.scl.IDeviceInfo;
import de.galrivio.sopas.scl.internal.deviceapi.AbstractDeviceImpl;
import de.galrivio.sopas.scl.internal.deviceapi.Cola2DeviceImpl;
import de.galrivio.sopas.utils.HubAddress;
import de.galrivio.sopas.utils.RemotePath;

import java.io.IOException;
import java.util.List;

public class DeviceInfoReader {

    /**
     * System property name. Only the value "true" (in any case) switches Cola2 devices to
     * ColaDeviceInfoReader.
     */
    private static final String PROP_LEGACY_DEVICE_INFO_READER = "legacyDeviceInfoReader";

    /**
     * Read device info for device connected with HubAddress in the network
     *
     * @param device Device to connect to
     * @param hubAddress Hub address of device to be reached
     * @return device info of device
     * @throws IOException When a connection was not established or any
     * transmission error occurred
     */
    public IDeviceInfo readDeviceInfo(IDADevice device, HubAddress hubAddress) throws java.io.IOException {

        IDeviceInfo info;
        // check if it is an IO-Link connection
        if (device instanceof AbstractDeviceImpl && ((AbstractDeviceImpl) device).getConnection() instanceof IOLinkConnection) {
            IOLinkConnection<?> l_con = (IOLinkConnection<?>) ((AbstractDeviceImpl) device).getConnection();
            String l_boxVersion = l_con.getInternalIIOLinkConnection().getBoxVersion();
            info = (new ColaDeviceInfoReader()).readIOLinkDeviceInfo(device, hubAddress, l_boxVersion);
        } else { // not IO-Link connection
            info = (new ColaDeviceInfoReader()).readDeviceInfo(device, hubAddress);
        }
        return info;
    }

    /**
     * Read device info for device connected with RemotePath in the network
     *
     * @param device Device to connect to
     * @param hubAddress Remote path of device to be reached
     * @return device info of device
     * @throws IOException When a connection was not established or any
     * transmission error occurred
     */
    public IDeviceInfo readDeviceInfo(Cola2DeviceImpl device, List<RemotePath> hubAddress) throws java.io.IOException {
        // The property is read on every call, so changing it at runtime takes effect on the next
        // read. If it is unset or holds any value other than "true", Cola2DeviceInfoReader is
        // used.
        String l_legacyProp = System.getProperty(PROP_LEGACY_DEVICE_INFO_READER);
        return (l_legacyProp != null && Boolean.parseBoolean(l_legacyProp)) ? (new ColaDeviceInfoReader()).readDeviceInfo(device, hubAddress)
                : (new Cola2DeviceInfoReader()).readDeviceInfo(device, hubAddress);
    }
}
