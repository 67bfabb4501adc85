package de.galrivio.sopas.zero.api.spc;

/**
 * Signals that a backup or restore was stopped by its {@link SpcCancelCallback}. It is an
 * SpcException, so code declaring only SpcException passes it on.
 */
public class SpcCancelledException extends SpcException {

    private static final long serialVersionUID = 1L;

    public SpcCancelledException() {
        super("Cancelled.");
    }

}
