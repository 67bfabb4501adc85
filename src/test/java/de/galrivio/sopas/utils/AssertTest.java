/*
 * Checks that Assert.evalAssertion does nothing for true, with or without a message, and throws
 * AssertException for false.
 */
package de.galrivio.sopas.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class AssertTest {

    @Test
    public void aFailedAssertionThrowsAnUncheckedExceptionWithItsMessage() {
        Assert.evalAssertion(true);
        Assert.evalAssertion(true, "not thrown");
        try {
            Assert.evalAssertion(1 > 2, "buffer too short");
            fail();
        } catch (RuntimeException e) {
            // unchecked, so it passes methods that declare other exceptions only
            assertEquals(AssertException.class, e.getClass());
            assertEquals("buffer too short", e.getMessage());
        }
        try {
            // Without a message, a false condition still throws.
            Assert.evalAssertion(false);
            fail();
        } catch (AssertException e) {
            // expected
        }
    }
}
