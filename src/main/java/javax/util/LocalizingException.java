/*
 * Exception whose message is either a plain detail string or, when a base-name class is set, a
 * text looked up through Localizer from that class, a key and optional arguments; getMessage and
 * getLocalizedMessage hand off to each other so both return the same text.
 */
package javax.util;

public class LocalizingException extends Exception {

	private static final long serialVersionUID = 1L;

	private Class<?> baseNameClass;
	private Object[] optionalArguments;
	private String key;

	public LocalizingException(String message) {
		super(message);
	}

	public LocalizingException(Throwable cause) {
		initCause(cause);
	}

	public LocalizingException(String message, Throwable cause) {
		super(message);
		initCause(cause);
	}

	public LocalizingException(Class<?> baseNameClass, String key, Object... optionalArguments) {
		// The cast picks the String constructor over the Throwable one, leaving the detail message
		// null so the text comes only from Localizer.
		this((String)null);
		this.baseNameClass = baseNameClass;
		this.key = key;
		this.optionalArguments = optionalArguments;
	}

	public LocalizingException(Throwable cause, Class<?> baseNameClass, String key, Object... optionalArguments) {
		this(baseNameClass, key, optionalArguments);
		this.initCause(cause);
	}

	@Override
	public String getMessage() {
		String detailedMessage = super.getMessage();
		String result;
		if (baseNameClass != null) {
			result = getLocalizedMessage();
		} else {
			result = detailedMessage;
		}
		return result;
	}

	@Override
	public String getLocalizedMessage() {
		// With no base-name class this falls back to getMessage, which then returns the plain
		// detail message without calling back here, so the two overrides never loop.
		return (baseNameClass == null) ? getMessage() : Localizer.getLocalizedMessage(baseNameClass, key, optionalArguments);
	}

}
