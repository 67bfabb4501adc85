package de.galrivio.sopas.zero.apiimpl.spc.serialisation;

import de.galrivio.sopas.zero.api.spc.ISpcReadingConflict;

/**
 * A backup entry that could not be restored. It keeps the complete entry (command, name and
 * value) so that an {@link Exporter} can write it again unchanged.
 */
public class SpcReadingConflict implements ISpcReadingConflict {

    private final ConflictCause m_cause;

    private final String m_itemName;

    private final byte[] m_data;

    public SpcReadingConflict(final ConflictCause cause, final String itemName, final byte[] data) {
        m_cause = cause;
        m_itemName = itemName;
        m_data = data;
    }

    @Override
    public String getItemName() {
        return m_itemName;
    }

    @Override
    public ConflictCause getConflictCause() {
        return m_cause;
    }

    /**
     * The raw entry, without its length prefix.
     */
    public byte[] getData() {
        return m_data;
    }
}
