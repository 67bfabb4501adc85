package de.galrivio.sopas.typesystem.definition;

/**
 * One bit field of an XByte or Cont type; the width is in bits.
 */
public interface IXByteElement {

   String getName();

   int getWidth();

}
