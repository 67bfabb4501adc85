package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.typesystem.definition.IULIntType;

import java.math.BigInteger;

/*
 * TypeCode.java
 *
 * Definitions of code word for implementation of serializers.
 */

final class TypeCode
{
    /** hide constructor */
    private TypeCode()
    {}
   
    /** Typ void */
    static final int VOID = 0;
    /** Typ boolean */
    static final int BOOL = 1;
    /** Typ signed 8 bit */
    static final int SINT = 2;
    /** Typ signed 16 bit */
    static final int INT = 3;
    /** Typ signed 32 bit */
    static final int DINT = 4;
    /** Typ signed 64 bit */
    static final int LINT = 5;
    /** Typ unsigned 8 bit */
    static final int USINT = 6;
    /** Typ unsigned 16 bit */
    static final int UINT = 7;
    /** Typ unsigned 32 bit */
    static final int UDINT = 8;
    /** Typ unsigned 64 bit */
    static final int ULINT = 9;
    /** Typ 32 bit float */
    static final int REAL = 10;
    /** Typ 64 bit float */
    static final int LREAL = 11;
    /** Typ Character String */
    static final int STRING = 17;
    /** Typ 8 bit octet */
    public static final int BYTE = 18;
    /** Typ 16 bit octet */
    public static final int WORD = 19;
    /** Typ 32 bit octet */
    public static final int DWORD = 20;
    /** Typ 64 bit octet */
    public static final int LWORD = 21;
    /** Typ 8 bit enumeration type */
    static final int ENUM8 = 72;
    /** Typ 16 bit enumeration type */
    static final int ENUM16 = 73;
    
    /** highest type code */
    static final int MAX_TYPECODE = ENUM16;
    
    /** minimum and maximum values */
    static final Byte SINT_MIN = new Byte((byte) 0x80);
    /**
     * Casting a hex literal sets the sign bit: (short) 0x8000 is -32768 and (int) 0x80000000 is
     * -2147483648.
     */
    static final Short INT_MIN = new Short((short) 0x8000);
    static final Integer DINT_MIN = new Integer((int) 0x80000000);
    static final Long LINT_MIN = new Long((long) 0x8000000000000000L);
    /**
     * Unsigned ranges are held in the next wider signed type, because for example 0xff does not
     * fit a byte. USINT uses Short, UINT uses Integer, UDINT uses Long and ULINT uses BigInteger.
     */
    static final Short USINT_MIN = new Short((short) 0x00);
    static final Integer UINT_MIN = new Integer((int) 0x0000);
    static final Long UDINT_MIN = new Long((long) 0x0000000000000000L);
    static final BigInteger ULINT_MIN = IULIntType.ULINT_MIN_VALUE;
    /**
     * The minimum is -MAX_VALUE. Float.MIN_VALUE is the smallest positive value, not the most
     * negative one.
     */
    static final Float REAL_MIN = new Float(-Float.MAX_VALUE);
    static final Double LREAL_MIN = new Double(-Double.MAX_VALUE);
    /**
     * The enum types share the value ranges of USINT and UINT.
     */
    static final Short ENUM8_MIN = USINT_MIN;
    static final Integer ENUM16_MIN = UINT_MIN;
    
    static final Byte SINT_MAX = new Byte((byte) 0x7F);
    static final Short INT_MAX = new Short((short) 0x7FFF);
    static final Integer DINT_MAX = new Integer((int) 0x7FFFFFFF);
    static final Long LINT_MAX = new Long((long) 0x7FFFFFFFFFFFFFFFL);
    static final Short USINT_MAX = new Short((short) 0xff);
    static final Integer UINT_MAX = new Integer((int) 0xffff);
    /**
     * The L suffix is required. Without it, 0xffffffff is the int -1, which would widen to -1L
     * instead of 4294967295.
     */
    static final Long UDINT_MAX = new Long((long) 0xffffffffL);
    static final BigInteger ULINT_MAX = IULIntType.ULINT_MAX_VALUE;
    static final Float REAL_MAX = new Float(Float.MAX_VALUE);
    static final Double LREAL_MAX = new Double(Double.MAX_VALUE);
    static final Short ENUM8_MAX = USINT_MAX;
    static final Integer ENUM16_MAX = UINT_MAX;
    
    
    /** numeric types */
    static boolean isScalar(int typeCode)
    {
        // Relies on the numeric order of the codes. Codes 2 to 11 are the signed, unsigned and
        // float numbers, so BOOL, STRING, the octet types and the enums are not scalar.
        return SINT <= typeCode && typeCode <= LREAL;
    }
      
    /** has value of typecode a float representation? */
    static boolean isFloat(int typeCode)
    {
        return REAL == typeCode || LREAL == typeCode;
    }
    
    /** determins if the given typecode is a ENUM8 or ENUM16 */
    static boolean isEnumType(int typeCode)
    {
        return typeCode == ENUM8 || typeCode == ENUM16;
    }
    
    /** returns the name of a typecode */
    static String getTypeCodeString(int a_typecode)
    {
        String l_ret;
        switch (a_typecode)
        {
            case VOID:
                l_ret = "VOID";
                break;
            case BOOL:
                l_ret = "BOOL";
                break;
            case SINT:
                l_ret = "SINT";
                break;
            case INT:
                l_ret = "INT";
                break;
            case DINT:
                l_ret = "DINT";
                break;
            case LINT:
                l_ret = "LINT";
                break;
            case USINT:
                l_ret = "USINT";
                break;
            case UINT:
                l_ret = "UINT";
                break;
            case UDINT:
                l_ret = "UDINT";
                break;
            case ULINT:
                l_ret = "ULINT";
                break;
            case REAL:
                l_ret = "REAL";
                break;
            case LREAL:
                l_ret = "LREAL";
                break;
            case STRING:
                l_ret = "STRING";
                break;
            case BYTE:
                l_ret = "BYTE";
                break;
            case WORD:
                l_ret = "WORD";
                break;
            case DWORD:
                l_ret = "DWORD";
                break;
            case LWORD:
                l_ret = "LWORD";
                break;
            case ENUM8:
                l_ret = "ENUM8";
                break;
            case ENUM16:
                l_ret = "ENUM16";
                break;
            default:
                // Codes in the gaps (12 to 16 and 22 to 71) and codes above MAX_TYPECODE all throw
                // here instead of returning a name.
                throw new IllegalArgumentException("Illegal typecode " + a_typecode);
        }
        
        return l_ret;
    }
}
