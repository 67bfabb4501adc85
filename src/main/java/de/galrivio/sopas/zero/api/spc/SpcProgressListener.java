package de.galrivio.sopas.zero.api.spc;

import de.galrivio.sopas.device.api.IDACidItem;
import de.galrivio.sopas.device.api.IDADevice;

/**
 * Told by backup and restore after each item.
 */
public abstract class SpcProgressListener {

    /**
     * @param device the device being backed up or restored
     * @param item the variable or file just handled; null for an item the device lacks
     * @param done zero-based number of the item
     * @param total number of items
     */
    public abstract void progess(IDADevice device, IDACidItem item, int done, int total);

}
