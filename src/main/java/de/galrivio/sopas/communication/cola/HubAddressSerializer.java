/*
 * Converts a HubAddress to and from its on-wire form in the two CoLa dialects. In COLA_B each of
 * hub counter, sub-address count and sub-addresses takes one raw byte between '{' and '}'. In
 * COLA_A the same values are written as space-separated two-digit uppercase hex text.
 * Deserialization starts at an index that must hold '{'. It walks COLA_A words with CoLaUtil, and
 * reads any dialect other than COLA_A as the binary layout.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.HubAddress;

/**
 * This class provides methods to serialize/deserialize a {@link HubAddress}
 * for a given {@link CoLaDialect}.
 */
final class HubAddressSerializer {
    private HubAddressSerializer() {
    }

    /**
     * Any dialect other than COLA_A or COLA_B fails the assertion, and nothing is appended.
     */
    static void serialize(HubAddress hubAddress, ByteBuffer dst, CoLaDialect dialect) {
        if (dialect == CoLaDialect.COLA_B) {
            dst.append((byte) '{');
            // Each value goes through a byte cast, so only its low 8 bits are written.
            dst.append((byte) hubAddress.getHubCounter());
            dst.append((byte) hubAddress.getSubAddresses().length);
            for (int i = 0; i < hubAddress.getSubAddresses().length; ++i) {
                dst.append((byte) hubAddress.getSubAddresses()[i]);
            }
            dst.append((byte) '}');
        }
        else if (dialect == CoLaDialect.COLA_A) {
            dst.append((byte) '{');
            dst.append((byte) ' ');
            // Leading zeros are forced, so every number is two hex digits; hub counter 1 with
            // sub-addresses 3 and 10 becomes "{ 01 02 03 0A}".
            appendColaANumber(dst, hubAddress.getHubCounter(), true);
            dst.append((byte) ' ');
            appendColaANumber(dst, hubAddress.getSubAddresses().length, true);
            for (int i = 0; i < hubAddress.getSubAddresses().length; ++i) {
                dst.append((byte) ' ');
                appendColaANumber(dst, hubAddress.getSubAddresses()[i], true);
            }
            dst.append((byte) '}');
        }
        else {
            Assert.evalAssertion(false);
        }
    }

    /**
     * Writes only the low 8 bits of number as hex, upper nibble first, mapping 0-9 to '0'-'9' and
     * 10-15 to 'A'-'F'. For example 171 (0xAB) gives 'A' then 'B'. Without leading zeros, 5 gives
     * just "5".
     */
    private static void appendColaANumber(ByteBuffer buf, int number, boolean useLeadingZeros) {
        int l_upperDigit, l_lowerDigit;
        l_upperDigit = (number & 0x000000f0) >> 4;
        l_lowerDigit = number & 0x0000000f;

        if (l_upperDigit != 0 || useLeadingZeros) {
            buf.append((byte) (((l_upperDigit < 10) ? ((byte) '0') : ((byte) 'A' - 10) ) + l_upperDigit));
        }
        buf.append((byte) (((l_lowerDigit < 10) ? ((byte) '0') : ((byte) 'A' - 10) ) + l_lowerDigit));
    }

    static HubAddress deserializeHubAddress(CoLaDialect dialect, ByteBuffer byteBuffer, int startAt)
    {
        // Precondition: startAt is inside the buffer and points at the opening brace.
        Assert.evalAssertion(byteBuffer.getSize() > startAt);
        Assert.evalAssertion(byteBuffer.getByteAt(startAt) == '{');

        HubAddress l_ha;
        int l_hubCounter;
        int l_startIdx;

        if (dialect == CoLaDialect.COLA_A) {
            // A space may or may not follow the brace. With a space, findNextWord locates the
            // first number; without one, the number starts right after '{'.
            if (byteBuffer.getByteAt(startAt + 1) == ' ') {
                l_startIdx = CoLaUtil.findNextWord(byteBuffer, startAt + 1);
            }
            else {
                l_startIdx = startAt + 1;
            }

            l_hubCounter = CoLaUtil.parseColaAUnsigned(byteBuffer, l_startIdx);
            Assert.evalAssertion(l_hubCounter != -1, "invalid HubAddress");

            l_startIdx = CoLaUtil.findNextWord(byteBuffer, l_startIdx);
            Assert.evalAssertion(l_startIdx != -1, "invalid HubAddress");

            int l_numberOfTupels = CoLaUtil.parseColaAUnsigned(byteBuffer, l_startIdx);
            Assert.evalAssertion(l_numberOfTupels != -1, "invalid HubAddress");
            // A hub counter larger than the number of sub-addresses is rejected.
            Assert.evalAssertion(l_hubCounter <= l_numberOfTupels , "invalid HubAddress");

            // An all-zero address maps to the shared ROOT_ADDRESS constant instead of a new
            // instance.
            if (l_hubCounter == 0 && l_numberOfTupels == 0) {
                l_ha = HubAddress.ROOT_ADDRESS;
            }
            else {
                int[] l_subAddresses = new int[l_numberOfTupels];
                for (int i = 0; i < l_numberOfTupels; ++i) {
                    l_startIdx = CoLaUtil.findNextWord(byteBuffer, l_startIdx);
                    Assert.evalAssertion(l_startIdx != -1, "invalid HubAddress");
                    l_subAddresses[i] = CoLaUtil.parseColaAUnsigned(byteBuffer, l_startIdx);
                    Assert.evalAssertion(l_subAddresses[i] != -1, "invalid HubAddress");
                }

                l_ha = HubAddress.create(l_hubCounter, l_subAddresses);
            }
        }
        else {
            // The binary form needs at least the brace, counter and count bytes after startAt.
            Assert.evalAssertion(byteBuffer.getSize() > startAt + 2, "invalid HubAddress");
            l_hubCounter = CoLaUtil.parseColaBUnsigned(byteBuffer, startAt+1, 1);
            int l_numberOfTupels = CoLaUtil.parseColaBUnsigned(byteBuffer, startAt + 2, 1);
            // The sub-address count must fit in the remaining bytes. With startAt 0 and a buffer
            // of 6 bytes, at most 3 sub-addresses are allowed.
            Assert.evalAssertion(l_numberOfTupels >= 0
                    && l_numberOfTupels <= byteBuffer.getSize() - (startAt + 3), "invalid HubAddress");
            int[] l_subAddresses = new int[l_numberOfTupels];
            for (int i = 0; i < l_numberOfTupels; ++i) {
                // Sub-address i is the single byte at offset startAt + 3 + i, right after the
                // count byte.
                l_subAddresses[i] = CoLaUtil.parseColaBUnsigned(byteBuffer, startAt + 3 + i, 1);
            }
            l_ha = HubAddress.create(l_hubCounter, l_subAddresses);
        }
        return l_ha;
    }

}
