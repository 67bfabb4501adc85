package de.galrivio.sopas.serializer.defvalue;

import de.galrivio.sopas.typesystem.definition.INumberType;

/**
 * The composite key for the number cache.
 */
public class ValueReaderCacheBigIntegerKey
{
   /**
    * The type is compared by runtime class and attribute values, not by identity. Distinct type
    * objects with the same class, bounds, default and unit therefore share cache entries.
    */
   private String m_input;
   private INumberType m_numberType;

   /**
    * Simple constructor which is init the key members.
    * @param input the input string
    * @param type the number type
    */
   public ValueReaderCacheBigIntegerKey(final String input, final INumberType type)
   {
      this.m_input = input;
      this.m_numberType = type;
   }

   /**
    * Custom implementation of {@code hashCode()}
    * which takes care of the values in a number type.
    * Because each number type has it own min and max values.

    * {@inheritDoc}
    */
   @Override
   public int hashCode()
   {
      // Mixes input, type class, max, min, default, unit, unit flag and unit factor using factor
      // 31. These are the same attributes equals compares, so equal keys get equal hashes.
      return 31 * (31
            * (31 *
            (31 * (31
                  * (31
                  * (31
                  * (31 + (m_input == null ? 0 : m_input.hashCode())) + (m_numberType != null ? m_numberType.getClass().hashCode() : 0 ))
                  + m_numberType.getMaxValue().hashCode() )
                  + m_numberType.getMinValue().hashCode() )
                  + m_numberType.getDefaultValue().hashCode() ) +
                  m_numberType.getPhysicalUnit().hashCode() ) +
                  (Boolean.valueOf(m_numberType.hasPhysicalUnit()).hashCode()))
                  + (Double.valueOf(m_numberType.getPhysicalUnitFactor()).hashCode());
   }

   /**
    * Custom implementation of {@code equals()}
    * which takes care of the values in a number type.
    * Because each number type has it own min and max values.

    * {@inheritDoc}
    */
   @Override
   public boolean equals(final Object obj)
   {
      boolean equal = true;

      if (this == obj)
         equal =  true;
      else if (obj == null)
         equal =  false;
      else if (getClass() != obj.getClass())
         equal =  false;
      else
      {
         ValueReaderCacheBigIntegerKey l_other = (ValueReaderCacheBigIntegerKey) obj;
         if (this.m_input == null)
         {
            if (l_other.m_input != null)
               return false;
         }
         else if (!this.m_input.equals(l_other.m_input))
            return false;

         if (this.m_numberType == null)
         {
            if (l_other.m_numberType != null)
               return false;
         }
         else if (!this.m_numberType.getClass().equals(l_other.m_numberType.getClass()))
            return false;


         // Reached only when input and type class already match. Any differing attribute makes the
         // keys unequal.
         if (!this.m_numberType.getMaxValue().equals(l_other.m_numberType.getMaxValue()))
            equal =  false;
         else if (!this.m_numberType.getMinValue().equals(l_other.m_numberType.getMinValue()))
            equal =  false;
         else if (!this.m_numberType.getDefaultValue().equals(l_other.m_numberType.getDefaultValue()))
            equal =  false;
         else if (!this.m_numberType.getDefaultValue().equals(l_other.m_numberType.getDefaultValue()))
            equal =  false;
         else if (this.m_numberType.hasPhysicalUnit() != l_other.m_numberType.hasPhysicalUnit())
            equal =  false;
         else if (!this.m_numberType.getPhysicalUnit().equals(l_other.m_numberType.getPhysicalUnit()))
            equal =  false;
         else if (this.m_numberType.getPhysicalUnitFactor() != l_other.m_numberType.getPhysicalUnitFactor())
            equal =  false;
      }

      return equal ;
   }
}
