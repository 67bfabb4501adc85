/*
 * Holds one SerialLink telegram as an immutable command, index, status and data. SerialLinkMachine
 * produces these from received packets and encodes them when sending. Status -1 means the telegram
 * has no status field, and null data means it has no data section.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ByteBuffer;

public final class SerialLinkTelegram extends Telegram {

    /**
     * finals
     */
    private final SerialLinkCommand m_command;
    private final int m_index;
    private final int m_status;
    private final ByteBuffer m_data;

    /* ******************************************************************************************************************************************
     *
     * public
     *
     ***************************************************************************************************************************************** */

    /**
     * ctor
     */
    public SerialLinkTelegram(final SerialLinkCommand command, final int index, final int status, final ByteBuffer data) {
        // Only the index is range-checked; command, status and data are stored as given.
        if (index < 0 || index > 0xff) {
            throw new IllegalArgumentException();
        }

        m_command = command;
        m_index = index;
        m_status = status;
        m_data = data;
    }

    /**
     * overrides Telegram
     */
    public boolean isSerialLink() {
        return true;
    }

    /**
     * overrides Telegram
     */
    public SerialLinkTelegram toSerialLink() {
        return this;
    }

    public final SerialLinkCommand getCommand() {
        return m_command;
    }

    public final int getIndex() {
        return m_index;
    }

    public final int getStatus() {
        return m_status;
    }

    public final ByteBuffer getData() {
        return m_data;
    }

    /**
     * const Obj
     */
    public int hashCode() {
        final int l_commandHash = m_command.getId() * 27;
        final int l_indexHash = m_index * 17;
        final int l_dataHash = m_data != null ? m_data.hashCode() : 0;
        // Combines all four fields; for command id 1, index 2, status -1 and no data the result is
        // 27 + 34 - 1 = 60.
        return l_indexHash + l_commandHash + m_status + l_dataHash * 31;
    }

    /**
     * const Obj
     */
    public boolean equals(final Object obj) {
        // Unequal hash codes rule out equality early, since equal field values always produce
        // equal hashes.
        if (obj == null || hashCode() != obj.hashCode() || !(obj instanceof SerialLinkTelegram)) {
            return false;
        }

        final SerialLinkTelegram l_obj = (SerialLinkTelegram) obj;
        // Commands are compared by reference. Data matches only if both buffers are null or
        // ByteBuffer.equals holds.
        if (m_command != l_obj.m_command || m_index != l_obj.m_index || m_status != l_obj.m_status ||
                (m_data == null && l_obj.m_data != null) || (m_data != null && l_obj.m_data == null) ||
                (m_data != null && l_obj.m_data != null && !m_data.equals(l_obj.m_data))) {
            return false;
        }

        return true;
    }

    /**
     * const Obj (used for logging)
     */
    public String toString() {
        // Prints the index in hex without leading zeros, e.g. 0x1f, and leaves out the status when
        // it is -1.
        return m_command.getName() + " 0x" + Integer.toHexString(m_index) + " " +
                ((m_status != -1) ? (m_status + " ") : "") +
                ((m_data != null) ? m_data.toString() : "");
    }
}
