package de.galrivio.sopas.device.api;

import de.galrivio.sopas.device.apiimpl.DANumberAttributes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is freely accessible. It provides DeviceAccess related convenience methods.
 * 
 */
public final class DAUtils {

	private static final String GET_MAJOR_VERSION_METHOD = "getMajorVersion";
	private static final String GET_MINOR_VERSION_METHOD = "getMinorVersion";
	private static final String GET_UPDATE_VERSION_METHOD = "getUpdateVersion";
	/* package-access */static final String KEY_BUILDINFO_BUILDNUMBER = "BuildNumber";

	/* package-access */static final String KEY_BUILDINFO_BUILDVERSION = "BuildVersion";
	private static final String VERSIONINFO_CLASSNAME = "de.galrivio.sopas.framework.VersionInfo";
	private final static Logger LOG = Logger.getLogger(DAUtils.class.getName());
	private static final DecimalFormat INTEGER_FORMAT_2 = new DecimalFormat("00");
	private static final DecimalFormat INTEGER_FORMAT_4 = new DecimalFormat("0000");
	/**
	 * Loader used to find VersionInfo by name; setInternalClassLoader replaces it for later
	 * getSopasVersion calls.
	 */
	private static ClassLoader ms_internalClassLoader = DAUtils.class.getClassLoader();

	private DAUtils() {
	}

	/**
	 * Sets all the values from a source node to all children of a destination node. The children are matched by their
	 * name, which means that for example the second child of the destination node will be set to the second name of the
	 * source node if there is any.
	 * 
	 * @param srcNode
	 *            source node
	 * @param dstNode
	 *            destination node
	 * @throws DAException
	 *             DAException
	 */
	public static final void deepCopy(final IDANode srcNode, final IDANode dstNode) throws DAException {
		if (srcNode.isBasicType()) {
			if (srcNode.isNumber()) {
				// perform implicit cast
				Class<?> l_dstKlazz = dstNode.getValue().getClass();
				// The destination's current value decides the target type, so dstNode must already
				// hold a non-null value of the wanted Number class.
				Number l_dstNum = convertNumber(srcNode.getNumber(), l_dstKlazz);
				dstNode.setNumber(l_dstNum);
			} else if (srcNode.isChoice()) {
				IDAEnum l_enum = dstNode.getChoiceAttributes().getEnum();
				// The choice is matched by value in the destination's enum, so both enums need
				// that value.
				dstNode.setChoice(l_enum.getChoice(srcNode.getChoice().getValue()));
			} else {
				// String, boolean, binary
				dstNode.setValue(srcNode.getValue());
			}
		} else if (srcNode.isArray()) {
			// A non-array destination is left untouched. A variable-length destination is resized
			// to the smaller of its maximum and the source length, and extra source elements are
			// dropped; e.g. a maximum of 4 with 6 source elements copies 4.
			if (dstNode.isArray()) {
				// only fill up array with as much values as possible
				int l_arrayLength = Math
						.min(dstNode.getArrayAttributes().getMaxLength(), srcNode.getArrayLength());
				if (!dstNode.getArrayAttributes().isFixedLength()) {
					dstNode.setArrayLength(l_arrayLength);
				} else {
					// A fixed-length destination is never resized, so its length must equal the
					// source's exactly.
					if (dstNode.getArrayLength() != srcNode.getArrayLength()) {
						throw new DAInvalidTypeException("Arrays don't have same length");
					}
				}
				for (int i = 0; i < l_arrayLength; i++) {
					String l_idx = Integer.toString(i);
					deepCopy(srcNode.getChild(l_idx), dstNode.getChild(l_idx));
				}
			}
			// else nothing to do: type is different
		} else {
			// must be java object
			Iterator<IDANode> it = srcNode.getChildren().iterator();
			while (it.hasNext()) {
				IDANode l_srcChild = it.next();
				// Children are matched by name, and each source child name must exist in the
				// destination.
				final IDANode l_dstChild = dstNode.getChild(l_srcChild.getName());
				deepCopy(l_srcChild, l_dstChild);
			}
		}
	}

	/**
	 * Rounds the given {@link Double} value with ties away from zero instead of the mathematical way ties toward
	 * even.
	 * 
	 * @param val
	 *            value to be rounded
	 * @return the rounded value
	 */
	public static double round(final double val) {
		// For example, 2.5 gives 3.0, -2.5 gives -3.0 and 1.4 gives 1.0.
		return val > 0 ? Math.floor(val + 0.5) : -Math.floor(-val + 0.5);
	}

	/**
	 * converts a float to a fixedpoint long value
	 * 
	 * @param number
	 *            the value that shall be converted. May be a float or a long value
	 * @param numberAttributes
	 *            attributes giving position and base (decimal or binary) of the fixedpoint and the allowed range
	 * @return result is a long value
	 * @throws DAInvalidTypeException
	 *             DAInvalidTypeException
	 * @throws DAInvalidValueException
	 *             DAInvalidValueException
	 */
	public static Number convertToFixedPoint(final Number number, final DANumberAttributes numberAttributes)
			throws DAInvalidTypeException, DAInvalidValueException {
		Long l_value = 0L;
		if (numberAttributes.getFixedPointPosition() <= 0) {
			throw new DAInvalidTypeException("Number is not a fixed point type");
		}

		// Parsing happens before the base is checked, so text that is not a number fails with
		// NumberFormatException in either base.
		String l_strValue = number.toString().replace(',', '.');
		Double l_doubleVal = Double.parseDouble(l_strValue);

		if (numberAttributes.getFixedPointBase() == DAFixedPointBase.DECIMAL) {
			// Decimal: digits beyond the position are cut off, not rounded, and missing ones are
			// padded with zeros. With position 2, 1.937 gives 193, 1.9 gives 190, 5 gives 500 and
			// -0.5 gives -50.
			String[] l_split = new BigDecimal(l_strValue).toPlainString().split("\\.");
			if (l_split.length > 1) {
				StringBuffer l_buffer = new StringBuffer(l_split[0]);
				if (l_split[1].length() > numberAttributes.getFixedPointPosition()) {
					l_split[1] = l_split[1].substring(0, numberAttributes.getFixedPointPosition());
					l_buffer.append(l_split[1]);
				} else {
					l_buffer.append(l_split[1]);
					for (int i = l_split[1].length(); i < numberAttributes.getFixedPointPosition(); i++)
						l_buffer.append("0");
				}
				l_value = Long.parseLong(l_buffer.toString());
			} else {
				StringBuffer l_buffer = new StringBuffer(l_split[0]);
				for (int i = 0; i < numberAttributes.getFixedPointPosition(); i++)
					l_buffer.append("0");
				l_value = Long.parseLong(l_buffer.toString());
			}
		} else // binary
		{
			// Binary: scales by 2^position and rounds; with position 4, 1.25 gives 20.
			l_value = Math.round(Double.valueOf(l_doubleVal / (1.0 / Math.pow(2, numberAttributes.getFixedPointPosition())))
					.doubleValue());
		}

		// The bounds apply to the scaled long, not to the original value.
		if (l_value > numberAttributes.getMaxValue().longValue() || l_value < numberAttributes.getMinValue().longValue()) {
			throw new DAInvalidValueException("Number out of Bounds");
		}
		return l_value;
	}

	/**
	 * converts a fixedpoint number to a double value
	 * 
	 * @param number
	 *            the value that shall be converted
	 * @param numberAttributes
	 *            attributes giving position (from right) and base (DECIMAL or BINARY) of the fixedpoint
	 * @return double result
	 * @throws DAInvalidTypeException
	 *             DAInvalidTypeException
	 */
	public static Number convertFromFixedPoint(final Number number, final DANumberAttributes numberAttributes)
			throws DAInvalidTypeException {
		Number d;

		if (numberAttributes.getFixedPointPosition() <= 0) {
			throw new DAInvalidTypeException("Number is not a fixed point type");
		}

		if (numberAttributes.getFixedPointBase() == DAFixedPointBase.DECIMAL) {
			String l_strnumber = number.toString();
			// Decimal: a point is inserted position digits from the right, with leading zeros when
			// the string is shorter. With position 2, 193 gives 1.93; with position 3, 5 gives
			// 0.005.
			if (l_strnumber.length() > numberAttributes.getFixedPointPosition()) {
				StringBuffer l_buffer = new StringBuffer();
				for (int i = 0; i < l_strnumber.length(); i++) {
					if (i == (l_strnumber.length() - numberAttributes.getFixedPointPosition())) {
						l_buffer.append(".");
					}
					l_buffer.append(l_strnumber.charAt(i));
				}
				d = Double.parseDouble(l_buffer.toString());
			} else {
				boolean l_negative = l_strnumber.startsWith("-");
				if (l_negative) {
					l_strnumber = l_strnumber.substring(1);
				}
				StringBuffer l_buffer = new StringBuffer(l_negative ? "-0." : "0.");
				for (int i = numberAttributes.getFixedPointPosition(); i > l_strnumber.length(); i--)
					l_buffer.append("0");
				l_buffer.append(l_strnumber);
				d = Double.parseDouble(l_buffer.toString());
			}
		} else {
			// Binary: divides by 2^position; with position 4, 20 gives 1.25. The result is always
			// a Double.
			d = (number.longValue() * (1.0 / Math.pow(2, numberAttributes.getFixedPointPosition())));
		}

		return d;
	}

	/**
	 * Converts a {@link java.lang.Number} value to the given target class. The range of the given number is checked.
	 * If it goes out of bounds an DAInvalidValueException is thrown.
	 * 
	 * Value of {@link BigDecimal} may cause performance problems.
	 * 
	 * @param number
	 *            The number that shall converted.
	 * @param targetClass
	 *            The class the number shall be converted to.
	 * @return The resulting number.
	 * @throws DAInvalidValueException
	 *             If the number goes out of bounds.
	 * @throws IllegalArgumentException
	 *             If targetClass is not a {@link Number} class.
	 */
	public static Number convertNumber(Number number, final Class<?> targetClass) throws DAInvalidValueException {
		if (!Number.class.isAssignableFrom(targetClass)) {
			throw new IllegalArgumentException("TargetClass is not a Number.");
		}
		// A number already of the target class is returned unchanged, without any range check.
		if (number.getClass() != targetClass) {
			if (Byte.class == targetClass || Short.class == targetClass || Integer.class == targetClass
					|| Long.class == targetClass || BigInteger.class == targetClass) {
				// convert to integer
				final long l_lnum;
				// Integer targets pass through a long first. BigDecimal rounds half up, Float and
				// Double round away from zero, and BigInteger must fit, so even a BigInteger
				// target is limited to the long range.
				if (number instanceof BigDecimal) {
					try {
						l_lnum = ((BigDecimal) number).setScale(0, RoundingMode.HALF_UP).longValueExact();
					} catch (ArithmeticException e) {
						throw new DAInvalidValueException((((BigDecimal) number).signum() > 0) ? DAInvalidValueException.MSG_VALUE_TOO_HIGH
								: DAInvalidValueException.MSG_VALUE_TOO_LOW);
					}
				} else if (number.getClass() == Float.class || number.getClass() == Double.class) {
					double l_dval = DAUtils.round(number.doubleValue());
					// NaN and values beyond the long range fail here; e.g. 1e19 is too high.
					rangeCheck(l_dval, Long.MIN_VALUE, Long.MAX_VALUE);
					l_lnum = (long) l_dval;
				} else if (number instanceof BigInteger) {
					l_lnum = ((BigInteger) number).longValue();
					if (!number.equals(BigInteger.valueOf(l_lnum))) {
						throw new DAInvalidValueException((((BigInteger) number).signum() > 0) ? DAInvalidValueException.MSG_VALUE_TOO_HIGH
								: DAInvalidValueException.MSG_VALUE_TOO_LOW);
					}
				} else {
					// assumption: long.class can hold the other primitives
					l_lnum = number.longValue();
				}
				// range checks and implicit cast
				if (Byte.class == targetClass) {
					// Each range is checked before the cast, so 300 to Byte fails as too high
					// instead of becoming 44.
					rangeCheck(l_lnum, Byte.MIN_VALUE, Byte.MAX_VALUE);
					number = (byte) l_lnum;
				} else if (Short.class == targetClass) {
					rangeCheck(l_lnum, Short.MIN_VALUE, Short.MAX_VALUE);
					number = (short) l_lnum;
				} else if (Integer.class == targetClass) {
					rangeCheck(l_lnum, Integer.MIN_VALUE, Integer.MAX_VALUE);
					number = (int) l_lnum;
				} else if (Long.class == targetClass) {
					rangeCheck(l_lnum, Long.MIN_VALUE, Long.MAX_VALUE);
					number = l_lnum;
				} else if (BigInteger.class == targetClass) {
					number = BigInteger.valueOf(Long.valueOf(l_lnum));
				} else {
					number = l_lnum;
				}
			} else if (Float.class == targetClass || Double.class == targetClass) {
				double l_dval = number.doubleValue();
				if (Float.class == targetClass) {
					// The value is narrowed to float before the check, so doubles beyond
					// Float.MAX_VALUE become infinity and fail as too high. Infinities and NaN
					// also fail for Double.
					rangeCheck((float) l_dval, -Float.MAX_VALUE, Float.MAX_VALUE);
					number = (float) l_dval;
				} else {
					rangeCheck(l_dval, -Double.MAX_VALUE, Double.MAX_VALUE);
					number = l_dval;
				}
			} else {
				// Any other Number class, BigDecimal included, is rejected.
				LOG.log(Level.WARNING, "The Number type " + targetClass + " is not supported.");
				throw new IllegalArgumentException("The Number type " + targetClass + " is not supported.");
			}
		}
		return number;
	}

	/**
	 * Returns a String containing the formatted sopas version.
	 * 
	 * @return the version as "major.minor.update", or null if it can't be obtained
	 */
	public static String getSopasVersion() {
		String version;
		try {
			// VersionInfo is loaded reflectively by name. Any failure, including a missing class
			// or bad number text, is logged and yields null rather than an exception.
			Class<?> l_ofVersionInfoClass = DAUtils.ms_internalClassLoader.loadClass(VERSIONINFO_CLASSNAME);
			String l_majorVersion = invoke(GET_MAJOR_VERSION_METHOD, l_ofVersionInfoClass);
			String l_minorVersion = invoke(GET_MINOR_VERSION_METHOD, l_ofVersionInfoClass);
			String l_updateVersion = invoke(GET_UPDATE_VERSION_METHOD, l_ofVersionInfoClass);
			version = concatenateVersions(l_majorVersion, l_minorVersion, l_updateVersion );
		} catch (Throwable t) {
			LOG.log(Level.WARNING, "Can't obtain sopas version. Reason: " + t.getClass().getName() + " ("
					+ t.getMessage() + ")");
			version = null;
		}
		return version;
	}

	private static String invoke(final String methodName, final Class<?> versionInfoClass)
			throws SecurityException,
				NoSuchMethodException, IllegalArgumentException, IllegalAccessException,
				InvocationTargetException {
		// getMethod finds only public methods, and invoke(null) requires them to be static and to
		// return a String.
		Method l_method = versionInfoClass.getMethod(methodName);
		return (String) l_method.invoke(null);
	}

	private static synchronized String concatenateVersions(final String majorVersion, final String minorVersion,
			final String updateVersion) {
		// Formats the result as "major.minor.update" with two, two and four digits: 3, 2 and 15
		// give "03.02.0015".
		int l_majorNumber = Integer.parseInt(majorVersion);
		int l_minorNumber = Integer.parseInt(minorVersion);
		int l_updateNumber = Integer.parseInt(updateVersion);

		StringBuffer l_ret = new StringBuffer();
		l_ret.append(INTEGER_FORMAT_2.format(l_majorNumber));
		l_ret.append(".");
		l_ret.append(INTEGER_FORMAT_2.format(l_minorNumber));
		l_ret.append(".");
		l_ret.append(INTEGER_FORMAT_4.format(l_updateNumber));
		
		// The check runs after formatting so the exception message shows the rejected value; e.g.
		// major 100 fails, and getSopasVersion turns that into null.
		if(l_majorNumber < 0 || l_majorNumber > 99
				|| l_minorNumber < 0 || l_minorNumber > 99
				|| l_updateNumber < 0 || l_updateNumber > 9999) {
			throw new IllegalArgumentException("Invalid value: " + l_ret.toString());
		}
		
		return l_ret.toString();
	}

	private static void rangeCheck(double value, double minValue, double maxValue)
			throws DAInvalidValueException {
		if (value < minValue) {
			LOG.log(Level.INFO, DAInvalidValueException.MSG_VALUE_TOO_LOW);
			throw new DAInvalidValueException(DAInvalidValueException.MSG_VALUE_TOO_LOW);
		}
		if (maxValue < value) {
			LOG.log(Level.INFO, DAInvalidValueException.MSG_VALUE_TOO_HIGH);
			throw new DAInvalidValueException(DAInvalidValueException.MSG_VALUE_TOO_HIGH);
		}
		// NaN passes both comparisons above, so it needs its own check and is reported as not in
		// range.
		if (Double.isNaN(value)) {
			LOG.log(Level.INFO, DAInvalidValueException.MSG_VALUE_NOT_IN_RANGE);
			throw new DAInvalidValueException(DAInvalidValueException.MSG_VALUE_NOT_IN_RANGE);
		}
	}

	private static void rangeCheck(float value, float minValue, float maxValue)
			throws DAInvalidValueException {
		if (value < minValue) {
			LOG.log(Level.INFO, DAInvalidValueException.MSG_VALUE_TOO_LOW);
			throw new DAInvalidValueException(DAInvalidValueException.MSG_VALUE_TOO_LOW);
		}
		if (maxValue < value) {
			LOG.log(Level.INFO, DAInvalidValueException.MSG_VALUE_TOO_HIGH);
			throw new DAInvalidValueException(DAInvalidValueException.MSG_VALUE_TOO_HIGH);
		}
		// The float is widened to double for the NaN test.
		if (Double.isNaN(value)) {
			LOG.log(Level.INFO, DAInvalidValueException.MSG_VALUE_NOT_IN_RANGE);
			throw new DAInvalidValueException(DAInvalidValueException.MSG_VALUE_NOT_IN_RANGE);
		}
	}

	/**
	 * Longs have no NaN, so only the two bounds apply.
	 */
	private static void rangeCheck(long value, long minValue, long maxValue)
			throws DAInvalidValueException {
		if (value < minValue) {
			LOG.log(Level.INFO, DAInvalidValueException.MSG_VALUE_TOO_LOW);
			throw new DAInvalidValueException(DAInvalidValueException.MSG_VALUE_TOO_LOW);
		}
		if (maxValue < value) {
			LOG.log(Level.INFO, DAInvalidValueException.MSG_VALUE_TOO_HIGH);
			throw new DAInvalidValueException(DAInvalidValueException.MSG_VALUE_TOO_HIGH);
		}
	}

	static void setInternalClassLoader(final ClassLoader internalClassLoader) {
		ms_internalClassLoader = internalClassLoader;
	}
}
