/*
 * ULInt type giving its range bounds as BigInteger constants.
 */
package de.galrivio.sopas.typesystem.definition;

import java.math.BigInteger;

/**
 * Unsigned 64 bit integer, held as BigInteger.
 */
public interface IULIntType extends IIntegerNumberType, IBasicTypeElement {

   BigInteger ULINT_MIN_VALUE = BigInteger.ZERO;

   /**
    * 1 shifted left 64 bits is 2^64; minus 1 gives 18446744073709551615, above Long.MAX_VALUE.
    */
   BigInteger ULINT_MAX_VALUE = BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE);

}
