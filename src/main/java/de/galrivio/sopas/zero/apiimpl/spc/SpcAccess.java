package de.galrivio.sopas.zero.apiimpl.spc;

import de.galrivio.sopas.utils.Safely;
import de.galrivio.sopas.zero.api.spc.ISpcAccess;
import de.galrivio.sopas.zero.api.spc.ISpcReader;
import de.galrivio.sopas.zero.api.spc.ISpcWriter;
import de.galrivio.sopas.zero.api.spc.SpcException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Provider for instances of ISpcReader and of ISpcWriter.
 *
 */
public class SpcAccess implements ISpcAccess {

    /**
     * SPC extension for file chooser.
     */
    public static final String SPC_FILECHOOSER_EXTENSION = "*.sopas";

    @Override
    public ISpcWriter createSpcWriter(File destSpc) throws SpcException {
        return new SpcWriter(destSpc);
    }

    @Override
    public ISpcWriter createSpcWriter(OutputStream out) throws SpcException {
        return new SpcWriter(out);
    }

    @Override
    public ISpcReader createSpcReader(File srcSpc) throws SpcException {
        return new SpcReader(srcSpc);
    }

    @Override
    public ISpcReader createSpcReader(InputStream in) throws SpcException {
        return new SpcReader(in);
    }

    /**
     * Returns an array of bytes that contains the encryption key for the
     * encoded SPC archive.
     *
     * @return array of bytes that contains the key for encryption, decryption.
     */
    public static final byte[] readKeyBytes() {
        InputStream is = SpcAccess.class.getResourceAsStream("pane.txt");
        byte[] l_buf;
        try {
            is.skip(1153L);
            l_buf = new byte[16];
            int len   = l_buf.length;
            int start = 0;
            int read;
            while (start != len) {
                read = is.read(l_buf, start, len - start);
                start += read;
            }
        } catch (IOException e) {
            throw new RuntimeException("Internal spc access failure.");
        } finally {
            Safely.close(is);
        }
        return l_buf;
    }

}
