package de.galrivio.iolink.communication;

import de.galrivio.iolink.communication.common.EventInfo;

/**
 * Receives what an {@link IIoLinkConnection} reports on its own: process data, events of the
 * sensor and the loss of the sensor.
 */
public interface IIoLinkConnectionListener
{
    /**
     * New process data arrived.
     * 
     * @param data   buffer holding the process data; it may be larger than the data and is reused
     *               by the connection after this call returns.
     * @param length number of valid bytes at the start of data.
     */
    public void onProcessData(byte[] data, int length);

    /**
     * The sensor reported an event.
     * 
     * @param eventInfo the decoded event.
     */
    public void onEvent(EventInfo eventInfo);

    /**
     * The sensor is no longer connected to the box.
     */
    public void onConnectionLost();
}
