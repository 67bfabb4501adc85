package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAFixedPointBase;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAInvalidValueException;
import de.galrivio.sopas.device.api.DAUtils;
import de.galrivio.sopas.device.api.IDANumberAttributes;
import de.galrivio.sopas.device.apiimpl.DANumberAttributes;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * Shows a delegate number scaled by a factor. A read returns the delegate value divided by the
 * factor, and a write multiplies by the factor and converts to m_numberClass. Min, max and default
 * are scaled the same way.
 */
final class PhysicalUnitNode extends NumberNode {

   private static final RoundingMode DEFAULT_ROUNDINGMODE = RoundingMode.HALF_UP;

   private NumberNode                m_delegate;
   private final double              m_factor;
   private final Class<? extends Number> m_numberClass;
   private NodeListener              m_nodeListener;

   /**
    * @param factor
    *           the value that will be used as divisor when retrieving a value and for
    *           multiplication when writing values.
    */
   PhysicalUnitNode(final NumberNode delegate, final double factor, final Class<? extends Number> numberClass) {
      // super runs before m_factor is set, so the raw factor is passed on. scaleNumberAttributes
      // treats 0 like 1 as well.
      super(scaleNumberAttributes(delegate, factor, numberClass, DEFAULT_ROUNDINGMODE));
      m_delegate = delegate;
      // A factor of 0 becomes 1, which avoids dividing by zero in getNumber.
      m_factor = factor == 0 ? 1.0 : factor;
      m_numberClass = numberClass;
      m_nodeListener = new NodeListener(this);
      // note: the following statement will invoke getListenerSupport()
      m_delegate.getListenerSupport().addListener(m_nodeListener);
   }

   PhysicalUnitNode(final IInternalNode parent, final String name, final NumberNode delegate, final double factor, final Class<? extends Number> numberClass) {
      super(parent, name, scaleNumberAttributes(delegate, factor, numberClass, DEFAULT_ROUNDINGMODE));
      m_delegate = delegate;
      m_factor = factor == 0 ? 1.0 : factor;
      m_numberClass = numberClass;
      m_nodeListener = new NodeListener(this);
      m_delegate.getListenerSupport().addListener(m_nodeListener);
   }

   @Override
   public Number getNumber() throws DAInvalidTypeException {
      try {
         // With factor 2 and a delegate Integer of 5, the read is 5 * 0.5 = 2.5, rounded to Long
         // 3. Whole numbers come back as Long or BigInteger, not as the delegate's class.
         return scale(m_delegate.getNumber(), 1.0 / m_factor, DEFAULT_ROUNDINGMODE, m_delegate.getNumberAttributes().getPhysicalUnit());
      } catch (final DAInvalidValueException e) {
         // not expected
         throw new IllegalArgumentException(e);
      }
   }

   /**
    * PhysicalUnitNode-specific version of {@link #setNumber(Number)}. The number is scaled by
    * the factor, converted to the number class of this node and written to the delegate.
    * 
    * @param number
    *           the number
    * @throws DAInvalidTypeException
    *            If the type of this node does not support the given number type.
    * @throws DAInvalidValueException
    *            If the delegate rejects the value.
    */
   @Override
   public void setNumber(final Number number) throws DAInvalidTypeException, DAInvalidValueException {
      // NOTE: no limit checks are performed here.

      // NOTE 2: the delegate node performs its own checks and invokes the listeners.

      m_delegate.setNumber(DAUtils.convertNumber(scale(number, m_factor, DEFAULT_ROUNDINGMODE, m_delegate.getNumberAttributes().getPhysicalUnit()), m_numberClass));
   }

   @Override
   public void setValue(final Object value) throws DAInvalidTypeException, DAInvalidValueException {
      try {
         // A non-number is reported as a type error. A null value is not caught here.
         setNumber((Number) value);
      } catch (final ClassCastException e) {
         throw new DAInvalidTypeException(e);
      }
   }

   @Override
   public Object getValue() throws DAInvalidTypeException {
      return getNumber();
   }

   @Override
   public Object clone() {
      // super.clone copies the delegate reference and the listener. The clone gets its own
      // listener and its own delegate copy. The original's listener is removed from the copied
      // delegate so that writes to the copy notify only the clone.
      final PhysicalUnitNode l_ret = (PhysicalUnitNode) super.clone();
      l_ret.m_nodeListener = new NodeListener(l_ret);
      l_ret.m_delegate = (NumberNode) m_delegate.clone();
      l_ret.m_delegate.getListenerSupport().removeListener(m_nodeListener);
      l_ret.m_delegate.getListenerSupport().addListener(l_ret.m_nodeListener);
      return l_ret;
   }

   NumberNode getDelegate() {
      return m_delegate;
   }

   /* Static helper methods */

   private static IDANumberAttributes scaleNumberAttributes(final NumberNode node, final double factor, final Class<? extends Number> numberClass,
            final RoundingMode roundingMode) {
      // Min and max fall back to the extremes of their class if they cannot be scaled. The default
      // value has no fallback, so its failure ends in IllegalStateException.
      try {
         IDANumberAttributes l_coreAttributes = node.getNumberAttributes();
         // min, max and default value are divided by the factor; a factor of 0 or 1 keeps the
         // attributes of the delegate
         if (factor != 0 && factor != 1.0) {
            final double l_factor = 1.0 / factor;
            Number l_scaledMinValue = null;
            try {
               l_scaledMinValue = scale(l_coreAttributes.getMinValue(), l_factor, roundingMode, l_coreAttributes.getPhysicalUnit());
            } catch (final DAInvalidValueException e) {
               l_scaledMinValue = getMinFor(l_coreAttributes.getMinValue().getClass());
            }

            Number l_scaledMaxValue = null;
            try {
               l_scaledMaxValue = scale(l_coreAttributes.getMaxValue(), l_factor, roundingMode, l_coreAttributes.getPhysicalUnit());
            } catch (final DAInvalidValueException e) {
               l_scaledMaxValue = getMaxFor(l_coreAttributes.getMaxValue().getClass());
            }

            final Number l_scaledDefValue = scale(l_coreAttributes.getDefaultValue(), l_factor, roundingMode, l_coreAttributes.getPhysicalUnit());
            l_coreAttributes = new DANumberAttributes(l_scaledMinValue, l_scaledMaxValue, l_scaledDefValue, l_coreAttributes.getPhysicalUnit(),
                     DAFixedPointBase.DECIMAL, 0);
         }
         return l_coreAttributes;
      } catch (final DAException e) {
         // should not happen
         throw new IllegalStateException(e);
      }
   }

   /**
    * True when the absolute value exceeds 2^43 (8,796,093,022,208). Negating first handles both
    * signs with one shift test, and Long.MIN_VALUE stays negative and counts as big. Zero is
    * excluded explicitly.
    */
   private static boolean isBigLong(final long lval) {
      long l_lval = lval;
      if (l_lval > 0) {
         l_lval = -l_lval;
      }
      return l_lval != 0 && l_lval >> 43 != -1L;
   }

   /**
    * Multiplies the number by the scaling factor. Whole numbers are rounded to a whole number
    * container using the rounding mode.
    */
   // CSOFF: NestedIfDepth
   // CSOFF: CyclomaticComplexity
   private static Number scale(Number number, final double scalingFactor, final RoundingMode roundingMode, final String physicalUnit)
            throws DAInvalidValueException {
      final Class<?> l_clazz = number.getClass();
      Number l_ret;
      // A factor of 1 returns the same object, with no rounding and no change of class.
      if (scalingFactor == 1.0) {
         l_ret = number;
      } else {
         // step 1: scale using BigDecimal or double arithmetic
         // 1a: longs with large absolute values are scaled as BigDecimal
         if (number instanceof Long && isBigLong(number.longValue())) {
            number = BigDecimal.valueOf(number.longValue());
         }
         // 1b: big integers are scaled as BigDecimal
         else if (number instanceof BigInteger) {
            number = new BigDecimal((BigInteger) number);
         }
         // 1c: scale big decimals (rounding happens in step 2)
         if (number instanceof BigDecimal) {
            // BigDecimal.valueOf takes the double's shortest decimal string, so a factor of 0.001
            // stays 0.001 exactly.
            l_ret = ((BigDecimal) number).multiply(BigDecimal.valueOf(scalingFactor));
         }
         // 1d: scale floats
         else if (number instanceof Float) {
            // NOTE: the float is converted to double via its string form, because
            // doubleValue() does not keep the decimal representation of the float
            final double l_dval = Double.parseDouble(number.toString()) * scalingFactor;
            // results outside the float range stay doubles
            if (l_dval >= -Float.MAX_VALUE && l_dval <= Float.MAX_VALUE) {
               l_ret = (float) l_dval;
            } else {
               l_ret = l_dval;
            }
         }
         // 1e: scale everything else
         else {
            double l_dval = number.doubleValue() * scalingFactor;
            // an overflow from a finite value is clamped to the double range
            if (l_dval == Double.NEGATIVE_INFINITY && !Double.isInfinite(number.doubleValue())) {
               l_dval = -Double.MAX_VALUE;
            }
            if (l_dval == Double.POSITIVE_INFINITY && !Double.isInfinite(number.doubleValue())) {
               l_dval = Double.MAX_VALUE;
            }
            l_ret = l_dval;
         }
         // step 2: extract correct number value for the current class (and round)
         if (l_clazz == BigInteger.class || l_clazz == Integer.class || l_clazz == Long.class || l_clazz == Short.class || l_clazz == Byte.class) {
            l_ret = findNextMatchingWholeNumberContainer(l_ret, roundingMode);
         }
      }
      return l_ret;
   }

   // CSON: NestedIfDepth
   // CSON: CyclomaticComplexity

   private static Number findNextMatchingWholeNumberContainer(final Number number, final RoundingMode roundingMode) {
      Number l_ret = number;

      if (l_ret instanceof Double) {
         // values within the long range are rounded to a long, others to a BigInteger, both via
         // BigDecimal with the given rounding mode
         if (Math.floor((Double) l_ret) < Long.MAX_VALUE && Math.floor((Double) l_ret) > Long.MIN_VALUE) {
            l_ret = BigDecimal.valueOf((Double) l_ret).setScale(0, roundingMode).longValue();
            // if the result does not fit into a long data type, we'll convert to BigInteger
         } else {
            final BigDecimal l_bigDecimal = BigDecimal.valueOf((Double) l_ret);
            l_ret = l_bigDecimal.setScale(0, roundingMode).toBigInteger();
         }
      } else if (l_ret instanceof BigDecimal) {
         final BigDecimal l_roundedDecimal = ((BigDecimal) l_ret).setScale(0, roundingMode);
         l_ret = l_roundedDecimal.toBigInteger();
      }

      return l_ret;
   }

   /**
    * Used as fallback limits. Only the six boxed primitive classes are accepted.
    */
   private static Number getMinFor(final Class<? extends Number> klazz) {
      final Number l_ret;
      if (klazz.equals(Byte.class)) {
         l_ret = Byte.MIN_VALUE;
      } else if (klazz.equals(Short.class)) {
         l_ret = Short.MIN_VALUE;
      } else if (klazz.equals(Integer.class)) {
         l_ret = Integer.MIN_VALUE;
      } else if (klazz.equals(Long.class)) {
         l_ret = Long.MIN_VALUE;
      } else if (klazz.equals(Float.class)) {
         l_ret = -Float.MAX_VALUE;
      } else if (klazz.equals(Double.class)) {
         l_ret = -Double.MAX_VALUE;
      } else {
         // other number types are not supported
         throw new IllegalStateException();
      }
      return l_ret;
   }

   private static Number getMaxFor(final Class<? extends Number> klazz) {
      final Number l_ret;
      if (klazz.equals(Byte.class)) {
         l_ret = Byte.MAX_VALUE;
      } else if (klazz.equals(Short.class)) {
         l_ret = Short.MAX_VALUE;
      } else if (klazz.equals(Integer.class)) {
         l_ret = Integer.MAX_VALUE;
      } else if (klazz.equals(Long.class)) {
         l_ret = Long.MAX_VALUE;
      } else if (klazz.equals(Float.class)) {
         l_ret = Float.MAX_VALUE;
      } else if (klazz.equals(Double.class)) {
         l_ret = Double.MAX_VALUE;
      } else {
         // other number types are not supported
         throw new IllegalStateException();
      }
      return l_ret;
   }

   /* Static inner classes */

   private static final class NodeListener implements INodeListener, Cloneable {

      private PhysicalUnitNode m_node;

      NodeListener(final PhysicalUnitNode node) {
         m_node = node;
      }

      @Override
      public void valueChanged(final IInternalNode node) {
         // Any change reported by the delegate is re-announced as a change of this node.
         m_node.getListenerSupport().valueChanged(m_node);
      }
   }
}
