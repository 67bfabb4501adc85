/*
 * Builds the parameter struct for a find-me request. It has a single unsigned 16-bit Duration
 * member with a default of 0. Unlike most structs here, it is given no name.
 */
package de.galrivio.sopasair.scl.devicescan.colascan.typedescriptions;

import de.galrivio.sopas.typesystem.definition.IBasicTypeType;
import de.galrivio.sopas.typesystem.definition.IStructType;
import de.galrivio.sopas.typesystem.staticimpl.BasicTypeType;
import de.galrivio.sopas.typesystem.staticimpl.StructType;
import de.galrivio.sopas.typesystem.staticimpl.UIntType;

public final class FindMeDescription
{

  public static final String DURATION = "Duration";

  public static IStructType getFindMeDesription()
  {

    IBasicTypeType l_duration = new BasicTypeType.Builder((new UIntType.Builder().defaultValue(0).build())).name(
        DURATION).build();

    return new StructType.Builder().element(l_duration).build();
  }

}
