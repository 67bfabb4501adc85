/*
 * Resolves localized label, description and short-description texts for fields annotated with
 * PropertyDescription. Each public getter reads its key suffix from the annotation, prefixes it
 * with the field's key, and looks the combined key up through Localizer in the bundle tied to the
 * base-name class. Every helper first rejects a field without the annotation by throwing
 * IllegalArgumentException.
 */
package javax.util.property;

import java.lang.reflect.Field;

import javax.util.Localizer;

public class PropertyDescriptionHelper {

	public static String getLabel(Field field) {
		return getLocalizedString(field, getLabelKey(field));
	}

	private static String getLocalizedString(Field field, String keySuffix) {
		// For a field key "timeout" and a labelKey "label", the looked-up key is "timeout.label".
		return Localizer.getLocalizedMessage(getBaseNameClass(field), String.format("%s.%s", getKey(field), keySuffix));
	}

	public static String getDescription(Field field) {
		return getLocalizedString(field, getDescriptionKey(field));
	}

	private static String getDescriptionKey(Field field) {
		checkIfPropertyDescriptionIsPresent(field);
		return field.getAnnotation(PropertyDescription.class).descriptionKey();
	}

	private static String getShortDescriptionKey(Field field) {
		checkIfPropertyDescriptionIsPresent(field);
		return field.getAnnotation(PropertyDescription.class).shortDescriptionKey();
	}

	private static String getLabelKey(Field field) {
		checkIfPropertyDescriptionIsPresent(field);
		return field.getAnnotation(PropertyDescription.class).labelKey();
	}

	private static void checkIfPropertyDescriptionIsPresent(Field field) {
		PropertyDescription desc = field.getAnnotation(PropertyDescription.class);
		if (desc == null) {
			throw new IllegalArgumentException(String.format("The field \"%s\" of \"%s\" does not declare \"%s\".", field.getName(), field.getDeclaringClass(),
					PropertyDescription.class));
		}
	}

	public static String getShortDescription(Field field) {
		return getLocalizedString(field, getShortDescriptionKey(field));
	}

	private static String getKey(Field field) {
		checkIfPropertyDescriptionIsPresent(field);
		PropertyDescription desc = field.getAnnotation(PropertyDescription.class);
		String result = desc.key();
		// An empty annotation key falls back to the field name, so a field named port uses "port"
		// as its prefix.
		if (result == null || result.isEmpty()) {
			result = field.getName();
		}
		return result;
	}

	private static Class<?> getBaseNameClass(Field field) {
		checkIfPropertyDescriptionIsPresent(field);
		PropertyDescription desc = field.getAnnotation(PropertyDescription.class);
		Class<?> result = desc.baseNameClass();
		// Class.class is treated as "not given", so the bundle then comes from the class declaring
		// the field.
		if (result == null || result.equals(Class.class)) {
			result = field.getDeclaringClass();
		}
		return result;
	}
}
