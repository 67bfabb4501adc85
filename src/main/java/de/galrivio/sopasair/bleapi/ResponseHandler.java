package de.galrivio.sopasair.bleapi;

/**
 * The ResponseHandler defines a generic interface.
 * Implementers shall respond to events with which
 * data is received.
 *
 */
public interface ResponseHandler {
    /**
     * This method is called if data is received.
     * @param data is the received data
     */
    void    received(byte[] data);
}
