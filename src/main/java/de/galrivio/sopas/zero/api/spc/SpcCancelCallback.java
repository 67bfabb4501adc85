package de.galrivio.sopas.zero.api.spc;

/**
 * Asked by backup and restore before each item whether to stop. This base never cancels;
 * subclasses override {@link #isCancelled()}.
 */
public abstract class SpcCancelCallback {

    public boolean isCancelled() {
        return false;
    }

}
