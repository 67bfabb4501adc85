package de.galrivio.sopas.serializer.defvalue;

import de.galrivio.sopas.typesystem.definition.IChoiceType;
import de.galrivio.sopas.typesystem.definition.IEnumType;

import java.util.List;

/**
 * The composite key for the enum cache.
 */
public class ValueReaderCacheEnumKey
{
   /**
    * Keys are equal when input, type class and choice lists match, even for different type
    * objects, so such types share cache entries.
    */
   private String m_input;
   private IEnumType m_enumType;

   /**
    * Simple constructor which is init the key members.
    * @param input the input string
    * @param type the enum type
    */
   public ValueReaderCacheEnumKey(final String input, final IEnumType type)
   {
      this.m_input = input;
      this.m_enumType = type;
   }

   /**
    * Custom implementation of {@code hashCode()}
    * which takes care of the values in a enum type.
    * Because each enum type has it own choices.
    *
    * {@inheritDoc}
    */
   @Override
   public int hashCode()
   {
      int l_result = 31 * (31 + ( m_input == null ? 0 : m_input.hashCode())) + (m_enumType != null ? m_enumType.getClass().hashCode() : 0);

      // Choices are hashed in list order. The same choices in another order give a different hash
      // and an unequal key.
      List<IChoiceType> l_choices = m_enumType.getChoices();
      for (IChoiceType l_iChoiceType : l_choices)
      {
         l_result = 31 * l_result + l_iChoiceType.getName().hashCode();
         l_result = 31 * l_result + l_iChoiceType.getValue();

      }

      return l_result;
   }

   /**
    * Custom implementation of {@code equals()}
    * which takes care of the values in a enum type.
    * Because each enum type has it own choices.
    *
    * {@inheritDoc}
    */
   @Override
   public boolean equals(final Object obj)
   {
      boolean equal = true;

      if (this == obj)
         equal =  true;
      else
      {
         if (obj == null)
            equal =  false;
         else
         {
            if (getClass() != obj.getClass())
               equal =  false;
            else
            {
               ValueReaderCacheEnumKey l_other = (ValueReaderCacheEnumKey) obj;
               if (this.m_input == null)
               {
                  if (l_other.m_input != null)
                     return false;
               }
               else if (!this.m_input.equals(l_other.m_input))
                  return false;

               if (this.m_enumType == null)
               {
                  if (l_other.m_enumType != null)
                     return false;
               }
               else if (this.m_enumType.getClass() != l_other.m_enumType.getClass())
                  return false;

               // compare each values in the choice list
               List<IChoiceType> l_choices = this.m_enumType.getChoices();
               List<IChoiceType> l_otherChoices = l_other.m_enumType.getChoices();
               // Lists of different length are unequal. Otherwise names (case-sensitive) and
               // values are compared position by position, stopping at the first difference.
               if (l_choices.size() == l_otherChoices.size())
               {
                  for (int i = 0; i < l_choices.size(); i++)
                  {
                     IChoiceType l_choiceType = l_choices.get(i);
                     IChoiceType l_otherChoiceType = l_otherChoices.get(i);

                     if (!l_choiceType.getName().equals(l_otherChoiceType.getName()))
                     {
                        equal =  false;
                        break;
                     }
                     else
                     {
                        if (l_choiceType.getValue() != l_otherChoiceType.getValue())
                        {
                           equal =  false;
                           break;
                        }
                     }
                  }
               }
               else
               {
                  equal =  false;
               }
            }
         }
      }
      return equal;
   }
}
