package de.galrivio.sopas.zero.api.spc;

/**
 * An item of a backup that could not be restored to the device.
 */
public interface ISpcReadingConflict {

    /**
     * Why an item could not be restored.
     */
    enum ConflictCause {
        /** The device has no item of that name. */
        NOT_AVAILABLE,
        /** The stored value does not fit the item's type on the device. */
        DESERIALZER_ERROR
    }

    String getItemName();

    ConflictCause getConflictCause();

}
