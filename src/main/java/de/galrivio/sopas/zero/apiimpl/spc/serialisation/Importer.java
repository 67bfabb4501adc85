package de.galrivio.sopas.zero.apiimpl.spc.serialisation;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDAFile;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.serializer.nodes.SerializerException;
import de.galrivio.sopas.typesystem.definition.ITypeElement;
import de.galrivio.sopas.utils.ByteArrayUtil;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.zero.api.spc.ISpcReadingConflict;
import de.galrivio.sopas.zero.api.spc.SpcCancelCallback;
import de.galrivio.sopas.zero.api.spc.SpcCancelledException;
import de.galrivio.sopas.zero.api.spc.SpcProgressListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

/**
 * The importer class is he class taking care of the import. The import will read every entry of the received telegram, split it up into a variable name and its value.
 */
public final class Importer extends ImportExportBase {

    /**
     * Initial capacity used when reading an entry; the buffer grows as data arrives.
     */
    private static final int READ_CHUNK_SIZE = 64 * 1024;

    private final IDeviceDescription m_description;

    /**
     * Importer constructor
     *
     * @param description The device description of the currently connected device
     */
    public Importer(final IDeviceDescription description) {
        m_description = description;
    }

    /**
     * Import the definitions from the given <code>in</code> stream to the device specified by <code>device</code>
     *
     * @param in the stream to read settings from
     * @param device the device to apply the settings onto
     * @param progressListener A SpcProgressListener for progress reporting (can be <code>null</code>)
     * @param cancelCallback a callback that checks for canceling the import (can be <code>null</code>)
     * @return a list of conflicts that could not be restored (e.g. changed datatype or removed definition in device)
     * @exception IOException if an error occurs while reading from input stream
     * @exception DAException if an error occurs while accessing the device (e.g. communication error)
     * @throws SpcCancelledException if the operation was cancelled by the given cancelCallback
     */
    public List<ISpcReadingConflict> importData(final InputStream in, final IDADevice device, final SpcProgressListener progressListener, final SpcCancelCallback cancelCallback) throws IOException, DAException, ImportException, SpcCancelledException {

        // Consumes exactly HEADER_SIZE bytes, which leaves the stream at the first record's length
        // prefix.
        readAndCheckHeader(in);

        // Counts only what the description lists; the stream can also carry re-exported conflicts,
        // so count may reach or pass totalItems.
        final int totalItems = m_description.listVariables().size() + m_description.listFiles().size();

        List<ISpcReadingConflict> conflicts = new ArrayList<ISpcReadingConflict>();
        // Zero-based, as in the exporter: the first entry reports 0.
        int count = -1;

        // While there is data, READ, PARSE and then write data to corresponding variable on the device
        ColaEntry colaEntry = readColaEntry(in);
        // null means either a clean end of stream or an entry that failed validation. Both end the
        // loop, so nothing after an invalid entry is imported.
        while (colaEntry != null) {

            count = count + 1;
            if (isCancelled(cancelCallback)) {
                throw new SpcCancelledException();
            }

            final String itemName = colaEntry.getItemName();

            // That import part handles variables
            if (colaEntry.isVariable()) {
                IDAVariable variable = device.getVariable(itemName);
                if (variable == null) {

                    LOG.log(Level.WARNING, "The variable {0} does not exist on device. Skipping.", itemName);
                    // The raw entry is kept in the conflict so a later export can carry it forward
                    // unchanged.
                    conflicts.add(createConflict(ISpcReadingConflict.ConflictCause.NOT_AVAILABLE, itemName, colaEntry));

                } else {

                    boolean variableIsWritable = variable.isWritable();
                    // Writing needs a device user level at least as high as the item's own.
                    boolean canWriteToVariable = device.getUserLevel().compareTo(variable.getUserLevel()) >= 0;
                    if (variableIsWritable && canWriteToVariable) {
                        try {

                            deserializeVariable(variable, colaEntry);

                        } catch (SerializerException e) {
                            LOG.log(Level.WARNING, "Error deserializing imported value for variable {0}. Skipping.", variable.getName());
                            conflicts.add(createConflict(ISpcReadingConflict.ConflictCause.DESERIALZER_ERROR, itemName, colaEntry));
                        }
                    } else {
                        // Read-only or level-restricted items are only logged. No conflict is
                        // recorded, so their data is dropped.
                        LOG.log(Level.WARNING, "The imported Variable {0} is not writable.", itemName);
                    }
                }
                if (progressListener != null) {
                    // variable is null here when the device lacks it.
                    progressListener.progess(device, variable, count, totalItems);
                }
                // That is the import part for files
            } else if (colaEntry.isFile()) {
                IDAFile file = device.getFile(itemName);
                if (file == null) {
                    LOG.log(Level.SEVERE, "The file {0} does not exist on device. Skipping.", itemName);
                    conflicts.add(createConflict(ISpcReadingConflict.ConflictCause.NOT_AVAILABLE, itemName, colaEntry));
                } else {

                    boolean fileIsWritable = file.isWritable();
                    boolean canWriteToFile = device.getUserLevel().compareTo(file.getUserLevel()) >= 0;
                    if (fileIsWritable && canWriteToFile) {
                        deserializeFile(file, colaEntry);
                    } else {
                        LOG.log(Level.WARNING, "The imported File {0} is not writable.", itemName);
                    }
                }
                if (progressListener != null) {
                    progressListener.progess(device, file, count, totalItems);
                }
            } else {
                LOG.log(Level.WARNING, "The imported Item {0} is unknown.", itemName);
            }

            colaEntry = readColaEntry(in);
        }

        return conflicts;
    }

    /**
     * A DAException from the write itself is only logged and the import goes on. A
     * SerializerException, or a DAException while building the value, propagates; importData turns
     * the former into a conflict.
     */
    void deserializeVariable(final IDAVariable variable, final ColaEntry entry) throws DAException, SerializerException {
        final IDANode value = deserializeValue(variable, entry);
        try {
            variable.write(value);
        } catch (DAException e) {
            final String message = MessageFormat.format("Error writing imported value to variable {0}.", variable.getName());
            LOG.log(Level.SEVERE, message, e);
        }
    }

    private void deserializeFile(final IDAFile file, final ColaEntry colaEntry) throws IOException {
        // The payload lies between m_dataPos and the entry size. The backing array can be longer,
        // so its length must not be used.
        final int offset = colaEntry.m_dataPos;
        final int length = colaEntry.getDataSize();
        final OutputStream out = file.createOutputStream();
        try {
            for (int i = offset; i < offset + length; i++) {
                out.write(colaEntry.getBytes()[i]);
            }
        } finally {
            out.close();
        }
    }

    /**
     * Read the specified number of bytes. This method is blocking and
     * ensures, that in case of enough bytes are available in the
     * inputstream, the provided buffer is completely filled.
     *
     * @param in
     *            The input stream.
     * @param buffer
     *            The buffer.
     * @param size
     *            The number of bytes to read.
     * @exception IOException
     *                In case of an IO error.
     * @return Result code: <code>EOF</code> if the stream ended before any byte was read,
     *         <code>UNEXPECTED_EOF</code> if it ended after a part of the bytes.
     */
    private ReadResult readBytes(final InputStream in, final byte buffer[], final int size) throws IOException {
        // Loops because read may return fewer bytes than asked. EOF before any byte is a clean
        // end; EOF midway means a truncated stream.
        int done = 0;
        do {
            final int result = in.read(buffer, done, (size - done));
            if (result != -1) {
                done += result;
            } else {
                if (done == 0) {
                    return ReadResult.EOF;
                } else {
                    return ReadResult.UNEXPECTED_EOF;
                }
            }
        } while (done != size);

        return ReadResult.OK;
    }

    /**
     *
     * @param in The {@link InputStream} running along this stream will be the data sent during the import
     * @exception IOException if an error occurs while reading from input stream
     * @throws ImportException if an error occurs while importing data
     */
    void readAndCheckHeader(final InputStream in) throws IOException, ImportException {

        final byte[] buffer = getBuffer(HEADER_SIZE);
        final ReadResult result = readBytes(in, buffer, HEADER_SIZE);

        switch (result) {
            case OK:
                break;
            case EOF:
            case UNEXPECTED_EOF:
                LOG.log(Level.WARNING, "EOF while reading header.");
                throw new ImportException(SpcErrorReason.IMPORT_ERROR_UNEXPECTED_EOF);
            default:
                throw new RuntimeException("Unknown enum value " + result.name());
        }

        // Both accepted headers are "FormatVersion=" plus an 8-character version, 14 + 8 = 22
        // bytes, which is what HEADER_SIZE holds. After this check both versions are handled the
        // same.
        String header = new String(buffer, 0, HEADER_SIZE);

        if (!FILE_HEADER_V01_00.equals(header) && !FILE_HEADER_V01_01.equals(header)) {
            throw new ImportException(SpcErrorReason.IMPORT_ERROR_UNKNOWN_FILEHEADER_1, header);
        }
    }

    /**
     * Try to read a ColaB-Var-Entry from input stream. The entry only get created if it is a valid one.
     *
     * @param in The {@link InputStream} running along this stream will be the data sent during the import
     * @return ColaEntry represents the current ColaB variable entry
     * @exception IOException if an error occurs while reading from input stream
     * @throws ImportException if an error occurs while importing data
     */
    ColaEntry readColaEntry(final InputStream in) throws IOException, ImportException {
        ColaEntry entry;
        // -1 comes back only for a clean end of stream before a length prefix.
        int entrySize = readEntrySize(in);
        if (entrySize == -1) {
            entry = null;
        } else {
            byte[] buffer = readEntryBytes(in, entrySize);
            // The buffer is usually the shared one from getBuffer, so the entry is valid only
            // until the next read overwrites it.
            entry = ColaEntry.create(buffer, entrySize);
        }
        return entry;
    }

    private byte[] readEntryBytes(final InputStream in, final int size) throws IOException, ImportException {
        // Starts at no more than READ_CHUNK_SIZE and doubles only as data arrives, so a large
        // length prefix on a short stream fails at EOF without first allocating its full size.
        // Example: for 200000 bytes a fresh 65536 buffer grows to 131072, then to 200000. A grown
        // copy is not stored back as the shared buffer.
        byte[] buffer = getBuffer(Math.min(size, READ_CHUNK_SIZE));
        int done = 0;
        while (done < size) {
            if (done == buffer.length) {
                buffer = Arrays.copyOf(buffer, (int) Math.min((long) size, 2L * buffer.length));
            }
            // Also bounded by size, because a reused shared buffer can be longer than this entry.
            final int result = in.read(buffer, done, Math.min(size, buffer.length) - done);
            if (result == -1) {
                LOG.log(Level.WARNING, "Unexpected EOF while reading entry data.");
                throw new ImportException(SpcErrorReason.IMPORT_ERROR_UNEXPECTED_EOF);
            }
            done += result;
        }
        return buffer;
    }

    private IDANode deserializeValue(final IDAVariable variable, final ColaEntry colaEntry) throws DAException, SerializerException {
        final ITypeElement type = m_description.getVariable(variable.getName()).getType();
        IDANode value = variable.createValue();
        ByteBuffer byteBuffer = new ByteBuffer();
        colaEntry.getDataInto(byteBuffer);
        getSerializer().deserialize(byteBuffer, value, type);
        return value;
    }

    private int readEntrySize(final InputStream in) throws IOException, ImportException {
        byte[] buffer = getBuffer(4);
        ReadResult result = readBytes(in, buffer, 4);
        switch (result) {
            case OK:
                ByteBuffer buf = new ByteBuffer(4);
                buf.append(buffer);
                long entrySize = ByteArrayUtil.arrayToLong(buf, 0, 4);
                // Checked before the int cast, which would otherwise wrap to a negative size.
                if (entrySize > Integer.MAX_VALUE) {
                    throw new ImportException(SpcErrorReason.IMPORT_ERROR_RECORD_TOO_BIG_1, String.valueOf(entrySize));
                }
                return (int) entrySize;
            case EOF:
                return -1;
            case UNEXPECTED_EOF:
                LOG.log(Level.WARNING, "Unexpected EOF while reading entry data.");
                throw new ImportException(SpcErrorReason.IMPORT_ERROR_UNEXPECTED_EOF);
            default:
                throw new RuntimeException("Unknown enum value " + result.name());
        }
    }

    private boolean isCancelled(final SpcCancelCallback spcCancelCallback) {
        if (spcCancelCallback == null) {
            return false;
        }
        return spcCancelCallback.isCancelled();
    }

    /**
     * Factory method for conflicts
     *
     * @param cause cause for conflict .
     * @param name name name of the variable or file
     * @param colaEntry Cola-B entry that could not be deserialized
     * @return conflict
     */
    static ISpcReadingConflict createConflict(final ISpcReadingConflict.ConflictCause cause, final String name, final ColaEntry colaEntry) {
        // Copied because the entry's array is the shared read buffer, which the next entry
        // overwrites.
        byte[] data = new byte[colaEntry.getSize()];
        System.arraycopy(colaEntry.getBytes(), 0, data, 0, colaEntry.getSize());
        return new SpcReadingConflict(cause, name, data);
    }

    /**
     * {@link ColaEntry} represents one ColaB entry, separating it into variable name and data.
     */
    static class ColaEntry {

        /**
         * Stores the position of the data payload in the byte array.
         */
        private int m_dataPos;

        /**
         * Stores the position of the variable name in the byte array.
         */
        private int m_varNamePos;

        /**
         * The full Cola B entry.
         */
        private final byte[] m_data;

        /**
         * The entry size.
         */
        private final int m_size;

        /**
         * Creates a Cola B entry. Returns <code>null</code> if the provided
         * entry is not a valid Cola B entry.
         *
         * @param data
         * @param size
         */
        static ColaEntry create(final byte[] data, final int size) {
            // Validation also sets the name and data positions the getters rely on, so entries
            // must be built only through this method.
            ColaEntry entry = new ColaEntry(data, size);
            if (entry.isValidEntry()) {
                return entry;
            } else {
                return null;
            }
        }

        /** Private constructor */
        private ColaEntry(final byte[] data, final int size) {
            m_data = data;
            m_size = size;
        }

        /** Returns true if it is a valid entry (means command and variable name available). */
        private boolean isValidEntry() {
            // Only the first two blanks act as delimiters; blanks inside the value are data.
            // Example: "WN Foo " followed by the value gives m_varNamePos 3 and m_dataPos 7.
            m_varNamePos = indexOf(BLANK_CHAR, 0) + 1;
            m_dataPos = indexOf(BLANK_CHAR, m_varNamePos) + 1;

            // m_varNamePos 3 requires a two-byte command before the first blank. m_dataPos >= 5
            // requires a second blank after a name of at least one byte. A missing blank makes
            // indexOf return -1, so the position becomes 0 and fails.
            if ((m_varNamePos != 3) || (m_dataPos < 5)) {
                return false;
            }

            if (!getCommand().equals(new String(WN)) && !getCommand().equals(new String(WF))) {
                return false;
            }

            String variableName = getItemName();

            if (variableName.indexOf(BLANK_CHAR) != -1) {
                return false;
            }

            return true;
        }

        private int indexOf(final byte value, final int offset) {
            // Scans only up to m_size, because the array can be longer than the entry.
            int pos = offset;
            while (pos < m_size) {
                if (m_data[pos] == value) {
                    break;
                }
                pos = pos + 1;
            }
            return (pos < m_size && m_data[pos] == value) ? pos : -1;
        }

        /** Returns the command as string (should be WN or WF). */
        String getCommand() {
            return new String(m_data, 0, m_varNamePos - 1);
        }

        /** Returns true if this entry represents a variable. */
        boolean isVariable() {
            return getCommand().equals(new String(WN));
        }

        /** Returns true if this entry represents a file. */
        boolean isFile() {
            return getCommand().equals(new String(WF));
        }

        /** Returns the variable name as string. */
        String getItemName() {
            return new String(m_data, m_varNamePos, (m_dataPos - m_varNamePos - 1));
        }

        /** Copies the data payload of this entry into the given byte buffer. */
        void getDataInto(final ByteBuffer byteBuffer) {
            // Resets first so the buffer holds exactly this payload.
            byteBuffer.reset();
            byteBuffer.append(m_data, m_dataPos, getDataSize());
        }

        int getDataSize() {
            // Zero when nothing follows the second blank.
            return m_size - m_dataPos;
        }

        /**
         * Returns the real byte array object. Be careful, the array might be
         * bigger than the entry it self! Use the size and offsets instead!
         */
        byte[] getBytes() {
            return m_data;
        }

        /**
         * @return The size of the entry.
         */
        public int getSize() {
            return m_size;
        }
    }

    private enum ReadResult {
        OK, EOF, UNEXPECTED_EOF
    }
}
