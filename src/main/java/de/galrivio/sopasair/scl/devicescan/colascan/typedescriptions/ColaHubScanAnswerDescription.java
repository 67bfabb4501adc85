/*
 * Builds the type description of a scan answer that arrives through a hub. It puts an unsigned
 * 16-bit port high word and a variable-length byte array of internal IDs in front of the full
 * device-info struct from ColaScanAnswerDescription. A new type tree is built on each call.
 */
package de.galrivio.sopasair.scl.devicescan.colascan.typedescriptions;

import de.galrivio.sopas.typesystem.definition.IArrayType;
import de.galrivio.sopas.typesystem.definition.IBasicTypeType;
import de.galrivio.sopas.typesystem.definition.IStructType;
import de.galrivio.sopas.typesystem.staticimpl.ArrayType;
import de.galrivio.sopas.typesystem.staticimpl.BasicTypeType;
import de.galrivio.sopas.typesystem.staticimpl.StructType;
import de.galrivio.sopas.typesystem.staticimpl.UIntType;
import de.galrivio.sopas.typesystem.staticimpl.USIntType;

public final class ColaHubScanAnswerDescription
{
  public static final String COLA_HUB_SCAN_ANSWER_DESCRIPTION = "ColaHubScanAnswerDescription";
  public static final String PORT_ID_HIGHWORD = "PortIDHighWord";
  public static final String SCAN_ID = "InternalID";

  public static IStructType getAnswerDescription()
  {
    IBasicTypeType l_portIDHighWord = new BasicTypeType.Builder(new UIntType.Builder().defaultValue(0).build()).name(
        PORT_ID_HIGHWORD).build();
    // The element type for the ID array is an unsigned 8-bit value with a default of 0.
    IBasicTypeType l_arrayEntry = new BasicTypeType.Builder(new USIntType.Builder().defaultValue((short) 0).build())
        .name("Entry").build();
    // The array is variable length and holds at most 128 entries.
    IArrayType l_idArray = new ArrayType.Builder(128, l_arrayEntry).fixedLength(false).name(SCAN_ID).build();
    // Member order is port high word, ID array, then the nested device-info struct. The struct is
    // named with the public constant, so callers can refer to it by that string.
    return new StructType.Builder().element(l_portIDHighWord).element(l_idArray).element(
        ColaScanAnswerDescription.getAnswerDescription()).name(COLA_HUB_SCAN_ANSWER_DESCRIPTION).build();
  }

}
