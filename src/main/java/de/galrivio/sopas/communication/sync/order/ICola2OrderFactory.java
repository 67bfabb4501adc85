package de.galrivio.sopas.communication.sync.order;

import de.galrivio.sopas.utils.ByteBuffer;

/**
 * <code>ICola2OrderFactory</code> creates instances of <code>IOrder</code> objects.
 *
 */
public interface ICola2OrderFactory extends IOrderFactory {
    /**
     * Returns an order for a DX scan.
     * @param msgQueue the message queue the order is registered at.
     * @param orderListener the order's listener.
     * @param timeout the maximum time to wait for response (ms). <code>timeout < 0</code> means that
     * response is not expected.
     * @param interfaceNumber the interface number.
     * @return the order.
     */
    IOrder getDXScanOrder(IMessageQueue msgQueue, IOrderListener orderListener, int timeout, int interfaceNumber);

    /**
     * Returns an order for a join order.
     * @param msgQueue the message queue the order is registered at.
     * @param orderListener the order's listener.
     * @param timeout the maximum time to wait for response (ms). <code>timeout < 0</code> means that
     * response is not expected.
     * @param data the bytes for the join.
     * @return the order.
     */
    IOrder getJoinNetworkOrder(IMessageQueue msgQueue, IOrderListener orderListener, int timeout, ByteBuffer data);

    /**
     * Returns an order for a remote scan.
     * @param msgQueue the message queue the order is registered at.
     * @param orderListener the order's listener.
     * @param timeout the maximum time to wait for response (ms). <code>timeout < 0</code> means that
     * response is not expected.
     * @param interfaceNumber the interface number.
     * @return the order.
     */
    IOrder getRemoteScanOrder(IMessageQueue msgQueue, IOrderListener orderListener, int timeout, int interfaceNumber);

    /**
     * Returns an order for a remote "Find Me" of a device. The device will be asked to identify itself for <code>duration</code> milliseconds in an <code>interval</code>.
     *
     * @param msgQueue the message queue the order is registered at.
     * @param orderListener the order's listener.
     * @param serialNumber the serial number of the device.
     * @param interval the time in milliseconds to wait between the beginnings of two successive identify intervals.
     * @param duration the duration that the identification should be performed.
     * @param timeout the maximum time to wait for response (ms). <code>timeout < 0</code> means that response is not
     *        expected.
     * @return the order.
     */
    IOrder getRemoteFindMeOrder(IMessageQueue msgQueue, IOrderListener orderListener, byte[] serialNumber, int interval, int duration, int timeout);

    /**
     * Returns an order for a remote setting of the network parameters of a device.
     *
     * @param msgQueue the message queue the order is registered at.
     * @param orderListener the order's listener.
     * @param serialNumber the serial number of the device.
     * @param config the interface number/ethernet protocol.
     * @param ipAddress the new ip address of the device.
     * @param subnetMask the subnet mask of the device.
     * @param gateway the default gateway of the device.
     * @param useDhcp if set to true (1), then the "use dhcp" flag will be set, otherwise cleared.
     * @param timeout the maximum time to wait for response (ms). 
     * @return the order.
     */
    IOrder getRemoteSetNetworkAddressOrder(IMessageQueue msgQueue, IOrderListener orderListener, byte[] serialNumber, int config, byte[] ipAddress, byte[] subnetMask, byte[] gateway, boolean useDhcp, int timeout);
}
