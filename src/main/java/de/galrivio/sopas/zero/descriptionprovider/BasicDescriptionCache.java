package de.galrivio.sopas.zero.descriptionprovider;

import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.IDeviceIdent;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps parsed device descriptions by device ident, so that providers sharing this cache parse a
 * description file once.
 */
public class BasicDescriptionCache {

    private final Map<IDeviceIdent, IDeviceDescription> m_descriptions = new HashMap<IDeviceIdent, IDeviceDescription>();

    /**
     * Returns null when no description is cached for the ident.
     */
    public synchronized IDeviceDescription getDescription(final IDeviceIdent ident) {
        return m_descriptions.get(ident);
    }

    /**
     * A later description for an equal ident replaces the earlier one.
     */
    public synchronized void put(final IDeviceIdent ident, final IDeviceDescription description) {
        m_descriptions.put(ident, description);
    }
}
