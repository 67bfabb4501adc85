/*
 * Builds an import file for the device in memory and returns it as a stream. The file starts with
 * the RAW01.01 header. Next come one record per variable the description lists, one per listed
 * file, and then one per conflict left over from an earlier import. Each record is a 4-byte length
 * followed by that many bytes. Variables become "WN name value" telegrams, using the ColaB
 * serializer from ImportExportBase, and files become "WF name " followed by the file content.
 * Importer.readColaEntry reads records in this layout. Cancellation is checked before each item,
 * and progress is reported after it.
 */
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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.apache.commons.io.IOUtils;

/**
 * Class is responsible for creating the data stream for the import. This include the serialization of variables
 * and file, and important header information. Every variable comes with ColaB command WN or WF for writing variables or files.
 * The header information contains data like {@link ImportExportBase#FILE_HEADER_V01_01}.
 */
public class Exporter extends ImportExportBase {

    private final IDADevice m_device;

    private final IDeviceDescription m_description;

    /**
     * Each conflict holds the entry bytes of a record that could not be applied, without its
     * length prefix. Those bytes are written back out unchanged so that a later import can try
     * them again.
     */
    private final List<ISpcReadingConflict> m_conflicts;

    /**
     * Exporter constructor
     *
     * @param device device from which we want to export
     * @param description device description for the connected device
     * @param conflicts list of conflicts whose raw data is appended to the export
     */
    public Exporter(final IDADevice device, final IDeviceDescription description, final List<ISpcReadingConflict> conflicts) {
        m_device = device;
        m_description = description;
        m_conflicts = conflicts;
    }

    /**
     * Export the current device configuration data and return it as a stream
     */
    public InputStream exportData(final SpcProgressListener progressListener, final SpcCancelCallback cancelCallback) throws IOException, DAException, SerializerException, SpcCancelledException {
        // The whole export is held in this buffer, file contents included, until the method
        // returns.
        final ByteArrayOutputStream output = new ByteArrayOutputStream();

        LOG.log(Level.FINEST, "Start data export");

        writeHeader(output);

        // Starting at -1 makes the first item report index 0. For example, 3 variables, 2 files
        // and 1 conflict give totalItems 6, and the last progress call reports count 5.
        int count = -1;
        final int totalItems = m_description.listVariables().size() + m_description.listFiles().size() + m_conflicts.size();

        for (Iterator iterator = m_description.listVariables().iterator(); iterator.hasNext();) {

            String variableName = (String) iterator.next();
            count = count + 1;
            // A cancel throws before the item is written. The partly filled buffer is dropped and
            // no stream is returned.
            if (isCancelled(cancelCallback)) {
                throw new SpcCancelledException();
            }

            // Export variable from device
            IDAVariable variable = m_device.getVariable(variableName);
            LOG.log(Level.FINEST, "Start export of variable {0}", variable.getName());
            serializeVariable(variable, output);
            LOG.log(Level.FINEST, "Export of variable {0} completed", variable.getName());
            if (progressListener != null) {
                progressListener.progess(m_device, variable, count, totalItems);
            }
        }

        for (Iterator iterator = m_description.listFiles().iterator(); iterator.hasNext();) {

            String fileName = (String) iterator.next();
            count = count + 1;
            if (isCancelled(cancelCallback)) {
                throw new SpcCancelledException();
            }

            // Export file from device
            IDAFile file = m_device.getFile(fileName);
            LOG.log(Level.FINEST, "Start export of file {0}", file.getName());
            serializeFile(file, output);
            LOG.log(Level.FINEST, "Export of file {0} completed", file.getName());
            if (progressListener != null) {
                progressListener.progess(m_device, file, count, totalItems);
            }
        }

        // Export conflicting variables and files from previous import
        if (!m_conflicts.isEmpty()) {

            for (Iterator iterator = m_conflicts.iterator(); iterator.hasNext();) {
                ISpcReadingConflict conflictingEntry = (ISpcReadingConflict) iterator.next();
                count = count + 1;
                if (isCancelled(cancelCallback)) {
                    throw new SpcCancelledException();
                }

                LOG.log(Level.FINEST, "Adding conflict {0}", conflictingEntry.getItemName());
                addConflict((SpcReadingConflict) conflictingEntry, output);
                if (progressListener != null) {
                    // A conflict has no device node to report, so the listener receives null in
                    // its place.
                    progressListener.progess(m_device, null, count, totalItems);
                }
            }
        }
        LOG.log(Level.FINEST, "Data export complete.");
        return new ByteArrayInputStream(output.toByteArray());
    }

    private boolean isCancelled(final SpcCancelCallback spcCancelCallback) {
        if (spcCancelCallback == null) {
            return false;
        }
        return spcCancelCallback.isCancelled();
    }

    private void writeHeader(final OutputStream out) throws IOException {
        // The header is 22 characters long, which matches the HEADER_SIZE that Importer reads and
        // compares against both supported versions.
        final byte[] header = FILE_HEADER_V01_01.getBytes();
        out.write(header);
        LOG.log(Level.FINEST, "Header written");
    }

    void serializeVariable(final IDAVariable variable, final OutputStream out) throws IOException, DAException, SerializerException {
        // Both buffers are borrowed from the shared recycle bin and handed back once the record
        // has been written.
        final ByteBuffer valueBuffer = (ByteBuffer) BIN.getObject();
        serializeValue(variable, valueBuffer);

        final ByteBuffer telegramBuffer = (ByteBuffer) BIN.getObject();
        createColaTelegram(variable.getName(), valueBuffer, telegramBuffer);

        // The length covers only the telegram and not the 4 length bytes themselves. For example,
        // "WN abc " followed by 5 value bytes gives 2 + 1 + 3 + 1 + 5 = 12.
        final int length = telegramBuffer.getSize();
        final byte[] telegramBytes = new byte[length];
        telegramBuffer.copyInto(telegramBytes, 0, 0, length);

        final byte[] lengthBytes = getLengthBytes(length);

        out.write(lengthBytes);
        out.write(telegramBytes);
        BIN.putObject(valueBuffer);
        BIN.putObject(telegramBuffer);
    }

    private void serializeValue(final IDAVariable variable, final ByteBuffer buffer) throws DAException, SerializerException {
        final IDANode value = variable.read();
        // The type comes from the device description rather than from the variable.
        // Importer.deserializeValue looks up the type the same way, so both directions use the
        // same ColaB layout.
        final ITypeElement type = m_description.getVariable(variable.getName()).getType();
        getSerializer().serialize(value, buffer, type);
        LOG.log(Level.FINEST, "Serialzed the value: {0}", value.toString());
    }

    private void createColaTelegram(final String name, final ByteBuffer value, final ByteBuffer dst) {
        dst.append(WN);
        dst.append(BLANK_CHAR);
        dst.append(name.getBytes());
        dst.append(BLANK_CHAR);
        dst.append(value);
        LOG.log(Level.FINEST, "Created ColaB telegram: {0}", dst.toString());
    }

    /**
     * The result is always exactly 4 bytes, in the order ByteArrayUtil.longToArray produces.
     * Importer.readEntrySize decodes them with arrayToLong over 4 bytes, and rejects values above
     * Integer.MAX_VALUE.
     */
    private byte[] getLengthBytes(final int length) {
        final byte[] lengthBytes = new byte[4];
        final ByteBuffer lengthBuffer = ByteArrayUtil.longToArray(length, 4);
        lengthBuffer.copyInto(lengthBytes, 0, 0, 4);
        return lengthBytes;
    }

    private void serializeFile(final IDAFile file, final OutputStream out) throws DAException, IOException {
        final ByteBuffer buf = new ByteBuffer();

        createFileTelegram(file.getName(), buf);

        // The prefix is written before the content and already counts file.getSize(). The streamed
        // content must therefore match that size, or the reader would take the next length from
        // the wrong position. For example, "WF cfg " is 7 bytes, so a 100-byte file gives 107.
        final int length = buf.getSize() + file.getSize();

        final byte[] lengthBytes = getLengthBytes(length);
        out.write(lengthBytes);

        final byte[] commandBytes = new byte[buf.getSize()];
        buf.copyInto(commandBytes, 0, 0, buf.getSize());
        out.write(commandBytes);

        // Opened only after getSize, which reads the file through a stream of its own and fails
        // while another one is open.
        final InputStream in = file.createInputStream();
        try {
            IOUtils.copy(in, out);
        } finally {
            in.close();
        }
    }

    /**
     * The telegram ends with the blank after the name. ColaEntry.isValidEntry finds the data start
     * just past that blank, and it needs a two-letter command for the name to begin at position 3.
     */
    private void createFileTelegram(final String name, final ByteBuffer dst) {
        dst.append(WF);
        dst.append(BLANK_CHAR);
        dst.append(name.getBytes());
        dst.append(BLANK_CHAR);
    }

    /**
     * The conflict bytes carry no length prefix of their own, so a fresh 4-byte prefix is written
     * ahead of them.
     */
    private void addConflict(final SpcReadingConflict conflict, final OutputStream out) throws IOException {
        out.write(getLengthBytes(conflict.getData().length));
        out.write(conflict.getData(), 0, conflict.getData().length);
    }
}
