/*
 * Checks how default-value text is parsed against a type. Integers are accepted as hex with a 0x
 * prefix or an h suffix, or as decimals after leading blanks, and reals are accepted too. A
 * flexible string is written as a length followed by quoted text. A value outside the type's range
 * or over its maximum length must fail with ParseException.
 */
package de.galrivio.sopas.serializer.defvalue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import de.galrivio.sopas.typesystem.definition.INumberType;
import de.galrivio.sopas.typesystem.staticimpl.DIntType;
import de.galrivio.sopas.typesystem.staticimpl.RealType;
import de.galrivio.sopas.typesystem.staticimpl.StringType;
import de.galrivio.sopas.typesystem.staticimpl.USIntType;

import org.junit.Test;

public class DefaultValueReaderTest {

    @Test
    public void numbersParseInEachNotation() throws ParseException {
        DIntType l_dint = new DIntType.Builder().build();
        // Both hex notations give 0x1F, which is 16 + 15 = 31.
        assertEquals(31, ValueReader.parseNumber("0x1F", l_dint).intValue());
        assertEquals(31, ValueReader.parseNumber("1Fh", l_dint).intValue());
        assertEquals(-12, ValueReader.parseNumber("  -12", l_dint).intValue());
        assertEquals(1.5f, ValueReader.parseNumber("1.5", new RealType.Builder().build()).floatValue(), 0f);
    }

    @Test
    public void aFlexStringDefaultIsItsLengthAndText() throws ParseException {
        StringType l_flex = new StringType.Builder(8).fixedLength(false).build();
        // The input is {4, "a,\"b"}. convertDefaultValue drops the length and keeps the quoted
        // text with its escape, so the comma inside the quotes does not split the value. The
        // length 4 counts a, comma, the escaped quote and b.
        assertEquals("\"a,\\\"b\"", DefaultValueReader.convertDefaultValue("{4, \"a,\\\"b\"}", l_flex));
        // parseString, unlike convertDefaultValue, returns the bare text without its quotes.
        assertEquals("ab", ValueReader.parseString("{2,\"ab\"}", l_flex));
    }

    @Test
    public void valuesOutsideTheTypeOrLengthAreRejected() {
        try {
            DefaultValueReader.convertDefaultValue("300", (INumberType) new USIntType.Builder().build());
            fail();
        } catch (ParseException e) {
            // expected: USInt ends at 255
        }
        try {
            DefaultValueReader.convertDefaultValue("{9,\"ab\"}", new StringType.Builder(8).fixedLength(false).build());
            fail();
        } catch (ParseException e) {
            // expected: the length exceeds the maximum of 8
        }
    }
}
