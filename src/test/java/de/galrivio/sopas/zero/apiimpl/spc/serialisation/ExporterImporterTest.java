package de.galrivio.sopas.zero.apiimpl.spc.serialisation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.udd.jaxb.adapter.et.JaxbDescriptionParser;
import de.galrivio.sopas.zero.api.spc.ISpcReadingConflict;
import de.galrivio.sopas.zero.api.spc.SpcCancelCallback;
import de.galrivio.sopas.zero.api.spc.SpcCancelledException;
import de.galrivio.sopas.zero.apiimpl.deviceimpl.memory.SimpleInMemoryDevice;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Test;

public class ExporterImporterTest {

    private IDeviceDescription m_description;

    @Before
    public void parseDescription() throws Exception {
        m_description = new JaxbDescriptionParser().parseFromCID(
                getClass().getResource("/de/galrivio/sopas/udd/jaxb/adapter/et/TestDevice.cid.xml"), false).get(0);
    }

    @Test
    public void exportedVariablesAndFilesAreImportedIntoAnotherDevice() throws Exception {
        final SimpleInMemoryDevice l_source = new SimpleInMemoryDevice(m_description);
        final IDANode l_speed = l_source.getVariable("Speed").read();
        l_speed.setNumber(Integer.valueOf(321));
        l_source.getVariable("Speed").write(l_speed);
        final IDANode l_mode = l_source.getVariable("Mode").read();
        l_mode.setChoice(l_mode.getChoiceAttributes().getEnum().getChoice("Manual"));
        l_source.getVariable("Mode").write(l_mode);
        final OutputStream l_file = l_source.getFile("Config").createOutputStream();
        l_file.write(new byte[] {1, 2, 3});
        l_file.close();

        final InputStream l_data = new Exporter(l_source, m_description, Collections.<ISpcReadingConflict>emptyList())
                .exportData(null, null);
        final SimpleInMemoryDevice l_target = new SimpleInMemoryDevice(m_description);
        final List<ISpcReadingConflict> l_conflicts = new Importer(m_description).importData(l_data, l_target, null, null);

        assertTrue(l_conflicts.isEmpty());
        assertEquals(321, l_target.getVariable("Speed").read().getNumber().intValue());
        assertEquals("Manual", l_target.getVariable("Mode").read().getChoice().getLabel());
        assertArrayEquals(new byte[] {1, 2, 3}, IOUtils.toByteArray(l_target.getFile("Config").createInputStream()));
    }

    @Test
    public void unknownItemsBecomeConflictsThatTheNextExportKeeps() throws Exception {
        final SimpleInMemoryDevice l_device = new SimpleInMemoryDevice(m_description);
        final List<ISpcReadingConflict> l_conflicts = new Importer(m_description).importData(
                stream("FormatVersion=RAW01.00", "WN Unknown \u0007"), l_device, null, null);
        assertEquals(1, l_conflicts.size());
        assertEquals("Unknown", l_conflicts.get(0).getItemName());
        assertEquals(ISpcReadingConflict.ConflictCause.NOT_AVAILABLE, l_conflicts.get(0).getConflictCause());

        final InputStream l_again = new Exporter(l_device, m_description, l_conflicts).exportData(null, null);
        final List<ISpcReadingConflict> l_kept = new Importer(m_description).importData(l_again,
                new SimpleInMemoryDevice(m_description), null, null);
        assertEquals(1, l_kept.size());
        assertArrayEquals(((SpcReadingConflict) l_conflicts.get(0)).getData(), ((SpcReadingConflict) l_kept.get(0)).getData());
    }

    @Test
    public void badStreamsAndCancellationAreReported() throws Exception {
        final IDADevice l_device = new SimpleInMemoryDevice(m_description);
        assertImportFails(SpcErrorReason.IMPORT_ERROR_UNKNOWN_FILEHEADER_1, stream("FormatVersion=RAW09.99"), l_device);
        assertImportFails(SpcErrorReason.IMPORT_ERROR_UNEXPECTED_EOF, stream("FormatVers"), l_device);
        // a record announcing more bytes than the stream holds
        final byte[] l_truncated = IOUtils.toByteArray(stream("FormatVersion=RAW01.01", "WN Speed \u0001\u0002"));
        assertImportFails(SpcErrorReason.IMPORT_ERROR_UNEXPECTED_EOF,
                new ByteArrayInputStream(l_truncated, 0, l_truncated.length - 1), l_device);

        try {
            new Exporter(l_device, m_description, Collections.<ISpcReadingConflict>emptyList()).exportData(null,
                    new SpcCancelCallback() {
                        @Override
                        public boolean isCancelled() {
                            return true;
                        }
                    });
            fail("a cancelled export must throw");
        } catch (SpcCancelledException e) {
            // expected
        }
    }

    private void assertImportFails(final SpcErrorReason reason, final InputStream in, final IDADevice device) throws Exception {
        try {
            new Importer(m_description).importData(in, device, null, null);
            fail("import must fail with " + reason);
        } catch (ImportException e) {
            assertEquals(reason, e.getReason());
        }
    }

    /** The header followed by one length-prefixed record per given telegram. */
    private static InputStream stream(final String header, final String... telegrams) throws Exception {
        final ByteArrayOutputStream l_out = new ByteArrayOutputStream();
        l_out.write(header.getBytes("ISO-8859-1"));
        for (String l_telegram : telegrams) {
            final byte[] l_bytes = l_telegram.getBytes("ISO-8859-1");
            l_out.write(new byte[] {0, 0, 0, (byte) l_bytes.length});
            l_out.write(l_bytes);
        }
        return new ByteArrayInputStream(l_out.toByteArray());
    }
}
