/*
 * Checks that the bin for class ID 2 hands out the same list that was put back into it, and that
 * the list comes back empty.
 */
package de.galrivio.sopas.utils.recycling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RecycleBinTest {

    @Test
    public void aReturnedListIsHandedOutAgainEmpty() {
        RecycleBin l_bin = RecycleBin.getInstance(2);
        // Clearing first leaves the pool empty, so the list under test cannot be one left over by
        // another test.
        l_bin.clear();
        // an empty pool creates the list through the factory
        @SuppressWarnings("unchecked")
        RList<Object> l_list = (RList<Object>) l_bin.getObject();
        assertEquals(2, l_list.getClazzID());
        l_list.add("x");

        l_bin.putObject(l_list);
        assertSame(l_list, l_bin.getObject());
        assertTrue(l_list.isEmpty());
    }
}
