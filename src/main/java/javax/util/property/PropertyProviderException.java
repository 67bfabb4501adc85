package javax.util.property;

/**
 * Thrown when a {@link PropertyProvider} cannot reach its backing store.
 */
public class PropertyProviderException extends PropertyException {

	private static final long serialVersionUID = 1L;

	public PropertyProviderException(Throwable cause, Class<?> baseNameClass, String key, Object... optionalArguments) {
		super(cause, baseNameClass, key, optionalArguments);
	}

}
