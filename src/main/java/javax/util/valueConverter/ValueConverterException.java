package javax.util.valueConverter;

import javax.util.LocalizingException;

/**
 * Thrown when a value cannot be converted between its text and its native form.
 */
public class ValueConverterException extends LocalizingException {

	private static final long serialVersionUID = 1L;

	public ValueConverterException(Throwable cause, Class<?> baseNameClass, String key, Object... optionalArguments) {
		super(cause, baseNameClass, key, optionalArguments);
	}

	public ValueConverterException(Class<?> baseNameClass, String key, Object... optionalArguments) {
		super(baseNameClass, key, optionalArguments);
	}

}
