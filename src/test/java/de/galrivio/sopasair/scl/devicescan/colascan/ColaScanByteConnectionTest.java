/*
 * Checks that text handed to a ColaScanByteConnection before connect comes back in the
 * connection's only reply. The reply is triggered by a request of sixteen zero bytes followed by
 * the ASCII letters "MN".
 */
package de.galrivio.sopasair.scl.devicescan.colascan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.galrivio.sopas.utils.ByteBuffer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The SOPAS info the user gives the emulating byte connection, answered to the connection's
 * get SOPAS info request.
 */
public class ColaScanByteConnectionTest {

    @Test
    public void infoGivenBeforeConnectAnswersTheInfoRequest() throws Exception {
        ColaScanByteConnection connection = new ColaScanByteConnection();
        connection.receiveSopasInfo("sensor info");

        List<ByteBuffer> received = new ArrayList<>();
        // The listener exists only from connect on, so the reply has to use what receiveSopasInfo
        // stored earlier.
        connection.connect(received::add);
        connection.send(new ByteBuffer().append(new byte[16]).append("MN".getBytes(StandardCharsets.US_ASCII)));

        assertEquals(1, received.size());
        assertTrue(received.get(0).toString(), new String(bytes(received.get(0)), StandardCharsets.US_ASCII).endsWith("sensor info"));
    }

    /**
     * Copies the whole content, from index 0 up to getSize, into a new array so it can be decoded
     * as ASCII text.
     */
    private static byte[] bytes(ByteBuffer buffer) {
        byte[] l_bytes = new byte[buffer.getSize()];
        buffer.copyInto(l_bytes, 0, 0, l_bytes.length);
        return l_bytes;
    }
}
