/*
 * Round-trips one text contribution through SpcAccess: the writer puts it into an archive held in
 * memory that does not begin like a plain zip, and the reader gets the same text back. A stream of
 * zeros is refused with SpcException.
 */
package de.galrivio.sopas.zero.apiimpl.spc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import de.galrivio.sopas.zero.api.spc.ISpcReader;
import de.galrivio.sopas.zero.api.spc.ISpcWriter;
import de.galrivio.sopas.zero.api.spc.SpcException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

public class SpcAccessTest {

    @Test
    public void contributionsComeBackFromTheEncryptedArchive() throws Exception {
        final ByteArrayOutputStream l_archive = new ByteArrayOutputStream();
        final ISpcWriter l_writer = new SpcAccess().createSpcWriter(l_archive);
        l_writer.addContribution("notes.txt", new ByteArrayInputStream("hello".getBytes("US-ASCII")));
        // The archive bytes are inspected only after close, so they hold everything the writer
        // produced.
        l_writer.close();
        // a plain zip would start with "PK"
        assertFalse(l_archive.toByteArray()[0] == 'P' && l_archive.toByteArray()[1] == 'K');

        final ISpcReader l_reader = new SpcAccess().createSpcReader(new ByteArrayInputStream(l_archive.toByteArray()));
        assertEquals("hello", new String(IOUtils.toByteArray(l_reader.openContribution("notes.txt")), "US-ASCII"));
        l_reader.close();

        try {
            // Sixty-four zero bytes carry no SpcInfo, so the reader must fail while it is being
            // created, before any contribution is opened.
            new SpcAccess().createSpcReader(new ByteArrayInputStream(new byte[64]));
            fail("an archive without SpcInfo must be refused");
        } catch (SpcException e) {
            // expected
        }
    }
}
