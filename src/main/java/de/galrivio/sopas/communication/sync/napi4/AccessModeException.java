package de.galrivio.sopas.communication.sync.napi4;

/**
 * The login (access mode change) was refused.
 */
public class AccessModeException extends Napi4Exception {

    private static final long serialVersionUID = 1L;

    public AccessModeException() {
        super();
    }
}
