package de.galrivio.sopas.usb;

/**
 * Transfer policies of one USB pipe.
 */
public final class USBPipePolicies {

    private final Long m_transferTimeout;
    private final Boolean m_shortPacketTerminate;

    /**
     * @param transferTimeout the transfer timeout in ms.
     * @param shortPacketTerminate whether a transfer ends with a short packet.
     */
    public USBPipePolicies(Long transferTimeout, Boolean shortPacketTerminate) {
        m_transferTimeout = transferTimeout;
        m_shortPacketTerminate = shortPacketTerminate;
    }

    @Override
    public String toString() {
        return "transferTimeout=" + m_transferTimeout + " ; shortPacketTerminate=" + m_shortPacketTerminate;
    }
}
