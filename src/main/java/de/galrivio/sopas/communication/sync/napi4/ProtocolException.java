package de.galrivio.sopas.communication.sync.napi4;

/**
 * The device answered against the protocol, e.g. with an unexpected message.
 */
public class ProtocolException extends Napi4Exception {

    private static final long serialVersionUID = 1L;

    public ProtocolException(String message) {
        super(message);
    }
}
