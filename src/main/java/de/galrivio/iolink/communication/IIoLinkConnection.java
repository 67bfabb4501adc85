package de.galrivio.iolink.communication;

import java.io.IOException;

/**
 * A connection to one IO-Link sensor through a box. Parameters are accessed by index and
 * subindex; process data and events are polled in the background while process data is enabled
 * and handed to the {@link IIoLinkConnectionListener}.
 */
public interface IIoLinkConnection
{
    /**
     * @return the id this connection was created for.
     */
    public ConnectionId getConnectionId();

    /**
     * Opens the box and brings the sensor into operation.
     * 
     * @throws IOException if the box or the sensor cannot be reached.
     */
    public void open() throws IOException;

    /**
     * Closes the box.
     * 
     * @throws IOException on communication error.
     */
    public void close() throws IOException;

    /**
     * Reads a parameter of the sensor.
     * 
     * @param index    index of the parameter.
     * @param subIndex subindex of the parameter, 0 for the whole parameter.
     * @return the bytes of the parameter.
     * @throws IoLinkError          if the sensor answers with an error.
     * @throws IOException          on communication error.
     * @throws InterruptedException if the current thread is interrupted.
     */
    public byte[] read(int index, int subIndex) throws IoLinkError, IOException, InterruptedException;

    /**
     * Writes a parameter of the sensor.
     * 
     * @param index    index of the parameter.
     * @param subIndex subindex of the parameter, 0 for the whole parameter.
     * @param data     the bytes to write.
     * @throws IoLinkError          if the sensor answers with an error.
     * @throws IOException          on communication error.
     * @throws InterruptedException if the current thread is interrupted.
     */
    public void write(int index, int subIndex, byte[] data) throws IoLinkError, IOException, InterruptedException;

    /**
     * @throws IOException if no sensor is connected to the box.
     */
    public void checkConnection() throws IOException;

    /**
     * @return true while process data and events are polled.
     */
    public boolean isProcessDataEnabled();

    /**
     * Starts or stops polling process data and events.
     * 
     * @param enabled true to start polling.
     */
    public void setProcessDataEnabled(boolean enabled);

    /**
     * @return the delay between two polls in milliseconds.
     */
    public int getProcessDataPollDelay();

    /**
     * @param delayInMillis the delay between two polls in milliseconds.
     */
    public void setProcessDataPollDelay(int delayInMillis);

    /**
     * @return true if a sensor is connected to the box.
     */
    public boolean isDeviceConnected();

    /**
     * @param listener receives process data, events and the loss of the sensor; null for none.
     */
    public void setListener(IIoLinkConnectionListener listener);

    /**
     * @return the current listener, or null.
     */
    public IIoLinkConnectionListener getListener();

    /**
     * @return the version of the box the sensor is connected to.
     */
    public String getBoxVersion();
}
