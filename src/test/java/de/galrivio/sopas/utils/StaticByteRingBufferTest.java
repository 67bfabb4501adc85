/*
 * Exercises StaticByteRingBuffer at a fixed capacity. It covers writes that wrap past the end and
 * a peek that reads without removing anything. It also checks the shared OVERFLOW and UNDERRUN
 * exceptions, thrown when a put exceeds the free space or a peek or deallocate asks for more bytes
 * than are stored.
 */
package de.galrivio.sopas.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class StaticByteRingBufferTest {

    @Test
    public void bytesWrapAroundTheEndOfTheBuffer() {
        IByteRingBuffer l_ring = new StaticByteRingBuffer(4);
        l_ring.put(new ByteBuffer().append(new byte[] { 1, 2, 3 }));
        // deallocate drops the two oldest bytes, 1 and 2, leaving only 3.
        l_ring.deallocate(2);
        // 4 and 5 go to the end, 6 wraps to the start
        l_ring.put(new ByteBuffer().append(new byte[] { 4, 5, 6 }));
        // 3, 4, 5 and 6 now fill all four slots.
        assertEquals(4, l_ring.getSize());

        ByteBuffer l_dst = new ByteBuffer();
        // Offset 1 skips the oldest byte, 3, and copies the next three.
        l_ring.peek(l_dst, 1, 3);
        assertEquals(new ByteBuffer().append(new byte[] { 4, 5, 6 }), l_dst);
        // The size is unchanged because peek does not consume.
        assertEquals(4, l_ring.getSize());
    }

    @Test
    public void tooManyBytesOverflowAndTooFewUnderrun() {
        IByteRingBuffer l_ring = new StaticByteRingBuffer(2);
        l_ring.put(new ByteBuffer().append(new byte[] { 1, 2 }));
        try {
            l_ring.put(new ByteBuffer().append((byte) 3));
            fail();
        } catch (RingBufferException e) {
            // assertSame requires the exception to be the shared OVERFLOW instance, not merely one
            // of the same kind.
            assertSame(RingBufferException.OVERFLOW, e);
        }
        // The failed put left both stored bytes in place, so deallocating 2 empties the buffer.
        l_ring.deallocate(2);
        try {
            l_ring.peek(new ByteBuffer(), 0, 1);
            fail();
        } catch (RingBufferException e) {
            assertSame(RingBufferException.UNDERRUN, e);
        }
        try {
            l_ring.deallocate(1);
            fail();
        } catch (RingBufferException e) {
            assertSame(RingBufferException.UNDERRUN, e);
        }
    }
}
