package de.galrivio.sopas.serializer.defvalue;

import de.galrivio.sopas.typesystem.definition.INumberType;

/**
 * The composite key for the number cache.
 */
public class ValueReaderCacheNumberKey
{

   /**
    * Only the type class and its min and max values take part. Types that differ only in unit or
    * default share one cache entry.
    */
   private String m_input;
   private INumberType m_numberType;


   /**
    * Simple constructor which is init the key members.
    * @param input the input string
    * @param type the number type
    */
   public ValueReaderCacheNumberKey(final String input, final INumberType type)
   {
      this.m_input = input;
      this.m_numberType = type;
   }

   /**
    * Custom implementation of {@code hashCode()}
    * which takes care of the values in a number type.
    * Because each number type has it own min and max values.
    *
    * {@inheritDoc}
    */
   @Override
   public int hashCode()
   {
      // Nested form of h = (((31 + input) * 31 + class) * 31 + max) * 31 + min. For example, hash
      // parts 1, 2, 3, 4 give 955331.
      return 31 * (31
            * (31
            * (31 + (m_input == null ? 0 : m_input.hashCode())) + (m_numberType != null ? m_numberType.getClass().hashCode() : 0 ))
            + m_numberType.getMaxValue().hashCode() )
            + m_numberType.getMinValue().hashCode();
   }

   /**
    * Custom implementation of {@code equals()}
    * which takes care of the values in a number type.
    * Because each number type has it own min and max values.
    *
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
         equal = false;
      else
      {
         ValueReaderCacheNumberKey l_other = (ValueReaderCacheNumberKey) obj;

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
         else if (this.m_numberType.getClass() != l_other.m_numberType.getClass())
            return false;


         // Both bounds are compared, and a mismatch in either makes the keys unequal.
         if (!this.m_numberType.getMaxValue().equals(l_other.m_numberType.getMaxValue()))
            equal =  false;

         if (!this.m_numberType.getMinValue().equals(l_other.m_numberType.getMinValue()))
            equal =  false;
      }

      return equal;
   }
}
