package de.galrivio.sopasair.bleapi;

/**
 * The DeviceConnectHandler defines a generic interface
 * that shall give access to the management of a device
 * connection.
 *
 */
public interface DeviceConnectHandler {
    /**
     * Establish a connection to the device.
     */
    void connect();

    /**
     * Check this method in order to know if the
     * device is connected or not.
     * @return true if device is connected
     */
    boolean isConnected();
}
