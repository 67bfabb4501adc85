/*
 * Checks Base64 encoding of a known input, a round trip through decoding, and rejection of invalid
 * text.
 */
package de.galrivio.sopas.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Base64Test {

    @Test
    public void encodesAndDecodesBytes() {
        // Four bytes leave one byte in the last 3-byte group, which gives two '=' padding
        // characters and 8 characters in all.
        assertEquals("Zm9vYg==", Base64.byteArrayToBase64("foob".getBytes()));
        // The bytes include zero, -1 and both byte extremes, so set sign bits must survive the
        // round trip.
        byte[] l_bytes = { 0, -1, 127, -128, 42 };
        assertArrayEquals(l_bytes, Base64.base64ToByteArray(Base64.byteArrayToBase64(l_bytes)));
    }

    @Test(expected = IllegalArgumentException.class)
    public void invalidTextIsRejected() {
        // The blank and '!' are outside the Base64 alphabet.
        Base64.base64ToByteArray("no base64!");
    }
}
