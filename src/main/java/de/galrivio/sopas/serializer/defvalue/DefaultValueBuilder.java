/*
 * Turns a type definition into a default value written as text by walking the type tree. Arrays,
 * structs, basic types and the elements of bit-packed types each have their own buildDefValImpl
 * overload, and compound results are brace-enclosed, comma-joined lists of their parts. Explicit
 * defaults held by the types are converted through DefaultValueReader.convertDefaultValue, with
 * fallbacks when parsing fails. The overloads share the instance flag m_bAreAllDefaultsNull: each
 * public buildDefVal sets it to true, and any level whose default counts as non-standard clears
 * it. If the flag survives the walk, the public method returns an empty string instead of the
 * built text.
 */
package de.galrivio.sopas.serializer.defvalue;

import de.galrivio.sopas.typesystem.definition.IAbstractXByteType;
import de.galrivio.sopas.typesystem.definition.IArrayType;
import de.galrivio.sopas.typesystem.definition.IBasicTypeElement;
import de.galrivio.sopas.typesystem.definition.IBoolType;
import de.galrivio.sopas.typesystem.definition.IBoolXType;
import de.galrivio.sopas.typesystem.definition.IEnumType;
import de.galrivio.sopas.typesystem.definition.IEnumXType;
import de.galrivio.sopas.typesystem.definition.INumberType;
import de.galrivio.sopas.typesystem.definition.IStringType;
import de.galrivio.sopas.typesystem.definition.IStructType;
import de.galrivio.sopas.typesystem.definition.ITypeElement;
import de.galrivio.sopas.typesystem.definition.IXByteElement;
import de.galrivio.sopas.typesystem.definition.IXContType;

import java.util.List;

/**
 * Contains logic for constructing default value for an instance of {@link ITypeElement}.
 * Returned default value is provided as an String object.
 */
public class DefaultValueBuilder
{
	/** null default means no default specified for it; this means serializer defaults are within the content */ 
	private boolean m_bAreAllDefaultsNull = true;
	/**
	 * Selects how string defaults are read: false always uses the classic reading, while true
	 * first tries the text as an expression.
	 */
	private final boolean m_useAdvancedStrings;
	private IMessageCallback m_messageCallback;

	public static interface IMessageCallback
	{
		public void error(String msg);
		public void warning(String msg);
		public void info(String msg);
	}

	/**
	 * Fallback callback that prints errors to standard error and drops warnings and info messages.
	 * As a result, the fallback notices from string parsing are silent unless a callback is
	 * supplied.
	 */
	private static class DefaultMessageCallback implements IMessageCallback
	{
		@Override
		public void error(String msg)
		{
			System.err.println("Error: " +msg);
		}

		@Override
		public void warning(String msg)
		{
			
		}

		@Override
		public void info(String msg)
		{
			
		}
	}



	/**
	 * Only the two flags are used, so the callback plays no part in equality. 1231 and 1237 are
	 * the hash codes Boolean gives true and false. Example with both flags true: 31*1+1231 = 1262,
	 * then 31*1262+1231 = 40353.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + (m_bAreAllDefaultsNull ? 1231 : 1237);
		result = prime * result + (m_useAdvancedStrings ? 1231 : 1237);
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DefaultValueBuilder l_other = (DefaultValueBuilder) obj;
		if (m_bAreAllDefaultsNull != l_other.m_bAreAllDefaultsNull)
			return false;
		if (m_useAdvancedStrings != l_other.m_useAdvancedStrings)
			return false;
		return true;
	}
	

	/**
	 * A null callback is replaced by DefaultMessageCallback, so m_messageCallback is never null
	 * afterwards.
	 */
	public DefaultValueBuilder(boolean useAdvancedStrings, IMessageCallback callback)
	{
		m_useAdvancedStrings = useAdvancedStrings;
		m_messageCallback = callback==null? new DefaultMessageCallback(): callback;
	}

	public DefaultValueBuilder(boolean useAdvancedStrings)
	{
		this(useAdvancedStrings,null);
	}

	private void info(String msg)
	{
		m_messageCallback.info(msg);
	}

    /**
     * Builds default value object for given type and returns it as a String.
     * @param type Type for which default value is being created.
     * @return Default value created automatically.
     * @throws ParseException 
     */
	public String buildDefVal(ITypeElement type)
        throws ParseException
    {
		// The flag is instance state shared by the whole recursive walk, so it must be reset
		// before each top-level build.
		m_bAreAllDefaultsNull = true;
		String l_result = buildDefValImpl(type);
		// No part of the tree had a non-standard default, so the caller gets an empty string
		// instead of the fully built text.
		if (m_bAreAllDefaultsNull)
			l_result = "";
		return l_result;
    }

	/**
	 * Builds default value object for given type and returns it as a String.
	 * @param type
	 * @return default value
	 * @throws ParseException
	 */
	public String buildDefVal(IBasicTypeElement type)
	    throws ParseException
	{
		m_bAreAllDefaultsNull = true;
		String l_result = buildDefValImpl(type);
		if (m_bAreAllDefaultsNull)
			l_result = "";
		return l_result;
	}

	/**
     * Builds default value object for given type and returns it as a String.
     * @param type
     * @return default value
     * @throws ParseException
     */
	public String buildDefVal(IXByteElement type)
	        throws ParseException
	{
		m_bAreAllDefaultsNull = true;
		String l_result = buildDefValImpl(type);
		if (m_bAreAllDefaultsNull)
			l_result = "";
		return l_result;
	}

	/**
     * Returns default value defined in type or standard default value
     * for type passed.
     * @param type
     * @return default value
     * @throws ParseException if parsing the default value fails
     */
	String buildDefValImpl(ITypeElement type)
        throws ParseException
    {
		// The order of the checks decides which view of the element is used. An element that is
		// none of array, struct or basic type is rejected.
		String l_result;
		if (type.isArray())
			l_result = buildDefValImpl(type.toArray());
		else if (type.isStruct())
			l_result = buildDefValImpl(type.toStruct());
		else if (type.isBasicType())
			l_result = buildDefValImpl(type.toBasicType().getType());
		else
			throw new ParseException("Unknown Type: "+type);
		return l_result;
    }

    String buildDefValImpl(IArrayType type)
        throws ParseException
    {
    	IArrayType t = type.toArray();
        String dv  = t.getDefaultValue();
        // The element default is built even when the array has its own default, and that recursion
        // can clear the flag on its own.
        String l_contentDefault = buildDefValImpl(t.getChildType());

        String s;
		if(dv != null)
		{
			m_bAreAllDefaultsNull = false;
            // This overload receives the builder itself, unlike the basic-type conversions below.
            s = DefaultValueReader.convertDefaultValue(this,dv, t);
		} else {
			// Without an explicit default, the text holds the element template in square brackets.
			// For a fixed length, one element default per slot follows it. Example with element
			// default 0: fixed length 3 gives {[0],0,0,0}, a maximum length of 0 gives {[0]}, and
			// a variable-length array also gives {[0]}.
			if(t.isFixedLength())
			{
				int l_size = t.getMaxLength();
				StringBuffer l_valBuf = new StringBuffer();
				l_valBuf.append("{");
				l_valBuf.append('[').append(l_contentDefault).append(']');
				if (l_size>0)
				{
					l_valBuf.append(',');
					for (int i=0; i<l_size; i++)
					{
						l_valBuf.append(l_contentDefault);
						if (i<l_size-1)
							l_valBuf.append(',');
					}
				}
				l_valBuf.append("}");
				s = l_valBuf.toString();
			} else {
				s = "{[" + l_contentDefault + "]}";
			}
		}
		return s;
    }

    String buildDefValImpl(IStructType type)
        throws ParseException
    {
        StringBuffer l_result = new StringBuffer();
		l_result.append('{');
		List<ITypeElement> l_elements = type.getElements();
		for (ITypeElement l_elem : l_elements)
		{
			// A comma goes before every element except the first, because the buffer holds more
			// than the opening brace only after something has been appended.
			if (l_result.length() > 1)
				l_result.append(',');
			l_result.append(buildDefValImpl(l_elem));
		}
		l_result.append('}');
		return l_result.toString();
    }

	String buildDefValImpl(IBasicTypeElement type)
	    throws ParseException
	{
		String l_defaultValue;
		if (type instanceof IBoolType)
		{
			IBoolType t = (IBoolType) type;
			// The standard default is kept when the type defines none. The flag is cleared only
			// when the converted text differs from that standard default.
			String l_standardDefault = String.valueOf(TypeUtils.getDefaultValue(t));
			l_defaultValue = l_standardDefault;

			String dv = null;
            Boolean l_boolValue = t.getDefaultValue();
			if (l_boolValue != null)
            {
                dv = String.valueOf(l_boolValue);
            }
			
			if (dv!=null && !dv.isEmpty())
			{
				l_defaultValue = DefaultValueReader.convertDefaultValue(dv, type);
			}
			if(!l_standardDefault.equals(l_defaultValue))
			{
				m_bAreAllDefaultsNull=false;
			}
		} else if (type instanceof IEnumType)
		{
			IEnumType t = (IEnumType) type;
			String l_standardDefault = String.valueOf(TypeUtils.getDefaultValue(t));
			l_defaultValue = l_standardDefault;
			String dv = String.valueOf(t.getDefaultValue());
			if (dv!=null && !dv.isEmpty())
			{
				String l_tempVal;
				try {
					l_tempVal = DefaultValueReader.convertDefaultValue(dv, type);
				} catch (ParseException e) {
					// Fallback chain: the text as written, then the text wrapped in double quotes,
					// then the value of the first choice. With an empty choice list, get(0)
					// throws.
					try {
						// Text could be unquoted, so try with quotes before using the first choice
						l_tempVal = DefaultValueReader.convertDefaultValue("\""+dv+"\"", type);
					} catch (ParseException e1) {
						l_tempVal = String.valueOf(t.getChoices().get(0).getValue());
					}
				}
				l_defaultValue = l_tempVal;				
			}
			if(!l_standardDefault.equals(l_defaultValue))
			{
				m_bAreAllDefaultsNull=false;
			}
		} else if (type instanceof INumberType)
		{
			INumberType t = (INumberType) type;
			String l_standardDefault = String.valueOf(TypeUtils.getDefaultValue(t));
			l_defaultValue = l_standardDefault;

			String dv = String.valueOf(t.getDefaultValue());
			if (dv!=null && !dv.isEmpty())
			{
                try
                {
                    // If the text cannot be parsed, the type's minimum is converted instead. A
                    // second ParseException is passed on to the caller.
                    l_defaultValue = DefaultValueReader.convertDefaultValue(dv, type);
                } catch (ParseException e)
                {
                    // Unparsable default value: fall back to the minimum value of the type.
                    dv = String.valueOf(t.getMinValue());
                    l_defaultValue = DefaultValueReader.convertDefaultValue(dv, type);
                }

			}
			if(!l_standardDefault.equals(l_defaultValue))
			{
				m_bAreAllDefaultsNull=false;
			}

		} else if (type instanceof IStringType)
		{
			IStringType l_stringType = (IStringType)type;
			String l_standardDefault = TypeUtils.getDefaultValue(l_stringType);
			l_defaultValue = StringHelper.wrapString(l_standardDefault);

			String dv = l_stringType.getDefaultValue();
			if (dv!=null && !dv.isEmpty())
			{
				// Classic mode always wraps the text as a literal. Advanced mode first parses it
				// as an expression and, on any exception, falls back to the classic reading and
				// reports this through the info callback.
				if (!m_useAdvancedStrings)
				{
					// Old, classical default value handling.
					dv = interpretAsClassicStringDefault(l_stringType, dv);
					l_defaultValue = DefaultValueReader.convertDefaultValue(dv, type);
				} else
				{
					// If advanced defaults are in place, default values may define an 
					// arbitrary valid constant expression. If parsing fails, we fall back 
					// into interpreting the default value as if it is a classical one.
					try {
						l_defaultValue = DefaultValueReader.convertDefaultValue(dv, type);
					} catch (Exception e) {
						info("Advanced String defaults: error parsing '" +dv+"' (" +e.getMessage()+ "). Falling back to Classical Defaults.");
						dv = interpretAsClassicStringDefault(l_stringType, dv);
						l_defaultValue = DefaultValueReader.convertDefaultValue(dv, type);
					}	
				}
			}
			// l_defaultValue started as the wrapped standard default, so the comparison uses the
			// same wrapping.
			if(!StringHelper.wrapString(l_standardDefault).equals(l_defaultValue))
			{
				m_bAreAllDefaultsNull=false;
			}
		} else if (type instanceof IAbstractXByteType)
		{
			// Bit-packed container: each element default is built by the IXByteElement overload,
			// which may clear the flag. No comparison with a standard value happens at this level.
			IAbstractXByteType t = (IAbstractXByteType) type;
			StringBuffer l_result = new StringBuffer();
			l_result.append('{');
			List<IXByteElement> l_elements = t.getElements();
			for (IXByteElement l_elem : l_elements)
			{
				if (l_result.length() > 1)
					l_result.append(',');
				l_result.append(buildDefValImpl(l_elem));
			}
			l_result.append('}');
			l_defaultValue = l_result.toString();
		} else if (type instanceof IXContType)
		{
			IXContType t = (IXContType) type;
			StringBuffer l_result = new StringBuffer();
			l_result.append('{');
			List<IXByteElement> l_elements = t.getElements();
			for (IXByteElement l_elem : l_elements)
			{
				if (l_result.length() > 1)
					l_result.append(',');
				l_result.append(buildDefValImpl(l_elem));
			}
			l_result.append('}');
			l_defaultValue = l_result.toString();
		} else
		    throw new ParseException("Invalid BasicTypeElement: "+type);
        return l_defaultValue;
	}

	/**
	 * Reads the element's raw default. Only bool, number and enum elements are accepted; anything
	 * else is rejected with IllegalArgumentException rather than ParseException.
	 */
	String buildDefValImpl(IXByteElement type)
	        throws ParseException
	{
		String dv;
			if (type instanceof IBoolType)
			{
				IBoolType t = (IBoolType) type;
                Boolean l_boolDefault = t.getDefaultValue();
                if(l_boolDefault != null)
                {
                    dv = String.valueOf(l_boolDefault);
                }else
                {
                    // A missing bool default leaves dv null, which leads to the fixed fallback
                    // below.
                    dv = null;
                }
			} else if (type instanceof INumberType)
			{
				INumberType t = (INumberType) type;
				dv = String.valueOf(t.getDefaultValue());
			} else if (type instanceof IEnumType)
			{
				IEnumType t = (IEnumType) type;
				dv = String.valueOf(t.getDefaultValue());
			} else
			{
				throw new IllegalArgumentException("Type "+type+" is an unknown IXByteElement.");
			}
	
			String l_defaultValue;
	
			if (dv!=null)
			{
				if (type instanceof IEnumXType)
				{
					// Here the retry is triggered by a RuntimeException, unlike the basic enum
					// path, which retries on ParseException.
					try 
					{
						// Parse and return as number
						l_defaultValue = DefaultValueReader.convertDefaultValue(dv, type);
					} catch (RuntimeException e)
					{
						// Quote the default value to parse as text and translate back to number
						l_defaultValue = DefaultValueReader.convertDefaultValue("\""+dv+"\"", type);
					}
				} else
				{
					// parse as number
					l_defaultValue = DefaultValueReader.convertDefaultValue(dv, type);
				}
				// Any non-null default clears the flag here, even one equal to the standard value.
				// The basic-type path, by contrast, compares with the standard value first.
				m_bAreAllDefaultsNull = false;
			} else if (type instanceof IBoolXType)
			{
			    l_defaultValue = "False";
			} else
			{
				l_defaultValue = "0";
			}
	        return l_defaultValue;
	}
	
	/**
	 * The raw text is wrapped, and a variable-length string also gets its character count in
	 * front. Example: abc for a string without fixed length becomes {3,W}, where W is the wrapped
	 * abc; with a fixed length only W is returned.
	 */
	private String interpretAsClassicStringDefault(IStringType t, String dv)
	{
		String l_result = StringHelper.wrapString(dv);
		if (!t.hasFixedLength())
			l_result = "{"+dv.length()+","+l_result+"}";
		return l_result;
	}
}
