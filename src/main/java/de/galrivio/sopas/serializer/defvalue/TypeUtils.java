package de.galrivio.sopas.serializer.defvalue;

import de.galrivio.sopas.typesystem.definition.IBoolType;
import de.galrivio.sopas.typesystem.definition.IDIntType;
import de.galrivio.sopas.typesystem.definition.IEnum16Type;
import de.galrivio.sopas.typesystem.definition.IEnum8Type;
import de.galrivio.sopas.typesystem.definition.IEnumType;
import de.galrivio.sopas.typesystem.definition.IIntType;
import de.galrivio.sopas.typesystem.definition.IIntXType;
import de.galrivio.sopas.typesystem.definition.ILIntType;
import de.galrivio.sopas.typesystem.definition.ILRealType;
import de.galrivio.sopas.typesystem.definition.INumberType;
import de.galrivio.sopas.typesystem.definition.IRealType;
import de.galrivio.sopas.typesystem.definition.ISIntType;
import de.galrivio.sopas.typesystem.definition.IStringType;
import de.galrivio.sopas.typesystem.definition.IUDIntType;
import de.galrivio.sopas.typesystem.definition.IUIntType;
import de.galrivio.sopas.typesystem.definition.IUIntXType;
import de.galrivio.sopas.typesystem.definition.IULIntType;
import de.galrivio.sopas.typesystem.definition.IUSIntType;
import de.galrivio.sopas.typesystem.staticimpl.UDIntType;
import de.galrivio.sopas.typesystem.staticimpl.ULIntType;

import java.math.BigInteger;
import java.util.Arrays;

/**
 * Static helpers that map each number type to one Java box: SInt to Byte, Int, USInt and IntX to
 * Short, DInt, UInt and UIntX to Integer, LInt and UDInt to Long, ULInt to BigInteger, Real to
 * Float and LReal to Double.
 */
public final class TypeUtils {

    private TypeUtils() {
        // do not instantiate
    }

    public static boolean isValid(Number value, INumberType type) {

        // Bounds are inclusive: with min 10 and max 20, a value of 20 compares as 0 and is valid.
        boolean l_isBelowMinimum = (TypeUtils.compare(type.getMinValue(), value) > 0);
        // Both bounds go through compare, so a bound and a value of mismatched kinds, such as a
        // Long and a Double, throw instead of returning false.
        boolean l_isAboveMaximum = (TypeUtils.compare(type.getMaxValue(), value) < 0);

        return !(l_isBelowMinimum || l_isAboveMaximum);

    }

    public static boolean isValid(String value, IStringType type) {

        // Length is counted in UTF-16 chars, not encoded bytes; a string exactly as long as the
        // maximum is valid.
        return ((type.getMaxLength()) >= value.length());

    }

    /**
     * Small demo that builds a UDInt type from parsed values and prints its range and default value.
     *
     * @param p_args
     * @throws ParseException 
     */
    public static void main(String[] p_args) throws ParseException {

        UDIntType.Builder b = new UDIntType.Builder();
        b.minValue(ValueReader.parseNumber("10", b.build()).longValue());
        b.maxValue(ValueReader.parseNumber("20", b.build()).longValue());
        b.defaultValue(ValueReader.parseNumber("12", b.build()).longValue());
        UDIntType l_udIntType = b.build();

        System.out.println(l_udIntType.getMinValue());
        System.out.println(l_udIntType.getMaxValue());
        System.out.println(l_udIntType.getDefaultValue());

    }

    /**
     * Promotes the number to its largest-possible type.
     *
     * {@code Byte}, {@code Short}, {@code Integer} and {@code Long} become {@code Long}.
     * {@code Float} and {@code Double} become {@code Double}.
     * All other numbers (for example {@code BigInteger}) are returned unchanged.
     *
     * @param number the number to promote
     * @return the promoted number
     */
    private static Number promote(Number number) {

        // -- Integrals

        if (number instanceof Byte || number instanceof Short || number instanceof Integer || number instanceof Long) {
            // Widening every integral box to Long lets a Byte be compared with an Integer through
            // one branch: Byte 5 against Integer 300 gives a negative result.
            return number.longValue();
        }

        // -- Real

        if (number instanceof Float || number instanceof Double) {
            return number.doubleValue();
        }

        return number;
    }

    /**
     * Compares two well-known number types.
     *
     * If {@code number1} is less than {@code number2} a negative integer is returned, 0 if they match, and a positive
     * integer otherwise.
     *
     * @param number1   the number 1 to compare
     * @param number2   the number 2 to compare, needs to be of the same type as {@code number1}
     * @return          a negative integer if {@code number1} is less than {@code number2}, 0 if they match, and a positive
     *                  integer otherwise
     */
    public static int compare(Number number1, Number number2) {

        // After promotion only Long/Long, Double/Double and BigInteger paired with Long or
        // BigInteger are handled; a Long against a Double, or any other Number subclass, reaches
        // the RuntimeException below.
        Number l_number1 = promote(number1);
        Number l_number2 = promote(number2);

        // -- Long --

        if (l_number1 instanceof Long && l_number2 instanceof Long) {
            return ((Long) l_number1).compareTo((Long) l_number2);
        }

        // -- Double --

        if (l_number1 instanceof Double && l_number2 instanceof Double) {
            // Double.compareTo sorts NaN above every other value and -0.0 below 0.0.
            return ((Double) l_number1).compareTo((Double) l_number2);
        }

        // -- Mixed BigInteger / Long --

        if (l_number1 instanceof BigInteger && l_number2 instanceof Long) {

            // The long is lifted exactly, so a ULInt bound above Long.MAX_VALUE still orders
            // correctly against a long value.
            BigInteger l_big2 = BigInteger.valueOf(l_number2.longValue());
            return ((BigInteger) l_number1).compareTo(l_big2);

        }

        if (l_number1 instanceof Long && l_number2 instanceof BigInteger) {

            BigInteger l_big1 = BigInteger.valueOf(l_number1.longValue());
            return l_big1.compareTo((BigInteger) l_number2);

        }

        // -- BigInteger --

        if (l_number1 instanceof BigInteger && l_number2 instanceof BigInteger) {
            return ((BigInteger) l_number1).compareTo((BigInteger) l_number2);
        }

        // -- Fail --
        throw new RuntimeException(String.format("Cannot compare number types %s and %s.", number1.getClass(), number2.getClass()));

    }

    /**
     * Converts a Number to the Number type defined in the INumberType.
     * @param value
     * @param type
     * @return
     */
    public static Number convertToType(Number value, INumberType type) {
        // -- Integral --

        if (type instanceof ISIntType) {
            // Narrowing follows Java primitive conversion and wraps silently when out of range:
            // 200 stored for an SInt becomes -56. Unsigned types are held in the next wider signed
            // box.
            value = value.byteValue();
        } else if (type instanceof IIntType || type instanceof IUSIntType || type instanceof IIntXType) {
            value = value.shortValue();
        } else if (type instanceof IDIntType || type instanceof IUIntType || type instanceof IUIntXType) {
            value = value.intValue();
        } else if (type instanceof ILIntType || type instanceof IUDIntType) {
            value = value.longValue();
        } else if (type instanceof IULIntType) {
            if (!(value instanceof BigInteger)) {
                // A BigInteger passes through unchanged; any other value goes through longValue,
                // so a fractional part is truncated, e.g. 3.9 becomes 3.
                value = BigInteger.valueOf((value.longValue()));
            }
        }

        // -- Real --
        else if (type instanceof IRealType) {
            value = value.floatValue();
        } else if (type instanceof ILRealType) {
            value = value.doubleValue();
        }

        // -- Unknown --
        else {
            // Unknown types fail loudly rather than returning the value unconverted.
            throw new IllegalStateException("Unknown number type: " + type);
        }

        return value;

    }

    public static Number toNumber(String defaultValue, INumberType type, Number defaultIfNull) {

        // Null or empty text keeps defaultIfNull. Text outside the range of the Java box, such as
        // "128" for an SInt, throws NumberFormatException and also falls back, but an unknown type
        // still throws IllegalStateException out of this method.
        if (defaultValue != null && !defaultValue.isEmpty()) {
            try {
                // -- Integral --

                if (type instanceof ISIntType) {
                    defaultIfNull = Byte.valueOf(defaultValue);
                } else if (type instanceof IIntType || type instanceof IUSIntType || type instanceof IIntXType) {
                    defaultIfNull = Short.valueOf(defaultValue);
                } else if (type instanceof IDIntType || type instanceof IUIntType || type instanceof IUIntXType) {
                    defaultIfNull = Integer.valueOf(defaultValue);
                } else if (type instanceof ILIntType || type instanceof IUDIntType) {
                    defaultIfNull = Long.valueOf(defaultValue);
                } else if (type instanceof IULIntType) {
                    defaultIfNull = new BigInteger(defaultValue);
                }

                // -- Real --
                else if (type instanceof IRealType) {
                    defaultIfNull = Float.valueOf(defaultValue);
                } else if (type instanceof ILRealType) {
                    defaultIfNull = Double.valueOf(defaultValue);
                }

                // -- Unknown --
                else {
                    throw new IllegalStateException("Unknown number type: " + type);
                }

            } catch (NumberFormatException e) {
                // lets log the cause
                e.printStackTrace();

                // else just use the default value

            }
        }
        return defaultIfNull;
    }

    public static int compareNumbers(INumberType type, Number n1, Number n2) {

        // Integral values go through long rather than double: 9007199254740993 and
        // 9007199254740992 are equal as doubles but differ as longs.
        int compare;
        if (isFloatingPointType(type)) {
            // Floating point types can be compared directly
            compare = Double.compare(n1.doubleValue(), n2.doubleValue());
        } else if (isBigIntegerType(type)) {
            // Both arguments must already be BigInteger, otherwise the cast throws
            // ClassCastException.
            BigInteger l_n1AsBigInteger = (BigInteger) n1;
            BigInteger l_n2AsBigInteger = (BigInteger) n2;
            compare = l_n1AsBigInteger.compareTo(l_n2AsBigInteger);
        } else {
            // Integer types should not be compared with implicit double cast
            compare = n1.longValue() < n2.longValue() ? -1 : (n1.longValue() > n2.longValue() ? 1 : 0);
        }
        return compare;
    }

    public static boolean isFloatingPointType(INumberType type) {
        // Only Real and LReal count as floating point; every other type is compared as an integer.
        return (type instanceof IRealType || type instanceof ILRealType);
    }

    public static boolean isBigIntegerType(INumberType type) {
        return type instanceof ULIntType;
    }

    public static boolean getDefaultValue(IBoolType type) {
        // the default value for all Bool subtypes is `true`
        return Boolean.TRUE;
    }

    public static Number getDefaultValue(INumberType type) {

        Number defaultValue;

        // -- Integral --

        if (type instanceof ISIntType) {
            // Each zero uses the same box that convertToType gives the type, so it compares with
            // range limits of that type without a mixed-kind failure.
            defaultValue = (byte) 0;
        } else if (type instanceof IIntType || type instanceof IUSIntType || type instanceof IIntXType) {
            defaultValue = (short) 0;
        } else if (type instanceof IDIntType || type instanceof IUIntType || type instanceof IUIntXType) {
            defaultValue = 0;
        } else if (type instanceof ILIntType || type instanceof IUDIntType) {
            defaultValue = 0L;
        } else if (type instanceof IULIntType) {
            defaultValue = new BigInteger("0");
        }

        // -- Real --

        else if (type instanceof IRealType) {
            // A Float zero is promoted to Double by compare, so it matches Double range limits.
            defaultValue = 0.0f;
        } else if (type instanceof ILRealType) {
            defaultValue = 0.0;
        }

        // -- Unknown --

        else {
            throw new IllegalStateException("Unknown number type: " + type);
        }

        return defaultValue;
    }

    public static Number getDefaultValue(IEnumType type) {

        if (type instanceof IEnum8Type || type instanceof IEnum16Type || type instanceof IEnum16Type) {
            return 0;
        }

        // -- Unknown --

        else {
            throw new IllegalStateException("Unknown enum type: " + type);
        }
    }

    public static String getDefaultValue(IStringType type) {
        // Fill the array with zero bytes
        if (type.hasFixedLength()) {
            int l_length = type.getMaxLength();
            byte[] ba = new byte[l_length];
            Arrays.fill(ba, (byte) 0);

            // the default value for Strings is the Empty String
            return "";
        } else {
            return "";
        }
    }

    public static Number getMinValue(INumberType type) {

        Number minValue;

        // -- Signed --

        if (type instanceof ISIntType) {
            minValue = Byte.MIN_VALUE;
        } else if (type instanceof IIntType) {
            minValue = Short.MIN_VALUE;
        } else if (type instanceof IDIntType) {
            minValue = Integer.MIN_VALUE;
        } else if (type instanceof ILIntType) {
            minValue = Long.MIN_VALUE;
        }

        // -- Unsigned --

        else if (type instanceof IUSIntType) {
            minValue = (short) 0;
        } else if (type instanceof IUIntType) {
            minValue = 0;
        } else if (type instanceof IUDIntType) {
            minValue = 0L;
        } else if (type instanceof IULIntType) {
            minValue = IULIntType.ULINT_MIN_VALUE;
        }

        // -- Real --

        else if (type instanceof IRealType) {
            // Float.MIN_VALUE is the smallest positive float, so the lowest value is the negated
            // maximum.
            minValue = -Float.MAX_VALUE;
        } else if (type instanceof ILRealType) {
            minValue = -Double.MAX_VALUE;
        }

        // -- Special --

        else if (type instanceof IIntXType) {
            int l_bits = ((IIntXType) type).getWidth();

            /*
             * An signed int with bit-width N can be used to store numbers from -2^(N-1) to 2^(N-1)-1.
             */
            short l_offset = (short) -(1 << (l_bits - 1));
            minValue = l_offset;
        } else if (type instanceof IUIntXType) {
            int l_bits = ((IUIntXType) type).getWidth();

            /*
             * An unsigned int with bit-width N can be used to store numbers from 0 to 2^N -1.
             */
            int l_value = 0;
            l_value <<= (l_bits - 1);
            minValue = l_value;
        }

        // -- Unknown --

        else {
            throw new IllegalStateException("Unknown number type: " + type);
        }

        return minValue;
    }

    public static Number getMaxValue(INumberType type) {

        Number maxValue;

        // -- Signed --

        if (type instanceof ISIntType) {
            maxValue = Byte.MAX_VALUE;
        } else if (type instanceof IIntType) {
            maxValue = Short.MAX_VALUE;
        } else if (type instanceof IDIntType) {
            maxValue = Integer.MAX_VALUE;
        } else if (type instanceof ILIntType) {
            maxValue = Long.MAX_VALUE;
        }

        // -- Unsigned --

        else if (type instanceof IUSIntType) {
            // 255 exceeds Byte.MAX_VALUE (127), so USInt limits are boxed as Short, matching
            // convertToType.
            maxValue = (short) 0xFF;
        } else if (type instanceof IUIntType) {
            // 65535 exceeds Short.MAX_VALUE (32767), so UInt limits are boxed as Integer.
            maxValue = 0xFFFF;
        } else if (type instanceof IUDIntType) {
            // 4294967295 does not fit an int, hence the long literal and a Long box.
            maxValue = 0xFFFFFFFFL;
        } else if (type instanceof IULIntType) {
            maxValue = IULIntType.ULINT_MAX_VALUE;
        }

        // -- Real --

        else if (type instanceof IRealType) {
            maxValue = Float.MAX_VALUE;
        } else if (type instanceof ILRealType) {
            maxValue = Double.MAX_VALUE;
        }

        // -- Special --

        else if (type instanceof IIntXType) {
            int l_bits = ((IIntXType) type).getWidth();

            /*
             * An signed int with bit-width N can be used to store numbers from -2^(N-1) to 2^(N-1)-1.
             */
            int l_offset = 1;
            l_offset <<= l_bits - 1;
            maxValue = (short) (l_offset - 1);
        } else if (type instanceof IUIntXType) {
            int l_bits = ((IUIntXType) type).getWidth();

            /*
             * An unsigned int with bit-width N can be used to store numbers from 0 to 2^N -1.
             */
            int l_value = 1;
            l_value <<= (l_bits - 1);
            maxValue = (l_value << 1) - 1;
        }

        // -- Unknown --

        else {
            throw new IllegalStateException("Unknown number type: " + type);
        }

        return maxValue;
    }

    public static boolean toBoolean(String defaultValue, boolean defaultIfNull) {

        // Boolean.valueOf yields true only for "true" in any letter case; any other non-empty
        // text, such as "1" or "yes", gives false rather than defaultIfNull.
        if (defaultValue != null && !defaultValue.isEmpty()) {
            return Boolean.valueOf(defaultValue);
        }

        return defaultIfNull;
    }

}
