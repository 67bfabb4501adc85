/*
 * Each method builds a fresh order, initialises it with the queue, the listener, the message type
 * to send and the reply types to wait for, and returns it. The factory keeps no state, so its
 * methods can be called in any order. Five order classes are used: RequestOrder,
 * InvokeMethodOrder, ReceiveOrder, DXScanOrder and MultiResponseOrder. The network-service methods
 * build their request data here with appendUInt.
 */
package de.galrivio.sopas.communication.sync.order;

import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.napi4.Napi4Message;
import de.galrivio.sopas.utils.ByteBuffer;

/**
 * <code>OrderFactory</code> hands out new, initialized orders. Numbers in request data are sent big
 * endian; the telegram layer turns them for little endian devices.
 *
 */
public final class OrderFactory implements ICola2OrderFactory {

    /** {@inheritDoc} */
    public IOrder getAsyncPollingOrder(IMessageQueue msgQueue, IOrderListener orderListener, int timeout) {
        final RequestOrder l_ret = new RequestOrder();
        // Unlike the other RequestOrders, this one lists two reply types: the nothing-pending
        // answer and an event request.
        l_ret.init(msgQueue, orderListener, timeout, Napi4Message.POLL_ASYNC_REQUEST, null, null,
            Napi4Message.POLL_ASYNC_NOTHING_RESPONSE, Napi4Message.SET_EVENT_REQUEST);
        return l_ret;
    }

    /** {@inheritDoc} */
    public IOrder getInvokeMethodOrder(IMessageQueue msgQueue, IOrderListener orderListener,
        ItemIdentifier methodIdentifier, ByteBuffer data, int resultTimeout) {
        final InvokeMethodOrder l_ret = new InvokeMethodOrder();
        // The same order class as getLoginLogoutOrder; the two differ only in the final flag,
        // false here.
        l_ret.init(msgQueue, orderListener, methodIdentifier, data, resultTimeout, false);
        return l_ret;
    }

    /** {@inheritDoc} */
    public IOrder getReadVariableOrder(IMessageQueue msgQueue, IOrderListener orderListener,
        ItemIdentifier variableIdentifier, int timeout) {
        final RequestOrder l_ret = new RequestOrder();
        l_ret.init(msgQueue, orderListener, timeout, Napi4Message.READ_VAR_REQUEST, variableIdentifier, null,
            Napi4Message.READ_VAR_RESPONSE);
        return l_ret;
    }

    /** {@inheritDoc} */
    public IOrder getWriteVariableOrder(IMessageQueue msgQueue, IOrderListener orderListener,
        ItemIdentifier variableIdentifier, ByteBuffer data, int timeout) {
        final RequestOrder l_ret = new RequestOrder();
        l_ret.init(msgQueue, orderListener, timeout, Napi4Message.WRITE_VAR_REQUEST, variableIdentifier, data,
            Napi4Message.WRITE_VAR_RESPONSE);
        return l_ret;
    }

    /** {@inheritDoc} */
    public IOrder getTerminateMethodOrder(IMessageQueue msgQueue, IOrderListener orderListener,
        ItemIdentifier methodIdentifier, int timeout) {
        final RequestOrder l_ret = new RequestOrder();
        l_ret.init(msgQueue, orderListener, timeout, Napi4Message.TERMINATE_METHOD_REQUEST, methodIdentifier, null,
            Napi4Message.TERMINATE_METHOD_RESPONSE);
        return l_ret;
    }

    /** {@inheritDoc} */
    public IOrder getReceiveEventOrder(IMessageQueue msgQueue, IOrderListener orderListener) {
        final ReceiveOrder l_ret = new ReceiveOrder();
        // No item identifier is given, so this order is not tied to one event.
        l_ret.init(msgQueue, orderListener, null, false, Napi4Message.SET_EVENT_REQUEST);
        return l_ret;
    }

    /** {@inheritDoc} */
    public IOrder getSetEventStateOrder(IMessageQueue msgQueue, IOrderListener orderListener,
        ItemIdentifier eventIdentifier, ByteBuffer data, int timeout) {
        final RequestOrder l_ret = new RequestOrder();
        l_ret.init(msgQueue, orderListener, timeout, Napi4Message.SET_EVENT_STATE_REQUEST, eventIdentifier, data,
            Napi4Message.SET_EVENT_STATE_RESPONSE);
        return l_ret;
    }

    /** {@inheritDoc} */
    public IOrder getReceiveMethodResultOrder(IMessageQueue msgQueue, IOrderListener orderListener,
        ItemIdentifier methodIdentifier) {
        final ReceiveOrder l_ret = new ReceiveOrder();
        // Both a method result and a terminate response reach this order, so a terminated method
        // also ends the wait for its result.
        l_ret.init(msgQueue, orderListener, methodIdentifier, true, Napi4Message.METHOD_RESULT_REQUEST,
            Napi4Message.TERMINATE_METHOD_RESPONSE);
        return l_ret;
    }

    /** {@inheritDoc} */
    public IOrder getLoginLogoutOrder(IMessageQueue msgQueue, IOrderListener orderListener,
        ItemIdentifier methodIdentifier, ByteBuffer data, int resultTimeout) {
        final InvokeMethodOrder l_ret = new InvokeMethodOrder();
        // True here, against false in getInvokeMethodOrder.
        l_ret.init(msgQueue, orderListener, methodIdentifier, data, resultTimeout, true);
        return l_ret;
    }

    /** {@inheritDoc} */
    public IOrder getDXScanOrder(IMessageQueue msgQueue, IOrderListener orderListener, int timeout, int interfaceNumber) {
        final DXScanOrder l_ret = new DXScanOrder();
        // The request data is only the interface number, as two bytes.
        l_ret.init(msgQueue, orderListener, timeout, appendUInt(new ByteBuffer(), interfaceNumber));
        return l_ret;
    }

    /** {@inheritDoc} */
    public IOrder getJoinNetworkOrder(IMessageQueue msgQueue, IOrderListener orderListener, int timeout, ByteBuffer data) {
        final RequestOrder l_ret = new RequestOrder();
        l_ret.init(msgQueue, orderListener, timeout, Napi4Message.JOIN_NETWORK_REQUEST, null, data,
            Napi4Message.JOIN_NETWORK_RESPONSE);
        return l_ret;
    }

    /** {@inheritDoc} */
    public IOrder getRemoteScanOrder(IMessageQueue msgQueue, IOrderListener orderListener, int timeout, int interfaceNumber) {
        final MultiResponseOrder l_ret = new MultiResponseOrder();
        // A multi-response order, because every device on the scanned network can answer until the
        // timeout.
        l_ret.init(msgQueue, orderListener, timeout, Napi4Message.REMOTE_SCAN_REQUEST,
            appendUInt(new ByteBuffer(), interfaceNumber), Napi4Message.REMOTE_SCAN_ACK, Napi4Message.REMOTE_SCAN_RESPONSE);
        return l_ret;
    }

    /**
     * The request data: interface number (2 bytes), serial number (MAC address, 6 bytes), duration (2 bytes).
     */
    public IOrder getRemoteFindMeOrder(IMessageQueue msgQueue, IOrderListener orderListener, byte[] serialNumber,
        int interval, int duration, int timeout) {
        // The bytes are sent in this order: interval as two bytes, then serialNumber as given,
        // then duration as two bytes.
        final ByteBuffer l_data = appendUInt(new ByteBuffer(), interval);
        l_data.append(serialNumber);
        appendUInt(l_data, duration);
        final MultiResponseOrder l_ret = new MultiResponseOrder();
        l_ret.init(msgQueue, orderListener, timeout, Napi4Message.REMOTE_FIND_ME_REQUEST, l_data,
            Napi4Message.REMOTE_FIND_ME_ACK, Napi4Message.REMOTE_FIND_ME_RESPONSE);
        return l_ret;
    }

    /**
     * The request data: interface number (2 bytes), serial number (MAC address, 6 bytes), IP address,
     * subnet mask and gateway (4 bytes each), DHCP flag (1 byte).
     */
    public IOrder getRemoteSetNetworkAddressOrder(IMessageQueue msgQueue, IOrderListener orderListener,
        byte[] serialNumber, int config, byte[] ipAddress, byte[] subnetMask, byte[] gateway, boolean useDhcp,
        int timeout) {
        // The layout is config as two bytes, then serialNumber, ipAddress, subnetMask and gateway
        // appended as given, then one DHCP byte.
        final ByteBuffer l_data = appendUInt(new ByteBuffer(), config);
        l_data.append(serialNumber);
        l_data.append(ipAddress);
        l_data.append(subnetMask);
        l_data.append(gateway);
        // The flag is sent as 1 for DHCP and 0 otherwise.
        l_data.append((byte) (useDhcp ? 1 : 0));
        final MultiResponseOrder l_ret = new MultiResponseOrder();
        l_ret.init(msgQueue, orderListener, timeout, Napi4Message.REMOTE_SET_NETWORK_ADDRESS_REQUEST, l_data,
            Napi4Message.REMOTE_SET_NETWORK_ADDRESS_ACK, Napi4Message.REMOTE_SET_NETWORK_ADDRESS_RESPONSE);
        return l_ret;
    }

    /**
     * Appends the value as two bytes, big endian.
     */
    private static ByteBuffer appendUInt(ByteBuffer buf, int value) {
        // The high byte goes first. For example 0x1234 gives 0x12 then 0x34. Only the low 16 bits
        // are kept, so 70000 (0x11170) gives 0x11 then 0x70, and -1 gives 0xFF then 0xFF.
        buf.append((byte) ((value >> 8) & 0xFF));
        buf.append((byte) (value & 0xFF));
        return buf;
    }
}
