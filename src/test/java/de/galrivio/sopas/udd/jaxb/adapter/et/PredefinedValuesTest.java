/*
 * Checks that PredefinedValues gives each JAXB numeric type class the minimum or maximum of its
 * own range. Each value comes in a boxed Java type wide enough to hold it. assertEquals compares
 * boxed values with equals, so the boxed class is checked as well: Byte -128 and Short -128 are
 * not equal.
 */
package de.galrivio.sopas.udd.jaxb.adapter.et;

import static org.junit.Assert.assertEquals;

import de.galrivio.sopas.udd.jaxb.TIntX;
import de.galrivio.sopas.udd.jaxb.TSInt;
import de.galrivio.sopas.udd.jaxb.TUDInt;
import de.galrivio.sopas.udd.jaxb.TUIntX;

import org.junit.Test;

public class PredefinedValuesTest
{
	@Test
	public void eachNumericTypeKeepsItsOwnRange()
	{
		assertEquals(Byte.valueOf(Byte.MIN_VALUE), PredefinedValues.getValue(TSInt.class, ValueClass.MIN_VALUE));
		assertEquals(Long.valueOf(0xFFFFFFFFL), PredefinedValues.getValue(TUDInt.class, ValueClass.MAX_VALUE));
		assertEquals(Short.valueOf(Short.MIN_VALUE), PredefinedValues.getValue(TIntX.class, ValueClass.MIN_VALUE));
		assertEquals(Integer.valueOf(0xFFFF), PredefinedValues.getValue(TUIntX.class, ValueClass.MAX_VALUE));
	}
}
