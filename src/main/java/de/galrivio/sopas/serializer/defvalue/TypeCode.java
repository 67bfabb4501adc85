/*
 * Int constants give the type codes, with boxed default, minimum and maximum values for them. The
 * static helpers classify a code by numeric range (SINT..LREAL as scalars, BYTE..LWORD as bitsets)
 * or by equality. Values are looked up through arrays indexed directly by code, or through
 * explicit branches for enums and bitsets. Unsigned and enum values are held in the next wider
 * Java type so that their full range fits.
 */
package de.galrivio.sopas.serializer.defvalue;

/**
 * Beschreibung: Instances of this class represent the list of all allowed SOPAS data type codes (signed primitive types and other
 * valid type codes).
 */
public class TypeCode
{

	public static final int VOID = 0x00;

	public static final int BOOL = 0x01;

	public static final int SINT = 0x02;

	public static final int INT = 0x03;

	public static final int DINT = 0x04;

	public static final int LINT = 0x05;

	public static final int USINT = 0x06;

	public static final int UINT = 0x07;

	public static final int UDINT = 0x08;

	public static final int REAL = 0x0a;

	public static final int LREAL = 0x0b;

	public static final int STRING = 0x11;

	/**
	 * Transport of Raw 8bit Bitset Data
	 */
	public static final int BYTE = 0x12;

	/**
	 * Transport of Raw 16 bit Bitset Data
	 */
	public static final int WORD = 0x13;

	/**
	 * Transport of Raw 32 bit Bitset Data
	 */
	public static final int DWORD = 0x14;

	/**
	 * Transport of Raw 64 bit Bitset Data
	 */
	public static final int LWORD = 0x15;

	/**
	 * The enum codes lie outside the scalar and bitset ranges, so each helper has to handle them
	 * in its own branch.
	 */
	public static final int ENUM8 = 0x48;

	public static final int ENUM16 = 0x49;

	public static final String STRING_DEF = "";

	public static final Boolean BOOL_DEF = Boolean.FALSE;

	public static final Byte SINT_DEF = new Byte((byte)0);

	public static final Short INT_DEF = new Short((short)0);

	public static final Integer DINT_DEF = new Integer((int)0);

	public static final Long LINT_DEF = new Long((long)0);

	public static final Short USINT_DEF = new Short((short)0);

	public static final Integer UINT_DEF = new Integer((int)0);

	public static final Long UDINT_DEF = new Long((long)0);

	public static final Float REAL_DEF = new Float((float)0.0f);

	public static final Double LREAL_DEF = new Double((double)0.0);

	/**
	 * The enum constants reuse the unsigned objects: ENUM8 takes its values from USINT, and ENUM16
	 * from UINT.
	 */
	public static final Short ENUM8_DEF = USINT_DEF;

	public static final Integer ENUM16_DEF = UINT_DEF;

	/**
	 * These arrays are mutable, so getDefaultValue hands out clones and callers cannot change the
	 * shared defaults.
	 */
	public static final byte[] BYTE_DEF =
	{
		(byte)0
	};

	public static final byte[] WORD_DEF =
	{
		(byte)0, (byte)0
	};

	public static final byte[] DWORD_DEF =
	{
		(byte)0, (byte)0, (byte)0, (byte)0
	};

	public static final byte[] LWORD_DEF =
	{
			(byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0
	};

	public static final Byte SINT_MIN = new Byte(Byte.MIN_VALUE);

	public static final Short INT_MIN = new Short(Short.MIN_VALUE);

	public static final Integer DINT_MIN = new Integer(Integer.MIN_VALUE);

	public static final Long LINT_MIN = new Long(Long.MIN_VALUE);

	public static final Short USINT_MIN = new Short((short)0);

	public static final Integer UINT_MIN = new Integer((int)0);

	public static final Long UDINT_MIN = new Long((long)0);

	/**
	 * This is the most negative finite float, not Float.MIN_VALUE, which is the smallest positive
	 * one.
	 */
	public static final Float REAL_MIN = new Float(-Float.MAX_VALUE);

	public static final Double LREAL_MIN = new Double((double)-Double.MAX_VALUE);

	public static final Short ENUM8_MIN = USINT_MIN;

	public static final Integer ENUM16_MIN = UINT_MIN;

	public static final Byte SINT_MAX = new Byte(Byte.MAX_VALUE);

	public static final Short INT_MAX = new Short(Short.MAX_VALUE);

	public static final Integer DINT_MAX = new Integer(Integer.MAX_VALUE);

	public static final Long LINT_MAX = new Long(Long.MAX_VALUE);

	/**
	 * The span of the signed type gives the unsigned maximum: 127 - (-128) = 255, and 32767 -
	 * (-32768) = 65535.
	 */
	public static final Short USINT_MAX = new Short((short)(Byte.MAX_VALUE - Byte.MIN_VALUE));

	public static final Integer UINT_MAX = new Integer((int)(Short.MAX_VALUE - Short.MIN_VALUE));

	/**
	 * Integer.MIN_VALUE is widened to long before subtracting, so 2147483647 + 2147483648 =
	 * 4294967295 does not overflow int.
	 */
	public static final Long UDINT_MAX = new Long((long)(Integer.MAX_VALUE - (long)Integer.MIN_VALUE));

	public static final Float REAL_MAX = new Float(Float.MAX_VALUE);

	public static final Double LREAL_MAX = new Double(Double.MAX_VALUE);

	public static final Short ENUM8_MAX = USINT_MAX;

	public static final Integer ENUM16_MAX = UINT_MAX;

	/**
	 * Indexed by type code from VOID up to LREAL, so the order of entries must follow the constant
	 * values; the null slot keeps the later entries aligned.
	 */
	private static Object[] ms_defVals =
	{
		/*VOID*/ null,
		/*BOOL*/ BOOL_DEF,
		/*SINT*/ SINT_DEF, /*INT*/ INT_DEF, /*DINT*/DINT_DEF, /*LINT*/LINT_DEF,
		/*USINT*/ USINT_DEF, /*UINT*/ UINT_DEF, /*UDINT*/UDINT_DEF,
		null,
		/*REAL*/ REAL_DEF, /*LREAL*/ LREAL_DEF,
	};

	private static Object[] ms_minVals =
	{
		/*VOID*/ null, /*BOOL*/ null,
		/*SINT*/ SINT_MIN, /*INT*/ INT_MIN, /*DINT*/DINT_MIN, /*LINT*/LINT_MIN,
		/*USINT*/ USINT_MIN, /*UINT*/ UINT_MIN, /*UDINT*/UDINT_MIN,
		null,
		/*REAL*/ REAL_MIN, /*LREAL*/ LREAL_MIN,
	};

	private static Object[] ms_maxVals =
	{
		/*VOID*/ null, /*BOOL*/ null,
		/*SINT*/ SINT_MAX, /*INT*/ INT_MAX, /*DINT*/DINT_MAX, /*LINT*/LINT_MAX,
		/*USINT*/ USINT_MAX, /*UINT*/ UINT_MAX, /*UDINT*/UDINT_MAX,
		null,
		/*REAL*/ REAL_MAX, /*LREAL*/ LREAL_MAX,
	};

	//===================================================================
	// Konstruktor
	//
	// Da dies eine Indexklasse ist, und keine Instanz gebraucht wird ists
	// nur statich.
	//===================================================================
	private TypeCode()
	{
	}

	public static boolean isScalar(int a_typeCode)
	{
		// Covers the signed and unsigned integers plus REAL and LREAL. BOOL, STRING, the bitsets
		// and the enums give false.
		return (SINT <= a_typeCode && a_typeCode <= LREAL);
	}

	public static boolean isString(int a_typeCode)
	{
		return (a_typeCode == STRING);
	}

	public static boolean isSignedType(int a_typeCode)
	{
		// REAL and LREAL (0x0a, 0x0b) lie above USINT, so they give false here.
		return (isScalar(a_typeCode) && a_typeCode < USINT);
	}

	public static boolean isBitset(int a_typeCode)
	{
		return (BYTE <= a_typeCode && a_typeCode <= LWORD);
	}

	public static int getBitsetByteCount(int a_typeCode)
	{
		// The codes are consecutive, so 1 shifted by the offset from BYTE gives BYTE 1, WORD 2,
		// DWORD 4 and LWORD 8. Any other code gives -1.
		return (isBitset(a_typeCode) ? 1 << (a_typeCode - BYTE) : -1);
	}

	public static long getBitsetMinValue(boolean a_signed, int a_bitCount)
	{
		// For example, signed with 8 bits gives -(1 << 7) = -128.
		return (a_signed ? -(1L << (a_bitCount - 1)) : 0);
	}

	public static long getBitsetMaxValue(boolean a_signed, int a_bitCount)
	{
		// An unsigned 64-bit maximum does not fit in a long, so -1L (all bits set) is returned.
		// The special case is needed because Java masks the shift distance, making 1L << 64 equal
		// 1 and the formula give 0.
		return (a_signed ? ((1L << (a_bitCount - 1)) - 1) : (a_bitCount == 64 ? -1L : ((1L << a_bitCount) - 1)));
	}

	/**
	 * Narrows through Number's xxxValue with no range check; for example, 300 as SINT becomes byte
	 * 44.
	 */
	public static Number convertToScalar(Number a_val, int a_typeCode)
	{
		Number result;
		switch (a_typeCode)
		{
			case SINT:
				result = new Byte(a_val.byteValue());
				break;
			case INT:
			case USINT:
			case ENUM8:
				result = new Short(a_val.shortValue());
				break;
			case DINT:
			case UINT:
			case ENUM16:
				result = new Integer(a_val.intValue());
				break;
			case LINT:
			case UDINT:
				result = new Long(a_val.longValue());
				break;
			case REAL:
				result = new Float(a_val.floatValue());
				break;
			case LREAL:
				result = new Double(a_val.doubleValue());
				break;
			default:
				throw new IllegalArgumentException(a_typeCode + " is not a scalar type code.");
		}
		return result;
	}

	/**
	 * Unknown codes throw, which also happens inside the error messages of getDefaultValue,
	 * getMinValue and getMaxValue.
	 */
	public static String getTypeCodeString(int a_typeCode)
	{
		String result;
		switch (a_typeCode)
		{
			case VOID:
				result = "VOID";
				break;
			case BOOL:
				result = "BOOL";
				break;
			case SINT:
				result = "SINT";
				break;
			case INT:
				result = "INT";
				break;
			case DINT:
				result = "DINT";
				break;
			case LINT:
				result = "LINT";
				break;
			case USINT:
				result = "USINT";
				break;
			case UINT:
				result = "UINT";
				break;
			case UDINT:
				result = "UDINT";
				break;
			case REAL:
				result = "REAL";
				break;
			case LREAL:
				result = "LREAL";
				break;
			case ENUM8:
				result = "ENUM8";
				break;
			case ENUM16:
				result = "ENUM16";
				break;
			case STRING:
				result = "STRING";
				break;
			case BYTE:
				result = "BYTE";
				break;
			case WORD:
				result = "WORD";
				break;
			case DWORD:
				result = "DWORD";
				break;
			case LWORD:
				result = "LWORD";
				break;
			default:
				throw new IllegalArgumentException("Illegal typecode " + a_typeCode);
		}
		return result;
	}

	/**
	 * Numeric codes return the shared immutable wrappers, while bitsets get a fresh zeroed array.
	 * STRING reaches the error branch.
	 */
	public static Object getDefaultValue(int a_typeCode)
	{
		Object result;

		if (a_typeCode == VOID
				|| a_typeCode == BOOL
				|| isScalar(a_typeCode))
		{
			result = ms_defVals[a_typeCode];
		}
		else if (a_typeCode == ENUM8)
		{
			result = ENUM8_DEF;
		}
		else if (a_typeCode == ENUM16)
		{
			result = ENUM16_DEF;
		}
		else if (a_typeCode == BYTE)
		{
			result = BYTE_DEF.clone();
		}
		else if (a_typeCode == WORD)
		{
			result = WORD_DEF.clone();
		}
		else if (a_typeCode == DWORD)
		{
			result = DWORD_DEF.clone();
		}
		else if (a_typeCode == LWORD)
		{
			result = LWORD_DEF.clone();
		}
		else
		{
			throw new IllegalArgumentException(getTypeCodeString(a_typeCode) + " has no DefaultValue!");
		}
		return result;
	}

	/**
	 * BOOL, VOID, STRING and the bitsets throw; the enums report their unsigned minimum of 0.
	 */
	public static Comparable<?> getMinValue(int a_typeCode)
	{
		Comparable<?> result;

		if (isScalar(a_typeCode))
		{
			result = (Comparable<?>)ms_minVals[a_typeCode];
		}
		else if (a_typeCode == ENUM8)
		{
			result = ENUM8_MIN;
		}
		else if (a_typeCode == ENUM16)
		{
			result = ENUM16_MIN;
		}
		else
		{
			throw new IllegalArgumentException(getTypeCodeString(a_typeCode) + " has no MinValue!");
		}
		return result;
	}

	public static Comparable<?> getMaxValue(int a_typeCode)
	{
		Comparable<?> result;

		if (isScalar(a_typeCode))
		{
			result = (Comparable<?>)ms_maxVals[a_typeCode];
		}
		else if (a_typeCode == ENUM8)
		{
			result = ENUM8_MAX;
		}
		else if (a_typeCode == ENUM16)
		{
			result = ENUM16_MAX;
		}
		else
		{
			throw new IllegalArgumentException(getTypeCodeString(a_typeCode) + " has no MaxValue!");
		}
		return result;
	}

	public static boolean isEnumType(int a_typeCode)
	{
		return (a_typeCode == ENUM8 || a_typeCode == ENUM16);
	}

	public static boolean isIntegerType(int a_typeCode)
	{
		return (isScalar(a_typeCode) && !isFloatType(a_typeCode));
	}

	public static boolean isFloatType(int a_typeCode)
	{
		return (a_typeCode == REAL || a_typeCode == LREAL);
	}

	/**
	 * The assert runs only when assertions are enabled. For LINT the bounds are the whole long
	 * range, so the result is always true; for UINT, 70000 is outside 0..65535.
	 */
	public static boolean isInTypeRange(int a_typeCode, long a_value)
	{
		assert isIntegerType(a_typeCode);
		long l_minVal = ((Number)getMinValue(a_typeCode)).longValue();
		long l_maxVal = ((Number)getMaxValue(a_typeCode)).longValue();
		return (l_minVal <= a_value && a_value <= l_maxVal);
	}

	/**
	 * NaN fails both comparisons and gives false, as do the infinities.
	 */
	public static boolean isInTypeRange(int a_typeCode, double a_value)
	{
		assert isFloatType(a_typeCode);
		double l_minVal = ((Number)getMinValue(a_typeCode)).doubleValue();
		double l_maxVal = ((Number)getMaxValue(a_typeCode)).doubleValue();
		return (l_minVal <= a_value && a_value <= l_maxVal);
	}

}
