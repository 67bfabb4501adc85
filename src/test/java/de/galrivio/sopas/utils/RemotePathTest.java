/*
 * Checks that RemotePath works as a HashMap key. Paths with equal first arguments and equal
 * address contents find the same entry, and changing the caller's array after construction changes
 * nothing. A different first argument, or a longer address, gives a different path.
 */
package de.galrivio.sopas.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class RemotePathTest {

    @Test
    public void equalHopsFindTheSameMapEntry() {
        Map<RemotePath, Long> l_hubAddress = new HashMap<RemotePath, Long>();
        short[] l_address = { 1, 2 };
        l_hubAddress.put(new RemotePath(3, l_address), 7L);
        // the path keeps its own copy of the address
        l_address[0] = 9;

        assertEquals(Long.valueOf(7L), l_hubAddress.get(new RemotePath(3, new short[] { 1, 2 })));
        assertNull(l_hubAddress.get(new RemotePath(4, new short[] { 1, 2 })));
        // The trailing 0 counts: addresses of different lengths are not equal.
        assertNotEquals(new RemotePath(3, new short[] { 1, 2 }), new RemotePath(3, new short[] { 1, 2, 0 }));
    }
}
