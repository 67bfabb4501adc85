/*
 * Same lookup key as DefaultValueKey, with a DefaultValueBuilder added. The builder is left out of
 * hashCode and is compared only for types that are not number types. Since
 * DefaultValueBuilder.equals looks at its two flags alone, builders with the same flags count as
 * the same.
 */
package de.galrivio.sopas.serializer.defvalue;

import de.galrivio.sopas.typesystem.definition.INumberType;

final class DefaultValueKeyWithBuilder
{
	private Object m_type;
	private String m_input;
	private DefaultValueBuilder m_builder;

	public DefaultValueKeyWithBuilder(DefaultValueBuilder builder, String input, Object type)
	{
		m_type = type;
		m_input = input;
		m_builder = builder;
	}
	@Override
    public int hashCode()
	{
		int l_result =  31 + (m_input == null ? 0 : m_input.hashCode());
		l_result = 31 * l_result + (m_type != null ? m_type.getClass().hashCode() : 0);
		if (m_type instanceof INumberType)
		{
			INumberType l_numberType = (INumberType) m_type; 
			l_result = 31 * l_result + l_numberType.getMaxValue().hashCode();
			l_result = 31 * l_result + l_numberType.getMinValue().hashCode();
		}
		return l_result;
	}
    @Override
    public boolean equals(Object obj)
    {
    	if (this==obj)
    		return true;
    	if (obj==null)
    		return false;
    	if (getClass() != obj.getClass())
    		return false;
    	DefaultValueKeyWithBuilder l_other = (DefaultValueKeyWithBuilder) obj;
		if (m_input==null && l_other.m_input!=null)
            return false;
		
		// A null builder on this key matches only a null builder on the other key, and this is
		// checked before the type.
		if (m_builder==null)
		{
			if (l_other.m_builder!=null)
				return false;
		}
		if (m_input!=null) {
			if (!m_input.equals(l_other.m_input))
				return false;
		}
		
    	if (m_type ==null)
    	{
    		if (l_other.m_type !=null)
    			return false;
    	} else 
    	{
			if (l_other.m_type == null || !m_type.getClass().equals(l_other.m_type.getClass()))
				return false;

			if (m_type instanceof INumberType)
			{
				INumberType l_numberType = (INumberType) m_type; 
				INumberType l_otherNumberType = (INumberType) l_other.m_type; 
				if (!l_numberType.getMaxValue().equals(l_otherNumberType.getMaxValue()) ||
					!l_numberType.getMinValue().equals(l_otherNumberType.getMinValue()))
					return false;
			} else
			{
				// For non-number types the builders must be equal too, so keys whose builders have
				// different flag settings are unequal.
				if (m_builder == null ? l_other.m_builder != null : !m_builder.equals(l_other.m_builder))
					return false;
			}
    	}
		return true;
    }
}
