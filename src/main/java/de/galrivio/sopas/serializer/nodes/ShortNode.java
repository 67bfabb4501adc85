/*
 * Holds a short value that must stay within the min and max of its number attributes, starting at
 * their default. setValue and setNumber first pass the value through checkType against Short, so
 * any number whose long value fits a short is accepted. They then narrow it, range-check it, store
 * it and notify the node's listener support. A boxed Short is cached lazily for getNumber and
 * cleared whenever the primitive changes.
 */
package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAInvalidValueException;
import de.galrivio.sopas.device.api.IDANumberAttributes;

final class ShortNode extends NumberNode {

   /**
    * The authoritative value; m_objectValue is only a boxed cache of it.
    */
   private short           m_primitiveValue;
   private final short     m_minVal;
   private final short     m_maxVal;
   /**
    * Null means the cache is stale; getNumber refills it on demand.
    */
   private Short           m_objectValue;

   ShortNode(final IDANumberAttributes attributes) {
      super(attributes);
      // The default and both bounds are narrowed with shortValue and the default is not
      // range-checked, so the attributes are assumed to hold short-sized values.
      m_primitiveValue = attributes.getDefaultValue().shortValue();
      m_minVal = attributes.getMinValue().shortValue();
      m_maxVal = attributes.getMaxValue().shortValue();

      m_objectValue = null;
   }

   ShortNode(final IDANumberAttributes attributes, final IInternalNode parent, final String name) {
      super(parent, name, attributes);
      m_minVal = attributes.getMinValue().shortValue();
      m_maxVal = attributes.getMaxValue().shortValue();
      m_primitiveValue = attributes.getDefaultValue().shortValue();

      m_objectValue = null;
   }

   @Override
   public Number getNumber() throws DAInvalidTypeException {
      if (m_objectValue == null) {
         m_objectValue = m_primitiveValue;
      }
      return m_objectValue;
   }

   @Override
   public void setNumber(final Number number) throws DAInvalidTypeException, DAInvalidValueException {
      setValue(number);
   }

   @Override
   public Object getValue() throws DAInvalidTypeException {
      return getNumber();
   }

   @Override
   public void setValue(final Object value) throws DAInvalidTypeException, DAInvalidValueException {
      // Rejects values outside the short range before narrowing: Integer 40000 fails here instead
      // of wrapping to a negative short.
      checkType(Short.class, value);
      final short l_shortValue = ((Number) value).shortValue();
      setShort(l_shortValue);
      // Refills the cache that setShort cleared, so the next getNumber needs no boxing.
      m_objectValue = l_shortValue;
   }

   short getShort() {
      return m_primitiveValue;
   }

   void setShort(final short value) throws DAInvalidTypeException, DAInvalidValueException {
      // Checked before assignment, so a rejected value leaves the node unchanged and fires no
      // notification.
      checkRange(value);
      m_primitiveValue = value;
      m_objectValue = null;
      // Listeners are notified only after the new value is stored, so they read it through
      // getNumber.
      getListenerSupport().valueChanged(this);
   }

   private void checkRange(final short newValue) throws DAInvalidTypeException, DAInvalidValueException {
      if (newValue < m_minVal) {
         throw new DAInvalidValueException("Value too low");
      } else if (newValue > m_maxVal) {
         throw new DAInvalidValueException("Value too high");
      }
   }
}
