/*
 * Parses and formats numbers in base 10 or base 16 as a chosen boxed integer or floating-point
 * type, with instances shared through a static map keyed by calcHashCode. getIntegerFormat passes
 * -1 decimal digits, so no SopasDecimalFormat is built and formatting writes the plain digits of
 * the base, with a 0x prefix for base 16. getFloatFormat fixes base 10 and a digit count, which
 * selects a pattern-based SopasDecimalFormat for output and rounds parsed values to that many
 * digits. Parsing first checks that the value fits the target type.
 */
package de.galrivio.sopas.utils.numberformats;

import java.math.BigDecimal;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class AdjustableBaseFormat extends NumberFormat {
	public static final Integer BASE_10 = 10;
	public static final Integer BASE_16 = 16;

	private static final Integer[] SUPPORTED_VALUES = {BASE_10, BASE_16};
	/**
	 * Shared instances keyed by the hash of base, target type and digit count; one format may
	 * serve every caller with the same configuration.
	 */
	private static Map<Integer,NumberFormat> ms_instances = new HashMap<Integer,NumberFormat>();

	private final Class<? extends Number> m_targetType;
	private final Integer m_base;
	private final int m_numberOfDecimalDigits;
	/**
	 * Scale used when rounding parsed floats: 2 digits give 100.0; 0 or -1 digits give 1.0, which
	 * rounds to whole numbers.
	 */
	private final double m_roundingFactor;
	/**
	 * Null exactly when numberOfDecimalDigits is -1; both format methods pick their path on this.
	 */
	private final NumberFormat m_decimalFormat;

	public static NumberFormat getIntegerFormat(final Integer base, final Class<? extends Number> targetType) {
		return getFormat(base, targetType, -1);
	}

	public static NumberFormat getFloatFormat(final Class<? extends Number> targetType, final int numberOfDecimalDigits) {
		return getFormat(BASE_10, targetType, numberOfDecimalDigits);
	}

	/**
	 * A key may be shared by different configurations, so the cached entry is checked field by
	 * field before it is returned.
	 */
	private static NumberFormat getFormat(final Integer base, final Class<? extends Number> targetType,
			final int numberOfDecimalDigits ) {
		final Integer l_hashCode = calcHashCode(base, targetType, numberOfDecimalDigits);
		if(!ms_instances.containsKey(l_hashCode)) {
			ms_instances.put(l_hashCode, new AdjustableBaseFormat(base, targetType, numberOfDecimalDigits));
		}
		AdjustableBaseFormat l_ret = (AdjustableBaseFormat) ms_instances.get(l_hashCode);
		// On a mismatch the new configuration replaces the cached one under the same key, so
		// colliding configurations keep replacing each other.
		if(!l_ret.m_base.equals(base) ||
				!l_ret.m_targetType.equals(targetType) ||
				l_ret.m_numberOfDecimalDigits != numberOfDecimalDigits) {
			// Hash code collision
			l_ret = new AdjustableBaseFormat(base, targetType, numberOfDecimalDigits);
			ms_instances.put(l_hashCode, l_ret);
		}
		return l_ret;
	}

	private AdjustableBaseFormat(final Integer base, final Class<? extends Number> targetType, final int numberOfDecimalDigits) {
		if(!supportsBase(base)) {
			throw new IllegalArgumentException("base not supported: " + base);
		}
		else if(!isValidIntegerType(targetType) && !isValidFloatType(targetType)) {
			throw new IllegalArgumentException("Illegal target type: " + targetType);
		}
		m_targetType = targetType;
		m_base = base;
		m_numberOfDecimalDigits = numberOfDecimalDigits;
		m_roundingFactor = (numberOfDecimalDigits > 0) ? Math.pow(10.0,numberOfDecimalDigits) : 1.0;
		// Pattern is "0" for 0 digits and "0.000" for 3 digits.
		if(numberOfDecimalDigits != -1) {
			final StringBuffer l_pattern = new StringBuffer("0");
			if(numberOfDecimalDigits > 0) {
				l_pattern.append(".");
				for(int i = 0; i < numberOfDecimalDigits; i++) {
					l_pattern.append("0");
				}
			}
			m_decimalFormat = new SopasDecimalFormat(l_pattern.toString());
		}
		else {
			m_decimalFormat = null;
		}
	}

	@Override
	public Number parse(final String source, final ParsePosition parsePosition) {
		Number number = null;
		// Skipping the prefix lets "0xFF" parse like "FF".
		if(m_base.equals(BASE_16) && source.startsWith("0x")) {
			parsePosition.setIndex(parsePosition.getIndex() + 2);
		}

		String l_origSource = source;
		
		// Everything from the parse position to the end must be digits, because Long.parseLong
		// rejects any trailing text.
		final String s = l_origSource.substring(parsePosition.getIndex());
		if(isValidIntegerType(m_targetType)) {
			long l_value = 0;
			try {
				l_value = Long.parseLong(s, m_base);
			}
			catch(final NumberFormatException e) {
				markParseError(parsePosition, 0);
				return number;
			}
			// Long.parseLong already rejects values outside long, so this check only matters for
			// Byte, Short and Integer, and for negative hex input.
			if(!checkRange(l_value)) { // Value does not fit into m_targetType
				markParseError(parsePosition, 0);
				return number;
			}
			// On success the whole source counts as consumed.
			parsePosition.setIndex(l_origSource.length());
			if(m_targetType.equals(Byte.class)) {
				number = (byte) l_value;
			}
			else if(m_targetType.equals(Short.class)) {
				number = (short) l_value;
			}
			else if(m_targetType.equals(Integer.class)) {
				number = (int) l_value;
			}
			else if(m_targetType.equals(Long.class)) {
				number = (long) l_value;
			}
			else {
				throw new RuntimeException(); //Not possible
			}
		}
		else if(isValidFloatType(m_targetType)) {
			//Correct number format (DE->US) is necessary
			String l_s = s.replace(',', '.');
			
			double l_value = 0.0;
			try {
				l_value = Double.parseDouble(l_s);
			}
			catch(final NumberFormatException e) {
				markParseError(parsePosition, /*errorIndex=*/0);
				return number;
			}
			// Math.rint rounds half to even: with 2 digits, 1.234 becomes rint(123.4) = 123, then
			// 1.23; with 0 digits, 2.5 becomes 2.0.
			l_value = Math.rint(m_roundingFactor*l_value)/m_roundingFactor;
			parsePosition.setIndex(l_s.length());
			if(m_targetType.equals(Float.class)) {
				number = new Float((float) l_value);
			}
			else if(m_targetType.equals(Double.class)) {
				number = new Double((double) l_value);
			}
			else {
				throw new RuntimeException(); //Not possible
			}
		}
		else {
			throw new RuntimeException(); //Not possible
		}
		return number;
	}

	/**
	 * Base 10 accepts the signed range of the type. Base 16 accepts 0 through 2*MAX+1, so Byte
	 * allows up to 255, and parse then casts 0xFF to -1.
	 */
	private boolean checkRange(final long value) {
		long l_typeMinValue;
		long l_typeMaxValue;
		boolean inRange = true;
		if(m_targetType.equals(Byte.class)) {
			l_typeMinValue = Byte.MIN_VALUE;
			l_typeMaxValue = Byte.MAX_VALUE;
		}
		else if(m_targetType.equals(Short.class)) {
			l_typeMinValue = Short.MIN_VALUE;
			l_typeMaxValue = Short.MAX_VALUE;
		}
		else if(m_targetType.equals(Integer.class)) {
			l_typeMinValue = Integer.MIN_VALUE;
			l_typeMaxValue = Integer.MAX_VALUE;
		}
		else if(m_targetType.equals(Long.class)) {
			l_typeMinValue = Long.MIN_VALUE;
			l_typeMaxValue = Long.MAX_VALUE;
		}
		else {
			throw new RuntimeException(); //Not possible
		}
		if(m_base.equals(BASE_10)) {
			//Base 10 numbers are interpreted as signed numbers.
			inRange = (value >= l_typeMinValue) && (value <= l_typeMaxValue);
		}
		else if(m_base.equals(BASE_16)) {
			//Base 16 numbers are completely interpreted as representations of 2-complements.
			final boolean l_rangeValid = value >= 0; // only non-negative numbers are accepted
			if(m_targetType.equals(Long.class)) {
				inRange = l_rangeValid;
			}
			else {
				// Long is excluded because 2*Long.MAX_VALUE+1 overflows to -1.
				inRange = l_rangeValid && (value <= 2*l_typeMaxValue+1);
			}
		}
		else {
			throw new RuntimeException(); //Not possible
		}
		return inRange;
	}

	/**
	 * Keeps the bits of the target width; Long and anything else fall through to -1L, which keeps
	 * all 64 bits.
	 */
	private long twosComplementMask() {
		if(m_targetType.equals(Byte.class)) {
			return 0xFFL;
		}
		else if(m_targetType.equals(Short.class)) {
			return 0xFFFFL;
		}
		else if(m_targetType.equals(Integer.class)) {
			return 0xFFFFFFFFL;
		}
		return -1L;
	}

	/**
	 * Setting the index back to 0 makes NumberFormat.parse(String) report failure with a
	 * ParseException.
	 */
	private static void markParseError(final ParsePosition parsePosition, final int errorIndex) {
		parsePosition.setIndex(0);
		parsePosition.setErrorIndex(errorIndex);
	}
	
	@Override
	public StringBuffer format(final double number, final StringBuffer toAppendTo, final FieldPosition pos) {
		final StringBuffer buffer;
		// With a decimal pattern the double goes straight to SopasDecimalFormat. Otherwise it is
		// rounded half up to a long and formatted in the base.
		if(m_decimalFormat != null) {
			buffer = toAppendTo.append(m_decimalFormat.format(number));
		}
		else {
			// Rounds half up: 2.5 becomes 3 and -2.5 becomes -3.
			final long l_longVal = new BigDecimal(number).setScale(0,BigDecimal.ROUND_HALF_UP).longValue();
			buffer = format(l_longVal, toAppendTo, pos);
		}
		return buffer;
	}

	@Override
	public StringBuffer format(final long number, final StringBuffer toAppendTo, final FieldPosition pos) {
		if(m_decimalFormat != null) {
			toAppendTo.append(m_decimalFormat.format(number));
		}
		else {
			// Without a decimal pattern, base 16 output for 255 is "0xFF", and base 10 output for
			// 255 is "255".
			if(m_base.equals(BASE_16)) {
				toAppendTo.append("0x");
			}
			if(m_base.equals(BASE_16) && number < 0) {
				// Negative values are written as two's complement of the target width: -1 as Byte gives "0xFF".
				toAppendTo.append(Long.toHexString(number & twosComplementMask()).toUpperCase());
			}
			else {
				toAppendTo.append(Long.toString(number, m_base).toUpperCase());
			}
		}
		return toAppendTo;
	}

	public Integer getBase() {
		return m_base;
	}

	public static boolean supportsBase(final Integer base) {
		return Arrays.asList(SUPPORTED_VALUES).contains(base);
	}

	@Override
	public boolean equals(final Object o) {
		boolean equal = false;
		// Requires the exact class, so a subclass instance never counts as equal.
		if(o != null && o.getClass().equals(AdjustableBaseFormat.class)) {
			AdjustableBaseFormat l_other = (AdjustableBaseFormat) o;
			equal = m_base.equals(l_other.m_base) && 
			        m_targetType.equals(l_other.m_targetType) && 
			        m_numberOfDecimalDigits == l_other.m_numberOfDecimalDigits;
		}
		return equal;
	}

	@Override
	public int hashCode() {
		return calcHashCode(m_base, m_targetType, m_numberOfDecimalDigits);
	}

	/**
	 * Int arithmetic wraps on overflow. For example, Integer.class with base 16 and -1 digits
	 * gives ((h*37)+16)*37-1, where h is the class hash code.
	 */
	private static Integer calcHashCode(final Integer base, final Class<? extends Number> targetType, final int numberOfDecimalDigits ) {
		int result = 0;
		result = result * 37 + targetType.hashCode();
		result = result * 37 + base.hashCode();
		result = result * 37 + numberOfDecimalDigits;
		return Integer.valueOf(result);
	}
	
	public static boolean isValidIntegerType(final Class<? extends Number> type) {
		return  type.equals(Byte.class) || type.equals(Short.class) ||
				type.equals(Integer.class) || type.equals(Long.class);
	}
	
	public static boolean isValidFloatType(final Class<? extends Number> type) {
		return  type.equals(Float.class) || type.equals(Double.class);
	}
}
