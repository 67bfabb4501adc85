package de.galrivio.sopas.zero.apiimpl.spc.serialisation;

/**
 * Reasons of an {@link ImportException}. The number at the end of a name tells how many
 * arguments its message takes.
 */
public enum SpcErrorReason {

    /** The stream ended inside the header or inside an entry. */
    IMPORT_ERROR_UNEXPECTED_EOF,

    /** The header is no known format version; the argument is the header read. */
    IMPORT_ERROR_UNKNOWN_FILEHEADER_1,

    /** An entry is longer than an array can hold; the argument is its length. */
    IMPORT_ERROR_RECORD_TOO_BIG_1

}
