package de.galrivio.sopas.zero.apiimpl.spc.serialisation;

import de.galrivio.sopas.serializer.nodes.Serializer;
import de.galrivio.sopas.serializer.trafo.TransformerFactory;
import de.galrivio.sopas.utils.recycling.RecycleBin;

import java.util.logging.Logger;

/**
 * Base class holding some information needed for import and export. Keys and headers are defined here. This
 * class also stores a Cola-B serializer for usage.
 */
abstract class ImportExportBase {

    /**
     * File format version, supported: RAW01.00 as the simpler one
     */
    protected static final String FILE_HEADER_V01_00 = "FormatVersion=RAW01.00";

    /**
     * File format version supported: RAW01.01
     */
    protected static final String FILE_HEADER_V01_01 = "FormatVersion=RAW01.01";

    /**
     * Logger
     */
    protected static final Logger LOG = Logger.getLogger(ImportExportBase.class.getName());

    /**
     * Blank char separation ColaB tokens.
     */
    protected static final byte BLANK_CHAR = 0x20;

    /**
     * Key constant.
     */
    protected static final String KEY = "KEY_PLACEHOLDER";

    /**
     * Size of the header in the file.
     */
    protected static final int HEADER_SIZE = 22;

    /**
     * The byte array containing ASCII WN command
     */
    protected static final byte[] WN = "WN".getBytes();

    /**
     * The byte array containing ASCII WF command
     */
    protected static final byte[] WF = "WF".getBytes();

    /**
     * Simple object caching
     */
    protected static final RecycleBin BIN = RecycleBin.getInstance(0);

    /**
     * A cola-b serializer
     */
    private final Serializer m_colaBSerializer = new Serializer(new TransformerFactory().createColaBTransformer());

    /**
     * Common buffer for reading
     */
    private byte[] m_buffer = null;

    public ImportExportBase() {
    }

    /**
     * Retrieves the ColaB serializer for de-/serialization.
     */
    protected final Serializer getSerializer() {
        // Each instance owns its own serializer; it is not shared between instances.
        return m_colaBSerializer;
    }

    /**
     * Retrieves a common byte array.
     *
     * @param requiredSize
     */
    protected final byte[] getBuffer(final int requiredSize) {
        // The array only grows and keeps its old contents, so it may be longer than requested and
        // hold stale bytes, and callers must track their own lengths. Every call may return the
        // same array, so the next caller overwrites what an earlier one read.
        if (m_buffer == null || m_buffer.length < requiredSize) {
            m_buffer = new byte[requiredSize];
        }

        return m_buffer;
    }
}
