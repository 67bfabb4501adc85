/*
 * Passes a cause, a message key with its bundle class and arguments, or both, on to
 * LocalizingException; MissingPropertyException and PropertyProviderException build on these
 * constructors.
 */
package javax.util.property;

import javax.util.LocalizingException;

/**
 * Thrown when a property cannot be read, converted or stored.
 */
public class PropertyException extends LocalizingException {

	private static final long serialVersionUID = 1L;

	public PropertyException(Throwable cause) {
		super(cause);
	}

	public PropertyException(Class<?> baseNameClass, String key, Object... optionalArguments) {
		super(baseNameClass, key, optionalArguments);
	}

	public PropertyException(Throwable cause, Class<?> baseNameClass, String key, Object... optionalArguments) {
		super(cause, baseNameClass, key, optionalArguments);
	}

}
