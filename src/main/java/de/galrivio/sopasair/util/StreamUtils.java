package de.galrivio.sopasair.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Common stream utilities.
 */
public class StreamUtils {

    /**
     * Reads a stream to its end and closes it.
     *
     * @param is the stream to read.
     * @return the content as UTF-8 text.
     * @throws IOException in case the stream can not be read.
     */
    public static String inputStreamToString(InputStream is) throws IOException {
        try {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] bytes = new byte[1024];
            int read;
            while ((read = is.read(bytes)) != -1) {
                out.write(bytes, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            is.close();
        }
    }
}
