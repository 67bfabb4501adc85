package javax.util.property;

/**
 * Thrown when a required property has no value.
 */
public class MissingPropertyException extends PropertyException {

	private static final long serialVersionUID = 1L;

	public MissingPropertyException(Class<?> baseNameClass, String key, Object... optionalArguments) {
		super(baseNameClass, key, optionalArguments);
	}

}
