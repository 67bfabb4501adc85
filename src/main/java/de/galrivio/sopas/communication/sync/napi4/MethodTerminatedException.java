package de.galrivio.sopas.communication.sync.napi4;

/**
 * A method invocation was terminated before its result arrived.
 */
public class MethodTerminatedException extends Napi4Exception {

    private static final long serialVersionUID = 1L;

    public MethodTerminatedException() {
        super();
    }
}
