/*
 * Converts property text to a field's type by an exact Class match, and converts values back to
 * text; failures become a ValueConverterException with the key unsupportedType or illegalValue.
 */
package javax.util.valueConverter;

/**
 * Converts property values between text and the field types: strings, the primitive types and
 * their wrappers, and enums (by constant name).
 */
public final class ValueConverterManager {

	private ValueConverterManager() {}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static Object convertToNativeValue(Class<?> type, String value) throws ValueConverterException {
		// The wrapper parsers throw NumberFormatException, which is an IllegalArgumentException,
		// so this single catch maps bad numbers, unknown enum names and wrong char lengths to
		// illegalValue; for example int with "12x" ends there.
		try {
			Object result;
			if (type == String.class) {
				result = value;
			} else if (type == boolean.class || type == Boolean.class) {
				// Boolean.valueOf never fails: any trimmed text other than "true", in any case,
				// gives false, so " yes " becomes false.
				result = Boolean.valueOf(value.trim());
			} else if (type == byte.class || type == Byte.class) {
				result = Byte.valueOf(value.trim());
			} else if (type == short.class || type == Short.class) {
				result = Short.valueOf(value.trim());
			} else if (type == int.class || type == Integer.class) {
				result = Integer.valueOf(value.trim());
			} else if (type == long.class || type == Long.class) {
				result = Long.valueOf(value.trim());
			} else if (type == float.class || type == Float.class) {
				result = Float.valueOf(value.trim());
			} else if (type == double.class || type == Double.class) {
				result = Double.valueOf(value.trim());
			} else if (type == char.class || type == Character.class) {
				// Chars are not trimmed, so " " gives a space and "ab" is refused.
				if (value.length() != 1) {
					throw new IllegalArgumentException(value);
				}
				result = Character.valueOf(value.charAt(0));
			} else if (type.isEnum()) {
				result = Enum.valueOf((Class<Enum>)type, value.trim());
			} else {
				throw new ValueConverterException(ValueConverterManager.class, "unsupportedType", type.getName());
			}
			return result;
		} catch (IllegalArgumentException e) {
			throw new ValueConverterException(e, ValueConverterManager.class, "illegalValue", value, type.getName());
		}
	}

	public static String convertToStringValue(Object value) throws ValueConverterException {
		String result;
		// Enums are written by name(), which Enum.valueOf reads back.
		if (value instanceof Enum<?>) {
			result = ((Enum<?>)value).name();
		} else if (value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof Character) {
			result = value.toString();
		} else {
			throw new ValueConverterException(ValueConverterManager.class, "unsupportedType", value.getClass().getName());
		}
		return result;
	}
}
