package javax.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up texts in the resource bundle named like a class (e.g. <code>a/b/C.properties</code> for
 * class <code>a.b.C</code>) and formats them with {@link MessageFormat}.
 */
public final class Localizer {

	private Localizer() {}

	/**
	 * @param baseNameClass the class whose name is the bundle's base name
	 * @param key the key of the text in the bundle
	 * @param optionalArguments the arguments for the text's placeholders
	 * @return the formatted text; the key followed by the arguments if the bundle or the key is
	 *         missing
	 */
	public static String getLocalizedMessage(Class<?> baseNameClass, String key, Object... optionalArguments) {
		String pattern;
		try {
			ResourceBundle bundle = ResourceBundle.getBundle(baseNameClass.getName(), Locale.getDefault(), baseNameClass.getClassLoader());
			pattern = bundle.getString(key);
		} catch (MissingResourceException e) {
			pattern = null;
		}
		String result;
		if (pattern != null) {
			result = MessageFormat.format(pattern, optionalArguments);
		} else {
			StringBuilder text = new StringBuilder(key);
			if (optionalArguments != null) {
				for (Object argument : optionalArguments) {
					text.append(' ').append(argument);
				}
			}
			result = text.toString();
		}
		return result;
	}
}
