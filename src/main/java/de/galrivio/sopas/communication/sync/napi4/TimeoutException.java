package de.galrivio.sopas.communication.sync.napi4;

/**
 * The device did not answer in time.
 */
public class TimeoutException extends Napi4Exception {

    private static final long serialVersionUID = 1L;

    public TimeoutException() {
        super();
    }
}
