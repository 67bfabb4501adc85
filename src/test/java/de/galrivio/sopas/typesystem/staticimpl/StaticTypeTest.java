/*
 * Checks the static type classes in three ways. Types are equal by class and properties, with hash
 * codes that agree. A type that has been built keeps its properties while its builder goes on
 * changing. Number types without explicit limits span their wire type's full range when
 * ValueReader parses against them.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import de.galrivio.sopas.serializer.defvalue.ParseException;
import de.galrivio.sopas.serializer.defvalue.ValueReader;
import de.galrivio.sopas.typesystem.definition.ITypeElement;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class StaticTypeTest {

   /**
    * Two calls with the same name return separate but equal instances, which is what lookups by
    * value need.
    */
   private static ITypeElement struct(final String elementName) {
      return new StructType.Builder().name("s")
         .element(new BasicTypeType.Builder(new UDIntType.Builder().defaultValue(0L).build()).name(elementName).build())
         .build();
   }

   @Test
   public void typesAreEqualByClassAndPropertiesAndServeAsKeys() {
      final Map<ITypeElement, String> l_cache = new HashMap<ITypeElement, String>();
      l_cache.put(struct("a"), "cached");

      // A new but equal struct finds the entry, so hashCode agrees with equals. The struct named
      // "b" differs only in its element's name.
      assertEquals("cached", l_cache.get(struct("a")));
      assertFalse(l_cache.containsKey(struct("b")));
      assertEquals(new DIntType.Builder().maxValue(10).build(), new DIntType.Builder().maxValue(10).build());
      assertNotEquals(new DIntType.Builder().maxValue(10).build(), new DIntType.Builder().maxValue(11).build());
      // same (empty) properties, other class
      assertNotEquals(new SContType.Builder().build(), new LContType.Builder().build());
   }

   @Test
   public void typeBuiltEarlierKeepsItsPropertiesWhenTheBuilderGoesOn() {
      // TypeElementFactory builds a type mid-way to parse the default against the range set so far
      final SIntType.Builder l_builder = new SIntType.Builder();
      // This type is built before any minValue call, so it has the SInt default minimum,
      // Byte.MIN_VALUE (-128).
      final SIntType l_fullRange = l_builder.build();
      l_builder.minValue((byte) -5);

      assertEquals(Byte.MIN_VALUE, l_fullRange.getMinValue());
      assertEquals((byte) -5, l_builder.build().getMinValue());

      final Enum8Type.Builder l_enumBuilder = new Enum8Type.Builder().choice(new ChoiceType.Builder("A", 0).build());
      // Built while the builder holds only choice A; adding B afterwards must not grow this type's
      // list.
      final Enum8Type l_oneChoice = l_enumBuilder.build();
      l_enumBuilder.choice(new ChoiceType.Builder("B", 1).build());

      assertEquals(1, l_oneChoice.getChoices().size());
      assertEquals(2, l_enumBuilder.build().getChoices().size());
   }

   @Test
   public void defaultRangesAreThoseOfTheWireTypes() throws ParseException {
      // 255 does not fit a signed byte, so USInt values come back as Short, and the UDInt maximum
      // comes back as Long.
      assertEquals(Short.valueOf((short) 255), ValueReader.parseNumber("255", new USIntType.Builder().build()));
      assertEquals(Long.valueOf(4294967295L), ValueReader.parseNumber("4294967295", new UDIntType.Builder().build()));
      // A 4-bit IntX spans -8 to 7, and its values come back as Short.
      assertEquals(Short.valueOf((short) -8), ValueReader.parseNumber("-8", new IntXType.Builder("x", 4).build()));
      // Each input is one step outside its range: 256 for USInt, -1 for UDInt, 8 above the 4-bit
      // IntX maximum of 7, and 16 above the 4-bit UIntX maximum of 15.
      assertParseFails("256", new USIntType.Builder().build());
      assertParseFails("-1", new UDIntType.Builder().build());
      assertParseFails("8", new IntXType.Builder("x", 4).build());
      assertParseFails("16", new UIntXType.Builder("x", 4).build());
   }

   /**
    * If parsing succeeds, the test fails with a message naming the input and the type.
    */
   private static void assertParseFails(final String input, final NumberType type) {
      try {
         ValueReader.parseNumber(input, type);
         fail(input + " parsed for " + type);
      } catch (final ParseException e) {
         // expected: out of the type's range
      }
   }
}
