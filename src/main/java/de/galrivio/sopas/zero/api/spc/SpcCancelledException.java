package de.galrivio.sopas.zero.api.spc;

/**
 * Signals that a backup or restore was stopped by its {@link SpcCancelCallback}.
 */
public class SpcCancelledException extends Exception {

    private static final long serialVersionUID = 1L;

    public SpcCancelledException() {
        super();
    }

}
