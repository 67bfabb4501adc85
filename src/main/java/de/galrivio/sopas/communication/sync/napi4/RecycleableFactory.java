package de.galrivio.sopas.communication.sync.napi4;

import de.galrivio.sopas.utils.recycling.IRecycleable;
import de.galrivio.sopas.utils.recycling.IRecycleableFactory;

/**
 * Creates the pooled instances of this package for the RecycleBin: class ID 3 is
 * {@link Napi4Message}. Loaded by name.
 */
public final class RecycleableFactory<E extends IRecycleable> implements IRecycleableFactory<E> {

    /**
     * @param klazzID must be 3.
     * @return a new Napi4Message.
     * @throws InstantiationError for any other class ID.
     */
    @Override
    public IRecycleable createInstance(int klazzID) {
        if (klazzID != 3) {
            throw new InstantiationError("Invalid class specification: " + klazzID);
        }
        return new Napi4Message();
    }
}
