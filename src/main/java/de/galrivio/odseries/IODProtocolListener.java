package de.galrivio.odseries;

import de.galrivio.sopas.utils.ByteBuffer;

/**
 * Callback for the three protocol outcomes: an error, a plain acknowledgement, or a reaction that
 * carries data.
 */
public interface IODProtocolListener {
    /**
     * This method is invoked if a an error occured.
     */
    public void receiveError();

    /**
     * This method is invoked if a ODT has been received.
     */
    public void receiveOK();

    /**
     * This method is invoked if a reaction has been received
     * 
     * @param data the reaction as ByteBuffer
     */
    public void receive(ByteBuffer data);
}
